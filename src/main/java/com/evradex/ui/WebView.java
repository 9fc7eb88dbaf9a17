package com.evradex.ui;

import android.os.Build;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.evradex.app.Application;
import com.evradex.io.http.CookiePolicy;
import com.evradex.io.http.HttpCookie;
import com.evradex.ui.android.APILevel14;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the Android WebView with JavaScript and zoom turned on. Link handling and touch events are
 * routed through overridable hooks.
 */
public class WebView extends View {

    android.webkit.WebView androidWebView;
    private boolean openUrlEnabled = false;
    private boolean readOnly = false;


    public WebView() {
        androidWebView = new android.webkit.WebView(this.currentContext());
        androidWebView.getSettings().setJavaScriptEnabled(true);
        androidWebView.getSettings().setAllowFileAccess(true);
        // These two setters need API level 16. They stop pages loaded from file URLs from reading
        // other files or other origins.
        if (Build.VERSION.SDK_INT >= 16) {
            androidWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            androidWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        androidWebView.getSettings().setBuiltInZoomControls(true);
        androidWebView.getSettings().setSupportZoom(true);
        androidWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        androidWebView.getSettings().setUseWideViewPort(true);
        androidWebView.getSettings().setLoadWithOverviewMode(true);
        androidWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        androidWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView androidWebView, String url) {
                // Returning true cancels the WebView's own navigation. readOnly is checked before
                // the subclass hook, so in that mode every link is blocked.
                if (readOnly) {
                    return true;
                }

                if (!WebView.this.shouldOverrideUrlLoading(WebView.this, url)) {
                    // mailto and tel links always go to openURL. Other links go there only when
                    // openUrlEnabled is set; otherwise the WebView loads them itself.
                    if (url.startsWith("mailto:") || url.startsWith("tel:") || openUrlEnabled) {
                        Application.getCurrent().openURL(url);
                    } else {
                        // Let the web view continue the navigation itself
                        return false;
                    }
                }
                // Handle the event
                return true;
            }
        });
        androidWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // The subclass hook runs before the default progress handling.
                WebView.this.onProgressChanged(WebView.this, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        androidWebView.setOnTouchListener(new android.view.View.OnTouchListener() {
            public boolean onTouch(android.view.View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        // Give the web view the focus when it is touched
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                // If onTouch returns true, the WebView's own touch handling is skipped, including
                // scrolling and link taps. Focus is still requested first.
                return WebView.this.onTouch(v, event);
            }
        });


        this.androidView = androidWebView;
        // This calls super directly, because the stretch setters below ignore every call.
        super.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
    }


    protected void onProgressChanged(WebView webView, int newProgress) {

    }

    /**
     * Returning true marks the URL as handled and stops all further processing. The default false
     * lets the built-in rules decide.
     */
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }


    /**
     * Loads the specified URL on the view
     */
    public void loadURL(String url) {
        if (url == null) {
            throw new NullPointerException("The url parameter is null");
        }
        androidWebView.loadUrl(url);
    }

    /**
     * Loads the specified HTML on the view
     */
    public void loadHTML(String html, String type, String encoding) {
        // html must not be null; type may be null.
        if (html == null) {
            throw new NullPointerException("The html parameter is null");
        }

        type = type != null ? type.toLowerCase() : null; //original case is not suported
        androidWebView.loadDataWithBaseURL(null, html, type, encoding, null);
    }

    /**
     * Sets the read only mode.
     *
     * @param value new readOnly mode
     */
    public void setReadOnly(boolean value) {
        readOnly = value;
    }


    /**
     * Set whether the view can be zoomed using gestures or the on-screen zoom controls.
     *
     * @param value
     */
    public void setZoomEnabled(boolean value) {
        androidWebView.getSettings().setBuiltInZoomControls(value);
        androidWebView.getSettings().setSupportZoom(value);
        // Turning zoom off also turns the wide viewport off.
        androidWebView.getSettings().setUseWideViewPort(value);
    }


    /**
     * Sets horizontal scolling behavior for the view.
     *
     * @param value
     */
    public void setHorizontalScroll(boolean value) {
        androidWebView.setHorizontalScrollBarEnabled(value);
    }


    /**
     * Sets vertical scolling behavior for the view.
     *
     * @param value
     */
    public void setVerticalScroll(boolean value) {
        androidWebView.setVerticalScrollBarEnabled(value);
    }

    public boolean canGoBack() {
        return androidWebView.canGoBack();
    }

    public boolean canGoForward() {
        return androidWebView.canGoForward();
    }


    /**
     * Reload the current URL
     */
    public void reload() {
        androidWebView.reload();
    }

    /**
     * Stop the current load
     */
    public void stopLoading() {
        androidWebView.stopLoading();
    }


    /**
     * Specifies the zoom scale based on the text size.
     *
     * @param textZoom The zoom scale of the whole text block, in percent; 100 is default.
     */
    public void setTextZoom(int textZoom) {
        // Below API level 14, the call is ignored.
        if (DeviceInfo.getOSVersion() >= 14) {
            APILevel14.webSettingsSetTextZoom(androidWebView.getSettings(), textZoom);
            androidWebView.getSettings().setTextZoom(textZoom);
        }
    }


    /**
     * Specifies the zoom scale based on the size.
     *
     * @param zoomScale The initial scale for the WebView. 0 means default.
     *                  If zoomScale is greater than 0, the default value will be zoomScale
     */
    public void setZoomScale(float zoomScale) {
        // The factor is converted to a whole percent. For example, 1.5 gives 150, 0.333 gives 33,
        // and 0 gives 0.
        androidWebView.setInitialScale((int) (zoomScale * 100.0f));
    }

    /**
     * Don't call this until canGoBack returns true.
     */
    public void goBack() {
        androidWebView.goBack();
    }

    /**
     * Don't call this until canGoForward returns true.
     */
    public void goForward() {
        androidWebView.goForward();
    }

    /**
     * Allow open other aplication from web request ex: tel: links
     * <p>
     * XML name: openURLEnabled
     * </p>
     *
     * @param openURLEnabled
     */
    public void setOpenURLEnabled(boolean openURLEnabled) {
        this.openUrlEnabled = openURLEnabled;
    }


    /**
     * Gets the cookies of the attached WebView and the domain specified by its current page in a list of {@link HttpCookie} objects.
     * If the current URL is an HTTPS URL, it will include secure cookies.
     * <p>
     * The returned cookies are only those of the attached WebView and the domain specified by its current page.
     * As such, this method does not return cookies of its parent domain (and other cookies of its sibling subdomains).
     * If the WebView last loaded either a page on the parent domain or another subdomain, the cookies will NOT be included.
     * </p><p>
     * To control how the attached WebView uses cookies, see {@link #setCookiePolicy}.
     * </p>
     *
     * @return The cookies for the web view.
     */
    public List<HttpCookie> getCookies() {
        // The result is empty when no page is loaded or the page has no cookies. The cookie
        // header, such as "a=1; b=2", is split on ";" and each piece is parsed separately.
        List<HttpCookie> result = new ArrayList<HttpCookie>();

        CookieManager cookieManager = CookieManager.getInstance();
        String currentUrl = androidWebView.getUrl();
        if (currentUrl != null) {
            String cookie = cookieManager.getCookie(currentUrl);
            if (cookie != null && !cookie.isEmpty()) {
                String[] cookieArray = cookie.split(";");
                for (String cookieStr : cookieArray) {
                    HttpCookie cookieObject = HttpCookie.parse(cookieStr).get(0);
                    result.add(cookieObject);
                }
            }
        }
        return result;
    }

    /**
     * Clears the current internal cache.
     */
    public void clearCache() {
        androidWebView.clearCache(true);
    }

    /**
     * Clears all cookies of this WebView, including its parent domain and its siblings subdomains,
     * and also other WebViews and HttpUrlConnection connections on the platform.
     */
    @SuppressWarnings("deprecation")
    public void clearCookies() {

        // On older levels, the sync manager is created and started before removal, then synced
        // afterwards so the removal is written out.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(Application.getActivityOrContext());
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * The cookie policy to use in subsequent requests as specified by {@link CookiePolicy}.
     * <p>
     * XML name: cookiePolicy
     * </p>
     */
    public void setCookiePolicy(CookiePolicy cookiePolicy) {
        // CookieManager is shared across the process, so accepting or refusing cookies affects
        // every WebView. The third-party setting applies to this WebView only and needs API level
        // 21. ACCEPT_NONE leaves the third-party setting as it was, and any other policy changes
        // nothing.
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookiePolicy == CookiePolicy.ACCEPT_ALL) {
            cookieManager.setAcceptCookie(true);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                cookieManager.setAcceptThirdPartyCookies(androidWebView, true);
            }
        } else if (cookiePolicy == CookiePolicy.ACCEPT_NONE) {
            cookieManager.setAcceptCookie(false);
        } else if (cookiePolicy == CookiePolicy.ACCEPT_ORIGINAL_SERVER) {
            cookieManager.setAcceptCookie(true);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                cookieManager.setAcceptThirdPartyCookies(androidWebView, false);
            }
        }
    }

    @Override
    public boolean _setProperty(ParserContext context, String name, String value) {
        // Parent properties are tried first. Unknown names return false.
        boolean _superResult = super._setProperty(context, name, value);
        if (!_superResult) {
            if ("horizontalScroll".equals(name)) {
                this.setHorizontalScroll(context.parseBool(value));
                return true;
            } else if ("verticalScroll".equals(name)) {
                this.setVerticalScroll(context.parseBool(value));
                return true;
            } else if ("openURLEnabled".equals(name)) {
                this.setOpenURLEnabled(context.parseBool(value));
                return true;
            } else if ("readOnly".equals(name)) {
                this.setReadOnly(context.parseBool(value));
                return true;
            } else if ("textZoom".equals(name)) {
                this.setTextZoom(context.parseInteger(value));
                return true;
            } else if ("zoomEnabled".equals(name)) {
                this.setZoomEnabled(context.parseBool(value));
                return true;
            } else if ("zoomScale".equals(name)) {
                this.setZoomScale(context.parseFloat(value));
                return true;
            } else if ("cookiePolicy".equals(name)) {
                this.setCookiePolicy(context.parseEnum(value, CookiePolicy.class));
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Stretch stays at the 4, 4 set in the constructor.
     */
    @Override
    public void setStretchMode(int horizontalMode, int verticalMode) {
        // Do nothing. The stretch mode of the WebView is fixed in the constructor
    }

    @Override
    public void setStretchHorizontalMode(int stretchHorizontalMode) {
        // Do nothing. The stretch mode of the WebView is fixed in the constructor
    }

    @Override
    public void setStretchVerticalMode(int stretchVerticalMode) {
        // Do nothing. The stretch mode of the WebView is fixed in the constructor
    }
}
