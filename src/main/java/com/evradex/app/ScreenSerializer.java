/*
 * Turns a screen description into a Bundle and rebuilds screens from such Bundles. serialize
 * writes the class name, the stack index and the params Bundle directly. It stores the params
 * object map and the result listener in per-instance ObjectsRepository fields and writes only the
 * int ids they return. instantiateScreen reads those entries back, creates the screen by
 * reflection and injects its controller, params and container. performActivityResult looks up the
 * stored listener by its id and delivers a result to it. Because the repositories belong to the
 * instance, restoring a screen needs the same ScreenSerializer that serialized it.
 */
package com.evradex.app;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ScreenSerializer {

    private final ObjectsRepository<Map<String, Object>> mParamsObjectsRepository;
    private final ObjectsRepository<ScreenResultListener> mResultListenerRepository;

    /**
     * Keys of the per-screen state Bundle; the two entries written by the repositories hold int
     * ids, not the objects themselves.
     */
    public static final String NEOMAD_STACK_INDEX = "_neomadStackIndex";
    public static final String SCREEN_NAME = "screenName";
    public static final String SCREEN_PARAMS = "screenParams";
    public static final String SCREEN_PARAMS_OBJECTS = "SCREEN_PARAMS_OBJECTS";
    public static final String SCREEN_RESULT_LISTENER = "SCREEN_RESULT_LISTENER";

    public ScreenSerializer() {
        mParamsObjectsRepository = new ObjectsRepository<Map<String, Object>>();
        mResultListenerRepository = new ObjectsRepository<ScreenResultListener>();
    }

    public Bundle serialize(int stackIndex, Class<?> screenClazz, ScreenParams params, ScreenResultListener screenResultListener) {
        Bundle screenStateBundle = new Bundle();
        screenStateBundle.putString(SCREEN_NAME, screenClazz.getName());
        if (params == null) {
            // A null params is replaced by an empty one, so the state always carries both a params
            // Bundle and an objects id.
            params = new ScreenParams();
        }
        screenStateBundle.putInt(SCREEN_PARAMS_OBJECTS, mParamsObjectsRepository.put(params.getObjects()));
        screenStateBundle.putInt(SCREEN_RESULT_LISTENER, mResultListenerRepository.put(screenResultListener));
        screenStateBundle.putBundle(SCREEN_PARAMS, params.getBundle());
        screenStateBundle.putInt(NEOMAD_STACK_INDEX, stackIndex);
        return screenStateBundle;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"}) public Screen instantiateScreen(Bundle savedState, Controller controller, ScreenContainer parent) {
        String className = savedState.getString(SCREEN_NAME);
        Bundle bundle = savedState.getBundle(SCREEN_PARAMS);
        // Missing params, or an id with no stored map, fall back to empty stores so the screen
        // always receives a usable ScreenParams.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // getInt returns 0 when the key is absent, and that 0 is passed to the repository as an
        // id.
        Map<String, Object> paramsObjects = mParamsObjectsRepository.extract(savedState.getInt(SCREEN_PARAMS_OBJECTS));
        if (paramsObjects == null ) {
            paramsObjects = new HashMap<String, Object>();
        }
        Screen screen;
        try {
            // Requires an accessible no-argument constructor; each reflective failure is rethrown
            // as a RuntimeException that names the class.
            screen = (Screen) Class.forName(className).newInstance();
            screen.controller = controller;
            screen.screenParams = new ScreenParams(bundle, paramsObjects);
            screen.setScreenContainer(parent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(className + " class cannot be found", e);
        } catch (ClassCastException e) {
            throw new RuntimeException(className + " is not a subclass of " + Screen.class.getName(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(className + " defaut constructor cannot be accessed", e);
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException(className + " cannot be instantiated", e);
        }
        return screen;
    }

    public void performActivityResult(ScreenParams result, Bundle screenState) {
        // When no listener id was stored, -1 is used as the id; if no listener comes back, the
        // result is dropped.
        ScreenResultListener listener = mResultListenerRepository.extract(screenState.getInt(SCREEN_RESULT_LISTENER, -1));
        if (listener != null) {
            listener.onScreenResult(result);
        }
    }

}
