package com.evradex.media;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF data of images picked or captured through the content resolver.
 */
final class ExifUtils {

	private ExifUtils() {

	}

	/**
	 * Returns the EXIF orientation tag (ExifInterface.ORIENTATION_*) of the image, or 0 when the
	 * image needs no turn: normal, untagged, or unreadable.
	 */
	static int getExifOrientation(Context context, Uri uri) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return 0;
			}
			int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			return orientation == ExifInterface.ORIENTATION_NORMAL ? 0 : orientation;
		} catch (IOException | RuntimeException e) {
			return 0;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing left to read
				}
			}
		}
	}

}
