/*
 * Checks that a BarcodeScannerView decodes a QR code from a camera preview frame and releases the
 * camera when stopped, and that a scanner refuses a null argument. The frame is fed straight to
 * the preview callback of the view's camera. Decoding finishes on other threads, so Host.await
 * polls until a result arrives.
 */
package com.evradex.barcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.evradex.app.Host;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerViewTest {

    /** A camera preview frame (NV21) showing the QR code of text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        // NV21 size is a full luma plane plus a chroma plane half its size, so a 640 x 480 preview
        // takes 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Sets every byte to 255; the loop below then sets to 0 only the luma bytes of the code's
        // dark modules, in the top-left side x side square.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++)
                if (code.get(x, y))
                    frame[y * width + x] = 0;
        return frame;
    }

    @Test
    public void decodesTheCodeInACameraFrame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Host.start();
        BarcodeScannerView view = new BarcodeScannerView();
        assertSame(BarcodeFormat.QRCODE, view.getBarcodeScanner().getBarcodeFormat());
        List<BarcodeResult> results = new ArrayList<>();
        view.getBarcodeScanner().setBarcodeListener(results::add);
        view.startBarcodeScanner();

        // Reads the native view's private camera field by reflection to reach its shadow.
        Camera camera = ReflectionHelpers.getField(view.getUI(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("CROUS-42", size.width, size.height));
        Host.await(() -> !results.isEmpty());
        assertEquals("CROUS-42", results.get(0).getText());
        assertSame(BarcodeFormat.QRCODE, results.get(0).getBarcodeFormat());

        view.stopBarcodeScanner();
        assertTrue(shadowOf(camera).isReleased());
        try {
            new BarcodeScanner(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
