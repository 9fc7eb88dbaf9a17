package com.evradex.ui;

/**
 * Gives the label for each index; setting one on ListView replaces plain fast scroll.
 */
public interface ListIndexer {
	
	/**
	 * Récupère le nom d'un indexer
	 */
	public String getName(int index);
}
