package com.evradex.ui;

import com.evradex.graphics.Color;
import com.evradex.ui.inflater.ParserContext;

/**
 * An indeterminate native ProgressBar. Color and indicator style are accepted from code and XML
 * but change nothing on this platform.
 */
public class WaitView extends View {

	/**
	 * A small white spinner, in that particular style allowed by the underlying platform.
	 * 
	 */
	public static final int STYLE_WHITE = 2;

	/**
	 * A large white spinner, in that particular style allowed by the underlying platform.
	 * 
	 */
	public static final int STYLE_WHITE_LARGE = 1;

	/**
	 * A gray spinner style.
	 * 
	 */
	public static final int STYLE_GRAY = 3;

	android.widget.ProgressBar androidProgressBar;

	public WaitView() {
		androidProgressBar = new android.widget.ProgressBar(currentContext());

		androidView = androidProgressBar;
		// Indeterminate mode keeps the spinner running permanently, which is why startAnimation
		// and stopAnimation are empty.
		androidProgressBar.setIndeterminate(true);

		setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
	}

	@Override
	public boolean _setProperty(ParserContext context, String name, String value) {
		boolean _superResult = super._setProperty(context, name, value);
		if (!_superResult) {
			if ("color".equals(name)) {
				this.setColor(context.parseColor(value));
				return true;
			} else if ("style".equals(name)) {
				// The "style" and "indicatorStyle" names are parsed the same way but go to
				// different setters.
				this.setStyle(context.parseWaitViewIndicatorStyle(value));
				return true;
			} else if ("indicatorStyle".equals(name)) {
				this.setIndicatorStyle(context.parseWaitViewIndicatorStyle(value));
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public void startAnimation() {
		// animation is not necesary in android
	}

	public void stopAnimation() {
		// animation is not necesary in android allways on

	}

	/**
	 * Sets the ARGB-format color value of the animation.
	 * 
	 * XML name: color
	 * 
	 * @param color
	 */
	public void setColor(Color color) {

		// for now it does nothing

	}

	/**
	 * Sets the style of the animation.
	 * 
	 * XML name: indicatorStyle
	 * 
	 * @param style
	 */
	public void setIndicatorStyle(final int style) {
		// for now it does nothing
	}
}
