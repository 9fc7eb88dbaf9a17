/*
 * An identity-compared format constant; QRCODE is the only instance, and the name is unused.
 */
package com.evradex.barcode;

public final class BarcodeFormat {
    public static final BarcodeFormat QRCODE = new BarcodeFormat("QRCODE");
    
    private BarcodeFormat(String name) {
    }
}
