package com.evradex.app.resources.regex;

/**
 * Matcher made by Pattern.matcher, over a java.util.regex.Matcher.
 */
public class Matcher {

    private final java.util.regex.Matcher matcher;

    public Matcher(java.util.regex.Matcher matcher) {
        this.matcher = matcher;
    }

}
