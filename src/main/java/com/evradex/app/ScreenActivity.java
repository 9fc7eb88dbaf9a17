/*
 * Hosts one Screen inside an Android activity. On creation it rebuilds the screen from the intent
 * extras through the application's ScreenSerializer. Lifecycle, key, touch, menu, configuration
 * and activity-result callbacks are then forwarded to that screen, and ScreenContainerLifecycle
 * listeners are notified. Appearance requests such as title, colors, background, orientation and
 * fullscreen go into a properties object, and update methods push them to the window and title
 * bar; title values are reapplied on every resume. On destroy, any result the screen produced is
 * handed back through the serializer.
 */
package com.evradex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.evradex.app.actionbar.TitleBar;
import com.evradex.app.actionbar.TitleBarLegacy;
import com.evradex.app.actionbar.TitleBarWithActionBar;
import com.evradex.app.controller.ActivityController;
import com.evradex.app.fragment.ScreenPlaceholder;
import com.evradex.contact.ContactManager;
import com.evradex.googlesignin.GoogleSignIn;
import com.evradex.googlesignin.GoogleSignInCompletionListener;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.media.Camera;
import com.evradex.permission.RuntimePermissionManager;
import com.evradex.ui.menu.AndroidGroupHelper;

import java.util.Stack;

public class ScreenActivity
        extends AppCompatActivity
        implements ScreenContainer {

    private static final boolean DEBUG_LIFECYCLE = false;

    /**
     * The hosted screen. loadScreen sets it and may leave it null when loading fails, and
     * onDestroy clears it, so each callback checks it for null before forwarding.
     */
    public Screen screen;

    private final AndroidGroupHelper                              mAndroidGroupHelper  = new AndroidGroupHelper();
    private final ActivityHomeButton                              mHomeButton          = new ActivityHomeButton();
    /**
     * Starts as the legacy title bar. onCreate may replace it with the action-bar variant, and it
     * does so before calling the bar's onCreate.
     */
    private       TitleBar                                        mTitleBar            = new TitleBarLegacy(this);
    /**
     * The intent the screen was built from. It is kept apart from getIntent() because onNewIntent
     * replaces that, while result delivery in onDestroy needs the original extras.
     */
    private       Intent                                          originalIntent;
    /**
     * Holds at most one gesture, because onTouchEvent pushes only when the stack is empty or right
     * after popping a released event.
     */
    private       Stack<TouchEvent>                               touchEvents;
    /**
     * Stores the requested appearance values; the update methods below read them and apply them to
     * the window and title bar.
     */
    private       AppCompProperties                               properties;
    private       ScreenContainerLifecycle                        lifecycle;
    private       RuntimePermissionManager                        runtimePermissionManager;
    private       GoogleSignInCompletionListener                  googleSignInCompletionListener;

    /**
     * Resolved through the application's root controller, so callers need no activity reference.
     */
    public static Activity getCurrentActivity() {
        return Application.getCurrent().getRootController().getCurrentActivity();
    }

    public void setGoogleSignInCompletionListener(GoogleSignInCompletionListener listener) {
        googleSignInCompletionListener = listener;
    }

    public ScreenActivity() {
        super();

        touchEvents = new Stack<>();
        properties  = new ComponentProperties(this, this);
        lifecycle   = new ScreenContainerLifecycle();
    }

    public ScreenContainerLifecycle getScreenContainerLifecycle() {
        return lifecycle;
    }

    public Controller getController() {
        return getActivityController();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The bar must be chosen before mTitleBar.onCreate below; otherwise the legacy bar created
        // with the field would receive the creation call.
        if(getNeomadApplication().isActionBarEnabled()) {
            mTitleBar = new TitleBarWithActionBar(this);
        }

        debug("onCreate");

        // Resets the controller's starting-an-activity flag; onSaveInstanceState reads this flag
        // to tell a move to another activity apart from the app going to background.
        getActivityController().setStartingAnActivity(false);
        // Android expects setTheme before super.onCreate and before any view is inflated, which is
        // why this step comes first.
        applyTheme(getNeomadApplication());
        mTitleBar.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        // Applied right after super.onCreate; a null stored orientation leaves the orientation
        // unchanged.
        this.updateOrientation(properties.getSupportedOrientation());

        mTitleBar.setActivityIndicatorVisible(false);
        // On failure the error goes to the controller and screen can remain null.
        onCreateScreen(savedInstanceState);

        // The enter animation comes from the screen's TRANSITION_IN parameter, and the exit
        // animation uses Transition.NONE.
        if (screen != null && screen.screenParams != null) {
            overridePendingTransition(
                    screen.screenParams.getInt("TRANSITION_IN"),
                    Transition.NONE.getAnimationId());

        }

        // Listeners hear about creation only after the screen has been created.
        lifecycle.onScreenContainerOnCreate(savedInstanceState);
    }

    private void applyTheme(Application app) {
        int theme = app.getAndroidTheme();
        setTheme(theme);
    }

    private void onCreateScreen(Bundle savedInstanceState) {
        loadScreen(savedInstanceState);
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        debug("onPostCreate");
        super.onPostCreate(savedInstanceState);

        if (this.screen != null) {
            this.screen.onPostCreate(savedInstanceState);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Activity.setTitle and setTitleColor both end here, so the custom title bar sees every
        // title change before the default handling runs.
        mTitleBar.onTitleChanged(title, color);
        super.onTitleChanged(title, color);
    }

    /**
     * The serializer instantiates the screen from the intent extras together with the controller
     * and this container. The home button is then bound to it, and doCreate runs with the saved
     * state, which is null when called from onResume. Any exception is passed to showError; if it
     * happens after instantiation, screen is set but doCreate did not complete.
     */
    protected void loadScreen(Bundle savedInstanceState) {
        try {
            originalIntent = this.getIntent();
            ScreenSerializer screenSerializer = getNeomadApplication().getScreenSerializer();
            screen = screenSerializer.instantiateScreen(originalIntent.getExtras(), getController(), this);

            mHomeButton.setScreen(screen);
            screen.doCreate(savedInstanceState);
        }
        catch (Exception e) {
            showError(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results reach only a manager set through setRuntimePermissionManager; with none set,
        // they are dropped.
        if (runtimePermissionManager != null)
            runtimePermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void doPause() {
        if (screen != null) {
            screen.doPause();
        }
    }

    @Override
    protected void onPause() {
        debug("onPause");
        // The screen pauses before super.onPause, and the listeners are told afterwards.
        doPause();
        super.onPause();

        lifecycle.onScreenContainerOnPause();
    }

    @Override
    protected void onStart() {
        debug("onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        debug("onStop");
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        debug("onSaveInstanceState " + outState);
        // State is also saved when the app leaves the foreground. doBackground runs only when the
        // controller is not starting an activity, and the flag is then reset so the next save is
        // judged anew.
        if (!getActivityController().isStartingAnActivity()) {
            Application.current.doBackground();
        }

        getActivityController().setStartingAnActivity(false);

        // The screen and listeners write into outState after the framework has written its own
        // state.
        super.onSaveInstanceState(outState);
        if(screen != null) {
            screen.onSaveInstanceState(outState);
        }
        lifecycle.onScreenContainerOnSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(screen != null) {
            screen.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        debug("onResume");
        super.onResume();

        // The application is marked foreground before the screen resumes.
        Application.current.doForeground();

        // If loading failed in onCreate, another attempt is made here without saved state.
        if (screen == null) {
            loadScreen(null);
        }

        if (screen != null) {
            screen.doResume();
        }

        lifecycle.onScreenContainerOnResume();

        // Reapplies every stored title property on each resume, so values set while paused take
        // effect.
        this.updateTitleProperties();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        debug("onNewIntent " + intent);
        super.onNewIntent(intent);
        // getStackIndex now reads this newer intent, while originalIntent still holds the one the
        // screen was loaded from.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        debug("onDestroy");
        // The screen is destroyed before super.onDestroy, and its result is read after doDestroy,
        // so a result set during destruction is still delivered.
        if (screen != null) {
            screen.doDestroy();
        }
        super.onDestroy();

        final ScreenParams result = screen != null ? screen.getResult() : null;
        final ScreenSerializer screenSerializer = getNeomadApplication().getScreenSerializer();

        if (result != null) {
            // onDestroy runs on the UI thread, where runOnUiThread executes the runnable at once.
            // The runnable therefore reads originalIntent before the field is cleared below;
            // clearing it earlier would make getExtras throw NullPointerException.
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            screenSerializer.performActivityResult(
                                    result,
                                    originalIntent.getExtras());

                        }
                    });
        }

        // Drops the screen, intent and any pending touch gesture. Listeners then receive their
        // destroy callback and are removed.
        originalIntent = null;
        screen = null;
        touchEvents.clear();
        lifecycle.onScreenContainerOnDestroy();
    }

    ActivityController getActivityController() {
        return getNeomadApplication().getRootController();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode , Intent data) {
        debug("onActivityResult " + requestCode + ", " + resultCode + ", " + data);

        // Request codes are tested in order: camera, contact, then Google sign-in. Sign-in is
        // handled only when a listener is set, and super.onActivityResult runs in every case.
        if (Camera.isRequestCodeForCamera(requestCode)) {
            Camera.getDefault().onActivityResult(requestCode, resultCode, data);
        } else if (ContactManager.isRequestCodeForContact(requestCode)) {
            ContactManager.getDefault().onActivityResult(requestCode, resultCode, data);
        } else if (GoogleSignIn.isRequestCodeForGoogleSignIn(requestCode) && (googleSignInCompletionListener != null)) {
            Task<com.google.android.gms.auth.api.signin.GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, and that status code goes to
                // onSignTaskError instead of an account.
                com.google.android.gms.auth.api.signin.GoogleSignInAccount account = task.getResult(ApiException.class);
                googleSignInCompletionListener.onSignTaskCompleted(new com.evradex.googlesignin.GoogleSignInAccount(account));
            }
            catch (ApiException e) {
                googleSignInCompletionListener.onSignTaskError(e.getStatusCode());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent keyEvent) {
         debug("onKeyDown " + keyCode + ", " + keyEvent);
         // Each key event is wrapped and forwarded, but the return value comes from super, so the
         // screen cannot mark the event as consumed.
         if (screen != null) {
             screen.onKeyEvent(new KeyEvent(keyEvent));
         }
         return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent keyEvent) {
        debug("onKeyUp " + keyCode + ", " + keyEvent);
        if (screen != null) {
            screen.onKeyEvent(new KeyEvent(keyEvent));
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void finish() {
        debug("finish");
        super.finish();

        if (screen != null && screen.screenParams != null) {
            overridePendingTransition(
                    0,
                    screen.screenParams.getInt("TRANSITION_OUT"));
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchEvent touchEvent = null;

        // The top event is reused while its gesture lasts. For example, a press creates it and
        // each move updates the same object; after the release, the next press pops it and pushes
        // a fresh one.
        if (!touchEvents.isEmpty()) {
            touchEvent = touchEvents.peek();
            if (touchEvent.isReleased()) {
                touchEvents.pop();
                touchEvent = null;
            }
        }

        // The content area's vertical offset is passed along with each event.
        float dy = getContentY();
        if (touchEvent == null) {
            touchEvent = new TouchEvent(event, dy);
            touchEvents.push(touchEvent);
        } else {
            touchEvent.setAndroidEvent(event, dy);
        }
        if (screen != null) {
            screen.onTouchEvent(touchEvent);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Trackball events always get a new TouchEvent and never touch the touchEvents stack.
        float dy = getContentY();
        if (screen != null) {
            screen.onTouchEvent(new TouchEvent(event, dy));
        }

        return super.onTrackballEvent(event);
    }

    /**
     * Uses the screen's own content offset first. When that offset is 0, it falls back to the top
     * of the window's content view; for example, screen 0 and content top 80 returns 80.0f. The
     * local copy keeps the null check and the call on the same object.
     */
    private float getContentY() {
        int dy = 0;
        Screen screen = this.screen;
        if (screen != null) {
            dy = screen.getContentY();
        }
        if (dy == 0) {
            View content = getWindow().getDecorView().findViewById(android.R.id.content);
            dy = content.getTop();
        }
        return dy;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        debug("onCreateOptionsMenu " + menu);
        if (screen != null) {
            screen.doMenuCreate(menu, mAndroidGroupHelper);
        }

        return super.onCreateOptionsMenu(menu);
    }

 @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // The menu and home button are cleared each time before the screen refills them via
        // prepareMenu. Returning true keeps the menu shown even with no screen loaded.
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        mHomeButton.clear();

        if (screen != null) {
            screen.setMenuVisible(true);
            screen.prepareMenu(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The framework handles the item first; the home button gets only items nobody else
        // handled.
        boolean result = super.onOptionsItemSelected(item);

        if(!result) {
            result = mHomeButton.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory is reported to the lifecycle listeners only, not to the screen.
        lifecycle.onScreenContainerOnLowMemory();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        debug("onConfigurationChanged " + newConfig);
        super.onConfigurationChanged(newConfig);
        if (screen != null) {
            // The screen receives both the full configuration and the bare orientation value.
            screen.onConfigurationChanged(newConfig);
            screen.doOrientationChanged(newConfig.orientation);
        }
    }

    void showError(Throwable t) {
        getActivityController().showError(t);
    }

    @Override
    public void setSupportedOrientation(int supportedOrientation) {
        properties.setSupportedOrientation(supportedOrientation);
    }

    @Override
    public void setTitle(String title) {
        properties.setTitle(title);
    }

    @Override
    public void updateFullscreenMode(Boolean fullscreenMode) {
        // A null value leaves the window unchanged. true hides the title bar and sets the
        // fullscreen flag; false shows the bar and sets the force-not-fullscreen flag.
        if (fullscreenMode != null) {
            if (fullscreenMode) {
                mTitleBar.setVisible(false);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                mTitleBar.setVisible(true);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }

    @Override
    public void updateTitleFont(Font titleFont) {
        // Typeface and size are applied together from the same font.
        if (titleFont != null) {
            mTitleBar.setTitleTypeface(titleFont.mAndroidTypeFace);
            mTitleBar.setTitleTextSize(titleFont.getSize());
        }
    }

    @Override
    public void onBackPressed() {
        debug("onBackPressed");
        // The screen gets the first chance to handle back. At stack index 0 with no dialog open,
        // the whole application exits; otherwise, for example at index 2, the default behavior
        // finishes this activity.
        boolean handled = screen != null && screen.onBackPressed();
        if(!handled) {
            handled = (getStackIndex() == 0) && !getActivityController().hasDialog();

            if (handled) {
                getNeomadApplication().exit();
            }
        }

        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public int getStackIndex() {
        // Defaults to 0 when the extra is absent, so such an activity counts as the bottom of the
        // stack for back handling.
        return getIntent().getIntExtra(ScreenSerializer.NEOMAD_STACK_INDEX, 0);
    }

    public Application getNeomadApplication() {
        // Throws ClassCastException unless the manifest's application class is a
        // com.evradex.app.Application.
        return (Application) getApplication();
    }

    @Override
    public final void setBackButtonText(String backButtonText) {
        // The setters in this group delegate to properties; title values reach the screen through
        // updateTitleProperties, which onResume calls.
        properties.setBackButtonText(backButtonText);
    }

    @Override
    public final void setBackButtonTextColor(Color backButtonTextColor) {
        properties.setBackButtonTextColor(backButtonTextColor);
    }

    @Override
    public final void setTitleBackground(Background titleBackground) {
        properties.setTitleBackground(titleBackground);
    }

    @Override
    public final void setTitleBackgroundColor(Color titleBackgroundColor) {
        properties.setTitleBackgroundColor(titleBackgroundColor);
    }

    @Override
    public final void setTitleBackgroundImage(Image titleBackgroundImage) {
        properties.setTitleBackgroundImage(titleBackgroundImage);
    }

    @Override
    public final void setTitleBackgroundImage(int titleBackgroundImageResourceId) {
        properties.setTitleBackgroundImage(titleBackgroundImageResourceId);
    }

    @Override
    public final void setTitleColor(Color titleColor) {
        properties.setTitleColor(titleColor);
    }

    @Override
    public final void setTitleFont(Font titleFont) {
        properties.setTitleFont(titleFont);
    }

    @Override
    public final void setTitleBarStyle(int titleBarStyle) {
        properties.setTitleBarStyle(titleBarStyle);
    }

    @Override
    public final void setTitleBarTranslucent(boolean translucent) {
        properties.setTitleBarTranslucent(translucent);
    }

    @Override
    public final void setTitleBarVisible(boolean titleBarVisible) {
        properties.setTitleBarVisible(titleBarVisible);
    }

    @Override
    public final void setTitleBarVisibleAnimated(boolean titleBarVisibleAnimated) {
        properties.setTitleBarVisibleAnimated(titleBarVisibleAnimated);
    }

    @Override
    public void setFullscreenMode(boolean fullscreenMode) {
        properties.setFullscreenMode(fullscreenMode);
    }

    @Override
    public void setBackgroundColor(Color backgroundColor) {
        properties.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setBackgroundImage(Image backgroundImage) {
        properties.setBackgroundImage(backgroundImage);
    }

    @Override
    public void setBackgroundImage(int backgroundImageResourceId) {
        properties.setBackgroundImage(backgroundImageResourceId);
    }

    @Override
    public void setBackground(Background background) {
        properties.setBackground(background);
    }

    @Override
    public AppComponent getParentComponent() {
        // This container has no parent screen component, so parent, root and parent-or-root all
        // resolve to the current application.
        return Application.getCurrent();
    }

    @Override
    public AppComponent getRootComponent() {
        return Application.getCurrent();
    }

    @Override
    public AppComponent getParentOrRootComponent() {
        return Application.getCurrent();
    }

    @Override
    public AppCompProperties getProperties() {
        return properties;
    }

    @Override
    public void updateTitleBackground(Background titleBackground) {
        if (titleBackground != null) {
            Drawable drawable = titleBackground.androidBackground;
            mTitleBar.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void updateTitleColor(Color titleColor) {
        if (titleColor != null) {
            // The color is converted once to ARGB and applied both to the activity's title color
            // and to the title bar.
            int color = titleColor.toARGB();
            super.setTitleColor(color);
            mTitleBar.setTitleColor(color);
        }
    }

    @Override
    public void updateTitleBarVisible(Boolean titleBarVisible) {
        if (titleBarVisible != null) {
            mTitleBar.setVisible(titleBarVisible.booleanValue());
        }
    }

    @Override
    public void updateOrientation(Integer orientation) {
        // A null value, or a value matching no case, leaves the requested orientation unchanged.
        if (orientation != null) {
            // maps the supported orientation values 0..3 to Android requested orientations
            switch (orientation) {
                case Orientation.AUTO:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    break;

                case Orientation.PORTRAIT:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;

                case Orientation.LANDSCAPE:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;

                case Orientation.PORTRAIT_OR_LANDSCAPE:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    break;
            }
        }
    }

    @Override
    public void updateBackground(Background background) {
        // A null background is replaced with the default, so the window always receives a
        // drawable.
        if (background == null) {
            background = Background.getDefault();
        }

        Drawable drawable = background.androidBackground;
        getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    public void updateTitle(String title) {
        if (title != null) {
            // Sets the activity title, which goes through onTitleChanged, and also sets the title
            // bar text directly.
            super.setTitle(title);
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void updateTitleProperties() {
        // Each update method skips null values, so only properties that have been set change the
        // title bar.
        updateTitleBackground(properties.getTitleBackground());
        updateTitleColor(properties.getTitleColor());
        updateTitle(properties.getTitle());
        updateTitleFont(properties.getTitleFont());
        updateTitleBarVisible(properties.getTitleBarVisible());
        updateTitleView(properties.getTitleView());
    }

    @Override
    public void setMenuEnabled(boolean menuEnabled) {

    }

    @Override
    public void setTitleView(com.evradex.ui.View view) {
        properties.setTitleView(view);
    }

    @Override
    public void updateTitleView(com.evradex.ui.View titleView) {
        if(titleView != null) {
            // The platform view comes from getUI and is placed into the title bar.
            View view = titleView.getUI();
            mTitleBar.setTitleView(view);
        }
    }

    @Override
    public ScreenActivity getScreenActivity() {
        return this;
    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    @Override
    public void overrideTransition(Transition enterTransition, Transition exitTransition) {
        // A null transition becomes 0, which overridePendingTransition treats as no animation for
        // that side.
        this.overridePendingTransition(enterTransition != null ? enterTransition.getAnimationId() : 0,
                exitTransition != null ? exitTransition.getAnimationId() : 0);
    }

    private View getScreenContentAndroidView() {
        if (screen != null && screen.getContent() != null) {
            View view = screen.getContent().getUI();

            return  view;
        }

        return null;
    }

    @Override
    public void setActivityIndicatorVisible(boolean activityIndicatorVisible) {
        mTitleBar.setActivityIndicatorVisible(activityIndicatorVisible);
    }

    public void setRuntimePermissionManager(RuntimePermissionManager runtimePermissionManager) {
        this.runtimePermissionManager = runtimePermissionManager;
    }

    public AndroidGroupHelper getAndroidGroupHelper() {
        return mAndroidGroupHelper;
    }

    public void setHomeMenuItemIfEmpty(com.evradex.ui.menu.MenuItem item, Screen screen) {
        // The home item comes from whichever title bar variant is current.
        mHomeButton.setHomeMenuItemIfEmpty(item, mTitleBar.getHomeItem(), screen);
    }

    public void attachPlaceholder(ScreenPlaceholder placeholder, int layoutId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // An existing fragment with the same tag is kept, so a placeholder restored by the
        // FragmentManager after recreation is not added twice. The transaction is committed even
        // when nothing was added.
        ScreenPlaceholder fragment = findExistingPlaceHolder(tag);
        if (fragment == null) {
            fragment = placeholder;
            ft.add(layoutId, fragment, tag);
        }
        ft.commit();
    }

    public ScreenPlaceholder findExistingPlaceHolder(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // Returns null when no fragment has the tag; throws ClassCastException if the tag belongs
        // to a fragment of another type.
        ScreenPlaceholder fragment = (ScreenPlaceholder) fm.findFragmentByTag(tag);
        return fragment;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void debug(String message) {
    }
}
