package com.evradex.barcode.zxing;

import com.evradex.barcode.BarcodeFormat;
import com.evradex.barcode.BarcodeListener;
import com.evradex.barcode.BarcodeResult;
import com.evradex.barcode.impl.BarcodeScannerImpl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes camera frames for one format and hands results to the listener.
 */
class ZXingScanner implements BarcodeScannerImpl {

	private final BarcodeFormat barcodeFormat;
	private BarcodeListener barcodeListener;

	ZXingScanner(BarcodeFormat barcodeFormat) {
		// QRCODE is the only format there is.
		if (barcodeFormat != BarcodeFormat.QRCODE) {
			throw new IllegalArgumentException("Unsupported barcode format");
		}
		this.barcodeFormat = barcodeFormat;
	}

	@Override
	public void setBarcodeListener(BarcodeListener listener) {
		barcodeListener = listener;
	}

	@Override
	public BarcodeListener getBarcodeListener() {
		return barcodeListener;
	}

	@Override
	public BarcodeFormat getBarcodeFormat() {
		return barcodeFormat;
	}

	/**
	 * Decodes a frame in the camera's default preview format (NV21: the luminance plane comes
	 * first). Returns null when the frame holds no readable code.
	 */
	BarcodeResult decode(byte[] frame, int width, int height) {
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height,
					0, 0, width, height, false);
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			return new BarcodeResult(text, barcodeFormat);
		} catch (ReaderException e) {
			return null;
		} catch (IllegalArgumentException e) {
			// frame smaller than the given size
			return null;
		}
	}

	void deliver(BarcodeResult result) {
		if (barcodeListener != null) {
			barcodeListener.onBarcodeResult(result);
		}
	}

}
