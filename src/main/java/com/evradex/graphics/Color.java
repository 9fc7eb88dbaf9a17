package com.evradex.graphics;

import com.evradex.app.ResManager;
import com.evradex.ui.inflater.NamedValue;

/**
 * RGB color
 * Ex. Color.RED , Color.BLUE, Color.WHITE
 *
 */
public final class Color implements NamedValue {

	/**
	 * Fully transparent (0, 255, 255, 255)
	 */
	public static final Color TRANSPARENT = argb(0x00FFFFFF);
    /**
     * Black (0, 0, 0)
     */
    public static final Color BLACK = rgb(0x000000);
    /**
     * Blue (0, 0, 255)
     */
    public static final Color BLUE = rgb(0x0000FF);
	/**
	 * Dark blue (0, 0, 64)
	*/
	public static final Color DARK_BLUE = rgb(0x000040);
    /**
     * Cyan (0, 255, 255)
     */
    public static final Color CYAN = rgb(0x00FFFF);
    /**
     * Dark Gray (64, 64, 64)
     */
    public static final Color DARK_GRAY = rgb(0x404040);
    /**
     * Gray (128, 128, 128)
     */
    public static final Color GRAY = rgb(0x808080);
    /**
     * Green (0, 255, 0)
     */
    public static final Color GREEN = rgb(0x00FF00);
    /**
     * Light gray (192, 192, 192)
     */
    public static final Color LIGHT_GRAY = rgb(0xC0C0C0);
    /**
     * Magenta (255, 0, 128)
     */
    public static final Color MAGENTA = rgb(0xFF0080);
    /**
     * Orange (255, 128, 0)
     */
    public static final Color ORANGE = rgb(0xFF8000);
    /**
     * Pink (255, 0, 255)
     */
    public static final Color PINK = rgb(0xFF00FF);
    /**
     * Red (255, 0, 0)
     */
    public static final Color RED = rgb(0xFF0000);
    /**
     * White (255, 255, 255)
     */
    public static final Color WHITE = rgb(0xFFFFFF);
    /**
     * Yellow (255, 255, 0)
     */
    public static final Color YELLOW = rgb(0xFFFF00);

	private int alpha = 255;
    private int red, green, blue;
	
	/**
	 * name is null until setName is called. Color does not override equals, so instances compare
	 * by identity.
	 */
	private String name;
	
	private Color (int a, int r, int g, int b) {
		// Each channel is masked to 0-255, e.g. 256 becomes 0 and -1 becomes 255.
		this.alpha = (a & 0xff);
        this.red = (r & 0xff);
        this.green = (g & 0xff);
        this.blue = (b & 0xff);
	}

    /**
     *
     * @param rgb value RGB
     *            - red 0 à 255 = rgb >> [16]
     *            - green 0 à 255 = rgb >> [8]
     *            - blue 0 à 255 = rgb >> [0]
     *            others bits are ignored, alpha is set to 255
     */
    public static Color rgb(int rgb) {
        // The top byte is replaced with full alpha, e.g. rgb(0x12345678) becomes argb 0xFF345678.
        return argb(rgbToArgb(rgb));
    }

    public static Color argb(int argb) {
        return new Color(
                android.graphics.Color.alpha(argb), android.graphics.Color.red(argb),
                android.graphics.Color.green(argb), android.graphics.Color.blue(argb));
    }

    public static Color argb(int a, int r, int g, int b) {
		return new Color(a, r, g, b);
	}

	public static Color rgb(int r, int g, int b) {
		return new Color(255, r, g, b);
	}
	
	/**
	 * Returns the color resource with the given id.
	 */
	public static Color getResColor(int resId) {
		return ResManager.getColor(resId);
	}
	
	/**
	 * [alpha-]color: #value
	 * color: name 
	 * ex. #00ff00 ou red
	 */
	public static Color parseColor (String value) {
		// android.graphics.Color.parseColor throws IllegalArgumentException on an unknown name or
		// a malformed value.
		return argb(android.graphics.Color.parseColor(value));
	}

	public int getRed() {
		return this.red;
	}
	
	public int getGreen() {
		return this.green;
	}
	
	public int getBlue() {
		return this.blue;
	}
	
	public int getAlpha() {
		return this.alpha;
	}
	
	/**
	 * indique si la couleur est transparente ou pas
	 */
	public boolean isTransparent() {
		// Only alpha 0 counts as transparent; alpha 1 does not.
		return (this.alpha == 0);
	}

    public int toARGB() {
        // Example: alpha 128 with pure red gives 0x80FF0000. It is a negative int whenever alpha
        // is 128 or more.
        return alpha<<24 | red << 16 | green << 8 | blue;
    }

    public int toRGB() {
        // The stored alpha is ignored, and the result is always opaque.
        return        0xFF<<24 | red << 16 | green << 8 | blue;
    }
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

    /**
     * can be used to convert a [rgb] int to [argb] int by setting alpha to 255
     * @param rgb
     * @return argb
     */
    private static int rgbToArgb(int rgb) {
        // Example: 0x00FF8000 becomes 0xFFFF8000.
        return 0xFF000000 | (0xFFFFFF & rgb);
    }
}
