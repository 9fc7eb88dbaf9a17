/*
 * Wraps an Android SeekBar as this view's native widget; both setters check for the UI thread,
 * then pass their value straight to it.
 */
package com.evradex.ui;

import android.widget.SeekBar;

import com.evradex.app.UiThreadUtils;

public final class Slider extends View {

	private SeekBar androidSeekBar;

	public Slider() {
		androidSeekBar = new SeekBar(currentContext());

		androidView = androidSeekBar;
	}

	public void setMax(int max) {
		UiThreadUtils.checkUiThread();

		androidSeekBar.setMax(max);
	}

	public void setProgress(int progress) {
		UiThreadUtils.checkUiThread();

		androidSeekBar.setProgress(progress);
	}
}
