/*
 * Paints the whole tab bar. Factory turns a color, image or background into a custom background,
 * or into the do-nothing default when given null, and apply then sets the result on a TabWidget.
 */
package com.evradex.app.tabscreen.tabwidget;

import android.graphics.drawable.ColorDrawable;
import android.widget.TabWidget;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;

public interface TabWidgetBackground {
    /**
     * A literal null argument is ambiguous between the three overloads and does not compile, so
     * callers must pass a typed reference.
     */
    class Factory {
        /*
            Falls back to TabWidgetDefaultBackground when no customized background is given.
         */
        public TabWidgetBackground createBackground(Color customizedBackgroundColor) {
            // A color becomes a ColorDrawable built from its ARGB int; null keeps the widget's
            // default styling.
            return
                    customizedBackgroundColor != null ?
                            new TabWidgetCustomBackground(new ColorDrawable(customizedBackgroundColor.toARGB())) :
                            new TabWidgetDefaultBackground();
        }

        public TabWidgetBackground createBackground(Image customizedBackgroundImage) {
            return
                    customizedBackgroundImage != null ?
                            new TabWidgetCustomBackground(customizedBackgroundImage.mAndroidDrawable) :
                            new TabWidgetDefaultBackground();
        }

        public TabWidgetBackground createBackground(Background customizedBackground) {
            return
                    customizedBackground != null ?
                            new TabWidgetCustomBackground(customizedBackground.androidBackground) :
                            new TabWidgetDefaultBackground();
        }
    }

    void apply(TabWidget tabWidget);
}
