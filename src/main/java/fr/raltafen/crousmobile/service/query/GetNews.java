/*
 * Sets up the GET request for a region's news, with its parser and response event, and a cache
 * table of the cache id plus the region id so each region's news is stored apart.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetNews extends ApiQuery
{
    public static final String CACHE_ID = "news.json";
    public static final String RESPONSE_EVENT = "GetNewsResponse";

    private int regionId;

    public GetNews(int regionId)
    {
        super(Method.GET, "/regions/" + regionId + "/news/");

        this.regionId = regionId;

        setResponseParserType("JsonHealineListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // The region id is stored as text, so 4 becomes "4".
        cacheTable.put(FileStorageManager.KEY_REGION, "" + this.regionId);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // Path and parser are fixed by the constructor, so the region id is all a copy needs.
        return new GetNews(regionId);
    }
}
