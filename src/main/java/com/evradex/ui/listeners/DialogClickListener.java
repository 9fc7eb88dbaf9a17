/*
 * Callback for dialog button presses; the constants 1 to 3 declared here name the values passed as
 * button.
 */
package com.evradex.ui.listeners;

import com.evradex.ui.dialog.Dialog;

public interface DialogClickListener {

	static int DIALOG_BUTTON_1 = 1;
	static int DIALOG_BUTTON_2 = 2;
	static int DIALOG_BUTTON_3 = 3;

	void onDialogClick(Dialog dialog, int button);

}
