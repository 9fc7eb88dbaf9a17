/*
 * Wraps a content adapter so that an optional header adapter's view takes position 0 and content
 * positions move up by one. Each position-based call first checks whether a header with items is
 * present. It then either answers for the header or converts the position with toRelativeIndex
 * before passing it to the content adapter. Row counts and row bounds shift the same way, so a
 * grid sees the header as its own one-item first row.
 */
package fr.raltafen.crousmobile.ui.list.adapter;

import com.evradex.ui.View;

/**
 * Permet d'ajouter un header à un adpter <br>
 */
public class AdapterWithHeader implements IListAndTypeAdapter {

    private IListAndTypeAdapter header;
    private boolean enabledHeader = false;
    private SimpleTypeAdapter contentAdapter;
    private static final int HEADER_TYPE = 0;


   public AdapterWithHeader(SimpleTypeAdapter contentAdapter) {
        this.contentAdapter = contentAdapter;
    }

    public void setHeaderAdapter(IListAndTypeAdapter header) {
        this.header = header;
    }

    public IListAndTypeAdapter getHeaderAdapter() {
        return header;
    }


    @Override
    public boolean areAllItemsEnabled() {
        // All items count as enabled only if every content item is enabled and, when a header is
        // shown, the header is enabled too.
        return contentAdapter.areAllItemsEnabled() && (!hasHeader() || enabledHeader);
    }

    /**
     * A header that is set but has no items counts as absent, so positions are not shifted for it.
     */
    private boolean hasHeader() {
        return header != null && header.getCount() > 0;
    }

    @Override
    public boolean isEnabled(int position) {
        if ((hasHeader() && position == 0)) {
            return enabledHeader;
        } else {
            return contentAdapter.isEnabled(toRelativeIndex(position));
        }

    }

    public boolean isEnabledHeader() {
        return enabledHeader;
    }

    public void setEnabledHeader(boolean enabledHeader) {
        this.enabledHeader = enabledHeader;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0)
            return HEADER_TYPE;
        else {
            // When a header adapter is set, content view types are shifted by one so they never
            // collide with HEADER_TYPE 0: content type 0 is then reported as 1.
            return contentAdapter.getItemViewType(toRelativeIndex(position) ) + (header != null ? 1 : 0);
        }
    }

    @Override
    public int getViewTypeCount() {
        int contentAdapterViewTypeNb = contentAdapter.getViewTypeCount();
        // Uses header != null rather than hasHeader(), so an empty header still reserves a view
        // type, matching the type shift in getItemViewType.
        return header != null ? contentAdapterViewTypeNb + 1 : contentAdapterViewTypeNb;
    }

    @Override
    public int getCount() {
        int contentSize = contentAdapter.getCount();
        return hasHeader() ? contentSize + 1 : contentSize;
    }

    /**
     * initialize le nombre de colonnes présentes dans le layout
     */
    @Override
    public void setNumColumns(int columnNumbers) {
        contentAdapter.setNumColumns(columnNumbers);
    }

    @Override
    public int getRowCount() {
        int contentRowCount = contentAdapter.getRowCount();
        return hasHeader() ? contentRowCount + 1 : contentRowCount;
    }

    @Override
    public int[] getRowBoundIndex(int rowIndex) {
        // The header row spans one item starting at 0. For content rows, e.g. content row 0 with
        // bounds {0, 4} becomes grid row 1 with {1, 4}: only the start index moves, and the count
        // stays the same.
        if (hasHeader() && rowIndex ==0)
            return new int []{0,1};
        int offset = (hasHeader() ? 1 : 0) ;
        int[] toReturn = contentAdapter.getRowBoundIndex(rowIndex-offset);
        toReturn[0] += hasHeader() ? 1 : 0 ;
        return toReturn;

    }

    @Override
    public View getView(int position, View convertView, View parent) {
        if ((hasHeader() && position == 0) ) {
            return header.getView(position, convertView, parent);
        }else {
            int nonHeaderPosition = toRelativeIndex(position);
            return contentAdapter.getView(nonHeaderPosition, convertView, parent);
       }
    }

    public SimpleTypeAdapter getContentAdapter() {
        return contentAdapter;
    }

    /**
     * Maps a wrapped position to a content position, e.g. position 3 becomes 2 when a header is
     * shown.
     */
    private int toRelativeIndex(int position) {
        return hasHeader() ? position-1 : position;
    }
}
