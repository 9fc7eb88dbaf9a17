package com.evradex.barcode;

import com.evradex.app.Screen;

public abstract class BarcodeScannerScreen extends Screen {

    private BarcodeScannerView barcodeScannerView;

    @Override
    protected void doCreate() {
        barcodeScannerView = new BarcodeScannerView();
        // Stretch the scanner view in both directions
        barcodeScannerView.setStretchMode(4, 4);
        setContent(barcodeScannerView);
        super.doCreate();
    }

    /**
     * The view exists only after doCreate. Calling these accessors earlier throws
     * NullPointerException.
     */
    public BarcodeScanner getBarcodeScanner() {
        return barcodeScannerView.getBarcodeScanner();
    }

    public void setBarcodeScanner(BarcodeScanner barcodeScanner) {
        barcodeScannerView.setBarcodeScanner(barcodeScanner);
    }

    public BarcodeScannerView getBarcodeScannerView() {
        return barcodeScannerView;
    }

    public void startBarcodeScanner() {
        barcodeScannerView.startBarcodeScanner();
    }

    public void stopBarcodeScanner() {
        barcodeScannerView.stopBarcodeScanner();
    }

}
