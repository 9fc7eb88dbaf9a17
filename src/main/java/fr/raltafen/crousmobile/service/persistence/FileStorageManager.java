/*
 * Stores server answers as files under a CROUS folder in the application directory and serves them
 * back as cache entries, keeping the parsed result of each .json file in memory so it is parsed
 * once. A query URL is decoded into a Hashtable whose keys (region, place, cache id, parser type,
 * model id) pick the file path and the parser. get(String) wraps the stored object in a CacheEntry
 * and uses per-URL timestamps to hold back network refreshes for one minute. The same singleton
 * keeps the user's favourites in one JSON file, read and toggled through bus events, and every
 * write goes through writeFile.
 */
package fr.raltafen.crousmobile.service.persistence;

import com.evradex.app.Application;
import com.evradex.content.cache.Cache;
import com.evradex.content.cache.CacheEntry;
import com.evradex.content.parser.Parser;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.io.Network;
import com.evradex.io.file.File;
import com.evradex.io.file.FileInputStream;
import com.evradex.io.file.FileOutputStream;
import com.evradex.io.file.FileStorage;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.parsers.JsonFavouriteParser;
import fr.raltafen.crousmobile.utils.HashTableUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The persistence manager allow to store an entity to the file system
 */
public final class FileStorageManager implements Cache, EventReceiver {

    /**
     * Root folder of every cached file; initialize creates it and clear deletes it with all it
     * holds.
     */
    private static final File ROOT = new File(FileStorage.getApplicationDir(), "CROUS");
    private static final File FAVOURITE = new File(ROOT, "favouritesResto.json");
    public static final String KEY_PLACE_ID = "PlaceId";
    public static final String KEY_MODEL_ID = "ModelId";
    public static final String KEY_CACHE_ID = "type";
    public static final String KEY_PARSE_TYPE = "ParserType";
    public static final String KEY_REGION = "RegionCode";
    public static final String KEY_ZONE = "ZoneCode";
    public static final String KEY_CACHE_ONLY = "CacheOnly";
    /**
     * Cap on stored favourites; changeFavourite refuses a new one once the list holds exactly this
     * many.
     */
    private static final int MAX_NUMBER_OF_FAVOURITE = 10;
    private static FileStorageManager instance;
    private static final int END_OF_FILE = -1;
    /**
     * Window in milliseconds during which get(String) treats a repeated query as cache only.
     */
    private static final long REFRESH_CACHE_TIMEOUT = 60000; //on 1 min
    /**
     * Parsed answers keyed by their cache file, filled only for file names ending in .json.
     */
    private Hashtable cacheCache = new Hashtable();
    /**
     * Last time in milliseconds at which each query URL was allowed to refresh.
     */
    private Hashtable timeStampTable = new Hashtable();
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    /**
     * Default singleton constructor
     */
    private FileStorageManager() {
    }

    public static FileStorageManager getInstance() {
        if (instance == null) {
            instance = new FileStorageManager();
        }
        return instance;
    }

    /**
     * Deletes the root folder with all cached files and favourites, then empties the in-memory
     * copies so no parsed answer outlives its file.
     */
    public void clear() {
        if (ROOT.exists()) {
            delete(ROOT);
        }
        cacheCache.clear();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    private static void delete(File file) {
        // Children are deleted first so that a folder is already emptied when its own delete call
        // runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public CacheEntry get(String queryUrl) {
        final Hashtable table = HashTableUtils.deserialize(queryUrl);
        Object deserializedData = get(table);
        Boolean cacheOnly;
        // First sight of a URL records the time and leaves refresh allowed; a later call within
        // 60000 ms sets refreshedRecently, and a call after that stores a new time. Example: calls
        // at 0 s, 30 s and 70 s give allowed, held back, allowed.
        Long currentTimeStamp = (Long) timeStampTable.get(queryUrl);
        boolean refreshedRecently = false;
        if (currentTimeStamp == null) {
            timeStampTable.put(queryUrl, System.currentTimeMillis());
        } else {
            if (System.currentTimeMillis() - currentTimeStamp < REFRESH_CACHE_TIMEOUT) {
                Log.info("Cache only, no need to refresh");
                refreshedRecently = true;
            } else {
                timeStampTable.put(queryUrl, System.currentTimeMillis());
                Log.info("Updated!");
            }
        }
        // A query can also ask for cache only through a CacheOnly value of true in its URL table.
        cacheOnly = new Boolean(refreshedRecently || Boolean.parseBoolean((String) table.get(KEY_CACHE_ONLY)));
        if (deserializedData != null) {
            final boolean cacheOnlyEntry = cacheOnly.booleanValue();
            CacheEntry entry = new CacheEntry() {
                // The entry asks for a network refresh only when connected and not cache only; it
                // never reports itself expired, so stored data stays usable offline.
                @Override
                public boolean refreshNeeded() {
                    return Network.isConnected() && !cacheOnlyEntry;
                }

                @Override
                public boolean isExpired() {
                    return false;
                }
            };
            entry.setDeserializedData(deserializedData);
            return entry;
        } else {
            return null;
        }
    }

    @Override
    public void put(String queryURL, CacheEntry entry) {
        try {
            boolean writeCache = true;
            // An empty JSON list from the menu parser is not written, so a previously stored menu
            // file stays on disk and in memory.
            if (new String(entry.getData(), "UTF-8").equals("[]") && HashTableUtils.deserialize(queryURL).get(KEY_PARSE_TYPE).equals("JsonMenuListParser")) {
                writeCache = false;
            }

            if (writeCache) {
                File cachedFile = getFileForCache(HashTableUtils.deserialize(queryURL));
                // Keeps the memory copy in step with the file: a parsed object replaces it, and
                // without one the old copy is dropped so the next get re-parses the new bytes.
                if (entry.getDeserializedData() != null) {
                    putCacheAnswer(cachedFile, entry.getDeserializedData());
                } else {
                    cacheCache.remove(cachedFile);
                }
                // Raw bytes are written, not the parsed object; get parses them again with the
                // query's parser when no memory copy exists.
                writeFile(cachedFile, entry.getData());
            }
        } catch (UnsupportedEncodingException ex) {
            Log.error(ex);
        }
    }

    @Override
    public void remove(String queryURL) {
    }

    @Override
    public void invalidate(String queryURL, boolean immediate) {
    }

    /**
     * Builds ROOT/region/place/cacheId, skipping folders whose key is absent. Example: region 3,
     * place 12 and assistance-contents.json give CROUS/3/12/assistance-contents.json; a cache id
     * alone gives CROUS/foodTrucks.json.
     */
    private File getFileForCache(Hashtable table) {
        File baseDir = ROOT;
        if (table.containsKey(KEY_REGION)) {
            baseDir = new File(baseDir, (String) table.get(KEY_REGION));
        }
        if (table.containsKey(KEY_PLACE_ID)) {
            baseDir = new File(baseDir, (String) table.get(KEY_PLACE_ID));
        }

        return new File(baseDir, (String) table.get(KEY_CACHE_ID));
    }

    /**
     * {@inheritDoc}
     */
    public void initialize() {
        // Only the root folder is made here; deeper folders are created by writeFile.
        if (!ROOT.exists()) {
            ROOT.mkdir();
        }
    }

    private byte[] readFile(File file) throws IOException {
        FileInputStream input = new FileInputStream(file);
        try {
            return IOUtils.toByteArray(input);
        } finally {
            input.close();
        }
    }

    /**
     * Returns the byte count, or -1 when it exceeds Integer.MAX_VALUE and cannot fit an int.
     */
    private int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    private long copyLarge(InputStream input, OutputStream output)
            throws IOException {
        return copyLarge(input, output, new byte[DEFAULT_BUFFER_SIZE]);
    }

    private long copyLarge(InputStream input, OutputStream output, byte[] buffer)
            throws IOException {
        long count = 0;
        int n = 0;
        // Reads into the 4096-byte buffer until read returns -1, writing only the n bytes filled
        // each time.
        while (END_OF_FILE != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (event.hasType("ChangeFavourite")) {
            changeFavourite((Favourite) event.getValue());
        } else if (event.hasType("GetFavourite")) {
            // Answers a request for favourites by sending the stored list on the bus as
            // FavouriteUpdated.
            Application.getCurrent().getEventBus().send(new FavouriteEvents(getFavouriteLists(), "FavouriteUpdated"));
        }
    }

    public Vector getFavouriteLists() {
        Vector favouriteLists = new Vector();
        try {
            if (FAVOURITE.exists() && FAVOURITE.canRead()) {
                // A missing or unreadable file, or any parsing failure, leaves the empty vector,
                // so callers always get a list.
                favouriteLists = (Vector) new JsonFavouriteParser().deserialize(readFile(FAVOURITE));
            }
        } catch (Exception ex) {
            Log.error("FileStorageManager.getAllEmailTemplates()", ex);
        }
        return favouriteLists;
    }

    private void changeFavourite(Favourite favourite) {
        boolean isFull = false;
        Vector favourites = getFavouriteLists();
        // Toggles: a favourite already present is removed; a new one goes to the front, newest
        // first, unless the list already holds 10, in which case it is left out and isFull is set.
        if (!favourites.contains(favourite)) {
            if (favourites.size() == MAX_NUMBER_OF_FAVOURITE) {
                isFull = true;
            } else {
                favourites.insertElementAt(favourite, 0);
            }
        } else {
            favourites.removeElement(favourite);
        }
        byte[] serialized = new JsonFavouriteParser().serialize(favourites);
        // The file is rewritten in every case, even when a full list did not change.
        writeFile(FAVOURITE, serialized);
        if (isFull) {
            // Listeners learn the outcome from the event type, FullFavouriteItems when the
            // addition was refused and FavouriteListUpdated otherwise; both carry the resulting
            // list.
            Application.getCurrent().getEventBus().send(new FavouriteEvents(favourites, "FullFavouriteItems"));
        } else {
            Application.getCurrent().getEventBus().send(new FavouriteEvents(favourites, "FavouriteListUpdated"));
        }
    }
    // The helper methods

    private void writeFile(File file, byte[] data) {
        // Null data writes nothing; IO failures are logged, not thrown, so callers cannot tell a
        // failed write.
        if (data != null) {
            try {
                // The old file is deleted and parent folders made before a fresh file is created,
                // which is how region and place folders come to exist.
                if (file.exists()) {
                    file.delete();
                }
                File folder = file.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                file.createNewFile();
                ByteArrayInputStream input = new ByteArrayInputStream(data);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    this.copy(input, fos);
                } finally {
                    input.close();
                    fos.close();
                }
            } catch (IOException ex) {
                Log.error("FileStorageManager.writeFile()", ex);
            }
        }
    }

    public Object get(Hashtable table) {
        Parser parser = CrousMobile.getManager().getParserByType((String) table.get(KEY_PARSE_TYPE));
        File file = getFileForCache(table);
        // Memory copy first; on a miss the disk file is parsed with the ParserType parser and
        // memoized, and a read failure is logged and leaves obj null.
        Object obj = getCachedAnswer(file);
        if (obj == null && file.exists()) {
            try {
                obj = parser.deserialize(readFile(file));
                putCacheAnswer(file, obj);
            } catch (IOException ex) {
                Log.error("No cache for " + file, ex);
            }
        }
        // With a model id, the stored object is taken as a Vector of ModelObject and only the
        // element with that id is returned, or null if none matches. Example: GetAide(3, 12) reads
        // CROUS/3/assistances.json and returns the aid with id 12.
        if (obj != null && table.containsKey(KEY_MODEL_ID)) {
            int id = Integer.parseInt((String) table.get(KEY_MODEL_ID));
            Vector v = (Vector) obj;
            for (int i = 0; i < v.size(); i++) {
                if (((ModelObject) v.get(i)).getId() == id) {
                    return v.get(i);
                }
            }
            return null;
        }
        return obj;
    }

    public void put(ApiQuery query, ModelObject model) {
    }

    /**
     * Only .json files are memoized; other cache files are always read from disk.
     */
    private void putCacheAnswer(File fileCache, Object model) {
        if (fileCache.getName().endsWith(".json")) {
            if (cacheCache.containsKey(fileCache)) {
                cacheCache.remove(fileCache);
            }
            cacheCache.put(fileCache, model);
            Log.info("Save in cachecache");
        }
    }

    private Object getCachedAnswer(File file) {
        if (!file.getName().endsWith(".json") || !cacheCache.containsKey(file)) {
            return null;
        }
        Object result = cacheCache.get(file);
        Log.info("Get in cachecache");
        return result;
    }
}
