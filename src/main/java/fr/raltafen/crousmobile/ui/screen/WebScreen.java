/*
 * Shows a web page whose title and URL come from the screen params, using the title for the screen
 * and the analytics name. loadData starts a timeout and loads the URL; the loading state ends
 * through onDataLoaded when the page reports full progress or when the timeout fires, whichever
 * comes first. createContent must run before loadData, since loadData uses webView and url.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.WebView;

import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

import java.util.Timer;
import java.util.TimerTask;

public class WebScreen extends AbstractScreen {

    /**
     * Progress value taken as fully loaded.
     */
    private static final int LOADING_COMPLETED = 100;

    private static final int LOADING_TIME_OUT = 5000;
    private Timer timeout;

    private String url;
    private String title;
	private WebView webView;

    @Override
    protected void doRegisterEvents() {		
	}

	@Override
	protected View createContent() {
		title = new AppParam(getScreenParams()).getWebTitle();
		url = new AppParam(getScreenParams()).getWebUrl();
		
		webView = new WebView() {
            @Override
            protected void onProgressChanged(WebView view, int newProgress) {
                // Full progress cancels the pending timeout before ending the loading state.
                if (newProgress == LOADING_COMPLETED) {
                    timeout.cancel();
                    onDataLoaded();
                }
            }
        };

		webView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		webView.setBackgroundColor(Color.WHITE);
		webView.setZoomEnabled(false);
		webView.setVerticalScroll(true);
		webView.setHorizontalScroll(false);
		webView.setReadOnly(false);

		return webView;
	}

    @Override
    protected void loadData() {
        // Hide the loading state after the timeout even if the page is still loading
        if (timeout != null) {
            // A previous timer is cancelled so a reload does not leave an older timeout running.
            timeout.cancel();
        }
        final Timer timer = new Timer();
        timeout = timer;
        timeout.schedule(new TimerTask() {

            public void run() {
                // Cancels the timer created in this call, not whatever timeout holds by then.
                timer.cancel();
                onDataLoaded();
            }

        }, LOADING_TIME_OUT);

        webView.loadURL(url);
    }

    @Override
	protected String getScreenTitle() {
        return title;
	}

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        return true;
    }

}
