/*
 * After a social login dialog finishes, publishes a prepared message and link and reports the
 * outcome to a ShareListener. setResource and updateStory must run before onComplete, which reads
 * the adapter, message and link. Success or failure of the post reaches the ShareListener through
 * a SocialMessageListener, while errors and cancellation report failure directly.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import fr.raltafen.crousmobile.service.sharing.ShareListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.brickred.socialauth.log.Log;
import org.brickred.socialauth.mobile.DialogListener;
import org.brickred.socialauth.mobile.SocialAuthAdapter;
import org.brickred.socialauth.mobile.SocialAuthError;

/**
 * Listener on social network authorization.
 * e.g. Facebook
 *
 */
public class SocialResponseListener implements DialogListener {
	
	private SocialAuthAdapter adapter;
	private ShareListener listener;
	private String message;
	private String link;
	
	public void setResource(ShareListener listener, SocialAuthAdapter adapter){
		this.listener = listener;
		this.adapter = adapter;
		
	}
	
	public void updateStory(String message, String link){
		this.message = message;
		this.link = link;
	}
	
	@Override
	public void onComplete(HashMap<String, String> values) {
		
		SocialMessageListener messageListener;

		Log.d("ShareButton", "Authentication Successful");

		// Get name of provider after authentication
		final String providerName = values
				.get("provider");
		Log.d("ShareButton", "Provider Name = " + providerName);

		try {
			// The facebook provider gets message and link as separate story fields; any other
			// provider gets a single status made by appending the link straight onto the message,
			// with no separator.
			if (adapter.getCurrentProvider().getProviderId()
					.equals("facebook")) {

				messageListener = new SocialMessageListener(listener);
				adapter.updateStory(message , "",
						"", "", link , "", messageListener);

			} else {

				messageListener = new SocialMessageListener(listener);
				adapter.updateStatus(message.concat(link), messageListener, false);
			}

		} catch (UnsupportedEncodingException e) {
			// An encoding failure is only logged.
			com.evradex.util.Log.error(e);
		}
		
	}

	@Override
	public void onError(SocialAuthError error) {
		listener.onFeedback(false);
	}

	@Override
	public void onCancel() {
		listener.onFeedback(false);
	}

	@Override
	public void onBack() {
		
	}
	
	

}
