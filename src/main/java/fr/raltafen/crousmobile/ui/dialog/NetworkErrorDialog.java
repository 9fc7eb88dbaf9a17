/*
 * Builds the confirm dialog shown when a service call fails. When a query is given it offers
 * cancel and retry, and a retry posts a clone of that query back to the content manager.
 */
package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.Controller;
import com.evradex.content.ContentManager;
import com.evradex.ui.dialog.ConfirmDialog;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.listeners.DialogClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.AbstractQuery;

/**
 * DialogBox : Erreur réseau sur n'importe quel appel du service.
 */
public class NetworkErrorDialog extends ConfirmDialog {

    public NetworkErrorDialog(final Controller controller,
                              final AbstractQuery query,
                              final ContentManager contentManager) {
        setTitle(R.string.ERROR_TITLE);
        setMessage(R.string.ERROR_CONTENT);

        // A null query leaves nothing to resend, so only a single OK button is offered.
        if (query == null) {
            setButton1Text(R.string.OK);
        } else {
            setButton1Text(R.string.CANCEL);
            setButton2Text(R.string.RETRY);
        }

        setDialogClickListener(new DialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int which) {
                // Any button first hides the dialog through the controller; only button 2, retry,
                // then resends a copy of the query.
                controller.hideDialog();
                // Bouton 2 : relance de la requête
                if (which == 2) {
                    contentManager.postQuery(query.cloneQuery());
                }
            }
        });
    }

}
