package com.evradex.ui;

/**
 * PagerTitleStrip returns null for every index until one of these is set.
 */
public interface PagerTitleAdapter
{

    /**
     * On récupère un titre existant
     *
     * @param index l'index de l'élément
     * @return le titre de l'élément
     */
    String getPagerTitleAt(int index);
}
