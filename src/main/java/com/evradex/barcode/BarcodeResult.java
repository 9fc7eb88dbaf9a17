package com.evradex.barcode;

/**
 * A decoded barcode: its text and the format it was read as.
 */
public final class BarcodeResult {

    private final String text;
    private final BarcodeFormat barcodeFormat;

    public BarcodeResult(String text, BarcodeFormat barcodeFormat) {
        this.text = text;
        this.barcodeFormat = barcodeFormat;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

}
