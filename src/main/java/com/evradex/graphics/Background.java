/*
 * Builds backgrounds as Android drawables: solid colors, images drawn as-is or scaled through
 * BmpScale, linear gradients, and XML parsed by ResManager or BackgroundParser. The color and
 * image factories fall back to getDefault, a transparent ColorDrawable, when given null. Gradient
 * direction comes from toOrientation, which places two Anchor flag sets on a 3x3 grid and compares
 * their cells.
 */
package com.evradex.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.evradex.app.ResManager;
import com.evradex.app.ResourceNotFoundException;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.background.BackgroundParser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class Background implements Anchor,ScaleType {

    /**
     * Anchor combinations laid out as a grid:
     * TL   T   TR
     * L    C    R
     * BL   B   BR
     */
    static int comb [][] = {
            {20, 16, 24},
            {4,  3,  8},
            {36, 32,  40},
    };

    public Drawable androidBackground;
    /**
     * Set only by createWithLinearGradient, so setCornerRadius does nothing on any other
     * background.
     */
    private GradientDrawable gradientDrawable;

    private Background(Drawable androidBackground) {
        this.androidBackground = androidBackground;
    }

    /**
     * Color 0 is fully transparent, so the default background draws nothing.
     */
    private Background() {
        this(new ColorDrawable(0));
    }

    public static Background createWithLinearGradient(int gravityStartPoint, int gravityEndPoint, Color fromColor, Color toColor) {
        GradientDrawable.Orientation orientation = toOrientation(gravityStartPoint,gravityEndPoint);
        int []colors = {fromColor.toARGB(), toColor.toARGB()};
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        gd.setShape(GradientDrawable.RECTANGLE);
        Background background = new Background(gd);
        background.gradientDrawable=gd;
        return background;
    }

    public static Background createWithImage(int resImageID, int scale) {
        return createWithImage(ResManager.getImage(resImageID), scale);
    }

    public static Background createWithImage(Image image,int scale) {
        Background background = getDefault();
        if (image!=null) {
            // The scale value selects BmpScale's mode: 2 fits the image inside the bounds, 3 crops
            // it to fill them, and any other value stretches it.
            BmpScale bmpScale = new BmpScale(image.mAndroidDrawable, 17, scale);
            background = new Background(bmpScale);
        }
        return background;
    }

    public static Background createWithImage(Image image) {
        Background background = getDefault();
        if (image!=null) {
            background=new Background(image.mAndroidDrawable);
        }
        return background;
    }

    private static GradientDrawable.Orientation toOrientation(int gravityStartPoint, int gravityEndPoint) {
        GradientDrawable.Orientation orientation = null;

        int left=0, right=0, top=0, bottom=0;
        // Starting at -1 lets the first matching cell win. If no cell matches, the point stays at
        // row 0, column 0, which is top-left.
        int startBits=-1, endBits=-1;

        // the matching cell with the most bits wins for each point; on a tie the last one wins
        for (int i=0; i<comb.length; i++) {
            int []row = comb[i];
            for (int j=0; j<row.length; j++) {
                int val = row[j];
                // A cell matches when all of its bits are set in the gravity. Example: TOP|LEFT
                // (20) matches 20, 16 and 4, and ends at column 0, row 0; BOTTOM|RIGHT (40) ends
                // at column 2, row 2. That gives deltaX 2 and deltaY 2, so the result is TL_BR.
                // The centre cell needs both HCENTER and VCENTER, so HCENTER alone matches nothing
                // and counts as top-left.
                if (val==(gravityStartPoint & val) && Integer.bitCount(val)>=startBits) {
                    left   = j;
                    top    = i;
                    startBits = Integer.bitCount(val);
                }
                if (val==(gravityEndPoint & val) && Integer.bitCount(val)>=endBits) {
                    right  = j;
                    bottom = i;
                    endBits = Integer.bitCount(val);
                }
            }
        }
        
        // Rows run top to bottom and columns run left to right, so a positive deltaY points down
        // and a positive deltaX points right.
        int deltaX = right-left;
        int deltaY = bottom-top;

        if (deltaX==0){
            if (deltaY>0)
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            else if (deltaY<0)
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
            else
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        // Same row gives a horizontal gradient; when both deltas are zero, both blocks choose
        // TOP_BOTTOM.
        if (deltaY==0){
            if (deltaX>0)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            else if (deltaX<0)
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
            else
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        if (orientation==null){
            // Both deltas non-zero gives a diagonal named from the start corner to the end corner.
            // For example, start at row 2, column 0 and end at row 0, column 2 give deltaX 2 and
            // deltaY -2, so BL_TR.
            if (deltaX>0) {
                if (deltaY>0)
                    orientation = GradientDrawable.Orientation.TL_BR;
                else if (deltaY<0)
                    orientation = GradientDrawable.Orientation.BL_TR;
                else
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;

            } else if (deltaX<0){
                if (deltaY>0)
                    orientation = GradientDrawable.Orientation.TR_BL;
                else if (deltaY<0)
                    orientation = GradientDrawable.Orientation.BR_TL;
                else
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;

            } else { // deltaX==0
                if (deltaY>0)
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                else if (deltaY<0)
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                else
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            }
        }

        return  orientation;
    }

    public static Background getDefault() {
        return new Background();
    }

    public static Background createWithColor(Color p) {
        Background background = getDefault();
        if (p!=null) {
            background=new Background(new ColorDrawable(p.toARGB()));
        }
        return background;
    }

    public static Background inflateXML(int resourceBackgroundID) throws ResourceNotFoundException, CrossThreadException {
        return ResManager.getBackground(resourceBackgroundID);
    }

    public static Background inflateXML(InputStream in) throws ResourceNotFoundException, CrossThreadException {
        try {
            // A new ParserContext is made for each call. XML and I/O failures are rethrown
            // unchecked, while the declared exceptions propagate as they are.
            return new BackgroundParser().parse(new ParserContext(), in);
        } catch (XmlPullParserException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes effect only on gradient backgrounds; the radius is in pixels.
     */
    public void setCornerRadius(int pxRadius) {
        if (gradientDrawable != null)
            gradientDrawable.setCornerRadius(pxRadius);
    }

    /**
     * Draws a bitmap in one of three ways chosen by scaleType: fit, crop, or stretch. The bitmap's
     * bounds are recomputed from its intrinsic size on every draw, so the image follows any size
     * change of this drawable.
     */
    private static class BmpScale extends Drawable {

        private int scaleType = 1;
        /**
         * Nothing reassigns it, so it stays 0; it shrinks each side of the drawing area and is
         * added back to the final rect.
         */
        private int padding = 0;
        private android.graphics.Rect mRect;
        private BitmapDrawable b;

        public BmpScale (BitmapDrawable bitmapDrawable,int gravity,int scale) {
            b = bitmapDrawable;
            scaleType = scale;
        }

        @Override
        public void draw(Canvas canvas) {

            int left=0, top=0, width, height;

            int bitmapWidth = b.getIntrinsicWidth();
            int bitmapHeight = b.getIntrinsicHeight();
            int parentHeight = getBounds().height() - padding*2;
            int parentWidth = getBounds().width() - padding*2;

            float bitmapRatio = bitmapWidth*1.f/bitmapHeight; // ratio width / height

            float parentRatio = parentWidth*1f/parentHeight;

            switch (scaleType) {
                case 2 : // fit inside the bounds
                    // Fit: min keeps the whole image visible. A 100x200 bitmap (ratio 0.5) in
                    // 300x300 gets height min(300, 600) = 300, width 150, left 75, top 0.
                    if (bitmapRatio<1){
                        height=StrictMath.min(parentHeight, StrictMath.round(parentWidth/bitmapRatio));
                        width = StrictMath.round(bitmapRatio*height);
                        left = parentWidth/2-width/2;
                        top = parentHeight/2-height/2;

                    } else if(bitmapRatio>1){
                        // A 200x100 bitmap (ratio 2) in 300x300 gets width 300, height 150, left
                        // 0, top 75.
                        width=StrictMath.min(parentWidth, StrictMath.round(bitmapRatio*parentHeight));
                        height = StrictMath.round(width/bitmapRatio);
                        left = parentWidth/2-width/2;
                        top = parentHeight/2-height/2;

                    } else {// bitmapRatio==1
                        // Square image: the shorter parent side sets both dimensions, and the
                        // image is centred along the longer side while the other offset stays 0.
                        if (parentWidth>=parentHeight){
                            width=parentHeight;
                            height=parentHeight;
                            left = parentWidth/2-parentHeight/2;

                        } else {
                            width=parentWidth;
                            height=parentWidth;
                            top = parentHeight/2-parentWidth/2;
                        }
                    }
                    break;

                case 3 : // crop to fill the bounds
                    // Crop: max makes the image cover the bounds and overflow on one axis with a
                    // negative offset. A 100x200 bitmap in 300x300 gets height 600, width 300,
                    // left 0, top -150.
                    if (bitmapRatio<1){
                        height=StrictMath.max(parentHeight, StrictMath.round(parentWidth/bitmapRatio));
                        width=StrictMath.round(bitmapRatio*height);
                        left = parentWidth/2-width/2;
                        top = parentHeight/2-height/2;

                    } else if(bitmapRatio>1){
                        width=StrictMath.max(parentWidth, StrictMath.round(bitmapRatio*parentHeight));
                        height = StrictMath.round(width/bitmapRatio);
                        left = parentWidth/2-width/2;
                        top = parentHeight/2-height/2;

                    } else {// bitmapRatio==1
                        // Square image: the longer parent side sets both dimensions. For example,
                        // a 200x300 area gives 300x300 with left -50.
                        if (parentRatio<1){
                            width=parentHeight;
                            height=parentHeight;
                            left = parentWidth/2-parentHeight/2;

                        } else {
                            width=parentWidth;
                            height=parentWidth;
                            top = parentHeight/2-parentWidth/2;
                        }
                    }
                    break;

                // Stretches to the whole area and ignores the aspect ratio.
                default :
                    width=parentWidth;
                    height=parentHeight;
            }


            // Padding is added back to convert area-relative offsets into drawable coordinates;
            // crop mode can produce negative offsets.
            mRect = new android.graphics.Rect(left+padding, top+padding, left+width+padding, top+height+padding);
            b.setBounds(mRect);

            canvas.save();
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            // UNKNOWN, because fit mode can leave parts of the bounds uncovered.
            return PixelFormat.UNKNOWN;
        }
    }
}
