package com.evradex.barcode.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evradex.barcode.BarcodeResult;
import com.evradex.barcode.BarcodeScanner;
import com.evradex.barcode.impl.BarcodeScannerViewImpl;

import java.io.IOException;

/**
 * Shows the back camera preview and decodes its frames off the main thread, one at a time
 * (frames that arrive meanwhile are dropped). The first code found goes to the scanner's listener
 * on the main thread and ends the scan; the preview stays until stopScanner, and startScanner
 * scans again.
 */
@SuppressWarnings("deprecation")
class ZXingScannerView extends SurfaceView implements BarcodeScannerViewImpl, SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private static final String TAG = "ZXingScannerView";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private BarcodeScanner barcodeScanner;
	private Camera camera;
	private boolean surfaceReady;
	private boolean scanning;
	private volatile boolean decoding;

	ZXingScannerView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	@Override
	public View getUI() {
		return this;
	}

	@Override
	public void setBarcodeScanner(BarcodeScanner barcodeScanner) {
		this.barcodeScanner = barcodeScanner;
	}

	@Override
	public BarcodeScanner getBarcodeScanner() {
		return barcodeScanner;
	}

	/**
	 * Opens the camera (without the camera permission, or with no camera, nothing happens) and
	 * starts decoding its frames.
	 */
	@Override
	public void startScanner() {
		if (camera == null) {
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				Log.w(TAG, "Cannot open the camera", e);
			}
			if (camera == null) {
				return;
			}
			if (surfaceReady) {
				startPreview();
			}
		}
		scanning = true;
		camera.setPreviewCallback(this);
	}

	/**
	 * Ends the scan and releases the camera for other applications.
	 */
	@Override
	public void stopScanner() {
		scanning = false;
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(getHolder());
			camera.startPreview();
		} catch (IOException e) {
			Log.w(TAG, "Cannot show the camera preview", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		stopScanner();
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera frameCamera) {
		if (!scanning || decoding || barcodeScanner == null || data == null) {
			return;
		}
		final ZXingScanner scanner = (ZXingScanner) barcodeScanner.getImplementation();
		final Camera.Size size = frameCamera.getParameters().getPreviewSize();
		decoding = true;
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final BarcodeResult result = scanner.decode(data, size.width, size.height);
				decoding = false;
				if (result != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// Only the first result of a scan is delivered.
							if (scanning) {
								scanning = false;
								if (camera != null) {
									camera.setPreviewCallback(null);
								}
								scanner.deliver(result);
							}
						}
					});
				}
			}
		});
	}

}
