/*
 * Abstract WebView subclass with no members of its own.
 */
package com.evradex.ui;

public abstract class AbstractGeneratedWebViewUrlDetector extends WebView {
}
