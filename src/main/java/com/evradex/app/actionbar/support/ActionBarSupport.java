/*
 * The action bar operations that TitleBarWithActionBar forwards to. One implementation shown does
 * nothing, and the other drives an AppCompat action bar and toolbar.
 */
package com.evradex.app.actionbar.support;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface ActionBarSupport {
    void setBackgroundDrawable(Drawable d);

    void setTitle(CharSequence title);

    void setVisible(boolean flag);

    void setCustomView(View v);

    void setTitleColor(int color);

    void setTitleTypeface(Typeface typeface);

    void setTitleTextSize(int sizeSp);
}
