/*
 * Factory that SimpleTypeAdapter calls for a new Item when no view can be reused.
 */
package fr.raltafen.crousmobile.ui.list.base;

public interface ItemBuilder {
    Item buildItem();
}
