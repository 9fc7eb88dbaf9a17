/*
 * Stacks a white loading overlay, holding a spinner and a message, on top of a web map inside one
 * frame. The caller passes page-load progress to loadingProgess. That method hides the overlay
 * once progress reaches 100 while the network is connected. When offline, it keeps the overlay up
 * with an offline message and no spinner. loadUrl forwards straight to the wrapped web view.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Color;
import com.evradex.io.Network;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.WaitView;
import com.evradex.ui.WebView;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Fonts;

public class MapLoadingLayout extends FrameLayout {

	private final static int WAIT_VIEW_SIZE = 100;

	private WebView mapView;

	private VerticalLayout loadingView;

	private WaitView waitView;

	private TextLabel loadingMessage;


	public MapLoadingLayout(WebView mapView) {
		this.mapView = mapView;

		setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		setVisible(true);

		loadingView = new VerticalLayout();
		loadingView.setContentAlignment(3);
		loadingView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		loadingView.setBackgroundColor(Color.WHITE);

		waitView = new WaitView();
		waitView.setSize(WAIT_VIEW_SIZE, WAIT_VIEW_SIZE);

		loadingMessage = new TextLabel();
		loadingMessage.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		loadingMessage.setFont(DeviceInfo.isTablet() ? Fonts.FONT_SIZE_LARGE : Fonts.FONT_SIZE_MEDIUM_LARGE);
		loadingMessage.setContentAlignment(3);
		loadingMessage.setTextColor(Color.BLACK);

		loadingView.addView(waitView);
		loadingView.addView(loadingMessage);

		// The map is added first so the loading overlay, added next, is drawn above it.
		addView(mapView);
		addView(loadingView);
	}

	private static final int SUCCESS_PROGRESS = 100;

	public void loadingProgess(int progress) {
		// Stays false when offline, so the overlay is never hidden while there is no network.
		boolean loadingComplete = false;
		if(!Network.isConnected()) {
			loadingMessage.setText(R.string.OFFLINE_MAP);
			waitView.setVisible(false);
		}
		else {
			// Only exactly 100 counts as done; progress 99, for example, keeps both the spinner
			// and the overlay showing.
			loadingComplete = progress == SUCCESS_PROGRESS;
			waitView.setVisible(!loadingComplete);
			loadingMessage.setText(R.string.LOADING);
		}
		setLoadingVisible(!loadingComplete);
	}

	public void setLoadingVisible(boolean visible) {
		loadingView.setVisible(visible);
	}

	public void loadUrl(String urlString) {
		mapView.loadURL(urlString);
	}


}
