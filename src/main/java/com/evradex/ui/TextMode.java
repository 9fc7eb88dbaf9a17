/*
 * Input categories that TextEdit.setTextMode turns into Android input-type class bits.
 */
package com.evradex.ui;

public enum TextMode {
	ANY,
	EMAIL_ADDRESS,
	PHONE_NUMBER,
	NUMERIC;

}
