package com.evradex.ui;

/**
 * Rows are requested by position, from 0 up to getCount() minus one.
 */
public interface ListAdapter {
	
	/**
	* Récupère le nombre d'éléments
	*/
	public int getCount();
	
	/**
	 * Générateur d'éléments
	 */
    public View getView(int position, View convertView, View parent);
}
