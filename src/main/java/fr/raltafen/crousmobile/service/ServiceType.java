package fr.raltafen.crousmobile.service;

/**
 * Constant holder for service identifiers; the private constructor prevents instances.
 */
public final class ServiceType {
    /**
     * Private constructor.
     */
    private ServiceType() {
    }

    /**
     * Network connection service identifier.
     */
    public static final String NETWORK = "fr.crousdepoitiers.crousresto.service.NETWORK";
    /**
     * media network connection service identifier.
     */
    public static final String DOCUMENT_NETWORK = "fr.crousdepoitiers.crousresto.service.MEDIA_NETWORK";
}
