package com.evradex.ui.menu;

/**
 * Generates consecutive group identifiers for Android menus, starting at 1.
 */
public class AndroidGroupHelper {

    private int mGroupIdentifier = 1;

    int newGroupId() {
        // Post-increment makes the first call return 1 and the next 2. Menus sharing one helper
        // never get the same group id.
        return mGroupIdentifier++;
    }
}
