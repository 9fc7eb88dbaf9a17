/*
 * A snapshot of a tab's background, typeface, text colors and text size, taken by
 * OriginalTabLookReader; resetTabItem writes it back to undo customization.
 */
package com.evradex.app.tabscreen.tab.look;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

public class OriginalTabLook {
    private final Drawable mBackground;
    private final Typeface mTypeface;
    private final ColorStateList mTextColor;
    private final float mTextSizeInPixels;

    OriginalTabLook(Drawable background, Typeface typeface, ColorStateList textColor, float textSize) {
        mBackground = background;
        mTypeface = typeface;
        mTextColor = textColor;
        mTextSizeInPixels = textSize;
    }

    public void resetTabItem(ViewGroup tabView, TextView textView) {
        tabView.setBackgroundDrawable(mBackground);
        textView.setTypeface(mTypeface);
        textView.setTextColor(mTextColor);
        // getTextSize reports pixels, so the size is restored in pixel units; the one-argument
        // setTextSize would read the same number as scaled pixels and change the size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeInPixels);
    }
}
