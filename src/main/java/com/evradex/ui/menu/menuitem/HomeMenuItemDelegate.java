package com.evradex.ui.menu.menuitem;

import android.graphics.drawable.Drawable;

import com.evradex.app.ActivityHomeButton;
import com.evradex.app.actionbar.homeitem.HomeItem;

/**
 * Backs the left-action item shown as the action bar's home button. The item keeps its own id,
 * so the screen still recognises it when the home button is pressed; icon, title and state go to
 * the home item, which is shown only while the item is both enabled and visible.
 */
public class HomeMenuItemDelegate extends UncreatedMenuItemDelegate {

    private final HomeItem mHomeItem;
    private final ActivityHomeButton mHomeButton;

    public HomeMenuItemDelegate(HomeItem homeItem, ActivityHomeButton homeButton) {
        mHomeItem = homeItem;
        mHomeButton = homeButton;
    }

    /**
     * The item leaves its menu, so the activity's home button lets it go.
     */
    @Override
    public void clear() {
        mHomeButton.clear();
    }

    @Override
    public void setIcon(Drawable icon) {
        super.setIcon(icon);
        mHomeItem.setIcon(icon);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        mHomeItem.setDescription(title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mHomeItem.setEnabled(enabled && isVisible());
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        mHomeItem.setEnabled(visible && isEnabled());
    }

    @Override
    public boolean isHome() {
        return true;
    }
}
