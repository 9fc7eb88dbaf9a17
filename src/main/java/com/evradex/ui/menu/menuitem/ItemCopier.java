package com.evradex.ui.menu.menuitem;

/**
 * Carries a menu item's state over when its delegate is replaced.
 */
public class ItemCopier {

    public void copy(MenuItemDelegate from, MenuItemDelegate to) {
        final CharSequence title = from.getTitle();
        to.setItemId(from.getItemId());
        to.setTitle(title != null ? title.toString() : null);
        to.setIcon(from.getIcon());
        to.setEnabled(from.isEnabled());
        to.setVisible(from.isVisible());
        to.setShowAsAction(from.getShowAsAction());
        to.setActionView(from.getActionView());
    }
}
