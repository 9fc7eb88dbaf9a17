package com.evradex.app;

import android.content.res.Configuration;
import android.os.Bundle;

import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.content.Query;
import com.evradex.content.event.QueryEvent;
import com.evradex.event.Event;
import com.evradex.event.EventBus;
import com.evradex.event.EventReceiver;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.menu.AndroidGroupHelper;
import com.evradex.ui.menu.Menu;
import com.evradex.ui.menu.MenuItem;

/**
 * This component enable to create single screen in the application. From one
 * application you can handle multiple screens and navigate through them. Use
 * onCreate() method for screen buildup and use it as usual Activity class
 * (respectively in Android sence).
 * 
 * @see com.evradex.app.Controller
 */
public abstract class Screen implements Alignment, StretchMode, Keys,
		Orientation, AppCompSetters, EventReceiver {

	/**
	 * The constant to be used when setting title styles. Works when seting
	 * TitleBarStyle.
	 */
	public static final int TITLE_BAR_STYLE_DEFAULT = 0;

	/**
	 * The constant to be used when setting title styles. Works when seting
	 * TitleBarStyle.
	 */
	public static final int TITLE_BAR_STYLE_BLACK = 1;

	private static EventBus eventBus;

	protected ScreenContainer mScreenContainer;
	protected Controller controller;
	protected View mContent;
	private Menu screenMenu;
	private int mContentY;
	private boolean mScreenMenuVisible = true;
	private ScreenParams result;

	ScreenParams screenParams = null;

	private int previousOrientation = 0;

	public static Screen getCurrent() {
		return Application.getCurrent().getRootController().getCurrent();
	}

	public ScreenContainer getScreenContainer() {
		return mScreenContainer;
	}

	protected void setScreenContainer(ScreenContainer mScreenContainer) {
		this.mScreenContainer = mScreenContainer;
	}

	/**
	 * This method returns the title shown on the title bar.
	 * 
	 * @return the current title of the screen.
	 */
	public String getTitle() {
		return mScreenContainer.getProperties().getTitle();
	}

	/**
	 * This method set a title on the title bar.
	 * 
	 * @param title
	 *            this title will be displayed on title bar at the top of the
	 *            screen. If an empty string or a null is set, then the title
	 *            bar is not visible.
	 */
	@Override
	public void setTitle(String title) {
		// A null or empty title hides the title bar, but a non-empty title does not show it again;
		// call setTitleBarVisible(true) for that.
		if (title == null || title.equals("")) {
			mScreenContainer.setTitleBarVisible(false);
		}
		mScreenContainer.setTitle(title);
	}

	public void setTitle(int resID) {
		setTitle(ResManager.getString(resID));
	}

	/**
	 * This method set a content for this screen. Needs to be called inside
	 * onCreate() method.
	 * 
	 * @param content
	 *            UI framework component to be displayed.
	 */
	protected void setContent(View content) {
		setInternalContent(content);
		if (content != null) {
			mScreenContainer.setContentView(content.getUI());
		}
	}

	private void setInternalContent(View content) {
		this.mContent = content;
		if (content != null) {
			// The window y position is read once, when the content is set, and is not refreshed on
			// later layout changes.
			int[] location = new int[2];
			content.getUI().getLocationInWindow(location);
			mContentY = location[1];
		} else {
			mContentY = 0;
		}
	}

	protected View getContent() {
		return this.mContent;
	}

	/**
	 * This method set a content for this screen. Needs to be called inside
	 * onCreate() method.
	 * 
	 * @param resID
	 *            ID of the content layout.
	 * @throws ResourceNotFoundException
	 *             If no resource with specified ID exist in current loaded
	 *             resource.
	 */
	protected void setContent(int resID) throws ResourceNotFoundException {
		setContent(ResManager.getLayout(resID));
	}

	protected int getContentHeight() {
		return mScreenContainer.getContentHeight();
	}

	protected int getContentWidth() {
		return mScreenContainer.getContentWidth();
	}

	/**
	 * 
	 * doCreate() method just create common stuff before call the onCreate()
	 * method which usually will be overriden.
	 */
	public void doCreate(Bundle icicle) {
		doCreate();
	}

	/**
	 * 
	 * doCreate() method just create common stuff before call the abstract
	 * onCreate() method which usually will be overriden.
	 * 
	 * 
	 */
	protected void doCreate() {
		// Content errors are registered only after onCreate returns, so a query posted from
		// onCreate may answer before this screen listens for errors.
		onCreate();
		registerContentError();
	}

	/**
	 * This method should be override. Stuff for a screen should be initialized
	 * here.
	 * 
	 * @see setContent(View content)<br>
	 * 
	 * @see setTitle(String title)
	 */
	protected abstract void onCreate();

	public void onConfigurationChanged(Configuration newConfig) {
	}


	/**
	 * Get passed parameters to the screen.
	 * 
	 * @return Container of input parameters.
	 */
	protected ScreenParams getScreenParams() {
		return screenParams;
	}

	protected final Controller getController() {
		return controller;
	}

	public int getOrientation() {
		int ori = mScreenContainer.getScreenActivity().getResources()
				.getConfiguration().orientation;

		// Only landscape maps to 2; portrait, square and undefined all report 1, matching the
		// values doOrientationChanged forwards.
		if (ori == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
			return 2;

		return 1;
	}

	public ScreenActivity getActivity() {
		return mScreenContainer.getScreenActivity();
	}

	/**
	 * This method is used to find View in the Screen UI by its ID.
	 * 
	 * @param id
	 *            ID of the inner view component.
	 * @return View object if found.
	 * @throws IllegalArgumentException
	 * 
	 * @throws IllegalStateException
	 */
	protected View findView(int id) throws IllegalArgumentException,
			IllegalStateException {
		View rootView = getContent();
		if (rootView != null) {
			return rootView.findView(id);
		}
		// Returns null when no content has been set.
		return rootView;
	}

	public void doPause() {
		try {
			// Exceptions from subclass hooks are reported through the activity controller instead
			// of propagating into the Android lifecycle.
			onPause();
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}
	}

	/**
	 * 
	 * Control method for resuming the screen.
	 * 
	 * Being called by Application framework.
	 */
	public void doResume() {
		try {
			onResume();
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}
	}

	/**
	 * Creates the screen menu once and lets the screen fill it.
	 */
	public void doMenuCreate(android.view.Menu menu, AndroidGroupHelper helper) {
		// Only the first call builds the menu; later calls keep the first wrapper and ignore the
		// new native menu and helper.
		if (screenMenu == null) {
			screenMenu = new Menu(this, menu, helper);
			try {
				onMenuCreate(screenMenu);
			} catch (Exception e) {
				getController().getActivityController().showError(e);
			}
		}
	}

	public void prepareMenu(boolean isMenuVisible) {
		// Requires doMenuCreate to have run first, since screenMenu is null until then. The menu
		// is shown only when both this screen and the caller allow it.
		screenMenu.prepare();
		screenMenu.setVisible(mScreenMenuVisible && isMenuVisible);
	}

	public void setMenuVisible(boolean isVisible) {
		this.mScreenMenuVisible = isVisible;
	}

	/**
	 * 
	 * Forwards a selected menu item to the screen.
	 */
	public void doMenuAction(MenuItem item) {
		try {
			onMenuAction(item);
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}
	}

	/**
	 * Control method for destroying the screen: unregisters its events and
	 * calls onDestroy().
	 */
	public void doDestroy() {
		try {
			// Events are unregistered before onDestroy runs. An exception from either is shown as
			// an error and skips whatever follows it.
			unregisterEvents();
			onDestroy();
		} catch (Exception e) {
			getController().getActivityController().showError(e);
		}
	}

	public void doOrientationChanged(int orientation) {
		// previousOrientation starts at 0, so the first call with 1 or 2 always reaches
		// onOrientationChanged. Any other value is remembered but never forwarded, so a later 1 or
		// 2 after it fires again.
		if (orientation != previousOrientation) {
			this.previousOrientation = orientation;
			if (orientation == 2) {
				onOrientationChanged(2);

			} else if (orientation == 1) {
				onOrientationChanged(1);
			}
		}
	}

	protected void onOrientationChanged(int orientation) {
	}

	protected void onResume() {
	}

	protected void onPause() {
	}

	/**
	 * This method should be override. It is called while screen menu created.
	 */
	protected void onMenuCreate(Menu menu) {
	};

	protected void onMenuAction(MenuItem item) {
	}

	/**
	 * 
	 * Control method for screen macro-destruction.
	 */
	protected void onDestroy() {
	}

	protected void onTouchEvent(TouchEvent event) {
	};

	/**
	 * This method should be override. It is called while screen input key event.
	 */
	protected void onKeyEvent(KeyEvent event) {
	};

	/**
	 * This method should be override. Here handle back system button behavior.
	 * It is pressed when BACK key on the mobile device is pressed.
	 */
	protected boolean onBackPressed() {
		return false;
	}

	/**
	 * Called from the framework when the home button is pressed. Forwards it
	 * to the back handling of the activity.
	 */
	public void onHomePressed() {
		// The home button is handled exactly like back.
		getActivity().onBackPressed();
	}

	protected void onContentError(ContentError error) {
	};

	protected void onContentResponse(ContentResponse response) {
	};

	@Override
	public void setFullscreenMode(boolean state) {
		mScreenContainer.setFullscreenMode(state);
	}

	public boolean isScreenRoot() {
		// Index 0 is the bottom of the controller's screen stack.
		return getScreenContainer().getStackIndex() == 0;
	}

	@Override
	public void setBackgroundColor(Color backgroundColor) {
		mScreenContainer.setBackgroundColor(backgroundColor);
	}

	@Override
	public void setBackgroundImage(Image backgroundImage) {
		mScreenContainer.setBackgroundImage(backgroundImage);
	}

	@Override
	public void setBackgroundImage(int resID) {
		this.mScreenContainer.setBackgroundImage(ResManager.getImage(resID));
	}

	@Override
	public final void setBackButtonText(String backButtonText) {
		mScreenContainer.setBackButtonText(backButtonText);
	}

	@Override
	public final void setBackButtonTextColor(Color backButtonTextColor) {
		mScreenContainer.setBackButtonTextColor(backButtonTextColor);
	}

	@Override
	public void setTitleBackground(Background background) {
		mScreenContainer.setTitleBackground(background);
	}

	@Override
	public final void setTitleBackgroundColor(Color titleBackgroundColor) {
		mScreenContainer.setTitleBackgroundColor(titleBackgroundColor);
	}

	@Override
	public void setTitleBackgroundImage(Image titleBackgroundImage) {
		this.mScreenContainer.setTitleBackgroundImage(titleBackgroundImage);
	}

	@Override
	public void setTitleBackgroundImage(int resID) {
		this.mScreenContainer.setTitleBackgroundImage(resID);
	}

	@Override
	public final void setTitleColor(Color titleColor) {
		mScreenContainer.setTitleColor(titleColor);
	}

	protected void setTitleKeepNativeCase(boolean keepNativeCase) {
	}

	@Override
	public final void setTitleFont(Font titleFont) {
		mScreenContainer.setTitleFont(titleFont);
	}

	@Override
	public void setTitleBarStyle(int style) {
		mScreenContainer.setTitleBarStyle(style);
	}

	@Override
	public void setTitleBarTranslucent(boolean translucent) {
		mScreenContainer.setTitleBarTranslucent(translucent);
	}

	@Override
	public void setTitleBarVisible(boolean visibility) {
		mScreenContainer.setTitleBarVisible(visibility);
	}

	@Override
	public void setTitleBarVisibleAnimated(boolean visibility) {
		mScreenContainer.setTitleBarVisibleAnimated(visibility);
	}

	@Override
	public void setSupportedOrientation(int flags) {
		mScreenContainer.setSupportedOrientation(flags);
	}

	@Override
	public void setBackground(Background background) {
		mScreenContainer.setBackground(background);
	}

	@Override
	public void setTitleView(View titleView) {
		mScreenContainer.setTitleView(titleView);
	}

	/**
	 * Events reception and sending handling. It can be handled sending events.
	 */
	@Override
	public void onReceiveEvent(Event event) {
		// The casts rely on an event that reports itself as a content response or error really
		// being that type. Other events are ignored.
		if (event.isContentResponseEvent()) {
			onContentResponse((ContentResponse) event);
		} else if (event.isContentErrorEvent()) {
			onContentError((ContentError) event);
		}
	}

	public void send(Event event) {
		getApplicationEventBus().send(event);
	}

	protected void registerEvent(String eventName) {
		getApplicationEventBus().register(eventName, this);
	}

	/**
	 * Here should be put events reception register. Normally this register is
	 * used in screen activity lifecycle method onCreate()
	 */
	protected void registerEvents() {
		registerContentError();
	}

	protected void registerContentError() {
		registerEvent(ContentError.class.getName());
	}

	protected void unregisterEvent(String eventName) {
		getApplicationEventBus().unregister(eventName, this);
	}

	/**
	 * Unregister all above registered events.
	 */
	protected void unregisterEvents() {
		getApplicationEventBus().unregister(this);
	}

	protected EventBus getApplicationEventBus() {
		if (eventBus == null) {
			// The bus is cached in a static field on first use and shared by every screen from
			// then on; it is not fetched again even if the current application changes.
			eventBus = Application.getCurrent().getEventBus();
		}
		return eventBus;
	}

	/**
	 * Send a query to a service.
	 */
	protected void postQuery(Query query) {
		// The query event carries this screen as its source, so the reply can be matched back to
		// it.
		getApplicationEventBus().send(new QueryEvent(this, query));
	}

	public void openOptionsMenu() {
		getActivity().openOptionsMenu();
	}

	protected void setActivityIndicatorVisible(boolean visible) {
		getScreenContainer().setActivityIndicatorVisible(visible);
	}

	void restoreInstanceState(Bundle savedInstanceState) {
		// The key must match the one written in saveInstanceState. When it is absent, any params
		// already set are kept.
		Bundle bundle = savedInstanceState.getBundle(ScreenSerializer.SCREEN_PARAMS);
		if (bundle != null) {
			screenParams = new ScreenParams(bundle);
		}
		onRestoreInstanceState(savedInstanceState);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onPostCreate(Bundle savedInstanceState) {
	}

	public void saveInstanceState(Bundle outState) {
		// Params are saved only when present, so restoreInstanceState finds no bundle for a screen
		// that had none.
		if (screenParams != null)
			outState.putBundle(ScreenSerializer.SCREEN_PARAMS, screenParams.getBundle());
		onSaveInstanceState(outState);
	}

	protected void onSaveInstanceState(Bundle outState) {
	}

	protected final void overrideTransition(Transition transition,
			Transition reverse) {
		mScreenContainer.overrideTransition(transition, reverse);
	}

	int getContentY() {
		return mContentY;
	}

	public Keyboard getKeyboard() {
		return KeyboardManager.getInstance();
	}

	/**
	 * Return result of the screen. Result must be setted from child screen.
	 * @return  ScreenParams with setted result of the screen.
	 * @see {@link #setResult(ScreenParams)}
	 */
	public ScreenParams getResult() {
		return result;
	}

	/**
	 * Set result for this screen, that could be collected from start point of the screen. Should be called in the child screen.
	 * @param result ScreenParams with result of the screen.
	 * @see {@link #getResult()}
	 */
	protected final void setResult(ScreenParams result) {
		this.result = result;
		// The result is stored before the screen is popped, so whoever reads getResult() after
		// returning from this screen already sees the new value.
		controller.popScreen();
	}
}
