/*
 * Wraps a platform scanner view. Construction asks for the camera permission, creates the native
 * view from the current context, exposes it as this view's Android view and installs a QR code
 * scanner. Start, stop and scanner access forward to the native view.
 */
package com.evradex.barcode;

import com.evradex.barcode.impl.BarcodeImpl;
import com.evradex.barcode.impl.BarcodeScannerViewImpl;
import com.evradex.ui.View;

public class BarcodeScannerView extends View {

    private BarcodeResultListener barcodeResultListener;
    private BarcodeScannerViewImpl surfaceScannerView;

    public BarcodeScannerView() {
        requestPermissionBarcode(barcodeResultListener);
        //Native Android View
        surfaceScannerView = BarcodeImpl.newFactory().newScannerViewImpl(currentContext());
        androidView = surfaceScannerView.getUI();
        // This must follow the creation of surfaceScannerView, since setBarcodeScanner forwards to
        // it.
        setBarcodeScanner(new BarcodeScanner(BarcodeFormat.QRCODE));
    }

    public void startBarcodeScanner() {
        surfaceScannerView.startScanner();
    }

    public void stopBarcodeScanner() {
        surfaceScannerView.stopScanner();
    }

    public BarcodeScanner getBarcodeScanner() {
        return surfaceScannerView.getBarcodeScanner();
    }

    public void setBarcodeScanner(BarcodeScanner barcodeScanner) {
        surfaceScannerView.setBarcodeScanner(barcodeScanner);
    }

    public void requestPermissionBarcode(BarcodeResultListener barcodeResultListener) {
        BarcodePermissionManager barcodePermissionManager = new BarcodePermissionManager();
        barcodePermissionManager.requestPermission(barcodeResultListener, new BarcodePermissionManager.BarcodePermissionCallback() {
            @Override
            public void onPermissionGranted(BarcodeResultListener resultListener) {
                // The listener is stored only when the permission result reports that all
                // permissions were granted.
                BarcodeScannerView.this.barcodeResultListener = resultListener;
            }
        });
    }

}
