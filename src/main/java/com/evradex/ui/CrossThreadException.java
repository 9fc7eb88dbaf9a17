/*
 * Unchecked exception carrying only a message; UI setters declare it in their throws clauses.
 */
package com.evradex.ui;

public class CrossThreadException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CrossThreadException(String detailMessage) {
        super(detailMessage);
    }
}
