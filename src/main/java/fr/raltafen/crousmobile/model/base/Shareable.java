/*
 * Exposes an item's full and short links for sharing.
 */
package fr.raltafen.crousmobile.model.base;

public interface Shareable {
    public String getSharingUrl();
    public String getSharingShortUrl();
}
