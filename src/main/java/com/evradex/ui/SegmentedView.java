package com.evradex.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import com.evradex.ui.android.SegmentedGroup;
import com.evradex.ui.android.SegmentedGroup.Segment;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ItemSelectedListener;

/**
 * <p><b><u>SegmentedView</u></b></p>
 * <h3>Description:</h3>
 * <p>
 * A group of segments, one of which can be selected, placed inside a horizontal scroll view.
 * </p>
 * <h3>Default alignment:</h3>
 * <p>
 * Horizontal: {@link StretchMode#MATCH_PARENT}, Vertical: {@link StretchMode#MATCH_CONTENT}
 * </p>
 * <h3>Possible children:</h3>
 * <p>
 * Items can be declared as children in the xml definition.
 * <h4>Ex:</h4>
 * <pre>
 * &lt;SegmentedView style="STYLE_PLAIN" width="wrap" height="wrap" layoutAlignment="start"&gt;
 * 		&lt;item&gt;Demo Item 1&lt;/item&gt;
 * 		&lt;item&gt;Demo Item 2&lt;/item&gt;
 * 		&lt;item&gt;Demo Item 3&lt;/item&gt;
 * 		&lt;item&gt;Demo Item 4&lt;/item&gt;
 * &lt;/SegmentedView&gt;
 * </pre>
 * </p>
 * <h3>XML Usage:</h3>
 * <pre>
 * &lt;SegmentedView [parameters] /&gt;
 * </pre>
 * <h3>XML parameters:</h3>
 * <p>
 * listed parameters are <b><i>specifics</i></b> to the {@link SegmentedView} element, otherwise
 * see parameters from {@link View} for more options.
 * </p>
 * <ul>
 * <li><b>style</b>: Set the style of the {@link SegmentedView}. Available constants are:<br>
 *     {@link #STYLE_PLAIN}, {@link #STYLE_BORDERED},
 *     {@link #STYLE_BAR}, {@link #STYLE_BEZELED}.
 * </li>
 * <li><b>selectedIndex</b>: Index of the selected item.</li>
 * <li><b>selectedItem</b>: Specify the selection by name instead of index.</li>
 * </ul>
 *
 * @see ItemSelectedListener
 */
public class SegmentedView extends View implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Following styles available for the {@link SegmentedView}.
	 */
	public static final int STYLE_PLAIN = -1;
	/**
	 * These values are accepted by setStyle, which leaves the segments as they are.
	 */
	public static final int STYLE_BORDERED = -2;
	public static final int STYLE_BAR = -3;
	public static final int STYLE_BEZELED = -4;

	private SegmentedGroup androidSegmentedGroup;
	private ItemSelectedListener itemSelectedListener;

	/**
	 * Builds the segment group and wraps it in a horizontal scroll view. Segments that do not fit
	 * the width then scroll instead of being squeezed.
	 */
	public SegmentedView() {
		// Instantiate the Android View
		androidSegmentedGroup = new SegmentedGroup(currentContext());

		// Surrounding HorizontalScrollLayout
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(currentContext());
		// HorizontalScrollView is a FrameLayout, so its child needs FrameLayout params. The group
		// fills the width and wraps its height.
		androidSegmentedGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		horizontalScrollView.setHorizontalFadingEdgeEnabled(false);
		horizontalScrollView.addView(androidSegmentedGroup);
		// The scroll view is the root Android view of this element, not the segment group.
		androidView = horizontalScrollView;

		// Default alignments
		setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		setLayoutAlignment(1);
	}

	/**
	 * Return the String of selected item, empty string if there is no selection.
	 * An optional listener {@link ItemSelectedListener} can report the selection.
	 *
	 * @return String
	 */
	public String getSelectedItem() {

		// The cast relies on every checked child of the group being a Segment.
		Segment segmentRadioButton = (Segment) androidSegmentedGroup.getCheckedSegment();

		// Returns an empty string when nothing is checked, never null.
		return segmentRadioButton != null ? segmentRadioButton.getText().toString() : "";
	}

	/**
	 * Set the String of selected item.
	 *
	 * @param selectedItem
	 */
	public void setSelectedItem(String selectedItem) {
		androidSegmentedGroup.setCheckedSegment(selectedItem);
	}

	/**
	 * Return the index of the selected item, -1 if there is no selected item.
	 *
	 * @return int
	 */
	public int getSelectedIndex() {
		// The index follows the child order of the group, which is the order of addItem calls. It
		// is -1 when nothing is checked.
		int selectedIndex = -1;
		android.view.View currentRadioButton;
		if ((currentRadioButton = androidSegmentedGroup.getCheckedSegment()) != null) {
			selectedIndex = androidSegmentedGroup.indexOfChild(currentRadioButton);
		}
		return selectedIndex;
	}

	/**
	 * Set the index of the item selected.
	 *
	 * @param selectedIndex
	 */
	public void setSelectedIndex(int selectedIndex) {
		androidSegmentedGroup.setCheckedSegment(selectedIndex);
	}

	/**
	 * Add a new item (might be done with declared child item).
	 *
	 * @param child
	 */
	public void addItem(String child) {
		// Segments are appended, so the first added item has index 0.
		androidSegmentedGroup.addSegment(child);
	}

	/**
	 * Defines a new listener to the current {@link SegmentedView} to monitor item selection.
	 *
	 * @param itemSelectedListener
	 */
	public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
		this.itemSelectedListener = itemSelectedListener;

		// The group calls back only while a listener is set. Passing null detaches this view as
		// the group's callback.
		androidSegmentedGroup.setOnCheckedChangeListener(itemSelectedListener != null ? this : null);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reports the index and the text of the newly checked segment.
		if (itemSelectedListener != null) {
			// Retrieve selected item
			Segment segmentRadioButton = (Segment) androidSegmentedGroup.getCheckedSegment();

			itemSelectedListener.onItemSelected(androidSegmentedGroup.indexOfChild(segmentRadioButton),
					segmentRadioButton.getText().toString());
		}
	}

	@Override
	public void _addChild(String child) {
		// Each declared child item of the XML element becomes a segment, in declaration order.
		addItem(child);
	}

	@Override
	public void setStyle(int style) {

	}

	@Override
	public boolean _setProperty(ParserContext context, String name, String value) {
		// View properties are tried first, so a name handled by View never reaches the cases
		// below. Returns false for unknown names.
		boolean processed = super._setProperty(context, name, value);
		if (!processed) {
			processed = true;
			if ("selectedItem".equals(name)) {
				// Set the default selected item
				setSelectedItem(context.parseString(value));
			} else if ("selectedIndex".equals(name)) {
				// Set the default selected index
				setSelectedIndex(context.parseInteger(value));
			} else if ("style".equals(name)) {
				// Set the style
				setStyle(context.parseSegmentedViewStyle(value));
			} else
				processed = false;
		}

		return processed;
	}
}
