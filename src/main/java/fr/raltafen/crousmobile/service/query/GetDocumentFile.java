/*
 * Downloads a document from a full URL over the document network, keeping it in the media cache
 * rather than the CROUS file cache, and announces it as GetDocumentFile.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;
import com.evradex.content.parser.NoParser;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ServiceType;

public class GetDocumentFile extends AbstractQuery {

    public static final String RESPONSE_TYPE = "GetDocumentFile";
    /**
     * The document url
     */
    private String documentUrl;

    /**
     * Main constructor
     */
    public GetDocumentFile(String documentUrl) {
        super(Method.GET, documentUrl);
        this.documentUrl = documentUrl;
        setNetworkType(ServiceType.DOCUMENT_NETWORK);
        setCacheType("fr.raltafen.crousmobile.CROUS_MEDIA_CACHE");
        // NoParser on both sides, so the document bytes pass through unparsed.
        setParameterParser(new NoParser());
        setResponseParser(new NoParser());
        setContentResponseType(RESPONSE_TYPE);
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public AbstractQuery cloneQuery() {
        return new GetDocumentFile(documentUrl);
    }
}
