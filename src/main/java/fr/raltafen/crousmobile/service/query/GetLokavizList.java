/*
 * Builds the GET query for a paged Lokaviz list, either for one region or, with region 0, on a
 * path with no region segment. Every constructor passes through the (regionId, page) one, which
 * sets the path, parser and event names, the page and a code taken from the stored preferences
 * name. The other two constructors then add filters on top. Caching is on only for page 1 of a
 * positive region, and cloneQuery re-applies every current URL parameter so the filters survive
 * the copy.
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

public class GetLokavizList extends ApiQuery
{
    public static final String CACHE_ID = "lokaviz.json";
    public static final String RESPONSE_EVENT = "GetLokavizListResponse";

    public static final String URL_PARAM_SITUATION = "reflogsituation";
    public static final String URL_PARAM_TYPE_LOGEMENT = "refloglogement";
    public static final String URL_PARAM_TYPE_DE_CONTRAT = "reflogmeuble";
    public static final String URL_PARAM_CODE_DU_LIEU = "code_lieu";
    public static final String URL_PARAM_FILTRE_LIEU = "type_lieu";
    public static final String URL_PARAM_LOGEMENT_PMR = "ispmr";
    public static final String URL_PARAM_LOGEMENT_LABELLISE = "islabel";

    private static final String CODE = "code";
    private static final String PAGE = "page";

    private int regionId;
    private int page;

    public GetLokavizList(int regionId, int page)
    {
        // Example: regionId 7 gives "/regions/7/lokaviz", while 0 or a negative id gives just
        // "/lokaviz".
        super(Method.GET, (regionId > 0 ? "/regions/" + regionId : "") + "/lokaviz");

        this.regionId = regionId;
        this.page = page;

        setResponseParserType("JsonLokavizListParser");
        setContentResponseType(RESPONSE_EVENT);

        putURLParameter(PAGE, Integer.toString(page));
        putURLParameter(CODE, LokavizJobavizUtils.getIdentifyCode(CROUSPreferences.getPreferences().getName()));

        // Region 7 page 1 is cached; page 2 is not, and neither is any query from the other two
        // constructors, since they pass region 0.
        setShouldCache(regionId > 0 && page == 1);
    }

    public GetLokavizList(Hashtable urlParametersList, int page)
    {
        // Region 0 means no region segment and no caching; the table entries are added after page
        // and code, and keys and values must be Strings or the casts throw ClassCastException.
        this(0, page);

        for (Enumeration keys = urlParametersList.keys(); keys.hasMoreElements(); )
        {
            String currentKey = (String) keys.nextElement();
            this.putURLParameter(currentKey, (String) urlParametersList.get(currentKey));
        }
    }

    public GetLokavizList(Vector situations, Vector typesLogement, Vector typesContrats, int isPmr, int isLabels, int filtreLieu, int codeLieu)
    {
        this(0, 1);

        // Each of the three loops joins a vector with commas and puts the parameter only on the
        // last element, so ["1","3"] yields "1,3" and an empty vector adds no parameter.
        String urlParam = "";
        for (int i = 0; i < situations.size(); ++i)
        {
            urlParam = urlParam.concat((String)situations.elementAt(i));
            if (i < (situations.size() - 1))
                urlParam = urlParam.concat(",");
            else
                putURLParameter(URL_PARAM_SITUATION, urlParam);
        }

        urlParam = "";
        for (int i = 0; i < typesLogement.size(); ++i)
        {
            urlParam = urlParam.concat((String)typesLogement.elementAt(i));
            if (i < (typesLogement.size() - 1))
                urlParam = urlParam.concat(",");
            else
                putURLParameter(URL_PARAM_TYPE_LOGEMENT, urlParam);
        }

        urlParam = "";
        for (int i = 0; i < typesContrats.size(); ++i)
        {
            urlParam = urlParam.concat((String)typesContrats.elementAt(i));
            if (i < (typesContrats.size() - 1))
                urlParam = urlParam.concat(",");
            else
                putURLParameter(URL_PARAM_TYPE_DE_CONTRAT, urlParam);
        }

        // These two flags are always sent, 0 included, whereas the place filter and place code
        // below are sent only when positive.
        putURLParameter(URL_PARAM_LOGEMENT_PMR, "" + isPmr);
        putURLParameter(URL_PARAM_LOGEMENT_LABELLISE, "" + isLabels);

        if (filtreLieu > 0)
            putURLParameter(URL_PARAM_FILTRE_LIEU, "" + filtreLieu);
        if (codeLieu > 0)
            putURLParameter(URL_PARAM_CODE_DU_LIEU, "" + codeLieu);
    }

    /**
     * The table holds only the cache id, with no region or page entry.
     */
    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // The constructor restores path, page and code from the saved fields, and the loop copies
        // every parameter, which carries over filters the constructor alone would drop.
        GetLokavizList newQuery = new GetLokavizList(regionId, page);

        for (Enumeration keys = getUrlParameters().keys(); keys.hasMoreElements(); )
        {
            String currentKey = (String) keys.nextElement();
            newQuery.putURLParameter(currentKey, (String) getUrlParameters().get(currentKey));
        }

        return newQuery;
    }
}
