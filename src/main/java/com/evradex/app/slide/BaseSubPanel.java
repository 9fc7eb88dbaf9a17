package com.evradex.app.slide;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;

import com.evradex.app.AppTitleUpdater;
import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.SlideScreen;
import com.evradex.app.controller.ControllerListener;
import com.evradex.app.fragment.ScreenPlaceholder;

/**
 * Base class for any implementation of sub panel.
 * This class provides mechanism for notify of the current screen in panel.
 * And method to obtain the controller to manage sub panel screens.
 *
 */
class BaseSubPanel implements SubPanel, ControllerListener {
	protected final SlideScreen mSlideScreen;
	private final View mLayout;
	private final ScreenPlaceholder mPlaceholder;
	/**
	 * Default no-op coordinator, so controller callbacks before setCoordinator do nothing.
	 */
	private SlidingCoordinator mCoordinator = new EmptyCoordinator();

	private final Controller controller;

	/**
	 * Main panel constructor. 
	 * @param app Current slide screen host.
	 * @param controller Sub panel controller.
	 * @param root Root view component.
	 * @param resource View sub panel resource ID.
	 * @param name Layout label.
	 */
	BaseSubPanel(SlideScreen app, Controller controller, View root, int resource, String name) {
		// The id joins the SlideScreen class name and the panel name (for example "leftFragment"),
		// so each panel finds its own placeholder again.
		String uniqueId = SlideScreen.class.getCanonicalName() + name;
		// Initialize layout.
		mLayout = root.findViewById(resource);

		// Use the window background as the panel background.
		final Window window = app.getActivity().getWindow();
		// The panel copies the window background; if the decor view has none, the layout keeps its
		// own.
		final Drawable windowBackground = window.getDecorView().getBackground();
		if (windowBackground != null) {
			ViewCompat.setBackground(mLayout, windowBackground.getConstantState() != null ? windowBackground.getConstantState().newDrawable().mutate() : windowBackground);
		}

		mSlideScreen = app;
		// Reuse a placeholder already attached under this id, or else create one; it is configured
		// and attached in both cases.
		ScreenPlaceholder placeHolder = app.getActivity().findExistingPlaceHolder(uniqueId);
		if (placeHolder == null) {
			placeHolder = new ScreenPlaceholder();
		}
		mPlaceholder = placeHolder;
		mPlaceholder.configurePlaceHolder(controller);
		app.getActivity().attachPlaceholder(mPlaceholder, resource, uniqueId);
		// From here on the panel uses the placeholder's controller, which need not be the
		// argument, and listens to it.
		this.controller = mPlaceholder.getController();
		this.controller.setControllerListener(this);
	}

	@Override
	public Controller getController() {
		return this.controller;
	}

	public Screen getScreen() {
		return controller.getCurrent();
	}

	@Override
	public boolean isEmpty() {
		return (controller.getScreenCount() == 0);
	}

	@Override
	public String getTitle() {
		Screen screen = getScreen();
		if (screen != null) {
			return screen.getTitle();
		}
		// With no current screen, the application name is the title.
		return getController().getApplication().getName();
	}

	@Override
	public View getLayout() {
		return mLayout;
	}

	@Override
	public void setTitleUpdater(AppTitleUpdater titleUpdater) {
		mPlaceholder.setTitleUpdater(titleUpdater);
	}

	/**
	 * Return the sliding coordinator.
	 */
	public SlidingCoordinator getCoordinator() {
		return mCoordinator;
	}

	/**
	 * Set the sliding coordinator.
	 * @param coordinator The sliding coordinator.
	 */
	@Override
	public void setCoordinator(SlidingCoordinator coordinator) {
		mCoordinator = coordinator;
	}

	@Override
	public void setMenuEnabled(boolean enable) {
		mPlaceholder.setMenuEnabled(enable);
	}

	@Override
	public void onScreenChanged(Controller controller) {
	}
}
