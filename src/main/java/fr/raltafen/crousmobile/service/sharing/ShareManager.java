/*
 * Runs the tool bar's share events. Each event carries an Object array of link, text and
 * controller, and the work moves to that controller's UI thread. An e-mail event opens the
 * platform mail chooser with the text and link as its body. Any other event authorizes a social
 * provider through a SocialAuthAdapter whose response listener is given this manager. The social
 * result comes back through onFeedback, which needs setListener to have been called and a share
 * event to have set the controller first.
 */
package fr.raltafen.crousmobile.service.sharing;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;

import org.brickred.socialauth.mobile.SocialAuthAdapter;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.service.event.ShareToSocial;
import fr.raltafen.crousmobile.service.event.ShareWithEmail;
import fr.raltafen.crousmobile.ui.screen.base.SocialResponseListener;
import fr.raltafen.crousmobile.ui.screen.base.ToolBarListener;

/**
 * Carries out the share events of the tool bar: {link, text, controller} by e-mail or on a social
 * network; the social result goes back to the listener of the tool bar built last.
 */
public class ShareManager implements EventReceiver, ShareListener {

    private ToolBarListener listener;
    /**
     * Replaced by each received event, so onFeedback posts to the controller of the latest one.
     */
    private Controller controller;

    public void setListener(ToolBarListener listener) {
        this.listener = listener;
    }

    public void onReceiveEvent(final Event event) {
        final Object[] data = (Object[]) event.getValue();
        final String link = (String) data[0];
        final String text = (String) data[1];
        controller = (Controller) data[2];
        controller.runOnUiThread(new Runnable() {
            public void run() {
                if (event.hasType(ShareWithEmail.RESPONSE_TYPE)) {
                    EmailManager.getDefault().setActionChooserTitle(ResManager.getString(Res.string.EMAIL_CHOOSING_TITLE));
                    // Recipients are left empty for the user to fill in; the body is the text,
                    // then a space, then the link.
                    EmailManager.getDefault().send(new Email().setTo("").setCc("").setBcc("")
                            .setSubject(ResManager.getString(Res.string.SEND_EMAIL_SUBJECT)).setBody(text + " " + link));
                } else {
                    SocialResponseListener responseListener = new SocialResponseListener();
                    SocialAuthAdapter adapter = new SocialAuthAdapter(responseListener);
                    responseListener.setResource(ShareManager.this, adapter);
                    responseListener.updateStory(text, link);
                    // Only the Facebook response type picks FACEBOOK; every other non-e-mail event
                    // goes to TWITTER.
                    adapter.authorize(Application.getActivityOrContext(), event.hasType(ShareToSocial.RESPONSE_FACEBOOK_TYPE)
                            ? SocialAuthAdapter.Provider.FACEBOOK : SocialAuthAdapter.Provider.TWITTER);
                }
            }
        });
    }

    public void onFeedback(final boolean success) {
        controller.runOnUiThread(new Runnable() {
            public void run() {
                listener.socialFeedback(ResManager.getString(success ? Res.string.LINKED_SHARED : Res.string.LINKED_NOT_SHARED));
            }
        });
    }
}
