/*
 * Concrete subclass adding no members to AbstractGeneratedWebViewUrlDetector.
 */
package com.evradex.ui;

public class WebViewUrlDetector extends AbstractGeneratedWebViewUrlDetector {

}
