package com.evradex.ui;

/**
 * @hide
 *
 * FrameLayout.java
 * The purpose of the frame is provide space on the screen for
 * gui components. It is intended to hold only one component.
 * Thus If another component is added to it than the newly added
 * component will overlayed on the previous component.
 */
public class FrameLayout extends Layout {

    private android.widget.FrameLayout androidLayout;

    public FrameLayout() {
        // The same widget serves as both the group and the view.
        android.widget.FrameLayout layout = new android.widget.FrameLayout(View.currentContext());
        this.androidLayout = layout;

        this.androidViewGroup = layout;
        this.androidView = layout;
    }

    /**
     * Each child gets FrameLayout params, so children stack over one another in the same space.
     */
    @Override
    protected void setChildLayoutParams(View child) {
        child.androidView.setLayoutParams(LayoutParamUtils.toFrameParams(child));
    }
}
