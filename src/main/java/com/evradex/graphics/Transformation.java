package com.evradex.graphics;

/**
 * The eight codes 0x00 to 0x07 each name one rotation and mirror combination. Their numeric order
 * differs from their declaration order, so refer to them by name.
 */
public interface Transformation {

	/** Identity transformation */
    public static final int NONE                = 0x00;
    /** Rotation by 180 degrees */
    public static final int ROTATION_180        = 0x03;
    /** Specifies a horizontal flip */
    public static final int MIRROR              = 0x02;
    /** Rotation by 270 degrees combined with a horizontal mirror */
    public static final int MIRROR_ROTATION_270 = 0x04;
    /** Specifies a vertical flip */
    public static final int MIRROR_ROTATION_180 = 0x01;
    /** Rotation by 270 degrees */
    public static final int ROTATION_270        = 0x06;
    /** Rotation by 90 degrees combined with a horizontal mirror */
    public static final int MIRROR_ROTATION_90  = 0x07;
    /** Rotation by 90 degrees */
    public static final int ROTATION_90         = 0x05;
	
}
