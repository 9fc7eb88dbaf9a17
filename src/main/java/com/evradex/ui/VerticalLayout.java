/*
 * A LinearLayout preset to stack its children vertically, fill its parent's width and take its
 * content's height.
 */
package com.evradex.ui;

public class VerticalLayout extends LinearLayout {

    public VerticalLayout() {
        super();
        // vertical orientation, centered content
        androidLinearLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        this.setContentAlignment(17);
        this.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
    }
}
