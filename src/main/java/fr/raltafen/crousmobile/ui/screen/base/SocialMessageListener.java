package fr.raltafen.crousmobile.ui.screen.base;

import fr.raltafen.crousmobile.service.sharing.ShareListener;

import org.brickred.socialauth.mobile.SocialAuthError;
import org.brickred.socialauth.mobile.SocialAuthListener;

/**
 * Listener on social network community messages.
 * e.g. Facebook wall or Twitter status.
 *
 */
public class SocialMessageListener implements SocialAuthListener<Integer> {
	
	private ShareListener listener;
	
	/**
	 * Sets the listener on message send.
	 * 
	 * @param listener the message result listener
	 */
	public SocialMessageListener(ShareListener listener) {
		this.listener = listener;
		
	}
	
	@Override
	public void onExecute(String provider, Integer status) {
		listener.onFeedback(true);
	}

	@Override
	public void onError(SocialAuthError error) {
		listener.onFeedback(false);
		
	}

}
