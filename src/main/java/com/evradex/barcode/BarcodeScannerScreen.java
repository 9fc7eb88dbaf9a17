/*
 * A screen whose content is a full-size scanner view; its methods forward to that view, which
 * doCreate builds.
 */
package com.evradex.barcode;

import com.evradex.app.Screen;
import com.evradex.ui.StretchMode;

public abstract class BarcodeScannerScreen extends Screen {

    private BarcodeScannerView barcodeScannerView;

    @Override
    protected void doCreate() {
        barcodeScannerView = new BarcodeScannerView();
        // Stretch the scanner view in both directions
        barcodeScannerView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        // The view is set as content before super.doCreate runs, so it already exists when the
        // base creation step runs.
        setContent(barcodeScannerView);
        super.doCreate();
    }

    /**
     * barcodeScannerView is only set in doCreate; calling these methods earlier throws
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
