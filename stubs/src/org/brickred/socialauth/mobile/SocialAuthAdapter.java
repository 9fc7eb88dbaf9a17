// Stand-in for org.brickred.socialauth.mobile.SocialAuthAdapter: no sign-in service here, so each request is refused through its listener.
package org.brickred.socialauth.mobile;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public class SocialAuthAdapter {

    public enum Provider {
        /**
         * Only these two providers exist here; the library lists many more.
         */
        FACEBOOK("facebook"), TWITTER("twitter");

        private final String id;

        Provider(String id) {
            this.id = id;
        }

        public String getProviderId() {
            return id;
        }
    }

    private final DialogListener dialogListener;
    private Provider currentProvider;

    public SocialAuthAdapter(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void authorize(Context context, Provider provider) {
        currentProvider = provider;
        // onError runs before authorize returns, on the caller's thread, while the library reports
        // through the listener only after its sign-in dialog ends.
        dialogListener.onError(refusal());
    }

    /** The provider last asked for; null before any sign-in. */
    public Provider getCurrentProvider() {
        return currentProvider;
    }

    public void updateStory(String message, String name, String caption, String description, String link,
                            String picture, SocialAuthListener<Integer> listener) throws UnsupportedEncodingException {
        listener.onError(refusal());
    }

    public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareOption)
            throws UnsupportedEncodingException {
        listener.onError(refusal());
    }

    private SocialAuthError refusal() {
        return new SocialAuthError("No sign-in service for "
                + (currentProvider != null ? currentProvider.getProviderId() : "this provider"), null);
    }
}
