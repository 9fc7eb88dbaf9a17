/*
 * Stores a size, style and name through setters, then build creates a Font from the default face
 * with the stored style and applies the size and name.
 */
package com.evradex.ui.inflater.values.font;

import com.evradex.graphics.Font;

public class SystemFontBuilder {

	/**
	 * These fields start at 0 and null, so build uses those values for any setter that was never
	 * called.
	 */
	private int size;
	private int style;
    private String name;

    public Font build() {

        Font font = Font.createFont(Font.DEFAULT, style);
        font.setSize(size);
        font.setName(name);
        return font;
    }

	public void setSize(int size) {
		this.size = size;

	}

	public void setStyle(int style) {
		this.style = style;
	}

    public void setName(String name) {
        this.name = name;
    }

}
