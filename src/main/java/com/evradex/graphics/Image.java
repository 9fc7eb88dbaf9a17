package com.evradex.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLUtils;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.graphics.android.Canvas2DUtils;
import com.evradex.graphics.utils.OGLESMathUtils;
import com.evradex.graphics.utils.OGLESTextureManager;
import com.evradex.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the bitmap's own size while the texture uses a power-of-two padded copy. Images with a
 * resource id or path can drop their bitmaps after upload and reload them later.
 */
public class Image implements Transformation {
	private static final boolean DEBUG = false;

	private static final String TAG = "Image";

	/**
	 * A null name means no reload path. It is compared by reference.
	 */
	private static final String NO_TEXTURE_NAME = null;

	/**
	 * Maximum width and height of texture passed to OpenGL. Any input image
	 * bigger than this size will be downscaled
	 */
	private static int GL_MAX_TEXTURE_SIZE = 2048;

	public static final int NO_RES_ID = 0;

	/**
	 * Original bitmap used to generate a texture.
	 */
	public Bitmap mOriginalBitmap;

	/**
	 * Bitmap converted to a texture
	 */
	private Bitmap mGLBitmap;

	public BitmapDrawable mAndroidDrawable;

	private int mOriginalHeight;
	private int mOriginalWidth;

	/**
	 * Width and height of the bitmap passed to OpenGL. Always a power of two
	 */
	public int mFinalHeight;
	public int mFinalWidth;

	private String resourcePath;

	/**
	 * ID of the resource the image was loaded from
	 */
	public int resourceId;

	/**
	 * One-element array so GL calls can write the generated texture name. It holds -1 until a
	 * texture is generated.
	 */
	public int[] mTextureId;

	private boolean openGLLoaded = false;

	private static ImageOpenGL gl20Impl = new ImageOpenGL20();
	private static ImageOpenGL gl10Impl = new ImageOpenGL10();

	public Image(BitmapDrawable bitmapDrawable, int resourceId) {
		mAndroidDrawable = bitmapDrawable;
		initImage(bitmapDrawable.getBitmap(), NO_TEXTURE_NAME, resourceId);
	}

	public Image(Bitmap bitmap) {
		this(bitmap, NO_TEXTURE_NAME, NO_RES_ID);
	}

	public Image(Bitmap bitmap, String textureName, int resourceId) {
		mAndroidDrawable = new BitmapDrawable(bitmap);
		initImage(bitmap, textureName, resourceId);
	}

	private static Resources getResources() {
		return Application.getCurrent().getResources();
	}

	/**
	 * Decodes in two passes: first the bounds only, then the full bitmap subsampled against
	 * GL_MAX_TEXTURE_SIZE. Both passes need the stream rewound.
	 */
	public static Image createImage(InputStream stream) throws NullPointerException, IllegalArgumentException {
		if (stream == null) {
			throw new NullPointerException("The input stream is null");
		}

		BitmapFactory.Options opt = new BitmapFactory.Options();

		// If the stream cannot be rewound, it is read fully into memory so the second pass can
		// start again from the beginning.
		try {
			stream.reset();
		} catch (IOException ex) {
			stream = new ByteArrayInputStream(IOUtils.toByteArray(stream));
		}
		
		// With inJustDecodeBounds the returned bitmap is null and only outWidth and outHeight are
		// filled. Either one at -1 means the header was unreadable.
		opt.inJustDecodeBounds = true;
		Bitmap dummyTexture = BitmapFactory.decodeStream(stream, null, opt);

		if (opt.outHeight == -1 || opt.outWidth == -1) {
			throw new IllegalArgumentException("The input stream is incorrectly formatted or cannot be decoded");
		}

		try {
			stream.reset();
		} catch (IOException ex) {
			// the second pass cannot start from the beginning
			throw new IllegalArgumentException("The input stream cannot be rewound for decoding", ex);
		}

		// now scale image that it'll max be GL_MAX_TEXTURE_SIZE x GL_MAX_TEXTURE_SIZE
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = calculateInSampleSize(opt);

		dummyTexture = BitmapFactory.decodeStream(stream, null, opt);

		BitmapDrawable bitmapDrawable = new BitmapDrawable(dummyTexture);

		return new Image(bitmapDrawable, NO_RES_ID);
	}

	/**
	 * The longer side decides the factor. Example: 5000x3000 gives ceil(5000/2048) = 3. Images
	 * within the limit keep a factor of 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int scaleFactor = 1;

		if (height > GL_MAX_TEXTURE_SIZE || width > GL_MAX_TEXTURE_SIZE) {

			if (width < height) {
				scaleFactor = (int) Math.ceil(height / (float) GL_MAX_TEXTURE_SIZE);
			} else {
				scaleFactor = (int) Math.ceil(width / (float) GL_MAX_TEXTURE_SIZE);
			}

			int powerOfTwo = 1;
			while (powerOfTwo < scaleFactor) {
				powerOfTwo <<= 1;
			}
			scaleFactor = powerOfTwo;
		}

		return scaleFactor;
	}

	/**
	 * inScaled false skips the decoder's density scaling, so newWidth and newHeight are exact
	 * pixels. Undecodable data ends as a NullPointerException from the overload below.
	 */
	public static Image createScaledImage(InputStream inputStream, int newWidth, int newHeight)
			throws NullPointerException, IllegalArgumentException {
		byte[] bitmapData = IOUtils.toByteArray(inputStream);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
		return createScaledImage(bitmap, newWidth, newHeight);
	}

	public static Image createScaledImage(Image image, int newWidth, int newHeight) {
		return createScaledImage(image.getBitmap(), newWidth, newHeight);
	}

	private static Image createScaledImage(Bitmap image, int newWidth, int newHeight) {
		if (image == null) {
			throw new NullPointerException("The image to scale is null");
		}

		// The last argument enables filtering, which smooths the result when resizing.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
		BitmapDrawable ad = new BitmapDrawable(scaledBitmap);

		if (ad.getBitmap() == null) {
			throw new IllegalArgumentException("The image is incorrectly formatted or cannot be decoded");
		}
		return new Image(ad, NO_RES_ID);
	}

	/**
	 * Creates a new image, that contains the same data as the specified source
	 * image, but is transformed.
	 * 
	 * @param source
	 *            the source image to transform
	 * @param transform
	 *            the desired transformation
	 * @return a new image instance containing the transformed source data
	 * @throws NullPointerException
	 *             if <code>source</code> is <code>null</code>
	 */
	public static Image createImage(Image source, int transform) {

		Matrix matrix = new Matrix();

		// Axis for mirror-transform
		int axisX = 0, axisY = 0;
		int srcWidth = source.getWidth();
		int srcHeight = source.getHeight();

		Graphics.parseTransform(transform, matrix, axisX, axisY, srcWidth, srcHeight);
		Bitmap bitmap = Bitmap.createBitmap(source.getBitmap(), 0, 0, srcWidth, srcHeight, matrix.toAndroidMatrix(),
				false);
		return new Image(bitmap);
	}

	/**
	 * Creates an image using the RGB data in the given int array. Opacity is
	 * not supported.
	 * 
	 * @param rgb
	 *            an array of RGB data
	 * @param width
	 *            the width of the resulting image
	 * @param height
	 *            the height of the resulting image
	 * @return the new image
	 */
	public static Image createImage(int[] rgb, int width, int height) {
		// TODO: check incoming parameters
		Bitmap bitmap = Bitmap.createBitmap(rgb, width, height, Bitmap.Config.RGB_565);
		return new Image(bitmap);
	}

	/**
	 * Creates an image of the specified width and height.
	 * 
	 * @param width
	 *            the width of the resulting image
	 * @param height
	 *            the height of the resulting image
	 * @return the new image
	 */
	public static Image createImage(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		return new Image(bitmap);
	}

	public static Image createImage(byte[] imageData) {
		return createImage(imageData, 0, imageData.length);
	}

	/**
	 * Creates an image from decoded image data contained in the specified
	 * array, starting at the specified offset and continuing for the specified
	 * length.
	 * 
	 * @param imageData
	 *            the array of image data in a supported image format
	 * @param imageOffset
	 *            the offset of the start of the data in the array
	 * @param imageLength
	 *            the length of the data in the array
	 * @return the new image
	 * @throws ArrayIndexOutOfBoundsException
	 *             if <code>imageOffset</code> and <code>imageLength</code>
	 *             specify an invalid range
	 * @throws NullPointerException
	 *             if <code>imageData</code> is <code>null</code>
	 * @throws IllegalArgumentException
	 *             if <code>imageData</code> cannot be decoded
	 */
	public static Image createImage(byte[] imageData, int imageOffset, int imageLength)
			throws ArrayIndexOutOfBoundsException, NullPointerException, IllegalArgumentException {
		if (imageData == null) {
			throw new NullPointerException("imageData is null");
		}

		// Rejects an offset outside the array (so an empty array always fails), a negative length,
		// or a range past the end. Example: length 10, offset 8, length 3 fails since 11 > 10.
		if (((imageOffset < 0) || (imageOffset > (imageData.length - 1))) || ((imageLength < 0))
				|| ((imageOffset + imageLength) > imageData.length)) {
			throw new ArrayIndexOutOfBoundsException("imageOffset and imageLength specify an invalid range");
		}

		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
		if (bitmap == null) {
			throw new IllegalArgumentException("imageData is incorrectly formatted or otherwise cannot be decoded");
		}
		return new Image(bitmap);
	}

	public static final Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		// Without processAlpha the pixels are stored as RGB_565, dropping alpha and reducing
		// colour depth.
		Bitmap bitmap = Bitmap.createBitmap(rgb, width, height, processAlpha ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565);
		return new Image(bitmap);
	}

	public static final Image createRGBImage(int[] rgb, int offset, int stride, int width, int height,
			boolean processAlpha) {
		Bitmap bitmap = Bitmap.createBitmap(rgb, offset, stride, width, height,
				processAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		return new Image(bitmap);
	}

	/**
	 * Creates a new image from a region of the source image, transformed and
	 * drawn onto a white background scaled by the screen density.
	 */
	public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
		// The region always runs from (x, y) to the source's bottom-right. width and height only
		// size the density-scaled destination.
		Matrix matrix;
		boolean filter;
		if (transform != 0) {
			matrix = new Matrix();
			Graphics.parseTransform(transform, matrix, 0, 0, 0, 0);
			filter = true;
		} else {
			matrix = null;
			filter = false;
		}

		float density = Density.getDensity();
		float srcWidth;
		float srcHeight;
		int destWidth;
		int destHeight;
		// transforms 4 to 7 swap width and height
		if (transform != 7 && transform != 4 && transform != 5 && transform != 6) {
			// Example: density 2, source 100 wide, x 10 gives srcWidth 180. Anything beyond
			// destWidth is clipped by the canvas.
			srcWidth = (image.getWidth() - x) * density;
			srcHeight = (image.getHeight() - y) * density;
			destWidth = (int) (width * density);
			destHeight = (int) (height * density);
		} else {
			srcWidth = (image.getHeight() - y) * density;
			srcHeight = (image.getWidth() - x) * density;
			destHeight = (int) (width * density);
			destWidth = (int) (height * density);
		}

		RectF dst = new RectF(0, 0, srcWidth, srcHeight);
		Bitmap workBitmap = Bitmap.createBitmap(image.getBitmap(), x, y, image.getWidth() - x,
				image.getHeight() - y, matrix != null ? matrix.toAndroidMatrix() : null, filter);

		Bitmap bitmap = Bitmap.createBitmap(destWidth, destHeight, workBitmap.getConfig());
		Canvas canvas = new Canvas(bitmap);
		// Areas of the destination the drawn region does not cover stay white.
		canvas.drawColor(-1); // white
		canvas.drawBitmap(workBitmap, null, dst, null);

		return new Image(bitmap, null, NO_RES_ID);
	}

	public static Image createImage(int[] rgb, int offset, int stride, int width, int height, boolean processAlpha) {
		Bitmap bitmap = Bitmap.createBitmap(rgb, offset, stride, width, height,
				processAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		return new Image(bitmap);
	}

	/**
	 * Creates an image from the resource with the given name.
	 * 
	 * @param imagePath
	 *            the resource name of the image resource
	 * @return the new image, or <code>null</code> if the resource cannot be
	 *         opened
	 * @throws IOException
	 */
	public static Image createImage(String imagePath) throws IOException {
		// A missing resource returns null rather than throwing. The path is kept as the reload
		// name for later uploads.
		InputStream is = ResManager.getResourceAsStream(imagePath);
		if (is != null) {
			try {
				Bitmap bmp = BitmapFactory.decodeStream(is);
				return new Image(bmp, imagePath, NO_RES_ID);
			} finally {
				is.close();
			}
		}
		return null;
	}

	/**
	 * Gets the width in pixels of the specified image.
	 * 
	 * @return the image width
	 * @see #getHeight()
	 * @see #getWidthDP()
	 * @see #getHeightDP()
	 */
	public int getWidth() {
		return mOriginalWidth;
	}

	/**
	 * WARNING: method assumes that zero density is not possible
	 * 
	 * @return image width in DPs
	 */
	public int getWidthDP() {
		return Density.toDP(mOriginalWidth);
	}

	/**
	 * Creates mutable {@link Bitmap} object that is ready to be loaded into GL
	 * texture
	 * 
	 * @return The bitmap
	 */
	private Bitmap loadGLBitmap() {
		// The original is copied unchanged when it is already power-of-two sized, otherwise
		// padded. Example: 100x60 pads to 128x64. Returns null once the original is gone or
		// recycled.
		Bitmap result;

		if ((mOriginalBitmap != null) && !mOriginalBitmap.isRecycled()) {
			if (mOriginalWidth == mFinalWidth && mOriginalHeight == mFinalHeight) {
				result = mOriginalBitmap.copy(mOriginalBitmap.getConfig(), true);
			} else {
				result = Canvas2DUtils.padBitmap(mOriginalBitmap, mFinalWidth, mFinalHeight);
			}
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Only reloadable images drop their original, since others could not rebuild it. The bitmap
	 * itself is not recycled here.
	 */
	private void recycleOriginalBitmap() {
		if (isReloadableByOpenGL()) { // if reload by OpenGL is possible
			// then drop the reference to the existing bitmap
			Bitmap bitmap = mOriginalBitmap;
			mOriginalBitmap = null;

			if (bitmap != null && bitmap.isRecycled() == false) {
				// left alive: the bitmap may still be held by mAndroidDrawable
			}
		}
	}

	/**
	 * Gets the height in pixels of the specified image.
	 * 
	 * @return the image height
	 * @see #getWidth()
	 * @see #getWidthDP()
	 * @see #getHeightDP()
	 */
	public int getHeight() {
		return mOriginalHeight;
	}

	/**
	 * WARNING: method assumes that zero density is not possible
	 * 
	 * @return image height in DPs
	 */
	public int getHeightDP() {
		return Density.toDP(mOriginalHeight);
	}

	/**
	 * Returns the drawable's bitmap, or else a copy of the original bitmap.
	 * 
	 * @return the bitmap image
	 */
	public Bitmap getBitmap() {
		// The drawable's bitmap is returned shared, while the fallback is a mutable copy whose
		// changes do not reach this image.
		Bitmap resultBitmap = null;
		if (mAndroidDrawable != null) {
			resultBitmap = mAndroidDrawable.getBitmap();
		} else if (mOriginalBitmap != null) {
			resultBitmap = mOriginalBitmap.copy(mOriginalBitmap.getConfig(), true);
		}
		return resultBitmap;
	}

	/**
	 * Only clears the flag. The next upload re-reads the bitmap and generates a new texture.
	 */
	public void reload() {
		openGLLoaded = false;
	}

	/**
	 * A resource id wins over a path, and in that case the drawable is replaced too. With neither,
	 * null is returned.
	 */
	protected Bitmap reloadBitmap() {
		// Reload bitmap
		Bitmap bitmap;
		if (resourceId != NO_RES_ID) {
			mAndroidDrawable = (BitmapDrawable) getResources().getDrawable(resourceId);
			bitmap = mAndroidDrawable.getBitmap();
		} else if (resourcePath != NO_TEXTURE_NAME) {
			InputStream resAsStream = ResManager.getResourceAsStream(resourcePath);
			try {
				bitmap = BitmapFactory.decodeStream(resAsStream);
			} finally {
				if (resAsStream != null) {
					try {
						resAsStream.close();
					} catch (IOException ex) {
						// nothing more to release
					}
				}
			}
		} else {
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * Copies the pixel data of the specified region into <code>rgbData</code>.
	 * 
	 * @param rgbData
	 *            an array to receive the data from the image
	 * @param offset
	 *            the index into the array of where to start storing data
	 * @param scanlength
	 *            the number of array elements between one row of pixel data and
	 *            the next in <code>rgbData</code>
	 * @param x
	 *            the X coordinate of the upper left corner of area to return
	 * @param y
	 *            the Y coordinate of the upper left corner of area to return
	 * @param width
	 *            the width of the area to return (the number of columns)
	 * @param height
	 *            the height of the area to return (the number of rows)
	 */
	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		// Reloadable images read through getBitmap because their original may have been dropped.
		// Otherwise a null original leaves rgbData untouched.
		if (isReloadableByOpenGL()) { // case when original bitmap does not
			// exist but can be reloaded from
			// drawable
			getBitmap().getPixels(rgbData, offset, scanlength, x, y, width, height);
		} else {
			Bitmap bitmap = mOriginalBitmap;
			if (bitmap != null) {
				bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
			}
		}
	}

	private void initImage(Bitmap mBitmap, String textureName, int resourceId) {
		// Passing the same bitmap again is a no-op, so the texture id survives. A new bitmap
		// resets all derived fields.
		if (mOriginalBitmap != mBitmap) {
			mOriginalBitmap = mBitmap;
			mOriginalWidth = mOriginalBitmap.getWidth();
			mOriginalHeight = mOriginalBitmap.getHeight();

			// OpenGL textures are sized to the next power of two
			mFinalWidth = OGLESMathUtils.upperPowerOfTwo(mOriginalWidth);
			// Example: 300x200 gives 512x256.
			mFinalHeight = OGLESMathUtils.upperPowerOfTwo(mOriginalHeight);

			this.resourcePath = textureName;

			mTextureId = new int[1];
			// -1 until pushImageToOpenGL writes a generated name here.
			mTextureId[0] = -1;
			this.resourceId = resourceId;

		}
	}

	protected boolean isReloadableByOpenGL() {
		return resourcePath != NO_TEXTURE_NAME || resourceId != NO_RES_ID;
	}

	/**
	 * Recycles the bitmaps and registers the texture to be freed.
	 */
	public void destroy() {
		// Bitmaps are released first, and the texture itself is freed later by the texture
		// manager.
		recycle();
		OGLESTextureManager.getInstance().registerTextureForFree(this);
	}

	/**
	 * Releases the original and GL bitmaps.
	 */
	public void recycle() {
		recycleOriginalBitmap();
		recycleGLBitmap();
	}

	public void recycleGLBitmap() {
		// The field is cleared before recycling, so repeated calls do nothing and getGLBitmap then
		// returns null.
		Bitmap bitmap = mGLBitmap;
		mGLBitmap = null;
		if (bitmap != null && bitmap.isRecycled() == false) {
			bitmap.recycle();
		}
	}

	/**
	 * Returns image data as a packed int array; same as
	 * {@link #getRGB(int[], int, int, int, int, int, int)}.
	 * 
	 * @param argb
	 *            target buffer for ARGB 32-bit data
	 * @param offset
	 *            offset into the target array of where to place the first ARGB
	 *            value
	 * @param stride
	 *            scanline stride
	 * @param x
	 *            left corner of region to extract
	 * @param y
	 *            top corner of region to extract
	 * @param width
	 *            width of region to extract
	 * @param height
	 *            height of region to extract
	 */
	public void extractARGB(int[] argb, int offset, int stride, int x, int y, int width, int height) {
		getRGB(argb, offset, stride, x, y, width, height);
	}

	/**
	 * Not implemented; always throws a <code>RuntimeException</code>.
	 */
	public Image extractImage(int x, int y, int width, int height, int transform) {

		throw new RuntimeException("Not implemented");
	}

	/**
	 * Uploads the image as a texture using OpenGL ES 2.0.
	 */
	public void uploadImageToOpenGL() {
		uploadImageToOpenGL(gl20Impl, null);
	}

	public void uploadImageToOpenGL(GL10 gl10) {
		uploadImageToOpenGL(gl10Impl, gl10);
	}

	private void uploadImageToOpenGL(ImageOpenGL gl, GL10 gl10) {
		// The flag is set first, so this runs once until reload(). The calls need a current GL
		// context on the calling thread.
		if (!openGLLoaded) {
			openGLLoaded = true;

			if (isReloadableByOpenGL()) {
				Bitmap bitmap = reloadBitmap();
				if (bitmap != null) {
					initImage(bitmap, resourcePath, resourceId);
				}
				OGLESTextureManager.getInstance().registerTextureForUpload(this);
			}

			if (mGLBitmap == null) {
				mGLBitmap = loadGLBitmap();
			}

			// The texture is generated and bound before texImage2D, which uploads into whatever is
			// bound. A texture name is still generated when there is no bitmap.
			gl.pushImageToOpenGL(gl10, mTextureId);

			if (mGLBitmap != null) {
				GLUtils.texImage2D(gl.getConstGL_TEXTURE_2D(), 0, mGLBitmap, 0);
			}

			// free up memory
			if (isReloadableByOpenGL()) {
				recycleOriginalBitmap();
				recycleGLBitmap();
			}
		}
	}

	public Bitmap getGLBitmap() {
		return this.mGLBitmap;
	}

	/**
	 * If the source image is mutable.
	 * 
	 * @return <code>true</code> if the <code>Image</code> object is mutable, or
	 *         <code>false</code> if it is immutable.
	 */
	public boolean isMutable() {
		return false;
	}
}
