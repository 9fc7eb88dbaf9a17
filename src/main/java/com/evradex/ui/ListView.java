/*
 * Wraps a native list view behind the IListView interface and adds separator color and height, an
 * indexer or fast scroll, pull-to-refresh hooks and scrolling helpers. The last separator height
 * set is kept in savedSeparatorHeight. That lets hiding the separator with height 0 be undone, and
 * lets a color change keep the size. Children get AbsListView params copied from their current
 * ones. Layout attributes the parent class does not handle are parsed in _setProperty.
 */
package com.evradex.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.ui.android.IListView;
import com.evradex.ui.android.NativeListView;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.PullToRefreshListener;

public class ListView extends AbsListView {

	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_GROUPED = 1;

	private IListView androidListView;

	private int savedSeparatorHeight;

	/**
	 * Constructeur
	 * 
	 * 
	 */
	public ListView(int style) {
 		this();
	}

	/**
	 * Constructeur
	 *
	 */
	public ListView() {
		this(build());
	}

	protected ListView(IListView implementation) {
		super(implementation);
		this.androidListView = implementation;
		// Keeps the native default divider height, so setSeparatorVisible(true) can restore it
		// before any height has been set.
		savedSeparatorHeight = androidListView.getDividerHeight();
		// A cache color hint of 0 is fully transparent.
		this.androidListView.setCacheColorHint(0x00000000);
		androidListView.setFocusable(true);
		androidListView.setFocusableInTouchMode(true);
	}

	private static NativeListView build() {
		NativeListView listView = new NativeListView(currentContext());
		// Descendants are blocked from taking focus, so focus stays on the list rather than on
		// widgets inside its rows.
		listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return listView;
	}

	@Override
	public void setListIndexer(ListIndexer listIndexer) {
		super.setListIndexer(listIndexer);
		boolean hasIndexer = absListAdapter.listIndexer != null;
		// Fast scroll and the indexer are exclusive. With an indexer, fast scroll is turned off;
		// without one, it is turned on.
		androidListView.setFastScrollEnabled(!hasIndexer);
		androidListView.setIndexerEnabled(hasIndexer);
	}

	@Override
	public void setFastScrollEnabled(boolean fastScrollEnabled) {
		super.setFastScrollEnabled(fastScrollEnabled);
		// The indexer shows only when fast scroll is off and an indexer exists.
		androidListView.setIndexerEnabled(!fastScrollEnabled && absListAdapter.listIndexer != null);
	}

	@Override
	public void setSeparatorVisible(boolean separatorVisible) {
		if(!separatorVisible){
			// Hiding sets the height to 0 but leaves savedSeparatorHeight as it is, so showing
			// again restores the last height.
			androidListView.setDividerHeight(0);
		}else{
			androidListView.setDividerHeight(savedSeparatorHeight);
		}
	}

	@Override
	protected void updateLayoutParamsChild(View child) {
		android.widget.AbsListView.LayoutParams lp = LayoutParamUtils.toListParams(child);
		if(lp != null) {
			child.androidView.setLayoutParams(lp);
		}
	}

	/**
	 * Couleur du séparateur dans la liste
	 * @param separatorColor
	 */
	@Override
	public void setSeparatorColor(com.evradex.graphics.Color separatorColor) {
		int dividerHeight = androidListView.getDividerHeight();
		androidListView.setDivider(new ColorDrawable(separatorColor.toARGB()));
		// A color with no height would draw nothing, so a saved height of zero or less becomes 1 dp;
		// otherwise the saved height is applied again after the new drawable, unless the divider is hidden.
		if(savedSeparatorHeight <= 0){
			setSeparatorHeight(1);
		}else{
			androidListView.setDividerHeight(dividerHeight == 0 ? 0 : savedSeparatorHeight);
		}
	}

	/**
	 * Épaisseur du séparateur
	 * @param separatorHeight Hauteur du séparateur en dp
	 */
	@Override
	public void setSeparatorHeight(int separatorHeight) {
		// The height arrives in dp and is stored in pixels, so setSeparatorVisible and
		// setSeparatorColor reuse the pixel value as is.
		this.savedSeparatorHeight = Density.toPixels(separatorHeight);
		androidListView.setDividerHeight(savedSeparatorHeight);
	}

	/**
	 * Détermine si on affiche l'indicateur de liste
	 *
	 * @param visible
	 */
	public void setListIndicatorVisible(boolean visible) {
	}

	public void setRefreshListener(PullToRefreshListener refreshListener){
		androidListView.setRefreshListener(refreshListener, this);
		setInternalAdapter();
	}

	public void setRefreshComplete(){
		androidListView.setRefreshComplete();
	}

	/**
	 * Registers the listener the same way as setRefreshListener.
	 */
	public void setPullToRefreshListener(final PullToRefreshListener listener) {
		androidListView.setRefreshListener(listener, this);
		setInternalAdapter();
	}

    public void setRefreshLoadingText(String refreshLoadingText){
        androidListView.setRefreshLoadingText(refreshLoadingText);
    }

    public void setReleaseToRefreshText(String releaseText){
        androidListView.setReleaseToRefreshText(releaseText);
    }

    public void setPullToRefreshText(String pullToRefreshText){
        androidListView.setPullToRefreshText(pullToRefreshText);
    }

	/**
	 * Déplace la liste en haut
	 */
	public void scrollToTop() {
		((NativeListView) androidAbsListView).setSelection(0);
	}

	/**
	 * Déplace la liste à la position donnée
	 */
	@Override
	public void scrollToPosition(final int position) {
		int targetPosition = position;
		// Negative positions are clamped to 0; for example, -3 scrolls to the first row.
		if(targetPosition < 0 ) targetPosition =  0;
		((NativeListView) androidAbsListView).smoothScrollToPosition(targetPosition);
		// The smooth scroll is followed 600 ms later by setSelection, which jumps straight to the
		// row in case the animation has not placed it there.
		final int selectedPosition = targetPosition;
		((NativeListView) androidAbsListView).postDelayed(new Runnable() {
			@Override
			public void run() {
				((NativeListView) androidAbsListView).setSelection(selectedPosition);
			}
		}, 600);
	}


    /**
     * Spécifie s'il faut afficher la barre de défilement
     *
     * @param verticalScroll
     */
    public void setVerticalScroll(boolean verticalScroll) {
    }


    @Override
	public boolean _setProperty(ParserContext context, String key, String value) {
		// Own keys are tried only when the parent class did not handle the key. Matching is exact
		// and case-sensitive, and false is returned for an unknown key.
		boolean hasProperty = super._setProperty(context, key, value);
		if (!hasProperty) {
			hasProperty = true;
			if ("listindicatorvisible".equals(key)) {
				setListIndicatorVisible(context.parseBool(value));
            } else if("pullToRefreshText".equals(key)){
                setPullToRefreshText(context.parseString(value));
            }else if("refreshLoadingText".equals(key)){
                setRefreshLoadingText(context.parseString(value));
            } else if("releaseToRefreshText".equals(key)){
                setReleaseToRefreshText(context.parseString(value));
            }else if("verticalScroll".equals(key)){
                setVerticalScroll(context.parseBool(value));
			} else {
				hasProperty = false;
			}
		}
		return hasProperty;
	}

}
