/*
 * A callback that receives a scan result from a barcode scanner.
 */
package com.evradex.barcode;

public interface BarcodeListener {

    void onBarcodeResult(BarcodeResult result);

}
