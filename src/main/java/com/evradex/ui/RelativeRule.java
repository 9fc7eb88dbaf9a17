package com.evradex.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The placing rules of one child of a RelativeLayout, each an android.widget.RelativeLayout verb
 * (BELOW, LEFT_OF, ALIGN_PARENT_RIGHT, ...) with the id of the sibling it refers to, or
 * android.widget.RelativeLayout.TRUE for the rules about the parent.
 */
public class RelativeRule {

	private final List<int[]> rules = new ArrayList<int[]>();

	public RelativeRule add(int verb, int anchorId) {
		rules.add(new int[] { verb, anchorId });
		return this;
	}

	void applyRules(android.widget.RelativeLayout.LayoutParams params) {
		for (int[] rule : rules) {
			params.addRule(rule[0], rule[1]);
		}
	}
}
