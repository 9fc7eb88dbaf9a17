package com.evradex.app.slide;

import android.view.View;

import com.evradex.app.Controller;
import com.evradex.app.R;
import com.evradex.app.SlideScreen;
import com.evradex.app.controller.ControllerListener;

/**
 * This panel is the master center panel.
 * 
 *
 */
public class MiddlePanel extends BaseSubPanel implements ControllerListener {

	private static final int R_id_slide_middle_screen = R.id.neomad_slide_middle_screen;

	/**
	 * Create and initialize the fragment that represents the middle panel of screens. 
	 * @param controller Controller of the screens.
	 * @param app Slide application.
	 * @param root Root parent.
	 */
	public MiddlePanel(Controller controller, SlideScreen app, View root) {
		// Initialize middle panel.
		super(app, controller, root, R_id_slide_middle_screen, "middleFragment");
	}

	@Override
	public void onScreenChanged(Controller controller) {
		// The middle panel never slides or locks. A screen change here makes the coordinator close
		// and unlock the sliding panels and hand title and menu to this panel.
		getCoordinator().onMiddleScreenChanged(this);
	}
}
