/*
 * An Event whose value is a Throwable; priority 3 lets it outrank default priority-1 events in the
 * dispatcher's queue, and getMessage reads that Throwable's message.
 */
package com.evradex.event;

public class ErrorEvent extends Event {

    protected ErrorEvent(Throwable value, Object source, String type) {
        super(value, source, type);
        priority = 3;
    }

    public ErrorEvent(Throwable value, Object source) {
        this(value, source, TYPE);
    }

    public String getMessage() {
        return getThrowable().getMessage();
    }

    public Throwable getThrowable() {
        return (Throwable) getValue();
    }

    @Override
    public boolean isErrorEvent() {
        return true;
    }

    public static final String TYPE = "com.evradex.event.ErrorEvent";
}
