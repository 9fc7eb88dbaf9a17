/*
 * Builds paged job-offer searches, either for one region, with free GET parameters, or with filter
 * values turned into URL parameters. Every request carries the page number and a code derived from
 * the stored preference name. Only a region's first page is cached, in a single jobaviz.json file,
 * and cloning copies all URL parameters so filters are kept on the copy.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GetJobavizList extends ApiQuery {

    /**
     * The response event
     */
    public static final String RESPONSE_EVENT = "GetJobavizListResponse";
    /**
     * The cache id
     */
    public static final String CACHE_ID = "jobaviz.json";
    private int regionId;
    private int page;

    public static final String URL_PARAM_DOMAINE = "domaine";
    public static final String URL_PARAM_TYPE = "type";
    public static final String URL_PARAM_TYPE_CONTRAT = "contrat";
    private static final String URL_PARAM_TELETRAVAIL = "teletravail";
    public static final String URL_PARAM_FILTRE_LIEU = "type_lieu";
    public static final String URL_PARAM_CODE_DU_LIEU = "code_lieu";
    private static final String PAGE = "page";
    private static final String CODE = "code";

    /**
     * Get the lists of jobaviz
     * @param regionId authorize & set -1 when the cache is not allowed
     * @param page
     */
    public GetJobavizList(int regionId, int page) {
        // A positive region adds the /regions/<id> prefix; zero or -1 queries /jobaviz across
        // regions.
        super(Method.GET, (regionId > 0 ? "/regions/" + regionId : "") + "/jobaviz");
        this.regionId = regionId;
        this.page = page;
        setResponseParserType("JsonJobavizListParser");
        setContentResponseType(RESPONSE_EVENT);
        putURLParameter(PAGE, Integer.toString(page));
        putURLParameter(CODE, LokavizJobavizUtils.getIdentifyCode(CROUSPreferences.getPreferences().getName()));
        // Caching is on only for page 1 of a positive region, as the cache path holds neither
        // region nor page; the other constructors pass region 0 and so never cache.
        setShouldCache(regionId > 0 && page == 1);
    }

    /**
     *
     * @param parameters GET http parameters
     * @param page
     */
    public GetJobavizList(Hashtable parameters, int page) {
        // Region 0 turns caching off, then each key of the table becomes a URL parameter.
        this(0, page);
        Enumeration e = parameters.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            putURLParameter(key, (String) parameters.get(key));
        }
    }

    /**
     * Filtered search on the first page, without cache
     */
    public GetJobavizList(int domaineId, int typeId, Vector typeContracts, int isTeletravail, int filtresLieuId, int codeLieu) {
        // Page 1 without region; filters of 0 or below are left out, while teletravail is always
        // sent.
        this(0, 1);
        if (domaineId > 0) {
            putURLParameter(URL_PARAM_DOMAINE, "" + domaineId);
        }
        if (typeId > 0) {
            putURLParameter(URL_PARAM_TYPE, "" + typeId);
        }
        String s = "";
        // Contract types are joined with commas and set once, on the last element: "1" and "3"
        // give contrat=1,3, and an empty vector sends no contrat parameter.
        for (int i = 0; i < typeContracts.size(); i++) {
            s = s.concat((String) typeContracts.elementAt(i));
            if (i < typeContracts.size() - 1) {
                s = s.concat(",");
            } else {
                putURLParameter(URL_PARAM_TYPE_CONTRAT, s);
            }
        }
        putURLParameter(URL_PARAM_TELETRAVAIL, "" + isTeletravail);
        if (filtresLieuId > 0) {
            putURLParameter(URL_PARAM_FILTRE_LIEU, "" + filtresLieuId);
        }
        if (codeLieu > 0) {
            putURLParameter(URL_PARAM_CODE_DU_LIEU, "" + codeLieu);
        }
    }

    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        return htable;
    }

    public AbstractQuery cloneQuery() {
        GetJobavizList gjl = new GetJobavizList(regionId, page);
        // Copies every URL parameter, filters, page and code included, onto the clone, so a
        // filtered query is repeated with the same filters.
        Enumeration e = getUrlParameters().keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            gjl.putURLParameter(key, (String) getUrlParameters().get(key));
        }
        return gjl;
    }
}
