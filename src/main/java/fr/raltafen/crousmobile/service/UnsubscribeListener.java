/*
 * Callback that receives the list of results when unsubscribing finishes.
 */
package fr.raltafen.crousmobile.service;

import java.util.List;

public interface UnsubscribeListener {
    void onUnsubscribeFinished(List<String> results);
}
