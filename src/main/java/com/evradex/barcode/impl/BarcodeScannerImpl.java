/*
 * Scanner tied to one BarcodeFormat that also holds a replaceable BarcodeListener through a setter
 * and getter.
 */
package com.evradex.barcode.impl;

import com.evradex.barcode.BarcodeFormat;
import com.evradex.barcode.BarcodeListener;

public interface BarcodeScannerImpl {
	void setBarcodeListener(BarcodeListener listener);

	BarcodeListener getBarcodeListener();

	BarcodeFormat getBarcodeFormat();
}
