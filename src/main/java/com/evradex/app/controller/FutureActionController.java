/*
 * Records navigation requests instead of performing them, and predicts the resulting screen count.
 * Calls are queued as ControllerAction objects. realizeActions later replays them on a real
 * controller in the order they were made and empties the queue. getCurrent is always null because
 * nothing has been displayed yet.
 */
package com.evradex.app.controller;

import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;

import java.util.Stack;

public class FutureActionController extends ScreenBaseController {

    /**
     * Although it is a Stack, it is only appended to and iterated from index 0, so it behaves as a
     * first-in, first-out queue.
     */
    private Stack<ControllerAction> mActions = new Stack<ControllerAction>();
    /**
     * Predicted screen count. push adds 1, reset sets 1, pop subtracts 1 but never below 0, and
     * replace leaves it unchanged. For example, push, push, pop gives 1, and reset then push gives
     * 2.
     */
    private int mCount = 0;

    FutureActionController(Controller parent) {
        super(parent);
    }

    @Override
    public void replace(Class<?> screen, ScreenParams params) {
        mActions.push(new ControllerAction(ControllerActionType.REPLACE, screen, params, null));
    }

    @Override
    public void push(Class<?> screen, ScreenParams params, ScreenResultListener listener) {
        mActions.push(new ControllerAction(ControllerActionType.PUSH, screen, params, listener));
        ++mCount;
    }

    @Override
    public void reset(Class<?> screen, ScreenParams params) {
        mActions.push(new ControllerAction(ControllerActionType.RESET, screen, params, null));
        mCount = 1;
    }

    @Override
    public int getScreenCount() {
        return mCount;
    }

    @Override
    public void pop() {
        mActions.push(new ControllerAction(ControllerActionType.POP));
        if (mCount > 0) {
            --mCount;
        }
    }

    /**
     * Each type maps to the matching parent call: POP to popScreen, PUSH to pushScreen, RESET to
     * resetScreenStack and REPLACE to replaceCurrentScreen. Clearing afterwards keeps a second
     * call from replaying the same actions.
     */
    void realizeActions(Controller parent) {
        for (ControllerAction action : mActions) {
            switch (action.getType()) {
                case POP:
                    parent.popScreen();
                    break;
                case PUSH:
                    parent.pushScreen(action.getScreen(), action.getParams(), action.getListener());
                    break;
                case RESET:
                    parent.resetScreenStack(action.getScreen(), action.getParams());
                    break;
                case REPLACE:
                    parent.replaceCurrentScreen(action.getScreen(), action.getParams());
                    break;
            }
        }
        mActions.clear();
    }

    @Override
    public Screen getCurrent() {
        return null;
    }

    enum ControllerActionType {
        POP, PUSH, REPLACE, RESET;
    }

    /**
     * Immutable record of one navigation call. POP entries carry null screen, params and listener.
     */
    private static class ControllerAction {

        private final ControllerActionType mType;
        private final Class<?> mScreen;
        private final ScreenParams mParams;
        private final ScreenResultListener mListener;

        ControllerAction(ControllerActionType type, Class<?> screen, ScreenParams params, ScreenResultListener listener) {
            this.mType = type;
            this.mScreen = screen;
            this.mParams = params;
            this.mListener = listener;
        }

        ControllerAction(ControllerActionType type) {
            this(type, null, null, null);
        }

        ControllerActionType getType() {
            return mType;
        }

        ScreenParams getParams() {
            return mParams;
        }

        public Class<?> getScreen() {
            return mScreen;
        }

        public ScreenResultListener getListener() {
            return mListener;
        }
    }
}
