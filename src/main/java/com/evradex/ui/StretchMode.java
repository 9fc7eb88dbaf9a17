package com.evradex.ui;

/**
 * <p><b><u>StretchMode</u></b></p>
 * <h3>Description:</h3>
 * <p>
 * Define the stretch mode of an element, according to specification of its parent. Element will be
 * made match it's content, or following parent specifications<br>
 * The stretch mode is applied <b><i>independantly</i></b> for the horizontal (width) and
 * vertical (height) size.
 * </p>
 * <p>
 * <b>Extract from StretchMode:</b>
 * </p>
 * <ul>
 * <li>{@link #MATCH_CONTENT}: Element will be made large enough, to contain itself</li>
 * <li>{@link #MATCH_PARENT}: Element will be stretched according to the parent parameters</li>
 * </ul>
 */
public interface StretchMode {

	/**
	 * Stretch to fit the sizes of parent elements.
	 */
	public static final int MATCH_PARENT = 4;
	/**
	 * Stretch to fit the sizes of contained element.
	 */
	public static final int MATCH_CONTENT = 2;
}
