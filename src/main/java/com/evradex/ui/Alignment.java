package com.evradex.ui;

/**
 * The values are single bits and can be combined with OR. Example: LEFT | TOP = 0x14.
 */
public interface Alignment {

	/**
	 * When LEFT and RIGHT are not defined, Content is horizontally centered in
	 * the box.
	 */
	public static final int HCENTER = 0x01;
	/**
	 * When TOP and BOTTOM are not defined, Content is vertically centered in
	 * the box.
	 */
	public static final int VCENTER = 0x02;
	public static final int LEFT = 0x04;
	public static final int RIGHT = 0x08;
	public static final int TOP = 0x10;
	public static final int BOTTOM = 0x20;
}
