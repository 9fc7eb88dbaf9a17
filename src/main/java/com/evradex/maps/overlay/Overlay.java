/*
 * Base for drawn shapes, with a default z-index of 0 and an addToMap that does nothing.
 */
package com.evradex.maps.overlay;

import com.evradex.maps.Map;

public abstract class Overlay extends BaseOverlay {

    public int getZIndex() {
        return 0;
    }

    public void addToMap(Map map) {
    }
}
