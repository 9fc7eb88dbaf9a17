package com.evradex.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.ui.android.IAbsListView;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.ui.listeners.ListScrollListener;

/**
 * Wraps an Android list that implements IAbsListView. The list shows framework Views supplied
 * through AbsListAdapter. Every mutation of the child list goes through notifyDataChanged so the
 * Android side redraws.
 */
public abstract class AbsListView extends View implements AdapterView.OnItemClickListener {

	// Touch handling forwarded to the touched child when no item click listener is set
	private float mLastMotionY;
	/**
	 * hasScrolled stays set until a later event reaches the else branch below, which clears it.
	 */
	private boolean cancelTouch = false, hasScrolled;
	private int mTouchSlop;

	@Override
	public boolean onTouch(android.view.View v, MotionEvent event) {
		if (itemClickListener == null) {
			// Converts the adapter position into an index among the visible children, which is
			// what getChildAt expects.
			int position = androidAbsListView.pointToPosition((int) event.getX(), (int) event.getY())
					- androidAbsListView.getFirstVisiblePosition();

			if (position != AdapterView.INVALID_POSITION) {
				android.view.View view = androidAbsListView.getChildAt(position);
				if (view != null) {
					MotionEvent child_event = MotionEvent.obtain(event);
					// Moves the copied event into the child's coordinates. Example: scrollY 0,
					// child top 120, touch at y 150 gives the child y 30.
					child_event.offsetLocation(
							androidAbsListView.getScrollX() - view.getLeft(),
							androidAbsListView.getScrollY() - view.getTop());

					int action = event.getAction();
					if (action == MotionEvent.ACTION_DOWN) {
						mLastMotionY = event.getY();
					}
					if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && !hasScrolled) {
						// check if it's scrolled
						float y = event.getY();
						float yDiff = y - mLastMotionY;
						// A move larger than the touch slop in either direction counts as a
						// scroll. Example: slop 16 and a 20 px move gives true.
						hasScrolled = (yDiff > mTouchSlop || yDiff < -mTouchSlop) ? true : false;
						mLastMotionY = y;
					} else {
						hasScrolled = false;
					}

					if (action == MotionEvent.ACTION_MOVE) {
						if (hasScrolled) {
							// ACTION_MOVE is 2 and ACTION_CANCEL is 3, so 2 | 3 = 3. The child
							// then receives a cancel and drops its pressed state.
							action |= MotionEvent.ACTION_CANCEL;
						}
						child_event.setAction(action);
						cancelTouch = true;
					}

					if (cancelTouch && action == MotionEvent.ACTION_UP) {
						if (hasScrolled) {
							// ACTION_UP is 1, and 1 | 3 = 3, so a scrolled gesture also ends as a
							// cancel in the child.
							action |= MotionEvent.ACTION_CANCEL;
						}
						child_event.setAction(action);
						hasScrolled = false;
						cancelTouch = false;
					}

					view.dispatchTouchEvent(child_event);
				}
			}
		}

		return super.onTouch(v, event);
	}

	/** ListView at top containing the java views */
	protected IAbsListView androidAbsListView;

	/**
	 * Static, so it is taken from the first list built with a non-null Android list and shared by
	 * every instance.
	 */
	private static Drawable defaultSelector;
	private Drawable selectionSelector;

	/** Internal adapter to handle java view to Android view conversion */
	protected AbsListAdapter absListAdapter;

	/** Item click listener */
	protected ItemClickedListener itemClickListener;

	private Boolean selectionColorEnabled;
	private Drawable selector = null;

	protected AbsListView(IAbsListView androidList) {
		if (defaultSelector == null && androidList != null) {
			defaultSelector = androidList.getSelector();
		}
		selectionSelector = defaultSelector;
		contentStretchWidth = 4;
		contentStretchHeight = 4;
		this.androidAbsListView = androidList;
		// Starts with no visible selector. setItemClickedListener decides later whether a
		// highlight is shown.
		this.androidAbsListView.setSelector(android.R.color.transparent);
		this.androidAbsListView.setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
		absListAdapter = new AbsListAdapter(this);
		this.androidAbsListView.setFocusable(true);
		this.androidAbsListView.setFocusableInTouchMode(true);
		this.androidAbsListView.setOnTouchListener(this);
		this.androidAbsListView.setDrawSelectorOnTop(false);
		// The IAbsListView passed in must itself be an Android View, or this cast throws.
		this.androidView = (android.view.View) androidList;

		// The slop is already scaled for screen density, so the comparison in onTouch works in raw
		// pixels.
		mTouchSlop = ViewConfiguration.get(androidView.getContext()).getScaledTouchSlop();
	}

	public void setItemClickedListener(ItemClickedListener itemClickedListener) {
		// save a copy of listener
		this.itemClickListener = itemClickedListener;
		if (itemClickedListener == null) {
			this.androidAbsListView.setOnItemClickListener(null);
			// set the selection color to transparent so that the default selector is disabled
			this.androidAbsListView.setSelector(android.R.color.transparent);
		} else {
			this.androidAbsListView.setOnItemClickListener(this);
			// A selectionColorEnabled of null means it was never set, and that is treated as
			// enabled.
			if (this.selectionSelector == null
					|| (this.selectionColorEnabled != null && !this.selectionColorEnabled)) {
				// selection color disabled so that the default selector is disabled
				this.androidAbsListView.setSelector(android.R.color.transparent);
			} else {
				// we set the selection color back
				this.androidAbsListView.setSelector(this.selectionSelector);
			}
		}

	}

	protected abstract void updateLayoutParamsChild(View view);

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
		// Keeps touch-mode focusability in step with plain focusability on the Android list.
		androidAbsListView.setFocusableInTouchMode(focusable);
	}

	/**
	 * Add a view to the end of the listview
	 * 
	 * @param view
	 */
	public void addView(View view) {
		UiThreadUtils.checkUiThread();
		// Layout params are fixed before the view enters the adapter, so its first bind already
		// uses them.
		updateLayoutParamsChild(view);
		absListAdapter.children.add(view);
		notifyDataChanged();
	}

	/**
	 * Add a view to a specific location of the listview, index 0 is the first element
	 */
	public void addView(View view, int index) {
		UiThreadUtils.checkUiThread();
		updateLayoutParamsChild(view);
		absListAdapter.children.add(index, view);
		notifyDataChanged();
	}

	/**
	 * Insert a view to a specific location of the listview, index 0 is the first element
	 */
	public void insertView(View view, int index) {
		addView(view, index);
	}

	/**
	 * Removes a java child view from the listview
	 * 
	 * @param view
	 */
	public void removeView(View view) {
		UiThreadUtils.checkUiThread();
		absListAdapter.children.remove(view);
		notifyDataChanged();
	}

	/**
	 * Removes all child views
	 */
	public void removeAllViews() {
		UiThreadUtils.checkUiThread();
		absListAdapter.children.clear();
		notifyDataChanged();
	}

	/**
	 * Returns the number of views handled by the internal adapter
	 */
	public int getViewsCount() {
		return this.absListAdapter.getCount();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
		if (itemClickListener != null) {
			// A null view means the position has no matching framework View, and then the listener
			// is not called.
			View v = this.absListAdapter.getNeomadView(position, view);
			if (v != null) {
				itemClickListener.onItemClicked(position, v);
			}
		}
	}

	@Override
	public View findView(int id) {
		// The list's own hierarchy is searched first, then each child in adapter order. The first
		// match wins.
		View cand = super.findView(id);
		if (cand != null)
			return cand;
		for (View v : this.absListAdapter.children) {
			cand = v.findView(id);
			if (cand != null) {
				return cand;
			}
		}
		return null;
	}

	/**
	 * Removes a java view item at the given index
	 */
	public void removeIndex(int index) throws CrossThreadException {
		UiThreadUtils.checkUiThread();
		absListAdapter.children.remove(index);
		notifyDataChanged();
	}

	@SuppressWarnings("rawtypes")
	public void setListAdapter(ListAdapter adapter) {
		setInternalAdapter();
		absListAdapter.listAdapter = adapter;
		// Signals both an invalidation and a data change when the source adapter is replaced.
		absListAdapter.notifyDataSetInvalidated();
		notifyDataChanged();
	}

	protected final void setInternalAdapter() {
		// Identity check, so the Android list gets the adapter only once. Every setter can call
		// this without resetting the list.
		if (absListAdapter != androidAbsListView.getListAdapter())
			androidAbsListView.setListAdapter(this.absListAdapter);
	}

	public void setListIndexer(ListIndexer listIndexer) {
		setInternalAdapter();
		absListAdapter.listIndexer = listIndexer;
	}

	public void setFastScrollEnabled(boolean enabled) {
		this.androidAbsListView.setFastScrollEnabled(enabled);
	}

	public void notifyDataChanged() {
		setInternalAdapter();
		absListAdapter.notifyDataSetChanged();
	}

	public void setIndexes(String[] indexes) {
		absListAdapter.setSections(indexes);
	}

	/**
	 * Enable or disable to display indexer. If exists in setIndexes.
	 */
	public void setSectionsVisible(boolean value) {
		absListAdapter.setSectionsVisible(value);
	}

	public void setSelectionColorEnabled(boolean value) {
		this.selectionColorEnabled = value;
		if (!value) {
			// Saves the current selector so that re-enabling can restore it.
			this.selector = this.androidAbsListView.getSelector();
			this.androidAbsListView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		} else {
			// Enabling without an earlier disable captures whatever selector is current.
			if (this.selector == null) {
				this.selector = this.androidAbsListView.getSelector();
			}

			this.androidAbsListView.setSelector(this.selector);
		}
	}

	/**
	 * Set selection color, null restores the default selector
	 */
	public void setSelectionColor(Color pColor) {
		if (pColor != null) {
			StateListDrawable stateListDrawable = new StateListDrawable();
			// Only the pressed state gets the colour. All other states draw nothing.
			stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pColor.toARGB()));
			this.selectionSelector = stateListDrawable;
		} else {
			this.selectionSelector = defaultSelector;
		}

		// Applied at once, even when no item click listener is set.
		this.androidAbsListView.setSelector(this.selectionSelector);
	}

	/**
	 * Specifies the type of implementation (Simple, Button, etc) for rendering the java Views as Android views
	 * 
	 * @param itemTypeAdapter
	 */
	public void setItemTypeAdapter(ItemTypeAdapter itemTypeAdapter) {
		setInternalAdapter();
		if (itemTypeAdapter == null)
			itemTypeAdapter = this.absListAdapter.defaultTypeAdapter;
		this.absListAdapter.typeAdapter = itemTypeAdapter;
	}

	/**
	 * Sets the height of each row (pixels)
	 */
	public void setRowHeight(int height) {
		setInternalAdapter();
		absListAdapter.setRowHeight(height);
	}

	/**
	 * Sets the height of each item (pixels)
	 */
	public void setRowHeightAdapter(RowHeightAdapter heightAdapter) {
		setInternalAdapter();
		absListAdapter.setRowHeightAdapter(heightAdapter);
	}

	/**
	 * Sets the column width of each item when the grid mode is enabled (pixels)
	 */
	public void setColumnWidthAdapter(ColumnWidthAdapter widthAdapter) {
		setInternalAdapter();
		absListAdapter.setColumnWidthAdapter(widthAdapter);
	}

	/**
	 * Sets a scroll listener
	 */
	public void setListScrollListener(ListScrollListener listScrollListener) {
		androidAbsListView.setListScrollListener(listScrollListener);
	}

	/**
	 * Enable or disable scrolling effect
	 */
	public void setFadingEdgeEnabled(boolean value) {
		this.androidAbsListView.setFadingEdgeEnabled(value);
	}

	/**
	 * Sets fading color
	 */
	public void setFadingEdgeColor(Color color) {
		// color must not be null, because it is dereferenced directly.
		this.androidAbsListView.setFadingEdgeColor(color.toARGB());
	}

	/**
	 * Sets the length of the fading edge.
	 * 
	 * @param pLength
	 *            the length of the fading region
	 */
	public void setFadingEdgeLength(int pLength) {
		// pLength is converted with Density.toPixels before it reaches Android.
		this.androidAbsListView.setFadingEdgeLength(Density.toPixels(pLength));
	}

	@Override
	public void _addChild(View view) {
		addView(view);
	}

	@Override
	public void _addChild(String value) {
		// Plain text children are wrapped in a TextLabel.
		addView(new TextLabel(value));
	}

	@Override
	public boolean _setProperty(ParserContext context, String attrName,
			String attrValue) {
		// Unknown attribute names return false so the caller sees them as unhandled.
		boolean parsed = super._setProperty(context, attrName, attrValue);
		if (!parsed) {
			parsed = true;
			if ("fadingEdgeColor".equals(attrName)) {
				setFadingEdgeColor(context.parseColor(attrValue));
			} else if ("fadingEdgeEnabled".equals(attrName)) {
				setFadingEdgeEnabled(context.parseBool(attrValue));
			} else if ("fadingEdgeLength".equals(attrName)) {
				setFadingEdgeLength(context.parseInteger(attrValue));
			} else if ("fastScrollEnabled".equals(attrName)) {
				setFastScrollEnabled(context.parseBool(attrValue));
			} else if ("indexerEnabled".equals(attrName)) {
				setIndexerEnabled(context.parseBool(attrValue));
			} else if ("rowHeight".equals(attrName)) {
				setRowHeight(context.parseInteger(attrValue));
			} else if ("sectionsVisible".equals(attrName)) {
				setSectionsVisible(context.parseBool(attrValue));
			} else if ("selectionColor".equals(attrName)) {
				setSelectionColor(context.parseColor(attrValue));
			} else if ("selectionColorEnabled".equals(attrName)) {
				setSelectionColorEnabled(context.parseBool(attrValue));
			} else if ("separatorColor".equals(attrName)) {
				setSeparatorColor(context.parseColor(attrValue));
			} else if ("separatorHeight".equals(attrName)) {
				setSeparatorHeight(context.parseInteger(attrValue));
			} else if ("separatorVisible".equals(attrName)) {
				setSeparatorVisible(context.parseBool(attrValue));
			} else {
				parsed = false;
			}
		}
		return parsed;
	}

	public void setIndexerEnabled(boolean enabled) {
	}

	public void setSeparatorVisible(boolean visible) {
	}

	public void setSeparatorColor(Color color) {
	}

	public void setSeparatorHeight(int height) {
	}

	@Override
	public void setStyle(int styleId) {
	}

	public void scrollToPosition(int position) {
	}
}
