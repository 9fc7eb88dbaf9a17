package com.evradex.bidouille;

/**
 * Awelesome combo box's utility class !
 * 
 */
public class ComboUtils extends AbstractGeneratedComboUtils {
}
