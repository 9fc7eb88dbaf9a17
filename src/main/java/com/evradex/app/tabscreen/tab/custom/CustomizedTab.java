/*
 * Holds one icon, background, text color and font setting, each with a selected and a normal
 * value, and applies them to a tab's views. updateTabItem walks background, text color and font in
 * that order and picks the selected or normal value for each. It hands that value to both the
 * container view and the text view, and each element acts only on the view type it overrides. Null
 * values and null views are skipped, so an unset element leaves the view's current look in place.
 */
package com.evradex.app.tabscreen.tab.custom;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evradex.app.tabscreen.tab.uielement.TabBackground;
import com.evradex.app.tabscreen.tab.uielement.TabFont;
import com.evradex.app.tabscreen.tab.uielement.TabIcon;
import com.evradex.app.tabscreen.tab.uielement.TabTextColor;
import com.evradex.app.tabscreen.tab.uielement.TabUIElement;

import java.util.Arrays;
import java.util.List;

/**
 * @description
 *      Holds the customized UI elements of a tab
 */
public class CustomizedTab implements TabCustomization {
    private final TabIcon mIcon = new TabIcon();
    private final TabBackground mBackground = new TabBackground();
    private final TabTextColor mTextColor = new TabTextColor();
    private final TabFont mTextFont = new TabFont();

    @Override
    public final void updateTabItem(ViewGroup tabView, TextView textView, boolean selected) {
        // The icon is not in this list, so it is only reachable through getIcon and is never
        // applied here.
        for (TabUIElement<?> tabUIElement : getTabUIElementUpdaters())
            updateTabItem(tabUIElement, tabView, textView, selected);
    }


    <T> T getValue(TabUIElement<T> tabUIElement, boolean selected) {
        return selected ?
                tabUIElement.getSelected() :
                tabUIElement.getNormal();
    }

    <T> void updateTabItem(TabUIElement<T> tabUIElement, ViewGroup tabView, TextView textView, boolean selected) {
        final T value = getValue(tabUIElement, selected);
        // A null value means the element was never set for this state; for example, a background
        // given only setSelected leaves an unselected tab's existing drawable untouched.
        if(value != null) {
            if(tabView != null)
                tabUIElement.performUpdateTab(tabView, value);

            if(textView != null)
                tabUIElement.performUpdateTab(textView, value);
        }
    }


    private List<TabUIElement<?>> getTabUIElementUpdaters() {
        return Arrays.asList(
                mBackground,
                mTextColor,
                mTextFont
        );
    }

    public TabBackground getBackground() {
        return mBackground;
    }

    public TabIcon getIcon() {
        return mIcon;
    }

    public TabTextColor getTextColor() {
        return mTextColor;
    }

    public TabFont getTextFont() {
        return mTextFont;
    }

}
