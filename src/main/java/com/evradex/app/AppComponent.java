/*
 * Settable component that exposes its properties plus its parent and root components.
 */
package com.evradex.app;

public interface AppComponent extends AppCompSetters {

	AppCompProperties getProperties();

	AppComponent getRootComponent();
	AppComponent getParentComponent();
	AppComponent getParentOrRootComponent();
}
