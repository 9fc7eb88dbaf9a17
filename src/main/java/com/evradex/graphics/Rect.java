package com.evradex.graphics;

/**
 * A rectangle in pixels given by its top-left corner and its size (not by its right and bottom
 * edges, as android.graphics.Rect is).
 */
public class Rect {

	public int x;
	public int y;
	public int w;
	public int h;

	public Rect() {
	}

	public Rect(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
}
