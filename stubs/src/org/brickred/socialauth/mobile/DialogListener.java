// Stand-in for org.brickred.socialauth.mobile.DialogListener: the result of a sign-in.
package org.brickred.socialauth.mobile;

import java.util.HashMap;

public interface DialogListener {

    void onComplete(HashMap<String, String> values);

    void onError(SocialAuthError error);

    void onCancel();

    void onBack();
}
