package fr.raltafen.crousmobile;

import com.evradex.app.Controller;

/**
 * The app as the tests start it: the licence check refuses in onCreate, as it does for the manifest's
 * application; the test then carries on behind it with what follows the check, and starts at onStart.
 */
public class TestCrousMobile extends CrousMobile {

    public static RuntimeException refusal;

    @Override
    public void onCreate() {
        refusal = null;
        try {
            super.onCreate();
        } catch (RuntimeException e) {
            refusal = e;
        }
        controller = getRootController();
        setTitle(getName());
        onCreate(controller);
    }

    @Override
    protected void doStart(Controller controller) {
        onStart(controller);
    }
}
