/*
 * Requests the detail content of one scholarship in a region by GET. It hits the same path as
 * GetScholarship but names a different parser, response event and cache id. The cache is keyed by
 * region and scholarship id, and a Timer from the caller can be stored alongside.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;
import java.util.Timer;

public class GetScholarShipContents extends ApiQuery
{
    public static final String CACHE_ID = "scholarship-contents.json";
    public static final String RESPONSE_EVENT = "GetScholarShipContentsResponse";
    private int bourseId;
    private int regionId;
    private Timer timeout;

    public GetScholarShipContents(int regionId, int bourseId)
    {
        // Example: region 3 and id 41 give "/regions/3/scholarships/41".
        super(Method.GET, "/regions/" + regionId + "/scholarships/" + bourseId);

        this.regionId = regionId;
        this.bourseId = bourseId;

        setResponseParserType("DetailComponentParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    public int getBourseId()
    {
        return this.bourseId;
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        cacheTable.put(FileStorageManager.KEY_REGION, "" + this.regionId);
        // The scholarship id goes under the place key, as GetMenus does with its restaurant id.
        cacheTable.put(FileStorageManager.KEY_PLACE_ID, "" + this.bourseId);

        return cacheTable;
    }


    public AbstractQuery cloneQuery()
    {
        // Only the two ids are passed on, so a Timer set on this query is not copied.
        return new GetScholarShipContents(regionId, bourseId);
    }

    /**
     * Stores the caller's Timer so it can be retrieved through getTimeout.
     */
    public void setTimeout(Timer timeout)
    {
        this.timeout = timeout;
    }

    public Timer getTimeout()
    {
        return this.timeout;
    }
}
