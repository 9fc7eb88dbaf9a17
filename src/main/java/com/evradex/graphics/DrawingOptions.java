package com.evradex.graphics;

/**
 * Stores and encapsulates all drawing parameters used in rendering e.g.
 * {@link Font}, {@link Color} etc.
 */
public class DrawingOptions {
	private Color mColor;
	/**
	 * Color starts null while the font starts as Font.DEFAULT.
	 */
	private Font mFont = Font.DEFAULT;

	public Color getColor() {
		return mColor;
	}

	public void setColor(Color color) {
		this.mColor = color;
	}

	public Font getFont() {
		return mFont;
	}

	public void setFont(Font font) {
		this.mFont = font;
	}

	/**
	 * Shallow copy: both options share the same Font and Color instances.
	 */
	public DrawingOptions copy() {
		DrawingOptions copy = new DrawingOptions();
		copy.setFont(mFont);
		copy.setColor(mColor);
		return copy;
	}

}
