/*
 * Grid layout backed by a native table layout; children added through the inherited addView get
 * table layout params from setChildLayoutParams.
 */
package com.evradex.ui;

import android.widget.TableLayout;

import com.evradex.app.UiThreadUtils;

/**
 * A layout backed by a native table layout.
 */
public final class GridLayout extends Layout {


	private TableLayout androidTableLayout=new TableLayout(currentContext());

	@Override
	protected void setChildLayoutParams(View child) {
		child.androidView.setLayoutParams(LayoutParamUtils.toTableParams(child));
	}
	
	public GridLayout() {
		// Both fields hold the same table, so Layout's child methods act on it.
		androidViewGroup=androidTableLayout;
		androidView=androidTableLayout;
	}
	
	public GridLayout(int columns, int rows) {
		this();
	}

	public void addColumn(View child, int index) {
		UiThreadUtils.checkUiThread();
	}
	
	/**
	 * Adds a row to the grid layout
	 */
	public void addRow(View child, int index) {
		UiThreadUtils.checkUiThread();
		// Skips Layout.addView, so the child is not kept in children and gets no table params.
		androidTableLayout.addView(child.androidView);
	}
	
	public void addView(View child, int column, int row) {
		UiThreadUtils.checkUiThread();
    }
	
}
