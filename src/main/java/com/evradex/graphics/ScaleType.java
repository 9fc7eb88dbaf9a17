/*
 * Holds three distinct int scale-mode constants, 0x1 to 0x3.
 */
package com.evradex.graphics;

public interface ScaleType {    
    public static final int STRETCH = 0x1;
    public static final int SCALE_ASPECT_FIT = 0x2;
    public static final int SCALE_ASPECT_FILL = 0x3;
}
