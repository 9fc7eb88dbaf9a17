/*
 * Delivers events to receivers registered for one event type or for every type. send queues an
 * event on a lazily created EventDispatcher, whose background thread calls dispatchEvent. That
 * hands the event first to receivers of its exact type, then to those registered for all types.
 * Screen receivers run on their activity's UI thread, others on the dispatcher thread. The
 * receiver map is guarded by this object's lock.
 */
package com.evradex.event;

import android.util.Log;

import com.evradex.app.Screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class EventBus {

    private static final String TYPE_ALL = "com.evradex.event.EventBus.TYPE_ALL";

    private boolean enabled = true;

    private boolean debugEnabled = false;

    /**
     * Maps each event type to an ArrayList of EventReceiver; each list is changed only under this
     * object's lock and is copied before delivery.
     */
    private HashMap receiversByType = new HashMap();

    private EventDispatcher eventDispatcher = null;

    public void register(EventReceiver receiver) {
        register(TYPE_ALL, receiver);
    }

    public synchronized void register(String eventType, EventReceiver receiver) {
        if (enabled) {
            if (debugEnabled) {
                Log.d("EventBus", "unregister(eventType:" + eventType + ", receiver:" + receiver);
            }
            if (receiver == null) {
                throw new NullPointerException(
                        "receiver is null in EventBus.register(String, EventReceiver)");
            }
            // Registering for all types first removes the receiver from every specific type, so it
            // is not handed the same event twice.
            if (eventType.equals(TYPE_ALL)) {
                unregister(receiver);
            }
            // A receiver already registered for all types is not added under a specific type, and
            // duplicates within one list are skipped.
            if (!isAlreadyRegisteredWithTypeALL(receiver)) {
                ArrayList receivers = (ArrayList) receiversByType.get(eventType);
                if (receivers == null) {
                    receivers = new ArrayList();
                    receiversByType.put(eventType, receivers);
                }
                if (!receivers.contains(receiver)) {
                    receivers.add(receiver);
                }
            }
        }
    }

    private boolean isAlreadyRegisteredWithTypeALL(EventReceiver receiver) {
        ArrayList receivers = (ArrayList) receiversByType.get(TYPE_ALL);
        return (receivers != null) ? receivers.contains(receiver) : false;
    }

    public synchronized void unregister(String eventType, EventReceiver receiver) {
        if (enabled) {
            if (debugEnabled) {
                Log.d("EventBus", "unregister(eventType:" + eventType + ", receiver:" + receiver);
            }

            ArrayList receivers = getReceiversByType(eventType);
            if (receivers != null) {
                receivers.remove(receiver);
            }
        }
    }

    public synchronized void unregister(EventReceiver receiver) {
        if (enabled) {
            // unregister(type, receiver) only removes entries from the lists, never keys from the
            // map, so iterating the key set here is not disturbed; emptied lists stay in the map.
            Set keys = receiversByType.keySet();
            for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                String type = (String) iterator.next();
                unregister(type, receiver);
            }
        }
    }

    /**
     * vérifie qu'un observateur est enregistré.
     */
    public synchronized boolean contains(EventReceiver receiver) {
        Set keySet = receiversByType.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String type = (String) iterator.next();
            ArrayList receivers = getReceiversByType(type);
            if (receivers.contains(receiver)) {
                return true;
            }
        }
        return false;
    }

    /**
     * supprime tous les observateurs.
     */
    public void unregisterAll() {
        if (debugEnabled) {
            Log.d("EventBus", "unregisterAll");
        }
        // Receivers are cleared under the lock, then the dispatcher thread is stopped and dropped
        // with its queue; the next send creates a new dispatcher.
        synchronized (this) {
            receiversByType.clear();
        }
        if (eventDispatcher != null) {
            eventDispatcher.quit();
            eventDispatcher = null;
        }
    }

    public void send(Event event) {
        if (enabled) {
            // Events are only queued here, so send returns without waiting for receivers.
            postMessage(event);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Si le EventBus est déactivé aucun événement ne transit jamais.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void postMessage(Event event) {
        if (eventDispatcher == null) {
            eventDispatcher = new EventDispatcher(this);
        }
        eventDispatcher.post(event);
    }

    public void dispatchEvent(Event event) {
        if (enabled) {
            // The enabled flag is checked again at delivery, so events queued before the bus was
            // disabled are dropped.
            broadcastMessage(event, getReceiversByType(event.type));
            broadcastMessage(event, getReceiversByType(TYPE_ALL));
        }
    }

    private void broadcastMessage(final Event event, final ArrayList receivers) {
        if (enabled && receivers != null) {
            ArrayList snapshot;
            synchronized (this) {
                // Copying under the lock lets receivers register or unregister during delivery
                // without changing this loop; those changes apply only to later events.
                snapshot = new ArrayList(receivers);
            }
            for (int i = 0; i < snapshot.size(); i++) {
                Class<Screen> screenClass = Screen.class;
                EventReceiver eventReceiver = (EventReceiver) snapshot.get(i);

                // Screen receivers are called asynchronously through runOnUiThread, so they may
                // run after later non-UI receivers have returned.
                if (screenClass.isAssignableFrom(eventReceiver.getClass())) {
                    // UI objects (View, Activity, Screen)
                    final Screen screen = (Screen) eventReceiver;
                    screen.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // run on UI thread
                            screen.onReceiveEvent(event);
                        }
                    });
                } else {
                    // Non UI objects
                    eventReceiver.onReceiveEvent(event);
                }
            }
        }
    }

    private synchronized ArrayList getReceiversByType(String eventType) {
        return (ArrayList) receiversByType.get(eventType);
    }

	public void postErrorEvent(Object source, Exception e) {
        // Unlike send, this posts even when the bus is disabled, although dispatchEvent still
        // skips delivery while it is disabled.
        postMessage(new ErrorEvent(e, source));
	}

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        if (eventDispatcher != null) {
            eventDispatcher.setDebugEnabled(debugEnabled);
        }
    }

}
