/*
 * Turns one FrameLayout of the split layout into a pane that shows a stack of screens. The
 * constructor gives the frame a copy of the window background and attaches a screen placeholder,
 * found by tag or newly created, bound to the given controller. Screen queries and back presses
 * then go to that placeholder's controller. Width, visibility and weight changes go to the frame's
 * layout params. The tablet delegate uses this class for both the details pane and the more pane.
 */
package com.evradex.app.split.content;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.app.controller.BufferedController;
import com.evradex.app.fragment.ScreenPlaceholder;

public class DetailsPane {

    private ScreenPlaceholder mPlaceholder;
    private final FrameLayout mFrameLayout;

    public DetailsPane(final ScreenActivity activity, final Controller detailController, final FrameLayout frameLayout,
            final String detailTag) {

        mFrameLayout = frameLayout;

        final Drawable background = activity.getWindow().getDecorView().getBackground();
        if (background != null) {
            // A new drawable from the window background's constant state gives this pane its own
            // drawable state, so changes here don't affect the window background.
            ViewCompat.setBackground(mFrameLayout, background.getConstantState() != null ? background.getConstantState().newDrawable().mutate() : background.mutate());
        }

        // retrieve the detail placeholder or create it.
        mPlaceholder = activity.findExistingPlaceHolder(detailTag);
        if (mPlaceholder == null) {
            mPlaceholder = new ScreenPlaceholder();
        }
        // Bound to the given controller whether the placeholder was reused or new.
        mPlaceholder.configurePlaceHolder(detailController);

        // attach the details controller to details pane
        activity.attachPlaceholder(mPlaceholder, mFrameLayout.getId(), detailTag);

    }

    public Screen getCurrentScreen() {
        return getController().getCurrent();
    }

    public void setWidth(final int width) {
        SplitPaneUtils.setViewGroupWidth(mFrameLayout, width);
    }

    public BufferedController getController() {
        return mPlaceholder.getController();
    }

    /**
     * Returns true in every case after popping, so a caller always treats the press as handled.
     */
    public boolean onBackPressed() {
        getController().popScreen();
        return true;
    }

    public void setVisible(boolean visibility) {
        // GONE instead of INVISIBLE, so a hidden pane also gives up its space in the layout.
        mFrameLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setLayoutWeight(int layoutWeight) {
        SplitPaneUtils.setFrameLayoutWeight(mFrameLayout, layoutWeight);
    }

    public ScreenPlaceholder getPlaceholder() {
        return mPlaceholder;
    }
}
