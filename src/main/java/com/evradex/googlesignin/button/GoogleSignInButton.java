/*
 * Framework view wrapping the Play services sign-in button, which becomes its androidView. Size
 * and color scheme are set either directly or from inflated XML properties, and the values pass
 * straight through as ButtonSize and ColorScheme constants.
 */
package com.evradex.googlesignin.button;

import com.google.android.gms.common.SignInButton;
import com.evradex.ui.View;
import com.evradex.ui.inflater.ParserContext;

public class GoogleSignInButton extends View {

    private SignInButton signInButton;

    public GoogleSignInButton() {
        signInButton = new SignInButton(currentContext());
        androidView = signInButton;
    }

    public void setColorScheme(int colorScheme) {
        signInButton.setColorScheme(colorScheme);
    }

    public void setSize(int buttonSize) {
        signInButton.setSize(buttonSize);
    }

    public void setStyle(int buttonSize, int colorScheme) {
        signInButton.setStyle(buttonSize, colorScheme);
    }

    @Override
    public boolean _setProperty(ParserContext context, String propertyName,
            String str) {
        // The base view handles its own properties first; only names it rejects are checked here,
        // and any other name still returns false.
        boolean ok = super._setProperty(context, propertyName, str);
        if (!ok) {
            ok = true;

            if ("buttonSize".equals(propertyName))
                setSize(context.parseButtonSize(str));

            else if ("colorScheme".equals(propertyName))
                setColorScheme(context.parseColorScheme(str));

            else
                ok=false;
        }
        return ok;
    }
}
