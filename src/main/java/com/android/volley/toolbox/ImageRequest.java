/*
 * Fetches an image at low priority with its own retry policy (1000 ms timeout, two retries,
 * backoff multiplier 2) and decodes the body into a bitmap that fits the given bounds. Parsing
 * holds one static lock shared by every instance, so decodes never overlap. A failure, including
 * running out of memory, is returned as a ParseError rather than thrown. On success the response
 * carries the entry from parseCacheHeaders, which the network dispatcher stores when the request
 * caches.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Request for an image, decoded into a bitmap no larger than the given bounds (0 = unbounded),
 * keeping its aspect ratio.
 */
public class ImageRequest extends Request<Bitmap> {
    private static final int IMAGE_TIMEOUT_MS = 1000;
    private static final int IMAGE_MAX_RETRIES = 2;
    private static final float IMAGE_BACKOFF_MULT = 2f;
    /** Decoding is done one image at a time to bound the memory it takes. */
    private static final Object DECODE_LOCK = new Object();

    private final Response.Listener<Bitmap> listener;
    private final Bitmap.Config decodeConfig;
    private final int maxWidth;
    private final int maxHeight;

    public ImageRequest(int method, String url, Response.Listener<Bitmap> listener, int maxWidth,
            int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(IMAGE_TIMEOUT_MS, IMAGE_MAX_RETRIES, IMAGE_BACKOFF_MULT));
        this.listener = listener;
        this.decodeConfig = decodeConfig;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        synchronized (DECODE_LOCK) {
            try {
                Bitmap bitmap = decode(response.data);
                // decode returns null when the bytes cannot be decoded or report no positive size.
                if (bitmap == null) {
                    return Response.error(new ParseError(response));
                }
                return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
            } catch (OutOfMemoryError e) {
                return Response.error(new ParseError(e));
            }
        }
    }

    private Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = decodeConfig;
        if (maxWidth == 0 && maxHeight == 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Target size inside the bounds, with the image's aspect ratio.
        double scale = Math.min(maxWidth > 0 ? (double) maxWidth / width : Double.MAX_VALUE,
                maxHeight > 0 ? (double) maxHeight / height : Double.MAX_VALUE);
        // A bound of 0 turns into Double.MAX_VALUE, so only the other bound limits the size. For
        // example, a 1000x500 image with bounds 200x0 gives a scale of 0.2 and a target of
        // 200x100. A scale of 1 or more keeps the original size, so images are never enlarged.
        int targetWidth = scale < 1 ? Math.max(1, (int) (width * scale)) : width;
        int targetHeight = scale < 1 ? Math.max(1, (int) (height * scale)) : height;
        // Subsample by the largest power of two that stays above the target.
        int sample = 1;
        // For 1000x500 going to 200x100, halving to 500x250 and then to 250x125 still covers the
        // target, but 125x62 does not, so the sample is 4.
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Subsampling only steps by powers of two, so a result still over the target (250x125 in
        // the example) is scaled down to exactly the target.
        if (bitmap != null && (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight)) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            // createScaledBitmap may return the same bitmap, so the source is recycled only when a
            // new one replaced it.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
