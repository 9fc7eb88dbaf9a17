package com.evradex.graphics.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.evradex.graphics.DrawingOptions;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.graphics.utils.OGLESMathUtils;

/**
 * This class provides methods that draw on a drawable or a Bitmap
 *
 */
public class Canvas2DUtils {
	
	/**
	 * This canvas and paint are shared by every call. Each call rebinds the canvas and resets the
	 * paint, so calls must not overlap.
	 */
	private static Canvas canvas = new Canvas(); 
	private static Paint mStringPaint;
	
	static {
		mStringPaint = new Paint();
		mStringPaint.setAntiAlias(true);
	}
	
	/**
	 * This method pads the original image into a new image with the given
	 * destination width and height.
	 * 
	 * @param origine			The original image
	 * @param desiredWidth		Width of the new image
	 * @param desiredHeight		Height of the new image
	 * 
	 * @return 					New image with the new width and height
	 */
	public static final Image padImage(Image origine, int desiredWidth, int desiredHeight) {
		
		Bitmap newBitmap = padBitmap(origine.getBitmap(), desiredWidth, desiredHeight);
		return new Image(new BitmapDrawable(newBitmap), 0);
	}

	public static Bitmap padBitmap(Bitmap origine, int desiredWidth, int desiredHeight) {
		Bitmap newBitmap = null;
		// If allocation fails, the sizes are logged and the error is rethrown, so callers still
		// see it.
		try {
			newBitmap = Bitmap.createBitmap(
					desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError oom) {
			Log.e("PadBitmap", "Content:" + origine.describeContents());
			Log.e("PadBitmap", "OrigSize:" + origine.getWidth() + "x" + origine.getHeight());
			Log.e("PadBitmap", "DestSize:" + desiredWidth + "x" + desiredHeight);
			throw oom;
		}
		// Keep the density of the original bitmap
		try {
			// If setting the density fails, the trace is printed and the padded bitmap keeps its
			// default density.
			newBitmap.setDensity(origine.getDensity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		newBitmap.eraseColor(Color.TRANSPARENT);
		
		canvas.drawColor(Color.TRANSPARENT);
		canvas.setBitmap(newBitmap);
		// The original is drawn at the top-left corner. Any extra area to the right and below
		// stays transparent. A smaller destination crops the original.
		canvas.drawBitmap(
				origine,
				0,
				0,
				null);
		
		return newBitmap;
	}
	
	/**
	 * Returns whether or not the given string with the chosen drawing options can be displayed
	 */
	public static boolean isDisplayable(String str, DrawingOptions options) {
		// The paint must hold these options before measuring. An empty string measures 0 wide, so
		// it is never displayable.
		setDrawingOptionsToPaint(options, mStringPaint);
		int height = getStringHeight(str);
        int width = getStringWidth(str);
        return !(height <= 0 || width <= 0);
    }
	
	/**
	 * Converts the given string to a Bitmap to provide it to OpenGL.
	 * @param str The string to draw.
	 * @param options Opengl drawing options
	 * @return The Bitmap that contains the drawn String.
	 */
	public static Bitmap buildStringBitmap(String str, DrawingOptions options) {
		// Returns null when the text measures zero in width or height.
		if (!isDisplayable(str, options)) {
			return null;
		}
		
		setDrawingOptionsToPaint(options, mStringPaint);

		// Both sizes are rounded up to powers of two. For example, 70x19 text gives a 128x32
		// bitmap with the text in its top-left corner.
		int width = OGLESMathUtils.upperPowerOfTwo(getStringWidth(str));
		int height = OGLESMathUtils.upperPowerOfTwo(getStringHeight(str));
		
		Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		if (newBitmap != null) {
			//Clear background to non visible
			newBitmap.eraseColor(Color.TRANSPARENT);
			
			canvas.setBitmap(newBitmap);
			canvas.drawColor(Color.TRANSPARENT);
			// Ascent is negative, so the baseline sits at ceil(-ascent). For example, an ascent of
			// -14.2 puts the baseline at row 15, so the tallest glyphs start at row 0.
			int lineDrawPos = (int) Math.ceil(-mStringPaint.ascent());
			canvas.drawText(str, 0, lineDrawPos, mStringPaint);
		}	
        return newBitmap;
	}
	
	/** Set paint drawing parameters from the given DrawingOptions */
	private static void setDrawingOptionsToPaint(DrawingOptions options, Paint paint) {
		Font font = options.getFont();
        if (font == null) {
            throw new NullPointerException("The setFont() method parameter should not be null");
        }
        //Set the font
        paint.setTypeface(font.mAndroidTypeFace);
        paint.setTextSize(font.getSize());
        
        int colorARGB = options.getColor().toARGB();
        mStringPaint.setColor(colorARGB);
	}
	
	/**
	 * The result does not depend on str, only on the paint's current font. For example, ascent
	 * -14.2 and descent 3.7 give 15 + 4 = 19.
	 */
	public static int getStringHeight(String str) {
		return (int) Math.ceil(-mStringPaint.ascent()) + (int) Math.ceil(mStringPaint.descent());
	}
	
	/**
	 * Measures with whatever options the paint currently holds.
	 */
	public static int getStringWidth(String str) {
		return (int) Math.ceil(mStringPaint.measureText(str));
	}
	
}
