package com.evradex.maps.overlay;

/**
 * By default an overlay has a null id, is not visible, and does nothing on remove. Subclasses
 * override this behaviour.
 */
public abstract class BaseOverlay {

    /**
     * Get Overlay identifier.
     *
     * @return Overlay ID or null if it's not defined.
     */
    public String getId() {
        return null;
    }

    /**
     * Get overlay visibility
     *
     * @return true if overlay is visible and false otherwise.
     */
    public boolean isVisible() {
        return false;
    }

    /**
     * Remove overlay from map
     */
    public void remove() {
    }
}
