/*
 * Compiles a Java regex once and wraps each matcher it creates in this package's own Matcher type.
 */
package com.evradex.app.resources.regex;

public class Pattern {

    private final java.util.regex.Pattern pattern;
    
    private Pattern(String regex){
        this.pattern = java.util.regex.Pattern.compile(regex);
    }

    public static Pattern compile(String regex){
        return new Pattern(regex);
    }

    public com.evradex.app.resources.regex.Matcher matcher(String content){
        return new com.evradex.app.resources.regex.Matcher(pattern.matcher(content));
    }
    
}
