package fr.raltafen.crousmobile;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: hands its intent to the application, which starts the app or routes a notification,
 * then closes; the screens run in the framework's screen activity.
 */
public class CrousMobileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrousMobile.getInstance().onCreateIntent(getIntent());
        finish();
    }
}
