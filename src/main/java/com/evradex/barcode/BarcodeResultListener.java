/*
 * A callback that receives a barcode result, passed through the permission flow.
 */
package com.evradex.barcode;

public interface BarcodeResultListener {

    void onBarcodeResult(BarcodeResult barcodeResult);

}
