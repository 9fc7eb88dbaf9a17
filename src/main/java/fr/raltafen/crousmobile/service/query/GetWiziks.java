/*
 * Requests a region's wiziks by GET, naming its parser and response event, and caches under the
 * cache id plus the region id so regions do not share an entry.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetWiziks extends ApiQuery
{
    public static final String CACHE_ID = "wiziks.json";
    public static final String RESPONSE_EVENT = "GetWiziksResponse";

    private int regionId;

    public GetWiziks(int regionId)
    {
        // Example: region 6 gives "/regions/6/wiziks/".
        super(Method.GET, "/regions/" + regionId + "/wiziks/");

        this.regionId = regionId;

        setResponseParserType("JsonWizikParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        cacheTable.put(FileStorageManager.KEY_REGION, "" + this.regionId);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // The copy is rebuilt from the region id, the only field.
        return new GetWiziks(regionId);
    }
}
