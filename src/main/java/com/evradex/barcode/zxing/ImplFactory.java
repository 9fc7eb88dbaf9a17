package com.evradex.barcode.zxing;

import android.content.Context;

import com.evradex.barcode.BarcodeFormat;
import com.evradex.barcode.impl.BarcodeImplFactory;
import com.evradex.barcode.impl.BarcodeScannerImpl;
import com.evradex.barcode.impl.BarcodeScannerViewImpl;

/**
 * The ZXing implementation, which BarcodeImpl loads by name: camera preview frames are decoded
 * with the com.google.zxing core library.
 */
public class ImplFactory implements BarcodeImplFactory {

	public ImplFactory() {
	}

	@Override
	public BarcodeScannerViewImpl newScannerViewImpl(Context context) {
		return new ZXingScannerView(context);
	}

	@Override
	public BarcodeScannerImpl newScannerImpl(BarcodeFormat format) {
		return new ZXingScanner(format);
	}

}
