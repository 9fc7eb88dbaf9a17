/*
 * A format-specific scanner: the constructor obtains a platform scanner for the format from the
 * factory, and every accessor forwards to it.
 */
package com.evradex.barcode;

import com.evradex.barcode.impl.BarcodeImpl;
import com.evradex.barcode.impl.BarcodeScannerImpl;

public class BarcodeScanner {

    private BarcodeScannerImpl impl;

    public BarcodeScanner(BarcodeFormat barcodeFormat) {
        impl = BarcodeImpl.newFactory().newScannerImpl(barcodeFormat);
    }

    public BarcodeFormat getBarcodeFormat() {
        return impl.getBarcodeFormat();
    }

    public BarcodeListener getBarcodeListener() {
        return impl.getBarcodeListener();
    }

    public void setBarcodeListener(BarcodeListener barcodeListener) {
        impl.setBarcodeListener(barcodeListener);
    }

    /**
     * Returns the same implementation object that the accessors use, so changes made through it
     * are seen by them too.
     */
    public BarcodeScannerImpl getImplementation() {
        return impl;
    }
}
