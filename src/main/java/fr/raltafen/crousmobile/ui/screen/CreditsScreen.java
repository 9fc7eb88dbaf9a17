/*
 * Shows a credits page in a web view, fetched over HTTP when the device is online and read from
 * the bundled credits_fr.html file otherwise or when the request fails. loadData starts a 5000 ms
 * timer and the load, and whichever ends first, the web view reaching full progress or the timer
 * firing, calls onDataLoaded once, guarded by the dataLoaded flag. Work from the timer thread and
 * the HTTP callback is moved onto the UI thread with runOnUiThread before it touches the flag or
 * the view.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.io.Network;
import com.evradex.io.http.HttpListener;
import com.evradex.io.http.HttpRequest;
import com.evradex.io.http.HttpResponse;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

public class CreditsScreen extends AbstractScreen {

	private static final int LOADING_TIME_OUT = 5000;
	protected static final int PROGRESS_COMPLETED = 100;

	private static final String CREDITS_BASE_URL = "https://webservices.app-host.example/credits/";

	private Timer timeout;
	private WebView webView;
	/**
	 * Set once onDataLoaded has run for the current load, so the progress callback and the timeout
	 * cannot both report completion; loadData clears it.
	 */
	private boolean dataLoaded;

	/**
	 * Returns the content view
	 */
	protected View createContent() {
		webView = new WebView() {
			@Override
			protected void onProgressChanged(WebView webView, int progress) {
				if (progress == CreditsScreen.PROGRESS_COMPLETED) {
					// The page finished, so the pending timeout is cancelled; the flag check below
					// still covers a timer that already fired.
					timeout.cancel();
					if (!CreditsScreen.this.dataLoaded) {
						CreditsScreen.this.dataLoaded = true;
						onDataLoaded();
					}
				}
			}
		};

		webView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		webView.setZoomEnabled(false);

		return webView;
	}

	/**
	 * Register to events
	 */
	@Override
	protected void doRegisterEvents() {
	}

	/**
	 * Loads the data
	 */
	protected void loadData() {
		dataLoaded = false;
		if (timeout != null) {
			// Cancels the timer of any earlier load so a stale timeout cannot end the new load
			// early.
			timeout.cancel();
		}
		final Timer timer = new Timer();
		timeout = timer;
		timeout.schedule(new TimerTask() {

			@Override
			public void run() {
				// Cancels its own Timer after the single run, which stops that timer's background
				// thread.
				timer.cancel();
				controller.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (!dataLoaded) {
							dataLoaded = true;
							onDataLoaded();
						}
					}

				});
			}
		}, LOADING_TIME_OUT);

		if (!Network.isConnected()) {
			loadHTML(ResManager.getResourceAsStream("credits_fr.html"));
		} else {
			// load html
			String url = System.getProperty("crous.credits.base", CREDITS_BASE_URL) + "credits_" + ResManager.getString(R.string.localisation) + ".html";

			HttpRequest request = new HttpRequest(url);
			request.setMethodGet();
			request.executeAsync(new HttpListener() {

				@Override
				public void onHttpResponse(HttpRequest req, HttpResponse response) {

					// A failed response falls back to the bundled file, so the page always gets
					// some content to load.
					final InputStream stream = response.isSuccess() ? response.getDataStream()
							: ResManager.getResourceAsStream("credits_fr.html");

					controller.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							loadHTML(stream);
						}

					});
				}
			});
		}
	}

	private void loadHTML(InputStream htmlStream) {
		try {
			// Reads the whole stream into memory and decodes it as UTF-8 before putting the app
			// version in place of the {0} placeholder.
			String htmlContent = new String(IOUtils.toByteArray(htmlStream), "UTF-8");
			// set app version
			htmlContent = StringUtils.replace(htmlContent, "{0}", "1.0.2");
			webView.loadHTML(htmlContent, "Text/html", null);
		} catch (UnsupportedEncodingException e) {
			Log.error(e + "- CreditsScreen.weView.loadHTML()");
		} finally {
			// The finally block closes the stream whether or not the HTML loaded, for both the
			// bundled resource and the HTTP body.
			if (htmlStream != null) {
				try {
					htmlStream.close();
				} catch (IOException e) {
					Log.error(e + "- CreditsScreen.loadHTML()");
				}
			}
		}
	}

	@Override
	protected String getScreenTitle() {
		return ResManager.getString(R.string.CREDITS);
	}

	/* DISABLED FEATURES */
	@Override
	public boolean isFavouriteButtonAvailable() {
		return false;
	}

	@Override
	public boolean isShareButtonsAvailable() {
		return false;
	}

	@Override
	public String getGADisplayName() {
		return getScreenTitle();
	}
}
