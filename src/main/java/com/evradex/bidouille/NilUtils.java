package com.evradex.bidouille;

/**
 * Awesome Nil's utility class !
 * 
 */
public class NilUtils extends AbstractGeneratedNilUtils {
}
