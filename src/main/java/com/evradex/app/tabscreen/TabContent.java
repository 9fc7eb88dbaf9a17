/*
 * Tab content host that also follows the bar's top or bottom position.
 */
package com.evradex.app.tabscreen;

public interface TabContent extends TabBarDelegate {
    void setPosition(TabBarPosition position);
}
