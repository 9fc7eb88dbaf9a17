/*
 * Adapts either a plain list of views or a ListAdapter to the platform list widget, and maps rows
 * to alphabetic sections for fast scrolling. When a ListAdapter is set, getView wraps each
 * produced view in a VerticalLayout that is stored as the row's tag. That lets a recycled row be
 * recognised, checked against the expected view type and handed back to the ListAdapter for reuse.
 * Alignment, row height and column width are applied to the wrapper, with the column taken as
 * position modulo nbCols and the row as position divided by nbCols.
 */
package com.evradex.ui;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Hashtable;

public class AbsListAdapter extends BaseAdapter implements SectionIndexer {
	protected final DataSetObservable dataSetObservable = new DataSetObservable();
	/**
	 * Views shown directly when no listAdapter is set.
	 */
	protected ArrayList<View> children = new ArrayList<View>();
	protected ListAdapter listAdapter;
	protected AbsListView absListView;
	/**
	 * Keys are column numbers as strings; values are the alignment constants passed to
	 * setContentAlignment.
	 */
	protected Hashtable<String,Integer> columnAlignment = new Hashtable<String, Integer>() ;
	/**
	 * Columns per row; getView divides by it and takes the remainder, so it must stay at 1 or
	 * more.
	 */
	protected int nbCols = 1;
	protected RowHeightAdapter rowHeightAdapter = null;
	protected ColumnWidthAdapter columnWidthAdapter = null;
	/**
	 * A negative value means no fixed height is applied unless a rowHeightAdapter is set.
	 */
	protected int defaultRowHeight = -1;
	public final ArrayAdapter<String> headers;
	private final static int ITEM_VIEW_TYPE = 0;
	private final static int ITEM_SECTION_TYPE = 1;
	protected ListIndexer listIndexer;
	private boolean sectionVisible = false;
	protected static final String[] defaultIndexes;
	private String[] userIndexes = defaultIndexes;
	/**
	 * Reports every row as the item type; the type count rises to two, and areAllItemsEnabled
	 * becomes false, only while sections are visible.
	 */
	public ItemTypeAdapter defaultTypeAdapter = new ItemTypeAdapter() {

		@Override
		public int getItemViewType(int position) {
			return ITEM_VIEW_TYPE;
		}

		@Override
		public boolean isEnabled(int position) {
			return !sectionVisible || getItemViewType(position) != ITEM_SECTION_TYPE;
		}

		@Override
		public int getViewTypeCount() {
			if(sectionVisible) {
				return 2;
			}
			return 1;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return !sectionVisible;
		}};
	public ItemTypeAdapter typeAdapter = defaultTypeAdapter;
	
	static {
		// Builds the default indexes: "#" followed by A to Z, each a one-letter string, 27 entries
		// in all.
		String[] alphaIndexes = new String[27];
		int key = 0;
		String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		for(int i = 0; i < alphaIndexes.length; i++) {
			alphaIndexes[i] = String.valueOf(alphabet.charAt(key));
			key++;
		}
		defaultIndexes = alphaIndexes;
	}
	
	/*Constructor*/
	public AbsListAdapter(AbsListView absListView) {
		this.absListView = absListView;;
		headers = new ArrayAdapter<String>(absListView.androidAbsListView.getContext(),android.R.layout.preference_category);
	}

	/**
	 * Get count items
	 */
	public int getCount() {
		if(listAdapter == null) {
			return children.size();
		}
		return listAdapter.getCount();
	}

	/**
	 * Get item
	 */
	public Object getItem(int position) {
		if(children!=null&&position>=0&&position<children.size()) {
			return children.get(position);
		}
		return null;
	}

	/**
	 * Get item id
	 */
	public long getItemId(int position) {
		// With a ListAdapter the position itself is the id; otherwise it is the child view's id,
		// so the position must be in range.
		if(listAdapter != null) {
			return position;
		}
		return children.get(position).getId();
	}

	
	/**
	 * Picking view from cache if exist and if is the same type
	 * Create a new view or update an existing cache view
	 */
	@SuppressWarnings("unchecked")
	public android.view.View getView(int position, android.view.View convertView, ViewGroup parentView) {
		VerticalLayout wrapItem = null;
		View resultView;
		
		if(listAdapter != null){
			wrapItem = null;
			// -1 stands for no type when typeAdapter is null, and is still compared with the type
			// of recycled wrappers.
			int itemViewType = -1;
			
			if(typeAdapter != null) {
				itemViewType = typeAdapter.getItemViewType(position);
			}
			
			if(convertView != null) {
				wrapItem = toWrapItem(convertView);
				
				// A recycled row is reused only if its tag is a wrapper of the same view type;
				// otherwise a new wrapper is built below.
				if(wrapItem != null && wrapItem.viewType != itemViewType) {
					wrapItem = null;
				}
			}
			// The ListAdapter is offered the wrapper's first child to recycle, or null when there
			// is no usable wrapper.
			View convertItem = getConvertNeomadView(wrapItem);
			View item = listAdapter.getView(position, convertItem, absListView);
			
			if(wrapItem == null) {
				// A new wrapper matches the parent's width and its content's height, and tags its
				// platform view with itself, which is what toWrapItem reads back.
				wrapItem = new VerticalLayout();
				wrapItem.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
				wrapItem.viewType = itemViewType;
				wrapItem.androidView.setTag(wrapItem);
				absListView.updateLayoutParamsChild(wrapItem);
			}
			
			if(!columnAlignment.isEmpty()) {
				// Example: with nbCols 3, position 7 is column 1, looked up under the key "1".
				Integer align = columnAlignment.get(""+(position%nbCols));
				
				if(align != null) {
					wrapItem.setContentAlignment(align);
				}
			}
			
			if(rowHeightAdapter != null||defaultRowHeight>=0) {
				int height = defaultRowHeight;
				if(rowHeightAdapter != null) {
					// A rowHeightAdapter overrides defaultRowHeight; position 7 with 3 columns is
					// row 2.
					height = rowHeightAdapter.getRowHeight((int)Math.floor(position/nbCols),absListView);
				}
				wrapItem.setHeight(height);
			}
			
			if(columnWidthAdapter != null) {
				int width = columnWidthAdapter.getColumnWidth(position%nbCols,absListView);
				wrapItem.setWidth(width);
			}
			
			// Children are replaced only when the ListAdapter returned a different view from the
			// one offered for reuse.
			if(item != convertItem) {
				wrapItem.removeAllViews();
				
				if(item != null) {
					// A view that already has a parent cannot join another. For a recycled row the
					// old parent is emptied first; otherwise the wrapper adopts that parent as its
					// platform view and observers are told the data changed.
					if(item.androidView.getParent() != null) {
						if(convertView != null) {
							((ViewGroup)item.androidView.getParent()).removeAllViews();
							wrapItem.addView(item);
						}
						else {
							android.view.View parent = (android.view.View)item.androidView.getParent();
							wrapItem.androidView = parent;
							notifyDataSetChanged();
						}
					}
					else {
						wrapItem.addView(item);
					}
				}
			}
			resultView = wrapItem;
		}
		else {
			resultView = children.get(position);
		}
		
		if(resultView != null) {
			return resultView.androidView;
		}
		
		// convertView comes back only when the chosen view is null.
		return convertView;
	}

	/**
	 * Get item view type from ItemTypeAdapter
	 */
	public int getItemViewType(int position) {
		return typeAdapter.getItemViewType(position);
	}

	/**
	 * Get count type of items, from ItemTypeAdapter
	 */
	public int getViewTypeCount() {
		return typeAdapter.getViewTypeCount();
	}

	/**
	 * Return true if child is empty
	 */
	public boolean isEmpty() {
		if(listAdapter == null) {
			return children.isEmpty();
		}
		return listAdapter.getCount()<1;
	}
	
	/**
	 * Register a dataSetObserver for notification when there is change to update GUI
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	/**
	 * Unregister a dataSetObserver for notification when there is change to update GUI
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}

	/**
	 * Notify when item changed, then update GUI
	 */
	public void notifyDataSetChanged() {
		dataSetObservable.notifyChanged();
	}
	
	public void notifyDataSetInvalidated() {
		dataSetObservable.notifyInvalidated();
	}

	/**
	 * From given GUI section get item position
	 */
	public int getPositionForSection(int section) {
		// Returns the first item whose lowercased name starts with the section's index, or, for
		// "#", with a digit. If nothing matches, earlier sections are tried down to 0, and 0 is
		// the last resort. Example: section "C" with no c-names falls back to the first b-name.
		if(listIndexer != null) {
			while(section >= 0) {
				for(int i = 0; i < getCount(); i++) {
					String name = listIndexer.getName(i);

					if(name != null && name.length() > 0) {
						name = name.toLowerCase();

						char c = name.charAt(0);

						if("#".equals(userIndexes[section])) {
							// Codes 48 to 57 are the characters '0' to '9'.
							for(int j = 48; j <= 57; j++) {
								if(c == j) {
									return i;
								}
							}
						}
						else if(name.startsWith(userIndexes[section].toLowerCase())) {
							return i;
						}
					}
				}
				section--;
			}
		}
		return 0;
	}
	
	/**
	 * From given item position get GUI section
	 */
	public int getSectionForPosition(int position) {
		// Returns the first index whose lowercase text prefixes the lowercased name, with "#"
		// taking names that start with a digit; with no match it returns 0.
		if(listIndexer != null) {
			String name = listIndexer.getName(position).toLowerCase();
			char c = name.charAt(0);

			for(int i = 0; i < userIndexes.length; i++) {
				String index = userIndexes[i].toLowerCase();

				if("#".equals(index) && c >= '0' && c <= '9') {
					return i;
				}
				if (name.startsWith(index)) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Getting all sections for GUI representation
	 */
	public Object[] getSections() {
		if(listIndexer != null) {
			if(userIndexes == null) {
				setSections(defaultIndexes);
			}
			return userIndexes;
		}
		// Without an indexer there are no sections, so an empty array is returned.
		return new Object[]{};
	}

	/**
	 * Define user sections for GUI representation
	 * A null array restores the default indexes
	 */
	public void setSections(String[] indexes) {
		userIndexes = indexes;
		if(indexes == null) {
			userIndexes = defaultIndexes;
		}
	}

	/**
	 * Return true if all items in list are enabled
	 */
	public boolean areAllItemsEnabled() {
		return typeAdapter.areAllItemsEnabled();
	}

	/**
	 * Return true if the item at the specified position is enabled
	 */
	public boolean isEnabled(int position) {
		return typeAdapter.isEnabled(position);
	}
	
	private static View getConvertNeomadView(VerticalLayout wrapItem) {
		// A wrapper's first child is the view the ListAdapter produced for it.
		if(wrapItem != null && wrapItem.children.size() > 0) {
			return wrapItem.children.get(0);
		}
		return null;
	}
	
	/**
	 * Returns null when the tag is of another type; a null tag also gives null, since casting null
	 * succeeds.
	 */
	private static VerticalLayout toWrapItem(android.view.View view) {
		try {
			Object tag = view.getTag();
			return (VerticalLayout)tag;
		}
		catch(ClassCastException e) {
			return null;
		}
	}
	
	/**
	 * Prefers the view held in a recycled wrapper, then falls back to the direct child at
	 * position; it returns null if neither exists.
	 */
	public View getNeomadView(int position, android.view.View convertView) {
		View view = null;
		
		if(convertView != null) {
			VerticalLayout wrapItem = toWrapItem(convertView);
			
			if(wrapItem != null) {
				view = getConvertNeomadView(wrapItem);
			}
		}
		
		if(view == null && children != null && position>=0&&position<children.size()) {
			view = children.get(position);
		}
		return view;
	}
	
	public void setSectionsVisible(boolean visible) {
		this.sectionVisible = visible;
	}
	
	public boolean hasStableIds() {
		return false;
	}
	
	public void setColumnAlignment(int columnID, int alignType) {
		// Column ids are stored as string keys, matching the lookup in getView.
		columnAlignment.put(""+columnID, new Integer(alignType));
	}
	
	public void setNbCols(int nbCols) {
		this.nbCols = nbCols;
	}
	
	public void setRowHeight(int height) {
		defaultRowHeight = height;
	}
	
	public void setRowHeightAdapter(RowHeightAdapter adapter) {
		rowHeightAdapter = adapter;
	}
	
	public void setColumnWidthAdapter(ColumnWidthAdapter adapter) {
		columnWidthAdapter = adapter;
	}
}
