/*
 * Carries a value, its source and a string type through the EventBus, with a priority that orders
 * events in the dispatcher's priority queue. The is...Event flags let receivers test the kind of
 * event without casting its value.
 */
package com.evradex.event;

public class Event implements Comparable {

    protected Object value;
    protected Object source;
    protected String type;
    protected int priority = 1;

    public Event(Object value, Object source, String type) {
        this.value = value;
        this.source = source;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public Object getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public boolean hasType(String otherType) {
        return otherType.equals(type);
    }

    public int compareTo(Object o) {
        Event event = (Event) o;
        int mp = priority;
        int op = event.priority;
        // Higher priority sorts first: if this priority is 1 and the other's is 3, the result is
        // 2, so the other event is taken earlier.
        return mp == op ? 0 : (op - mp);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isContentResponseEvent() {
        return false;
    }

    public boolean isContentErrorEvent() {
        return false;
    }

    public boolean isErrorEvent() {
        return false;
    }

}
