package fr.raltafen.crousmobile.service.sharing;

/**
 * Told whether a share went through.
 */
public interface ShareListener {
    void onFeedback(boolean success);
}
