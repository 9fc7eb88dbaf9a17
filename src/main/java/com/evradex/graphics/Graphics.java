/*
 * Draws lines, rectangles, triangles, ellipses, arcs, images, text and raw pixel arrays with
 * OpenGL ES 2.0, in screen coordinates whose y axis points down; each y is turned into GL's upward
 * y as screen height minus y. Solid shapes go through the draw program, colored by its "uColor"
 * uniform, and textured quads go through the texture program, colored per vertex from a float
 * buffer that setARGBColor refills. Every draw rewrites shared member buffers from position 0,
 * rewinds them, and binds them as GL_FIXED vertex attributes with the combined MVPMatrix.
 * MVPMatrix is all zeros until reset() builds the projection, so onSizeChanged or reset must run
 * before the first draw. translate() and the clip methods change state that every later call sees,
 * and drawRegionCache batches quads that reach the screen only when drawRegionFlush runs.
 */
package com.evradex.graphics;

import com.evradex.graphics.android.Canvas2DUtils;
import com.evradex.graphics.utils.OGLESMathUtils;
import com.evradex.graphics.utils.OGLESStringManager;
import com.evradex.graphics.utils.OGLESTextureUtils;
import com.evradex.opengl.GLES20;
import com.evradex.opengl.Program;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds all drawing state in member fields and reuses the same buffers in every draw, so calls on
 * one instance must not overlap.
 */
public class Graphics implements Anchor {

    private static final int MASK_RGB = 0x00ffffff;

    /**
     * Vertex capacity of the region cache and of the repeated color buffer; each cached region
     * adds 6 vertices, so 60 regions fill it and force a flush.
     */
    private final int NB_CACHE_VERTICE = 360;

    /**
     * Stroke styles accepted by setStrokeStyle; any other value is ignored there.
     */
    public static final int SOLID = 0;
    public static final int DOTTED = 1;

    /**
     * Anchor flags are single bits, so callers OR one horizontal and one vertical flag together;
     * an anchor of 0 is allowed and adds no offset, placing the top-left corner at the given
     * point.
     */
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    /**
     * Texture id last bound through bindGLTexture; reset sets it to -1 so that the next bind is
     * always issued.
     */
    private int mLastTextureId;

    // Opaque alpha
    private int alpha = 255 << 24;

    /**
     * mClearColor is the last clear color sent to GL, which lets clear skip glClearColor when the
     * RGB value is unchanged.
     */
    private Color mColor, mClearColor;
    /**
     * Last clip in screen pixels with the translation already added; clipRect compares against it
     * to skip redundant scissor calls.
     */
    private Rect mClip = new Rect();

    /**
     * Running sums of all translate deltas since the last reset, added by setClip to clip
     * coordinates.
     */
    private int mTx = 0;
    private int mTy = 0;

    private int mStyle = SOLID;

    /**
     * Carries the current font and color; drawString hands it to the string manager, so the text
     * image produced depends on both.
     */
    private DrawingOptions drawingOptions = new DrawingOptions();

    /**
     * Combined projection, view and accumulated translation, uploaded as "uMatrix" by every draw;
     * it is all zeros until reset fills it.
     */
    private float[] MVPMatrix = new float[16];


    /**
     * Screen size in pixels, read from Display and replaced by onSizeChanged; height drives every
     * y flip and the orthographic projection.
     */
    private int width, height;
    /**
     * Program ids; each draw selects one with glUseProgram before setting its uniforms and
     * attributes.
     */
    private int mTextureProgram, mDrawProgram;


    /**
     * Tracks whether texture mode was last switched on, so shape draws and textured draws call the
     * toggles only when the mode actually changes; it starts true, so the first shape draw
     * switches texture mode off.
     */
    private boolean mTextureModeOn = true;


    /**
     * mVertexBuffer holds 10 ints (five x,y pairs) and mTexCoordBuffer 8 ints (four pairs); lines,
     * rectangles, triangles and single textured quads all overwrite them from position 0.
     */
    private final IntBuffer mVertexBuffer, mTexCoordBuffer;
    /**
     * Holds the current RGBA color repeated for all 360 vertices; only setARGBColor writes to it,
     * and only when the color changes.
     */
    private final FloatBuffer mColorBuffer;
    /**
     * Replaced by a larger buffer whenever an arc or rounded rectangle needs more ints than it
     * holds; it never shrinks.
     */
    private IntBuffer mArcVertexBuffer;
    // Cache
    private final IntBuffer mVertexBufferCache, mTexCoordBufferCache;
    /**
     * Vertices waiting in the cache buffers, whose write positions advance with each put and
     * return to 0 only in drawRegionFlush.
     */
    private int mNbVerticeInCache;

    /**
     * Mirrors the value last sent to the texture program's "uColorBlending" uniform.
     */
    private boolean mColorBlending;
    /**
     * Color and blending flag saved by a translucent setAlphaBlending call and restored by the
     * next call outside 0..254.
     */
    private Color mOldColor;
    private boolean mOldColorBlending;

    /**
     * Temporary image built by drawRGB, drawn once and then destroyed.
     */
    private Image mRgbBitmap;

    /**
     * Sets matrix to the transform code's mapping and then translates by offsets built from w, h,
     * x and y. Code 0 does nothing, 5, 3 and 6 rotate by 90, 180 and 270, 2 mirrors x, 1 mirrors
     * y, and 7 and 4 mirror x and then rotate by 90 and 270. For example, code 3 with w=10, h=20,
     * x=1, y=2 rotates by 180 and then translates by (21, 42). Any other code throws
     * IllegalArgumentException.
     */
    protected static void parseTransform(int transform, Matrix matrix, int w, int h, int x, int y) {

        switch (transform) {
            // Code 0 makes no set call, so the matrix keeps whatever the caller put in it.
            case 0:
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postTranslate(w + h + y, h - w);
                break;
            case 3:
                matrix.setRotate(180);
                matrix.postTranslate(w * 2 + x, h * 2 + y);
                break;
            case 6:
                matrix.setRotate(270);
                matrix.postTranslate(w - h, h + x + w);
                break;
            // Mirroring needs a shift of twice the width plus x to bring the flipped content back
            // to the right side.
            case 2:
                matrix.setScale(-1, 1);
                matrix.postTranslate(w * 2 + x, 0);
                break;
            case 7:
                matrix.setScale(-1, 1);
                matrix.postRotate(90);
                matrix.postTranslate(h + w + y, w + h + x);
                break;
            case 1:
                matrix.setScale(1, -1);
                matrix.postTranslate(0, h * 2 + y);
                break;
            case 4:
                matrix.setScale(-1, 1);
                matrix.postRotate(270);
                matrix.postTranslate(w - h, h - w);
                break;
            default:
                throw new IllegalArgumentException("Invalid transformation: " + transform);
        }

    }

    /**
     * Needs a current GL context, since it builds both shader programs and calls setColor, which
     * sets a uniform on the draw program.
     */
    public Graphics(GL10 gl) {

        width = Display.getWidth();
        height = Display.getHeight();

        // Set font
        setFont(Font.DEFAULT);

        // Create programs
        mDrawProgram = new Program(Program.PG_DRAW).getProgramId();
        // Both ids are kept, and every draw chooses between them.
        mTextureProgram = new Program(Program.PG_TEXTURE).getProgramId();

        // Setup clear color
        mClearColor = Color.argb(alpha);

        // Default color: white, applied once the color buffer exists
        mColor = Color.argb(0);
        // mColor starts as argb(0), so the setColor(Color.WHITE) below sees a different ARGB value
        // (as long as white's ARGB is not 0) and is not skipped by the equality check in
        // setARGBColor.
        drawingOptions.setColor(mColor);

        // Sizes: 40 bytes of vertices hold five X,Y int pairs, enough for a quad. 32 bytes hold
        // four texture coordinate pairs, and the color buffer holds one RGBA float color per
        // cache vertex, which also covers a quad.
        ByteBuffer byteBuffer, vertexBuffer, colorBuffer;
        // vertices
        vertexBuffer = ByteBuffer.allocateDirect(4 * 5 * 2);
        // texture coordinates
        byteBuffer = ByteBuffer.allocateDirect(2 * 4 * 4);
        // colors
        colorBuffer = ByteBuffer.allocateDirect(4 * 4 * NB_CACHE_VERTICE);
        // Use the native byte order
        vertexBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.order(ByteOrder.nativeOrder());
        colorBuffer.order(ByteOrder.nativeOrder());

        // Vertex, texture coordinate and color buffers
        mVertexBuffer = vertexBuffer.asIntBuffer();
        mTexCoordBuffer = byteBuffer.asIntBuffer();
        // Views hold a quarter as many elements as bytes: 40 bytes give 10 ints, 32 bytes give 8
        // ints, and 5760 bytes give 1440 floats, which is 360 RGBA colors.
        mColorBuffer = colorBuffer.asFloatBuffer();
        // Must follow the creation of mColorBuffer, because setARGBColor writes the color into it.
        setColor(Color.WHITE);

        // Vertex buffer used to draw arcs
        reallocateArcVertexBuffer(100);


        // Cache
        ByteBuffer vertexBufferCache, textureBufferCache;
        // Two ints per vertex for 360 vertices gives 720 ints each; the flush runs when the count
        // reaches 360, which is a multiple of 6, so a batch never writes past that capacity.
        vertexBufferCache = ByteBuffer.allocateDirect(2 * 4 * (NB_CACHE_VERTICE));
        textureBufferCache = ByteBuffer.allocateDirect(2 * 4 * (NB_CACHE_VERTICE));
        vertexBufferCache.order(ByteOrder.nativeOrder());
        textureBufferCache.order(ByteOrder.nativeOrder());

        mVertexBufferCache = vertexBufferCache.asIntBuffer();
        mTexCoordBufferCache = textureBufferCache.asIntBuffer();
        mNbVerticeInCache = 0;
    }

    /**
     * Skips glBindTexture when the image's texture is already bound; both callers upload the image
     * before binding it.
     */
    private void bindGLTexture(Image image) {
        if (mLastTextureId != image.mTextureId[0]) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, image.mTextureId[0]);

            mLastTextureId = image.mTextureId[0];
        }
    }

    /**
     * glUniform applies to the program in use, so the texture program is selected first, and it
     * stays selected afterwards.
     */
    public void enableColorBlending(boolean blending) {
        mColorBlending = blending;
        GLES20.glUseProgram(mTextureProgram);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mTextureProgram, "uColorBlending"), mColorBlending ? 1 : 0);
    }

    /**
     * Draws the whole image at its own size with no rotation.
     */
    public void drawImage(Image image, int x, int y, int anchor) {
        drawImage(image, x, y, image.getWidth(), image.getHeight(), 0, anchor);

    }

    /**
     * pFrame is forwarded as the rotation angle of the 12-argument drawRegion.
     */
    public void drawImage(Image pImage, int pX, int pY, int pFrame, int pAnchor) {

        drawImage(pImage, pX, pY, pImage.getWidth(), pImage.getHeight(), pFrame, pAnchor);

    }

    public void drawImage(Image image, int x, int y, int w, int h, int anchor) {

        drawImage(image, x, y, w, h, 0, anchor);
    }

    /**
     * Anchor 0 places the image's top-left corner at the point.
     */
    public void drawImage(Image pImage, Point pPoint) {

        drawImage(pImage, pPoint.x, pPoint.y, pImage.getWidth(), pImage.getHeight(), 0, 0);
    }

    public void drawImage(Image pImage, Point pPoint, int pAnchor) {

        drawImage(pImage, pPoint.x, pPoint.y, pImage.getWidth(), pImage.getHeight(), 0, pAnchor);
    }

    /**
     * Copies the region to the destination at the same size, with no transform and no rotation.
     */
    public void drawImageRegion(Image pImage, Rect pRegion, Point pDest) {

        drawRegion(pImage, pRegion.x, pRegion.y, pRegion.w, pRegion.h, 0, pDest.x, pDest.y, pRegion.w, pRegion.h, 0, 0);
    }

    public void drawImageRegion(Image pImage, Rect pRegion, Point pDest, int pAnchor) {

        drawRegion(pImage, pRegion.x, pRegion.y, pRegion.w, pRegion.h, 0, pDest.x, pDest.y, pRegion.w, pRegion.h, 0, pAnchor);
    }

    public void drawString(String pString, Point pPoint) {

        drawString(pString, pPoint.x, pPoint.y, 0);
    }

    /**
     * String.substring throws StringIndexOutOfBoundsException when pOffset or pOffset + pLen falls
     * outside the string.
     */
    public void drawSubstring(String pString, int pOffset, int pLen, int pX, int pY, int pAnchor) {

        drawString(pString.substring(pOffset, pOffset + pLen), pX, pY, pAnchor);
    }

    /**
     * A null rectangle clips to 0,0,0,0, which turns the scissor on with an empty box so nothing
     * is drawn, except on a 0x0 screen where that equals the full screen; the translation is added
     * only for a non-null rectangle.
     */
    public void setClip(Rect pClipping) {

        if (pClipping != null)
            clipRect(pClipping.x + mTx, pClipping.y + mTy, pClipping.w, pClipping.h);
        else
            clipRect(0, 0, 0, 0);
    }

    public void translate(Point pPoint) {

        translate(pPoint.x, pPoint.y);
    }

    /**
     * Only the RGB parts are compared, and the new clear color is always opaque because the opaque
     * alpha byte is added to the masked RGB; glClear honors the scissor test, so an active clip
     * limits the clear to the clip box.
     */
    public void clear(int pColor) {

        if (mClearColor.toRGB() != pColor) {
            // Create new clear color
            mClearColor = Color.argb((alpha) + (pColor & 0x00ffffff));
            // Reset clear color
            GLES20.glClearColor(mClearColor.getRed() / 255.0f, mClearColor.getGreen() / 255.0f, mClearColor.getBlue() / 255.0f, mClearColor.getAlpha() / 255.0f);
        }

        // Clear!
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void clear(Color pColor) {

        clear(pColor.toRGB());
    }

    /**
     * Values 0..254 save the current color and blending flag, turn blending on, and set a color
     * whose four channels all come from pAlpha; any other value, such as 255 or a negative number,
     * restores the saved flag and, once only, the saved color.
     */
    public void setAlphaBlending(int pAlpha) {

        if (pAlpha < 255 && pAlpha >= 0) {

            mOldColorBlending = mColorBlending;
            mOldColor = mColor;

            if (mColorBlending == false)
                enableColorBlending(true);

            // Set color with alpha
            setColor(Color.argb(OGLESMathUtils.unsignedIntToFixed(pAlpha), OGLESMathUtils.unsignedIntToFixed(pAlpha), OGLESMathUtils.unsignedIntToFixed(pAlpha), OGLESMathUtils.unsignedIntToFixed(pAlpha)));

        } else {

            // Also runs when no translucent call came first, and then passes the default false.
            enableColorBlending(mOldColorBlending);

            if (mOldColor != null) {
                // Restore color
                setColor(mOldColor);
                // Clearing the saved color makes later restoring calls leave the current color
                // alone.
                mOldColor = null;
            }
        }
    }

    /**
     * Keeps the Color's own alpha, unlike setColor(int), which forces it opaque.
     */
    public void setColor(Color pColor) {

        setARGBColor(pColor.toARGB());
    }


    /**
     * Returns the height of the canvas.
     *
     * @return the physical height of the canvas
     */
    public int getScreenHeight() {
        return height;
    }

    /**
     * Returns the width of the canvas.
     *
     * @return the physical width of the canvas
     */
    public int getScreenWidth() {
        return width;
    }

    /**
     * reset rebuilds the projection for the new size, resets the clip to the full screen and drops
     * the translation.
     */
    public void onSizeChanged(int pWidth, int pHeight) {
        width = pWidth;
        height = pHeight;
        reset();
    }

    public void drawImageRegion(Image src, int xSrc, int ySrc, int wSrc, int hSrc, int xDest, int yDest, int anchor) {
        drawRegion(src, xSrc, ySrc, wSrc, hSrc, 0, xDest, yDest, wSrc, hSrc, 0, anchor);
    }

    /**
     * Destination size equals source size; pRotation is applied about the quad's center.
     */
    public void drawRegion(Image pImage, int pX, int pY, int pW, int pH, int pTransform, int pDstX, int pDstY, int pRotation, int pAnchor) {

        drawRegion(pImage, pX, pY, pW, pH, pTransform, pDstX, pDstY, pW, pH, pRotation, pAnchor);
    }

    /**
     * Same as the 12-argument version with the destination size equal to the source size and no
     * rotation.
     */
    public void drawRegion(Image src, int xSrc, int ySrc, int wSrc, int hSrc, int transform, int xDest, int yDest, int anchor) {

        drawRegion(src, xSrc, ySrc, wSrc, hSrc, transform, xDest, yDest, wSrc, hSrc, 0, anchor);
    }

    /**
     * @param src
     * @param xSrc
     * @param ySrc
     * @param wSrc
     * @param hSrc
     * @param transform
     * @param xDest
     * @param yDest
     * @param wDest
     * @param hDest
     * @param anchor
     */
    public void drawRegion(Image src, int xSrc, int ySrc, int wSrc, int hSrc, int transform, int xDest, int yDest, int wDest, int hDest, int anchor) {
        // Same as the 12-argument version with no rotation.
        drawRegion(src, xSrc, ySrc, wSrc, hSrc, transform, xDest, yDest, wDest, hDest, 0, anchor);
    }


    public Font getFont() {
        return drawingOptions.getFont();
    }

    /**
     * @param font
     */
    public void setFont(Font font) {

        drawingOptions.setFont(font);
    }


    /**
     * @param pSize
     */
    private void reallocateArcVertexBuffer(int pSize) {

        // pSize counts ints, so 4 * pSize bytes; callers pass two ints per vertex, and the
        // constructor's 100 gives room for 50 vertices.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * pSize);
        byteBuffer.order(ByteOrder.nativeOrder());
        mArcVertexBuffer = byteBuffer.asIntBuffer();
    }

    /**
     * @param pRadius
     * @param pAngle
     * @return
     */
    private int getNumCircleSegments(int pRadius, int pAngle) {

        // The integer product 6 * radius * angle is divided by 360, truncated to int, then divided
        // by 4: radius 40 and angle 90 give 60 / 4 = 15, radius 40 over 360 gives 60, and radius 3
        // over 90 gives 4 / 4 = 1, while a radius or angle of 0 gives 0.
        return (int) (6 * pRadius * pAngle / 360.0f) / 4;
    }

    /**
     * Method getClipX.
     *
     * @return int
     */
    public int getClipX() {

        return mClip.x;
    }

    /**
     * Method getClipY.
     *
     * @return int
     */
    public int getClipY() {

        return mClip.y;
    }

    /**
     * Method getClipWidth.
     *
     * @return int
     */
    public int getClipWidth() {

        return mClip.w;
    }

    /**
     * Method getClipHeight.
     *
     * @return int
     */
    public int getClipHeight() {

        return mClip.h;
    }

    /**
     * Method getClipping.
     *
     * @return Rect
     */
    public Rect getClipping() {
        // Returns the live clip object, not a copy, so changing it alters what clipRect compares
        // against without touching the scissor.
        return mClip;
    }

    public int getColor() {

        // Drops the alpha byte and returns only the 0xRRGGBB part.
        return mColor.toRGB();
    }

    public void setColor(int pColor /* 0xRRGGBB */) {

        // Any bits above 24 are masked off and the alpha byte is set to 0xff, so 0x123456 becomes
        // 0xff123456.
        setARGBColor(((pColor & 0x00ffffff) + 0xff000000));
    }

    /**
     * Set the current color using a 32 bits int (a and rgb) as a parameter)
     *
     * @param pColor The color to set
     */
    private void setARGBColor(int pColor) {

        // Create float array
        float[] FParam = new float[4];

        // An equal ARGB value skips both the uniform and the buffer refill, so repeated setColor
        // calls with the same color cost only the comparison.
        if (mColor.toARGB() != pColor) {

            mColor = Color.argb(pColor);

            // Keeps text images in step with the current color, since drawString passes
            // drawingOptions along.
            drawingOptions.setColor(mColor);

            // Convert
            FParam[0] = (float) mColor.getRed() / 255.0f;
            FParam[1] = (float) mColor.getGreen() / 255.0f;
            FParam[2] = (float) mColor.getBlue() / 255.0f;
            FParam[3] = (float) mColor.getAlpha() / 255.0f;

            // Set the color uniform
            GLES20.glUseProgram(mDrawProgram);
            // The uniform stays in the draw program until the next color change, so shape draws do
            // not set it again.
            GLES20.glUniform4fv(GLES20.glGetUniformLocation(mDrawProgram, "uColor"), 1, FParam, 0);


            // Set buffer
            mColorBuffer.position(0);
            // The floats repeat the RGBA value for every vertex of a textured quad or the region
            // cache, read through the aColor attribute.
            for (int i = 0; i < 4 * NB_CACHE_VERTICE; i++)
                mColorBuffer.put(FParam[i % 4]);
        }
    }


    public void setColor(int pR, int pG, int pB) {

        // Components are expected in 0..255; a larger one carries into the next channel up, so pB
        // = 256 adds 1 to green.
        int argb = (pR << 16) + (pG << 8) + pB;

        setColor(argb);
    }

    /**
     * Selects texture unit 0, the unit drawRegion gives to the "uTextureSampler" uniform.
     */
    void enableTextureMode() {

        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        mTextureModeOn = true;

    }

    /**
     * Clearing the flag makes the next textured draw switch texture mode back on.
     */
    void disableTextureMode() {

        GLES20.glDisable(GLES20.GL_TEXTURE_2D);

        mTextureModeOn = false;

    }


    /**
     * @param pX
     * @param pY
     * @param pX2
     * @param pY2
     */
    public void drawLine(int pX, int pY, int pX2, int pY2) {

        // Set vertices
        mVertexBuffer.position(0);
        // Flips y: with a screen height of 480, a screen y of 10 becomes GL y 470.
        mVertexBuffer.put(OGLESMathUtils.intToFixed(pX));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pY));

        mVertexBuffer.put(OGLESMathUtils.intToFixed(pX2));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pY2));

        // Rewinds the buffer so GL reads from the first int rather than from where the puts
        // stopped.
        mVertexBuffer.position(0);

        // Each shape draw leaves texture mode off, so a run of shape draws toggles it only once.
        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        // Two GL_FIXED components per vertex with stride 0, so the x,y pairs are read back to
        // back.
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBuffer);

        // Draw line
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    /**
     * @param pPoint
     * @param pPoint2
     */
    public void drawLine(Point pPoint, Point pPoint2) {

        drawLine(pPoint.x, pPoint.y, pPoint2.x, pPoint2.y);
    }

    /**
     * @param pX
     * @param pY
     * @param pW
     * @param pH
     */
    public void fillRect(int pX, int pY, int pW, int pH) {

        // With a screen height of 480 and (10, 20, 30, 40), y = 460 - 40 = 420 and Bottom = 460 in
        // GL units, which covers screen rows 20 to 60, and Right = 40.
        int Width = OGLESMathUtils.intToFixed(pW);
        int Height = OGLESMathUtils.intToFixed(pH);

        int x = OGLESMathUtils.intToFixed(pX);
        int y = OGLESMathUtils.intToFixed(getScreenHeight() - pY) - Height;

        int Right = Width + x;
        int Bottom = Height + y;

        // Set vertices
        mVertexBuffer.position(0);

        // Bottom-left, bottom-right, top-left, top-right is the order a four-vertex triangle strip
        // needs to cover the rectangle with two triangles.
        mVertexBuffer.put(x);
        mVertexBuffer.put(y);

        mVertexBuffer.put(Right);
        mVertexBuffer.put(y);

        mVertexBuffer.put(x);
        mVertexBuffer.put(Bottom);

        mVertexBuffer.put(Right);
        mVertexBuffer.put(Bottom);

        mVertexBuffer.position(0);

        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBuffer);

        // Draw triangle strip
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    /**
     * @param pRect
     */
    public void fillRect(Rect pRect) {

        fillRect(pRect.x, pRect.y, pRect.w, pRect.h);
    }

    /**
     * @param pX
     * @param pY
     * @param pW
     * @param pH
     * @param pArcW
     * @param pArcH
     */
    public void fillRoundRect(int pX, int pY, int pW, int pH, int pArcW, int pArcH) {

        // Draw rect body
        fillRect(pX, pY + pArcH, pW, pH - pArcH * 2);

        // Draw top and bottom rectangle
        fillRect(pX + pArcW, pY, pW - pArcW * 2, pArcH);
        // The body and the two strips leave the four pArcW by pArcH corners open for the arcs
        // below.
        fillRect(pX + pArcW, pY + pH - pArcH, pW - pArcW * 2, pArcH);

        // Draw arcs
        fillArc(pX, pY, pArcW * 2, pArcH * 2, 90, 90);
        // Each arc's box is twice pArcW by twice pArcH, so the two values act as corner radii;
        // angles turn counterclockwise on screen, so the corners use 90 to 180 (top-left), 0 to 90
        // (top-right), 180 to 270 (bottom-left) and 270 to 360 (bottom-right).
        fillArc(pX + pW - 2 * pArcW, pY, pArcW * 2, pArcH * 2, 0, 90);
        fillArc(pX, pY + pH - 2 * pArcH, pArcW * 2, pArcH * 2, 180, 90);
        fillArc(pX + pW - 2 * pArcW, pY + pH - 2 * pArcH, pArcW * 2, pArcH * 2, 270, 90);
    }

    /**
     * @param pRect
     * @param pArcW
     * @param pArcH
     */
    public void fillRoundRect(Rect pRect, int pArcW, int pArcH) {

        fillRoundRect(pRect.x, pRect.y, pRect.w, pRect.h, pArcW, pArcH);
    }

    /**
     * pFrame becomes the rotation angle, and the whole source image is stretched to pW by pH.
     */
    public void drawImage(Image pImage, int pX, int pY, int pW, int pH, int pFrame, int pAnchor) {

        // Checked before getWidth is called, so a null image fails with this message.
        if (pImage == null) {
            throw new NullPointerException("Source image is null");
        }

        drawRegion(pImage, 0, 0, pImage.getWidth(), pImage.getHeight(), 0, pX, pY, pW, pH, pFrame, pAnchor);
    }

    public void drawImage(Image pImage, int src_x, int src_y, int src_width, int src_height, int x, int y, int anchor)
            throws IllegalArgumentException, NullPointerException {

        // Copies the source region to (x, y) at the same size.
        drawImageRegion(pImage, src_x, src_y, src_width, src_height, x, y, anchor);
    }

    /**
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     */
    public void drawRect(int pX, int pY, int pWidth, int pHeight) {

        // Here y is the top edge in GL units; with a screen height of 480 and (10, 20, 30, 40),
        // the top is 460, the bottom 420 and the right edge 40.
        int x = OGLESMathUtils.intToFixed(pX);
        int y = OGLESMathUtils.intToFixed(getScreenHeight() - pY);

        int width = OGLESMathUtils.intToFixed(pWidth);
        int height = OGLESMathUtils.intToFixed(pHeight);

        width += x;
        height = y - height;

        mVertexBuffer.position(0);

        // The corners go around the rectangle in order, so GL_LINE_LOOP joins the last corner back
        // to the first and closes the outline.
        mVertexBuffer.put(x);
        mVertexBuffer.put(y);

        mVertexBuffer.put(width);
        mVertexBuffer.put(y);

        mVertexBuffer.put(width);
        mVertexBuffer.put(height);

        mVertexBuffer.put(x);
        mVertexBuffer.put(height);

        mVertexBuffer.position(0);

        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBuffer);

        // Draw outline
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    /**
     * @param pRect
     */
    public void drawRect(Rect pRect) {

        drawRect(pRect.x, pRect.y, pRect.w, pRect.h);
    }

    public void drawArc(Rect pRect, int pStartAngle, int pArcAngle) {

        drawArc(pRect.x, pRect.y, pRect.w, pRect.h, pStartAngle, pArcAngle);
    }

    public void fillArc(Point center, int radius, int startAngle, int endAngle) {
        // Takes an end angle rather than an arc length and wraps past 360: start 300 and end 30
        // give 30 + 60 = 90, while equal angles give a full 360.
        int arcAngle = startAngle < endAngle ? endAngle - startAngle : endAngle + (360 - startAngle);

        // Segments come from the radius here but from the box's larger side in the rectangle
        // overloads, so the same circle gets about half as many vertices: radius 40 over 90
        // degrees gives 15 here, against 30 for an 80-pixel box.
        int numSegments = getNumCircleSegments(radius, arcAngle);
        int x = center.x - radius;
        int y = center.y - radius;
        int width = 2 * radius;
        int height = 2 * radius;

        drawEllipticalArc(GLES20.GL_TRIANGLE_FAN, numSegments, x, y, width, height, startAngle, arcAngle);
    }

    public void drawOval(int x, int y, int width, int height) {
        // An arc of 360 takes the closed path in drawEllipticalArc, so the loop joins only
        // perimeter vertices.
        drawEllipticalArc(GLES20.GL_LINE_LOOP, getNumCircleSegments(Math.max(width, height), 360), x, y, width, height, 0, 360);

    }

    /**
     * @param x
     * @param y
     * @param width
     * @param height
     * @param startAngle
     * @param arcAngle
     */
    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {

        // For an arc under 360, drawEllipticalArc adds the center vertex first, so the line loop
        // traces a pie-slice outline through the center and back.
        drawEllipticalArc(GLES20.GL_LINE_LOOP, getNumCircleSegments(Math.max(width, height), arcAngle), x, y, width, height, startAngle, arcAngle);
    }

    /**
     * @param pRect
     * @param arcWidth
     * @param arcHeight
     */
    public void drawRoundRect(Rect pRect, int arcWidth, int arcHeight) {

        drawRoundRect(pRect.x, pRect.y, pRect.w, pRect.h, arcWidth, arcHeight);
    }

    /**
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param arcWidth
     * @param arcHeight
     */
    public void drawRoundRect(int pX, int pY, int pWidth, int pHeight, int arcWidth, int arcHeight) {


        // Vertex buffer
        int currAngle = 90;
        // Arcs of 20 give 6*20*90/360 = 30, truncated and divided by 4 to 7, then times 4 to 28.
        int vertexCount = getNumCircleSegments(Math.max(arcWidth, arcHeight), currAngle);
        vertexCount *= 4; // Get 4 times of this 90degree quarts

        // Increase buffer if needed
        int capacity = mArcVertexBuffer.capacity();

        // Each quarter writes vertexCount/4 + 1 vertices, so the four quarters write vertexCount +
        // 4 vertices at two ints each: 32 vertices, or 64 ints, for the example of 28.
        if (capacity < (vertexCount + 4) * 2) {
            // Recreate vertex buffer
            reallocateArcVertexBuffer((vertexCount + 4) * 2);
        }

        // Angle between every vertex
        double dTheta = Math.toRadians(360d) / vertexCount;

        // Each step turns the direction by 360/vertexCount degrees, so vertexCount/4 steps make
        // one quarter turn.
        float cosTheta = (float) Math.cos(dTheta);
        float sinTheta = (float) Math.sin(dTheta);

        // Vertex direction
        float x = 1, y = 0;

        // The first quarter is centered inside the top-right corner, with y already flipped to
        // GL's upward axis.
        int cx = pX + pWidth - arcWidth;
        int cy = getScreenHeight() - pY - arcHeight;

        // Set buffer position
        mArcVertexBuffer.position(0);

        // Each quarter resets the direction to an axis, so rounding drift in the repeated rotation
        // does not carry from one corner to the next; the corners follow counterclockwise:
        // top-right starting right, then top-left starting up, bottom-left starting left and
        // bottom-right starting down.
        for (int j = 0; j < 4; j++) {

            // Compute vertex direction
            if (j == 1) {
                x = 0;
                y = 1;
                cx = pX + arcWidth;
                cy = getScreenHeight() - pY - arcHeight;
            } else if (j == 2) {
                x = -1;
                y = 0;
                cx = pX + arcWidth;
                cy = getScreenHeight() - pY - pHeight + arcHeight;
            } else if (j == 3) {
                x = 0;
                y = -1;
                cx = pX + pWidth - arcWidth;
                cy = getScreenHeight() - pY - pHeight + arcHeight;
            }
            // The loop includes both ends of each quarter, and the straight edge from one
            // quarter's last vertex to the next quarter's first forms a side of the rectangle.
            for (int k = 0; k <= vertexCount / 4; k++) {

                // cx + arcWidth * cos
                mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(cx + x * arcWidth));
                // cy + arcHeight * sin
                mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(cy + y * arcHeight));

                // Rotate
                float tmpX = (cosTheta * x) - (sinTheta * y);
                // tmpX keeps the new x aside so that this line still uses the old x.
                y = (x * sinTheta) + (y * cosTheta);

                x = tmpX;
            }
        }

        mArcVertexBuffer.position(0);


        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mArcVertexBuffer);

        // Draw outline
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, vertexCount + 4);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    public void copyArea(int pX, int pY, int pW, int pH, int pDestX, int pDestY, int pAnchor) {

    }

    /**
     * Draw a triangle with 2D coordinates
     *
     * @param pXA X component of point A
     * @param pYA Y component of point A
     * @param pXB X component of point B
     * @param pYB Y component of point B
     * @param pXC X component of point C
     * @param pYC Y component of point C
     */
    public void drawTriangle(int pXA, int pYA, int pXB, int pYB, int pXC, int pYC) {

        // Wraps the coordinates in Points and uses the Point version.
        drawTriangle(new Point(pXA, pYA), new Point(pXB, pYB), new Point(pXC, pYC));
    }

    /**
     * Draw a triangle with 2D coordinates
     *
     * @param pPointA Point A
     * @param pPointB Point B
     * @param pPointC Point C
     */
    public void drawTriangle(Point pPointA, Point pPointB, Point pPointC) {

        // Y axis is flipped
        mVertexBuffer.position(0);

        // As in drawLine, each y becomes screen height minus y.
        mVertexBuffer.put(OGLESMathUtils.intToFixed(pPointA.x));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pPointA.y));

        mVertexBuffer.put(OGLESMathUtils.intToFixed(pPointB.x));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pPointB.y));

        mVertexBuffer.put(OGLESMathUtils.intToFixed(pPointC.x));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pPointC.y));

        mVertexBuffer.position(0);

        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBuffer);

        // Draw triangle outline
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 3);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    /**
     * @param pX1
     * @param pY1
     * @param pX2
     * @param pY2
     * @param pX3
     * @param pY3
     */
    public void fillTriangle(int pX1, int pY1, int pX2, int pY2, int pX3, int pY3) {

        mVertexBuffer.position(0);

        mVertexBuffer.put(OGLESMathUtils.intToFixed(pX1));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pY1));

        mVertexBuffer.put(OGLESMathUtils.intToFixed(pX2));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pY2));

        mVertexBuffer.put(OGLESMathUtils.intToFixed(pX3));
        mVertexBuffer.put(OGLESMathUtils.intToFixed(getScreenHeight() - pY3));

        mVertexBuffer.position(0);

        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBuffer);

        // Draw triangle
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    /**
     * @param pPointA
     * @param pPointB
     * @param pPointC
     */
    public void fillTriangle(Point pPointA, Point pPointB, Point pPointC) {

        fillTriangle(pPointA.x, pPointA.y, pPointB.x, pPointB.y, pPointC.x, pPointC.y);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {

        // Takes a start angle and an arc length, unlike the Point overload, which takes an end
        // angle.
        drawEllipticalArc(GLES20.GL_TRIANGLE_FAN, getNumCircleSegments(Math.max(width, height), arcAngle), x, y, width, height, startAngle, arcAngle);
    }

    public void fillOval(int x, int y, int width, int height) {

        // A full 360 arc with GL_TRIANGLE_FAN fills the ellipse without a center vertex.
        drawEllipticalArc(GLES20.GL_TRIANGLE_FAN, getNumCircleSegments(Math.max(width, height), 360), x, y, width, height, 0, 360);
    }

    /**
     * @param pType
     * @param pVertexCount
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param pStartAngle
     * @param pArcAngle
     */
    private void drawEllipticalArc(int pType, int pVertexCount, int pX, int pY, int pWidth, int pHeight, int pStartAngle, int pArcAngle) {

        // Increase buffer if needed
        int capacity = mArcVertexBuffer.capacity();
        // The extra vertex leaves room for the center of a partial arc; 60 vertices need 122 ints,
        // more than the first 100, so the buffer is replaced.
        if (capacity < (pVertexCount + 1) * 2) {
            // Recreate vertex buffer
            reallocateArcVertexBuffer((pVertexCount + 1) * 2);
        }

        // A full turn needs no center vertex
        boolean closed;
        double dTheta;
        // For a full turn the step is 360/count, so the last vertex lands one step before the
        // first and the loop or fan joins them; a fan that starts on the perimeter still covers
        // the convex ellipse.
        if (pArcAngle >= 360) {
            // Angle between every vertex
            dTheta = Math.PI * 2 / pVertexCount;
            closed = true;
        } else {
            // Angle between every vertex
            dTheta = Math.toRadians(pArcAngle) / (pVertexCount - 1);
            closed = false;
        }

        // Rotation step
        float cosStep = (float) Math.cos(dTheta);
        float sinStep = (float) Math.sin(dTheta);
        float x, y, tmpX;

        // Integer halving: a width of 31 gives a radius of 15 and a center at pX + 15.
        int radiusX = pWidth / 2;
        int radiusY = pHeight / 2;

        int cx = pX + radiusX;
        int cy = getScreenHeight() - pY - radiusY;

        // Vertex
        x = (float) Math.cos(Math.toRadians(pStartAngle));
        // The start angle is in degrees and measured from +x in GL's upward frame, so the positive
        // steps below go counterclockwise on screen.
        y = (float) Math.sin(Math.toRadians(pStartAngle));

        // Set buffer position
        mArcVertexBuffer.position(0);

        // The center first turns a fan into a wedge and a line loop into a pie-slice outline.
        if (!closed) {
            // Set first vertex at center
            mArcVertexBuffer.put(OGLESMathUtils.intToFixed(cx));
            mArcVertexBuffer.put(OGLESMathUtils.intToFixed(cy));
        }
        for (int i = 0; i < pVertexCount; i++) {

            // Set vertices
            // cx + width / 2 * cos(dTheta * i)
            mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(radiusX * x + cx));
            // cy + height / 2 * sin(dTheta * i)
            mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(radiusY * y + cy));

            // Rotate
            tmpX = (cosStep * x) - (sinStep * y);
            // Rotates the unit direction by one step; radiusX and radiusY then stretch it into the
            // ellipse.
            y = (y * cosStep) + (x * sinStep);
            x = tmpX;
        }

        //Restore
        mArcVertexBuffer.position(0);


        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mArcVertexBuffer);

        // Draw
        GLES20.glDrawArrays(pType, 0, closed ? pVertexCount : pVertexCount + 1);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    /**
     * @param pType
     * @param pVertexCount
     * @param pX
     * @param pY
     * @param pRadius
     */
    private void drawCircle(int pType, int pVertexCount, int pX, int pY, int pRadius) {

        // Increase buffer if needed
        int capacity = mArcVertexBuffer.capacity();
        if (capacity < (pVertexCount + 1) * 2) {
            // Recreate vertex buffer
            reallocateArcVertexBuffer((pVertexCount + 1) * 2);
        }

        double dTheta;
        // Angle between every vertex
        dTheta = Math.PI * 2 / pVertexCount;

        float cosStep = (float) Math.cos(dTheta);
        float sinStep = (float) Math.sin(dTheta);
        float x, y, tmpX;

        // Vertex
        int cx = pX;
        int cy = pY;

        // The direction vector holds the radius itself rather than a unit vector, so each vertex
        // is the center plus that vector.
        x = pRadius;
        y = 0;


        // Set buffer position
        mArcVertexBuffer.position(0);

        // pX and pY are used as given, with no height flip; only fans get a center vertex.
        if (pType == GLES20.GL_TRIANGLE_FAN) {
            // Set first vertex at center
            mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(cx));
            mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(cy));
        }
        for (int i = 0; i < pVertexCount; i++) {

            // Set vertices
            mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(cx + x));
            mArcVertexBuffer.put(OGLESMathUtils.floatToFixedX(cy + y));

            // Rotate
            tmpX = (cosStep * x) - (sinStep * y);
            y = (y * cosStep) + (x * sinStep);
            x = tmpX;
        }

        //Restore
        mArcVertexBuffer.position(0);


        if (mTextureModeOn == true)
            disableTextureMode();

        // Switch program
        GLES20.glUseProgram(mDrawProgram);

        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mDrawProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mDrawProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBuffer);

        // Draw
        if (pType == GLES20.GL_TRIANGLE_FAN)
            GLES20.glDrawArrays(pType, 0, pVertexCount + 1);
        else
            GLES20.glDrawArrays(pType, 0, pVertexCount);
        // Disable vertex array
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }

    /**
     * @param pSrc
     */
    private float[] cloneFloat(float[] pSrc) {

        // Gives multiplyMM an input array separate from its output, because MVPMatrix or the
        // working matrix is both in each call.
        float[] newF = new float[pSrc.length];

        System.arraycopy(pSrc, 0, newF, 0, pSrc.length);

        return newF;
    }

    public void translate(int pX, int pY) {

        // Keep tracking translate
        mTx += pX;
        mTy += pY;

        // Create translate matrix
        float[] translateMatrix = new float[16];
        com.evradex.opengl.Matrix.setIdentityM(translateMatrix, 0);
        // Screen y grows downward while GL y grows upward, so the y shift is negated; translate(5,
        // 10) moves later draws 5 pixels right and 10 down.
        com.evradex.opengl.Matrix.translateM(translateMatrix, 0, pX, -pY, 0);

        // Apply translation
        com.evradex.opengl.Matrix.multiplyMM(MVPMatrix, 0, cloneFloat(MVPMatrix), 0, translateMatrix, 0);
    }

    public int getTranslateX() {
        return mTx;
    }

    public Point getTranslate() {

        // Returns a new Point each time, so changing it does not move the translation.
        return new Point(mTx, mTy);
    }

    public int getTranslateY() {
        return mTy;
    }

    /**
     * Draws one textured quad: it validates the source, builds a quad centered on the origin, maps
     * the source region to texture coordinates, and then moves, transforms and rotates the quad
     * with a copy of MVPMatrix.
     */
    public void drawRegion(Image pImage, int pSrcX, int pSrcY, int pSrcWidth, int pSrcHeight, int pTransform, int pDstX, int pDstY, int pDstWidth, int pDstHeight, int pRotation, int pAnchor) {

        // Throws before any GL state changes, NullPointerException for a null image and
        // IllegalArgumentException for a region outside the image or a bad anchor.
        checkDrawRegionParameters(pImage, pSrcX, pSrcY, pSrcWidth, pSrcHeight, pAnchor);

        // Create matrix
        float[] Matrix = null;


        // Half sizes in GL_FIXED; a 64 by 32 destination gives corners at plus or minus 32 and 16,
        // so rotation and transform pivot on the quad's center.
        int InterX = OGLESMathUtils.intToFixed(pDstWidth) / 2;
        int InterY = OGLESMathUtils.intToFixed(pDstHeight) / 2;

        // Moves to the destination's center in GL coordinates: with a screen height of 480, (10,
        // 20) and 64 by 32 give dstX = 42 and dstY = 480 - 20 - 16 = 444.
        int dstX = pDstX + (pDstWidth / 2);
        int dstY = getScreenHeight() - pDstY - (pDstHeight / 2);

        // The offsets are in GL's upward y: BOTTOM adds the height, moving the 32-pixel example up
        // so its bottom edge sits at screen y 20, and HCENTER subtracts half the width.
        dstX += getAnchorX(pAnchor, pDstWidth);
        dstY += getAnchorY(pAnchor, pDstHeight);

        mVertexBuffer.position(0);

        // Bottom-left, bottom-right, top-left, top-right in triangle-strip order.
        mVertexBuffer.put(-InterX);
        mVertexBuffer.put(-InterY);

        mVertexBuffer.put(InterX);
        mVertexBuffer.put(-InterY);

        mVertexBuffer.put(-InterX);
        mVertexBuffer.put(InterY);

        mVertexBuffer.put(InterX);
        mVertexBuffer.put(InterY);

        mVertexBuffer.position(0);

        // Set the texture coordinates
        int tex_x_start, tex_x_end, tex_y_start, tex_y_end;

        // Mirrored transforms swap the horizontal texture coordinates
        if (pTransform == 2 || pTransform == 7 || pTransform == 1 || pTransform == 4) {

            // Mirroring by swapping the start and end of x leaves y alone; code 1 still flips
            // vertically because it pairs this mirror with a 180 rotation.
            tex_x_end = OGLESMathUtils.fixedDiv(pSrcX, pImage.mFinalWidth);
            tex_x_start = OGLESMathUtils.fixedDiv((pSrcX + pSrcWidth), pImage.mFinalWidth);

        } else {
            // Source edges are divided by the image's mFinalWidth and mFinalHeight, not by
            // getWidth, to get texture coordinates.
            tex_x_start = OGLESMathUtils.fixedDiv(pSrcX, pImage.mFinalWidth);
            tex_x_end = OGLESMathUtils.fixedDiv((pSrcX + pSrcWidth), pImage.mFinalWidth);
        }

        tex_y_start = OGLESMathUtils.fixedDiv(pSrcY, pImage.mFinalHeight);
        tex_y_end = OGLESMathUtils.fixedDiv((pSrcY + pSrcHeight), pImage.mFinalHeight);

        mTexCoordBuffer.position(0);


        // Top left
        mTexCoordBuffer.put(tex_x_start);
        mTexCoordBuffer.put(tex_y_end);
        // Bottom left
        mTexCoordBuffer.put(tex_x_end);
        mTexCoordBuffer.put(tex_y_end);
        // Top right
        mTexCoordBuffer.put(tex_x_start);
        mTexCoordBuffer.put(tex_y_start);
        // Bottom right
        mTexCoordBuffer.put(tex_x_end);
        mTexCoordBuffer.put(tex_y_start);

        mTexCoordBuffer.position(0);

        // The color buffer is shared with drawRegionFlush, so it is rewound before being bound
        // here.
        mColorBuffer.position(0);
        // Check texture mode
        if (mTextureModeOn == false)
            enableTextureMode();

        // Upload image
        pImage.uploadImageToOpenGL();

        // Bind image
        bindGLTexture(pImage);

        // Works on a copy so the per-draw shift and rotations do not change MVPMatrix for later
        // draws.
        Matrix = cloneFloat(MVPMatrix);

        float[] translateMatrix = new float[16];

        // Translate matrix
        com.evradex.opengl.Matrix.setIdentityM(translateMatrix, 0);
        // Moves the centered quad to its anchored destination center.
        com.evradex.opengl.Matrix.translateM(translateMatrix, 0, dstX, dstY, 0);
        com.evradex.opengl.Matrix.multiplyMM(Matrix, 0, cloneFloat(Matrix), 0, translateMatrix, 0);


        // Codes 5/7, 3/1 and 6/4 add a rotation about -z, clockwise on screen; code 2, or any code
        // other than 1 and 3 to 7, leaves the identity and adds no turn.
        if (pTransform != 0) {

            com.evradex.opengl.Matrix.setIdentityM(translateMatrix, 0);

            if (pTransform == 5 || pTransform == 7)
                com.evradex.opengl.Matrix.setRotateM(translateMatrix, 0, 90, 0f, 0f, -1f);
            else if (pTransform == 3 || pTransform == 1)
                com.evradex.opengl.Matrix.setRotateM(translateMatrix, 0, 180, 0f, 0f, -1f);
            else if (pTransform == 6 || pTransform == 4)
                com.evradex.opengl.Matrix.setRotateM(translateMatrix, 0, 270, 0f, 0f, -1f);

            com.evradex.opengl.Matrix.multiplyMM(Matrix, 0, cloneFloat(Matrix), 0, translateMatrix, 0);

        }

        // Rotation
        if (pRotation != 0) {

            com.evradex.opengl.Matrix.setIdentityM(translateMatrix, 0);
            // Rotation about +z turns the quad counterclockwise on screen; since it is multiplied
            // in last, it acts on the vertices before the transform rotation.
            com.evradex.opengl.Matrix.setRotateM(translateMatrix, 0, pRotation, 0f, 0f, 1f);
            com.evradex.opengl.Matrix.multiplyMM(Matrix, 0, cloneFloat(Matrix), 0, translateMatrix, 0);
        }

        // Use program
        GLES20.glUseProgram(mTextureProgram);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mTextureProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBuffer);

        // Associate texture coordinate on our shape data
        int aTextureAttribute = GLES20.glGetAttribLocation(mTextureProgram, "aTextureCoordinate");
        // Enable texture coordinate array
        GLES20.glEnableVertexAttribArray(aTextureAttribute);
        GLES20.glVertexAttribPointer(aTextureAttribute, 2, GLES20.GL_FIXED, false, 0, mTexCoordBuffer);


        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mTextureProgram, "uMatrix"), 1, false, Matrix, 0);

        // Pass in the texture information
        int uTextureUnitLocation = GLES20.glGetUniformLocation(mTextureProgram, "uTextureSampler");
        // Sampler 0 matches the GL_TEXTURE0 unit selected in enableTextureMode.
        GLES20.glUniform1i(uTextureUnitLocation, 0);

        // Associate color component on our shape data
        int aColorAttribute = GLES20.glGetAttribLocation(mTextureProgram, "aColor");
        // Enable color array
        GLES20.glEnableVertexAttribArray(aColorAttribute);
        // Four floats per vertex; the quad reads the first four RGBA sets, so the current color,
        // with alpha from setAlphaBlending, reaches the texture shader.
        GLES20.glVertexAttribPointer(aColorAttribute, 4, GLES20.GL_FLOAT, false, 0, mColorBuffer);

        // Draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disable draw on screen
        GLES20.glDisableVertexAttribArray(aColorAttribute);
        // The arrays are disabled again so that later draws start with only the attributes they
        // enable.
        GLES20.glDisableVertexAttribArray(aTextureAttribute);
        GLES20.glDisableVertexAttribArray(vertexAttribute);
    }


    /**
     * Appends the region to the cache as two triangles at source size with no anchor, transform or
     * rotation. Nothing is drawn until drawRegionFlush, and the flush uses the texture bound, the
     * color and MVPMatrix as they are at that moment, so a batch should share one image and one
     * translation.
     */
    public void drawRegionCache(Image image, int xSrc, int ySrc, int wSrc, int hSrc, int xDest, int yDest) {

        // Anchor 0 always passes, so only the source bounds are checked.
        checkDrawRegionParameters(image, xSrc, ySrc, wSrc, hSrc, 0);


        // Draw
        int tex_x_start, tex_x_end, tex_y_start, tex_y_end;
        int x1, y1, x2, y2, Width, Height;

        // Upload image
        image.uploadImageToOpenGL();

        bindGLTexture(image);

        x1 = OGLESMathUtils.intToFixed(xDest);
        y1 = OGLESMathUtils.intToFixed(getScreenHeight() - yDest);

        Width = OGLESMathUtils.intToFixed(wSrc);
        Height = OGLESMathUtils.intToFixed(hSrc);

        // y1 becomes the bottom edge and y2 the top: with a screen height of 480, yDest 20 and
        // hSrc 32, y1 = 428 and y2 = 460.
        y1 = y1 - Height;
        y2 = y1 + Height;

        x2 = x1 + Width;

        // The triangles are (x1,y1),(x2,y1),(x1,y2) and (x1,y2),(x2,y1),(x2,y2), and the texture
        // pairs below follow the same six-vertex order.
        mVertexBufferCache.put(x1);
        mVertexBufferCache.put(y1);

        mVertexBufferCache.put(x2);
        mVertexBufferCache.put(y1);

        mVertexBufferCache.put(x1);
        mVertexBufferCache.put(y2);

        mVertexBufferCache.put(x1);
        mVertexBufferCache.put(y2);

        mVertexBufferCache.put(x2);
        mVertexBufferCache.put(y1);

        mVertexBufferCache.put(x2);
        mVertexBufferCache.put(y2);

        tex_x_start = OGLESMathUtils.divFixed(OGLESMathUtils.intToFixed(xSrc), image.mFinalWidth);
        tex_x_end = OGLESMathUtils.fixedDiv(xSrc + wSrc, image.mFinalWidth);


        tex_y_start = OGLESMathUtils.divFixed(OGLESMathUtils.intToFixed(ySrc), image.mFinalHeight);
        tex_y_end = OGLESMathUtils.fixedDiv(ySrc + hSrc, image.mFinalHeight);


        // Set the texture coordinates
        // Top left
        mTexCoordBufferCache.put(tex_x_start);
        // As in drawRegion, the bottom vertices take the source's far y edge, so the region is not
        // upside down.
        mTexCoordBufferCache.put(tex_y_end);
        // Bottom left
        mTexCoordBufferCache.put(tex_x_end);
        mTexCoordBufferCache.put(tex_y_end);
        // Top right
        mTexCoordBufferCache.put(tex_x_start);
        mTexCoordBufferCache.put(tex_y_start);

        mTexCoordBufferCache.put(tex_x_start);
        mTexCoordBufferCache.put(tex_y_start);
        // Bottom left
        mTexCoordBufferCache.put(tex_x_end);
        mTexCoordBufferCache.put(tex_y_end);
        // Bottom right
        mTexCoordBufferCache.put(tex_x_end);
        mTexCoordBufferCache.put(tex_y_start);

        // The sixtieth region brings the count to 360 and flushes at once, leaving room for the
        // next batch.
        mNbVerticeInCache += 6;
        if (mNbVerticeInCache >= NB_CACHE_VERTICE)
            drawRegionFlush();
    }

    /**
     * Draws every cached vertex in one call and empties the cache; with nothing cached,
     * glDrawArrays gets a count of 0 and draws nothing.
     */
    public void drawRegionFlush() {

        if (mTextureModeOn == false)
            enableTextureMode();

        // Rewinding lets GL read from the start, and because positions are never rewound anywhere
        // else, the next cached region also writes from the start.
        mVertexBufferCache.position(0);
        mTexCoordBufferCache.position(0);
        mColorBuffer.position(0);

        // Use program
        GLES20.glUseProgram(mTextureProgram);

        // Associate vertex attribute on our shape data
        int vertexAttribute = GLES20.glGetAttribLocation(mTextureProgram, "aPosition");
        // Enable vertex array
        GLES20.glEnableVertexAttribArray(vertexAttribute);
        GLES20.glVertexAttribPointer(vertexAttribute, 2, GLES20.GL_FIXED, false, 0, mVertexBufferCache);

        // Associate texture coordinate on our shape data
        int aTextureAttribute = GLES20.glGetAttribLocation(mTextureProgram, "aTextureCoordinate");
        // Enable texture coordinate array
        GLES20.glEnableVertexAttribArray(aTextureAttribute);
        GLES20.glVertexAttribPointer(aTextureAttribute, 2, GLES20.GL_FIXED, false, 0, mTexCoordBufferCache);


        // Reset matrix
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mTextureProgram, "uMatrix"), 1, false, MVPMatrix, 0);

        // Associate color component on our shape data
        int aColorAttribute = GLES20.glGetAttribLocation(mTextureProgram, "aColor");
        // Enable color array
        GLES20.glEnableVertexAttribArray(aColorAttribute);
        GLES20.glVertexAttribPointer(aColorAttribute, 4, GLES20.GL_FLOAT, false, 0, mColorBuffer);

        // Draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mNbVerticeInCache);

        // Disable draw on screen
        GLES20.glDisableVertexAttribArray(aColorAttribute);
        GLES20.glDisableVertexAttribArray(aTextureAttribute);
        GLES20.glDisableVertexAttribArray(vertexAttribute);

        // The reset comes after the draw, since glDrawArrays above needs the count.
        mNbVerticeInCache = 0;
    }

    /**
     * @param pImage
     * @param pSrcX
     * @param pSrcY
     * @param pSrcWidth
     * @param pSrcHeight
     * @param pAnchor
     */
    private void checkDrawRegionParameters(Image pImage, int pSrcX, int pSrcY, int pSrcWidth, int pSrcHeight, int pAnchor) {

        if (pImage == null) {
            throw new NullPointerException("Source image is null");
        } else {
            // A 64-pixel-wide image rejects pSrcX 48 with width 32, because 80 is greater than 64.
            boolean valid = pSrcX >= 0 && pSrcY >= 0 && pSrcX + pSrcWidth <= pImage.getWidth() && pSrcY + pSrcHeight <= pImage.getHeight();
            if (!valid) {
                throw new IllegalArgumentException("It is illegal for this region to extend " +
                        "beyond the bounds of the source image.\n" +
                        " This requires that:\n" +
                        "   sourceX >= 0\n" +
                        "   sourceY >= 0\n" +
                        "   sourceX + width <= image width\n" +
                        "   sourceY + height <= image height" +
                        " Check your input parameters:\n" +
                        "   sourceX (" + pSrcX + ") >= 0\n" +
                        "   sourceY (" + pSrcY + ") >= 0\n" +
                        "   sourceX + width (" + pSrcX + " + " + pSrcWidth + " = " + (pSrcX + pSrcWidth) + ") <= image.width (" + pImage.getWidth() + ")\n" +
                        "   sourceY + height (" + pSrcY + " + " + pSrcHeight + " = " +
                        (pSrcY + pSrcHeight) + ") <= image.height (" + pImage.getHeight() + ")\n");
            }
        }

        // StringImage sources are checked with the text rules, which allow BASELINE and reject
        // VCENTER.
        validateAnchor(pAnchor, !(pImage instanceof StringImage));
    }

    /**
     * Check Anchor
     *
     * @param pAnchor Value
     * @param pImage  flag
     */
    private void validateAnchor(int pAnchor, boolean pImage) {

        // Zero is the default anchor and skips all checks.
        if (pAnchor == 0)
            return;

        // Rejects any bit outside the seven anchor flags.
        if ((pAnchor & ~(BOTTOM | VCENTER | BASELINE | TOP | LEFT | RIGHT | HCENTER)) != 0)
            throw new IllegalArgumentException("Invalid anchor value");

        // Exactly one horizontal flag is required: LEFT|RIGHT gives 12 and fails, and TOP alone
        // gives 0 and fails too.
        int hanchor = pAnchor & (LEFT | RIGHT | HCENTER);
        if (hanchor != LEFT && hanchor != RIGHT && hanchor != HCENTER)
            throw new IllegalArgumentException("Invalid combination for horizontal anchor");

        // Exactly one vertical flag is required in the same way.
        int vanchor = pAnchor & (TOP | VCENTER | BASELINE | BOTTOM);
        if (vanchor != TOP && vanchor != BASELINE && vanchor != BOTTOM && vanchor != VCENTER)
            throw new IllegalArgumentException("Invalid combination for vertical anchor");

        if (pImage) {
            if ((pAnchor & BASELINE) != 0) {
                throw new IllegalArgumentException("Cannot set BASELINE alignment for image painting");
            }
        } else {
            if ((pAnchor & VCENTER) != 0) {
                throw new IllegalArgumentException("Cannot set VCENTER alignment for painting strings");
            }
        }
    }

    /**
     * RIGHT wins over HCENTER, and LEFT or 0 gives no shift; odd widths truncate toward zero, so a
     * width of 31 with HCENTER gives -15.
     */
    private int getAnchorX(int pAnchor, int pWidth) {

        int pX = 0;

        if (pAnchor != 0) {
            if ((pAnchor & Graphics.RIGHT) != 0) {
                pX = -pWidth;
            } else if ((pAnchor & Graphics.HCENTER) != 0) {
                pX = -pWidth / 2;
            }
        }

        return pX;
    }

    /**
     * The result is added to GL's upward y, so a positive value moves the image up on screen;
     * BASELINE is treated like VCENTER, at half the height.
     */
    private int getAnchorY(int pAnchor, int pHeight) {

        int pY = 0;

        if (pAnchor != 0) {
            if ((pAnchor & Graphics.BOTTOM) != 0)
                pY = pHeight;
            else if ((pAnchor & Graphics.VCENTER) != 0 || (pAnchor & Graphics.BASELINE) != 0)
                pY = pHeight / 2;
        }

        return pY;
    }

    public void drawChar(char c, int x, int y, int anchor) {

        // Concatenating with an empty string makes a one-character string.
        drawString(c + "", x, y, anchor);
    }

    public void drawChar(char c, Point point, int anchor) {

        drawChar(c, point.x, point.y, anchor);
    }

    public void drawChars(char[] chars, int offset, int length, Point point, int anchor) {
        drawChars(chars, offset, length, point.x, point.y, anchor);
    }

    public void drawChars(char[] chars, int offset, int length, int x, int y, int anchor) {
        // The String constructor throws IndexOutOfBoundsException when offset and length reach
        // outside chars.
        drawString(new String(chars, offset, length), x, y, anchor);
    }

    /**
     * Text the options cannot display is silently skipped; otherwise the manager returns an image
     * for this string and these options, and its textWidth by textHeight area is drawn with the
     * text anchor rules.
     */
    public void drawString(String pStr, int pX, int pY, int pAnchor) {
        // Create a StringImage from string

        if (Canvas2DUtils.isDisplayable(pStr, drawingOptions)) {

            StringImage stringImage = OGLESStringManager.getInstance().getOrCreateStringImage(pStr, drawingOptions);

            if (stringImage != null) {

                this.drawRegion(stringImage, 0, 0, stringImage.textWidth, stringImage.textHeight, 0, pX, pY, pAnchor);
            }
        }
    }

    public void drawString(String pStr, Point pPoint, int pAnchor) {
        drawString(pStr, pPoint.x, pPoint.y, pAnchor);
    }

    /**
     * Replaces the clip rather than intersecting it with the old one, and unchanged values make no
     * GL calls; a full-screen clip turns the scissor test off.
     */
    public void clipRect(int pX, int pY, int pW, int pH) {


        if (mClip.x != pX || mClip.y != pY || mClip.w != pW || mClip.h != pH) {

            mClip.x = pX;
            mClip.y = pY;
            mClip.w = pW;
            mClip.h = pH;

            if (pX == 0 && pY == 0 && pW == getScreenWidth() && pH == getScreenHeight())
                GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            else {
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                // The scissor origin is at the bottom left, so y becomes height - y - h: with a
                // height of 480, the clip (10, 20, 100, 50) gives 410.
                GLES20.glScissor(mClip.x, getScreenHeight() - mClip.y - mClip.h, mClip.w, mClip.h);
            }
        }
    }

    public void setClip(int pX, int pY, int pWidth, int pHeight) {

        // Adds the current translation, while clipRect itself takes plain screen coordinates.
        clipRect(pX + mTx, pY + mTy, pWidth, pHeight);
    }

    public void drawRGB(int[] pRgbData, int pOffset, int pScanLength, Rect pRect, boolean pProcessAlpha) {

        drawRGB(pRgbData, pOffset, pScanLength, pRect.x, pRect.y, pRect.w, pRect.h, pProcessAlpha);
    }

    public void drawRGB(int[] pRgbData, int pOffset, int pScanLength, int pX, int pY, int pWidth, int pHeight, boolean pProcessAlpha) {

        // When the absolute scan length is less than the width, rows overlap or are packed closer
        // than a row, so each row is copied into a dense width by height array: with width 10 and
        // scan length 4, row r is read from pOffset + 4r.
        if (pScanLength < pWidth && pScanLength > -pWidth) {
            // Rows overlap: copy the row data into a dense array
            if (pRgbData != null && pRgbData.length >= pWidth) {
                int[] data = new int[pWidth * pHeight];
                for (int row = 0; row < pHeight; row++) {
                    System.arraycopy(pRgbData, pOffset + row * pScanLength, data, row * pWidth, pWidth);
                }
                setRGBBitmap(Image.createImage(data, 0, pWidth, pWidth, pHeight, pProcessAlpha));
            }
        } else {
            setRGBBitmap(Image.createImage(pRgbData, pOffset, pScanLength, pWidth, pHeight, pProcessAlpha));
        }

        // Textures need power of two sizes
        if (!OGLESMathUtils.isPowerOfTwo(pWidth) || !OGLESMathUtils.isPowerOfTwo(pHeight)) {
            // The padded copy replaces the unpadded image, which is destroyed right away.
            Image padded = OGLESTextureUtils.padBitmap(mRgbBitmap, OGLESMathUtils.upperPowerOfTwo(pWidth),
                    OGLESMathUtils.upperPowerOfTwo(pHeight));
            mRgbBitmap.destroy();
            setRGBBitmap(padded);
        }

        // Drawn at the image's own size, which after padding is the padded size, and then
        // destroyed, so a new image is built on every call.
        drawImage(mRgbBitmap, pX, pY, 0);
        mRgbBitmap.destroy();
    }

    private void setRGBBitmap(Image pBitmap) {
        mRgbBitmap = pBitmap;
    }

    /**
     * Method setGrayScale.
     *
     * @param pValue int
     */
    public void setGrayScale(int pValue) {
        // Equal red, green and blue with opaque alpha through setColor(int, int, int).
        setColor(pValue, pValue, pValue);
    }


    /**
     * Method getGrayScale.
     *
     * @return int
     */
    public int getGrayScale() {
        // Weighted sum truncated to int: color 0x804020 gives 0.30*128 + 0.59*64 + 0.11*32 =
        // 79.68, returned as 79.
        return (int) (0.30 * getRedComponent() + 0.59 * getGreenComponent() + 0.11 * getBlueComponent());
    }

    /**
     * Method getBlueComponent.
     *
     * @return int
     */
    public int getBlueComponent() {
        return getColor() & 0x0000ff;
    }

    /**
     * Method getGreenComponent.
     *
     * @return int
     */
    public int getGreenComponent() {
        // Masks the green byte and shifts it down, so 0x804020 gives 0x40.
        return (getColor() & 0x00ff00) >> 8;
    }


    /**
     * Method getRedComponent.
     *
     * @return int
     */
    public int getRedComponent() {
        return (getColor() & 0xff0000) >> 16;
    }

    /**
     * Method getStrokeStyle.
     *
     * @return int
     */
    public int getStrokeStyle() {
        return mStyle;
    }

    /**
     * Method setStrokeStyle.
     *
     * @param pStyle int
     */
    public void setStrokeStyle(int pStyle) {

        // Unknown styles leave the current style unchanged.
        if (pStyle != SOLID && pStyle != DOTTED)
            return;

        mStyle = pStyle;
    }

    /**
     * Rebuilds MVPMatrix from scratch, which drops any earlier translation; it then restores the
     * full-screen clip, forgets the bound texture and turns color blending off.
     */
    public void reset() {

        // Create a projection matrix
        float[] ProjectionMatrix = new float[16];

        // Create a camera view matrix
        float[] ViewMatrix = new float[16];

        // Reset matrix
        com.evradex.opengl.Matrix.setIdentityM(ProjectionMatrix, 0);
        com.evradex.opengl.Matrix.setIdentityM(ViewMatrix, 0);

        // The projection maps 0..width and 0..height straight to the screen, with y growing
        // upward, which is why every draw flips y as height minus y.
        com.evradex.opengl.Matrix.orthoM(ProjectionMatrix, 0, 0, width, 0, height, -1, 1);
        // The eye sits at z = 1 looking at the origin with +y up, so the view only shifts depth
        // and leaves x and y unchanged.
        com.evradex.opengl.Matrix.setLookAtM(ViewMatrix, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);

        com.evradex.opengl.Matrix.multiplyMM(MVPMatrix, 0, ProjectionMatrix, 0, ViewMatrix, 0);


        // The first reset always differs from the initial 0,0,0,0 clip, so the scissor test really
        // is turned off.
        clipRect(0, 0, getScreenWidth(), getScreenHeight());

        mTx = 0;
        mTy = 0;

        // -1 makes the next bindGLTexture issue a bind whatever its id.
        mLastTextureId = -1;


        enableColorBlending(false);
    }

    /**
     * Translate from RGB to display color
     *
     * @param rgb
     * @return
     */
    public int getDisplayColor(int rgb) {
        // Returns the input unchanged.
        return rgb;
    }
}
