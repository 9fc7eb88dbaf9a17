/*
 * Abstract factory that creates an Android-context scanner view and a scanner for one
 * BarcodeFormat.
 */
package com.evradex.barcode.impl;

import android.content.Context;

import com.evradex.barcode.BarcodeFormat;

public interface BarcodeImplFactory {
	BarcodeScannerViewImpl newScannerViewImpl(Context context);

	BarcodeScannerImpl newScannerImpl(BarcodeFormat format);
}
