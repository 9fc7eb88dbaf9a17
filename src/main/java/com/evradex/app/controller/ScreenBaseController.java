/*
 * Routes dialog handling, UI thread posting and root lookup for screen-level controllers to the
 * application's root ActivityController. The parent given at construction is kept only for
 * getParentController.
 */
package com.evradex.app.controller;

import com.evradex.app.Controller;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.dialog.Dialog;

public abstract class ScreenBaseController extends BaseController {

    private final Controller mParentController;

    protected ScreenBaseController(Controller parent) {
        super(parent.getApplication());
        mParentController = parent;
    }

    @Override
    public void showDialog(Dialog dialog) throws CrossThreadException {
        getActivityController().showDialog(dialog);
    }

    @Override
    public void hideDialog() throws CrossThreadException {
        getActivityController().hideDialog();
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        getActivityController().runOnUiThread(runnable);
    }

    @Override
    public Controller getRootController() {
        return getActivityController();
    }

    @Override
    public Controller getParentController() {
        return mParentController;
    }

    /**
     * Looked up from the application on every call rather than cached.
     */
    @Override
    public ActivityController getActivityController() {
        return getApplication().getRootController();
    }
}
