package com.evradex.ui;

/**
 * Receives the asking list, so a single adapter can serve several lists.
 */
public interface ColumnWidthAdapter {

    /**
     * Return the number of pixels to use for the ith column width when the grid mode is enabled.
     *
     * @param columnIndex the column index starting with 0
     * @param pList the list asking for the width
     * @return column width in pixel
     */
    public int getColumnWidth(int columnIndex, AbsListView pList);
}
