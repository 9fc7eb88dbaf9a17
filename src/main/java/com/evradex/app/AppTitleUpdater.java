/*
 * Callbacks that receive title bar, background, fullscreen and orientation values. Parameters are
 * boxed or object types, so an implementation can be handed null. updateTitleProperties takes no
 * argument and covers the title properties as a group.
 */
package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.View;

public interface AppTitleUpdater {

	void updateTitleBarVisible(Boolean isTitleBarVisible);
	void updateTitle(String title);
	void updateTitleColor(Color color);
	void updateTitleFont(Font font);
	void updateTitleBackground(Background background);
	void updateTitleView(View view);

	void updateBackground(Background background);
	void updateFullscreenMode(Boolean isFullscreen);
	void updateOrientation(Integer orientation);

	void updateTitleProperties();

	/**
	 * No-op implementation: each of the ten overrides has an empty body, so any call is accepted
	 * and ignored. It can stand in wherever an updater is required but nothing should react.
	 */
	class Empty implements AppTitleUpdater {

		@Override
		public void updateTitleBarVisible(Boolean isTitleBarVisible) {

		}

		@Override
		public void updateTitle(String title) {

		}

		@Override
		public void updateTitleColor(Color color) {

		}

		@Override
		public void updateTitleFont(Font font) {

		}

		@Override
		public void updateTitleBackground(Background background) {

		}

		@Override
		public void updateTitleView(View view) {

		}

		@Override
		public void updateBackground(Background background) {

		}

		@Override
		public void updateFullscreenMode(Boolean isFullscreen) {

		}

		@Override
		public void updateOrientation(Integer orientation) {

		}

		@Override
		public void updateTitleProperties() {

		}
	}
}
