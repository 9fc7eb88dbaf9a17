/*
 * Wraps a native LinearLayout as a Layout container. Each child gets LinearLayout params built by
 * LayoutParamUtils, and content alignment and the weight sum are forwarded to the native view.
 */
package com.evradex.ui;

import com.evradex.app.UiThreadUtils;

public abstract class LinearLayout extends Layout {

	protected android.widget.LinearLayout androidLinearLayout;

	/**
	 * Constructeur
	 *
	 */
	public LinearLayout() {
		super();
		androidLinearLayout = new android.widget.LinearLayout(currentContext());
		// Baseline alignment is off, so children are not shifted to line up their text baselines.
		androidLinearLayout.setBaselineAligned(false);
		// Both references point at the same native object, so base-class code acting on either one
		// changes this layout.
		androidView = androidViewGroup = androidLinearLayout;
	}

	@Override
	protected void setChildLayoutParams(View view) {
		view.androidView.setLayoutParams(LayoutParamUtils.toLinearParams(view));
	}

	/**
	 * Spécifie l'alignement des enfants
	 * @param contentAlignment
	 */
	@Override
	public void setContentAlignment(int contentAlignment) {
		UiThreadUtils.checkUiThread();
		super.setContentAlignment(contentAlignment);
		androidLinearLayout.setGravity(toGravity(this.contentAlignment));
	}

	public void setCoefficientCount(int coefficientCount) {
		UiThreadUtils.checkUiThread();
		// The count becomes the native weight sum that the children's coefficient weights are
		// measured against.
		androidLinearLayout.setWeightSum(coefficientCount);
	}
}
