/*
 * Exposes an Android fragment together with its Controller through two getters.
 */
package com.evradex;

import androidx.fragment.app.Fragment;

import com.evradex.app.Controller;

public interface ControlledFragment {
	Fragment getFragment();

	Controller getController();
}
