package com.evradex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Image getter for Html.fromHtml: each &lt;img src&gt; gets an empty drawable at once, and the
 * image is downloaded in the background; once it has arrived the drawable shows it (scaled by the
 * screen density, no wider than the text view) and the text view lays its text out again.
 */
public class HtmlUrlImageParser implements Html.ImageGetter {

	private final TextView container;
	private final Context context;

	public HtmlUrlImageParser(TextView container, Context context) {
		this.container = container;
		this.context = context;
	}

	@Override
	public Drawable getDrawable(final String source) {
		final UrlDrawable holder = new UrlDrawable();
		new Thread(new Runnable() {
			public void run() {
				final Drawable image = fetch(source);
				if (image != null) {
					container.post(new Runnable() {
						public void run() {
							holder.setImage(image);
							container.setText(container.getText());
						}
					});
				}
			}
		}, "HtmlUrlImageParser").start();
		return holder;
	}

	/**
	 * Returns null when the image can't be read.
	 */
	private Drawable fetch(String source) {
		InputStream in = null;
		try {
			in = new URL(source).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null)
				return null;
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
			float density = context.getResources().getDisplayMetrics().density;
			int width = Math.round(bitmap.getWidth() * density);
			int height = Math.round(bitmap.getHeight() * density);
			int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
			if (maxWidth > 0 && width > maxWidth) {
				height = height * maxWidth / width;
				width = maxWidth;
			}
			drawable.setBounds(0, 0, width, height);
			return drawable;
		} catch (IOException e) {
			Log.warn("HtmlUrlImageParser: cannot load image " + source + ": " + e.getMessage());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// Nothing left to read.
				}
			}
		}
	}

	/**
	 * Placeholder drawable, empty until its image arrives.
	 */
	private static class UrlDrawable extends Drawable {
		private Drawable image;

		void setImage(Drawable image) {
			this.image = image;
			setBounds(image.getBounds());
		}

		@Override
		public void draw(Canvas canvas) {
			if (image != null)
				image.draw(canvas);
		}

		@Override
		public void setAlpha(int alpha) {
			if (image != null)
				image.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			if (image != null)
				image.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
