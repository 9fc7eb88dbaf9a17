package com.evradex.app;

/**
 * Marker for back stack handling components.
 */
interface BackStack {

}
