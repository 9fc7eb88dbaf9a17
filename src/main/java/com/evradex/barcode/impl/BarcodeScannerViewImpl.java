/*
 * Supplies an Android View for scanning, lets callers start and stop the scanner, and holds one
 * linked BarcodeScanner.
 */
package com.evradex.barcode.impl;

import android.view.View;

import com.evradex.barcode.BarcodeScanner;

public interface BarcodeScannerViewImpl {
	View getUI();

	void startScanner();

	void stopScanner();

	void setBarcodeScanner(BarcodeScanner barcodeScanner);

	BarcodeScanner getBarcodeScanner();
}
