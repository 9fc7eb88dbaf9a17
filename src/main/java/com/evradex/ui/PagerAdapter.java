package com.evradex.ui;

/**
 * Each page is created for an index below getCount() and handed back to destroyPage with its view.
 */
public interface PagerAdapter {

	/**
	* Récupère le nombre d'éléments
	*/
	public int getCount();

	/**
	 * Générateur d'éléments.
	 * La position est l'index de la page
	 */
	public View createPage(int position);

    public void destroyPage(int position, View view);

}
