/*
 * Dialog whose body is a caller-supplied view with its own alignment and background color,
 * rendered through a custom builder. The view goes into a CustomViewDialogContent registered after
 * the base contents rather than into the base native-view content. The title setters are
 * overridden to do nothing.
 */
package com.evradex.ui.dialog;

import com.evradex.graphics.Color;
import com.evradex.ui.View;
import com.evradex.ui.dialog.builder.AndroidCustomDialogBuilder;
import com.evradex.ui.dialog.builder.AndroidDialogBuilder;
import com.evradex.ui.dialog.content.CustomViewDialogContent;

public class CustomDialog extends Dialog {

    private final CustomViewDialogContent mCustomViewDialogContent;

    public CustomDialog() {
        super();

        mCustomViewDialogContent = new CustomViewDialogContent();
        mDialogProperties.addDialogContent(mCustomViewDialogContent);
    }

    @Override
    protected AndroidDialogBuilder getAndroidDialogBuilder() {
        return new AndroidCustomDialogBuilder();
    }

    @Override
    public void setContent(View customView) {
        mCustomViewDialogContent.setContent(customView);
    }

    public void setContentAlignment(int align){
        // The alignment is stored on the custom content and used when the builder lays out the
        // view.
        mCustomViewDialogContent.setContentAlignment(align);
    }

    public void setBackgroundColor(Color backgroundColor){
        mCustomViewDialogContent.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setTitle(String title) {
        //No title for Custom Dialog
    }

    @Override
    public void setTitle(int id) {
        //No title for Custom Dialog
    }

}
