/*
 * Base dialog. A dialog is described by adding content objects to a shared NeomadDialogProperties.
 * A DialogManager then builds and shows it through the AndroidDialogBuilder returned by
 * getAndroidDialogBuilder. The base constructor registers the title and native-view contents
 * first, so subclass contents always follow them. show and hide delegate to the manager, and a
 * successful show records this dialog as the current dialog of the application's root controller.
 */
package com.evradex.ui.dialog;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.app.controller.ActivityController;
import com.evradex.ui.View;
import com.evradex.ui.dialog.builder.AndroidDialogBuilder;
import com.evradex.ui.dialog.builder.AndroidNativeDialogBuilder;
import com.evradex.ui.dialog.content.NativeViewDialogContent;
import com.evradex.ui.dialog.content.TitleDialogContent;
import com.evradex.ui.dialog.manager.DialogManager;
import com.evradex.ui.dialog.properties.NeomadDialogProperties;

public class Dialog {

    /**
     * Package-private so subclasses in this package can append their own contents.
     */
    final NeomadDialogProperties mDialogProperties;
    public final DialogManager mDialogManager;
    private final TitleDialogContent mTitleDialogContent;
    private final NativeViewDialogContent mNativeViewDialogContent;

    public Dialog() {
        super();

        mDialogProperties = new NeomadDialogProperties();
        // The properties have to exist before the manager, which receives them here together with
        // the builder from the overridable getAndroidDialogBuilder.
        mDialogManager = new DialogManager(mDialogProperties, getAndroidDialogBuilder());

        mTitleDialogContent = new TitleDialogContent();
        mDialogProperties.addDialogContent(mTitleDialogContent);

        mNativeViewDialogContent = new NativeViewDialogContent();
        mDialogProperties.addDialogContent(mNativeViewDialogContent);
    }

    /**
     * Invoked during construction, before subclass fields are set. Overrides return the alert,
     * progress or custom builders.
     */
    protected AndroidDialogBuilder getAndroidDialogBuilder() {
        return new AndroidNativeDialogBuilder();
    }


    public void setTitle(String title) {
        mTitleDialogContent.setTitle(title);
    }

    public void setTitle(int id) {
        setTitle(ResManager.getString(id));
    }

    public void setContent(View content) {
        mNativeViewDialogContent.setContent(content);
    }

    public void setCancellable(boolean isCancellable){
        mDialogProperties.setCancellable(isCancellable);
    }

    public void show() {
        doShow();
    }

    public final void doShow() {
        // Application.getCurrent() must already be available when a dialog is shown.
        final ActivityController mActivityController = Application.getCurrent().getRootController();

        // The dialog is recorded as current only when the manager reports that it was shown.
        if (mDialogManager.show()) {
            mActivityController.setCurrentDialog(this);
        }
    }

    public void hide() {
        doHide();
    }

    /**
     * show and hide can be overridden, but doShow and doHide are final, so the core steps cannot
     * change.
     */
    public final void doHide() {
        mDialogManager.hide();
    }

    public boolean isShown() {
        return mDialogManager.isDialogShown();
    }
}
