/*
 * Bit flags combined with OR; for example TOP|LEFT is 0x14, the top-left cell Background uses.
 */
package com.evradex.graphics;

public interface Anchor {

    public static final int HCENTER = 0x01; /* 1 << 0 */
    public static final int VCENTER = 0x02; /* 1 << 1 */

    public static final int LEFT    = 0x04;  /* 1 << 2 */
    public static final int RIGHT   = 0x08;   /* 1 << 3 */
    public static final int TOP     = 0x10;    /* 1 << 4 */
    public static final int BOTTOM  = 0x20; /* 1 << 5 */


}
