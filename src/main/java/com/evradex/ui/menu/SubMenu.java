package com.evradex.ui.menu;

/**
 * An entry of a {@link Menu} that stands for a sub menu. It is added and shown like any other
 * {@link MenuItem}.
 */
public class SubMenu extends MenuItem {

    public SubMenu(String displayName) {
        super(displayName);
    }
}
