package fr.raltafen.crousmobile.service.persistence;

import com.evradex.content.cache.Cache;
import com.evradex.content.cache.CacheEntry;
import com.evradex.io.file.File;
import com.evradex.io.file.FileOutputStream;
import com.evradex.io.file.FileStorage;
import com.evradex.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Create the directory structure on the SDCard to store downloaded medias.
 */
public final class DocumentStorageManager implements Cache {

    private static DocumentStorageManager instance;
    
    private static final int END_OF_FILE = -1;
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    /**
     * All media live under this folder in the external application directory, with one subfolder
     * per file extension.
     */
    private static final File ROOT = new File(FileStorage.getExternalApplicationDir(), "CROUS"); //$NON-NLS-1$

    private DocumentStorageManager() {
    }

    public static DocumentStorageManager getInstance() {
        if (instance == null) {
            instance = new DocumentStorageManager();
        }
        return instance;
    }
    
    @Override
    public void clear() {
        if (ROOT.exists()) {
            ROOT.delete();
        }
    }

    @Override
    public void initialize() {
        if (!ROOT.exists()) {
            ROOT.mkdir();
        }
    }
    
    @Override
    public CacheEntry get(String url) {
        byte[] data = null;
        try {
            data = readFile(getMediaFile(url));
        } catch (IOException exc) {
            Log.error("DocumentStorageManager.readFile()", exc);
        }
        CacheEntry cacheEntry = null;
        // A missing, empty or unreadable file gives null, meaning there is no entry for the url.
        if (data != null) {
            
            cacheEntry = new CacheEntry() {
                
                @Override
                public boolean refreshNeeded() {
                    return false;
                }
                
                @Override
                public boolean isExpired() {
                    return false;
                }
            };
            cacheEntry.setData(data);
        }
        return cacheEntry;
    }
    
    @Override
    public void put(String url, CacheEntry object) {
    }

    @Override
    public void remove(String url) {
    }

    @Override
    public void invalidate(String url, boolean force) {
    }
    
    /**
     * Returns the media file of a url.
     * 
     * @param urlAddress
     *            the url of the media
     * @return the media file
     */
    public File getMediaFile(String urlAddress) {
        String fileExt = extractExtension(urlAddress);
        File mediaFolder = new File(ROOT, fileExt);
        if (!mediaFolder.exists()) {
            mediaFolder.mkdir();
        }
        return new File(mediaFolder, extractNameWithExtension(urlAddress));
    }
    
    private String extractExtension(String urlAddress) {
        // With no '.', lastIndexOf returns -1 and the whole url becomes the folder name.
        int formatPosition = urlAddress.lastIndexOf('.');
        return urlAddress.substring(formatPosition + 1);
    }
    
    private String extractNameWithExtension(String urlAddress) {
        // With no '/', the whole string becomes the file name.
        int nameStartPosition = urlAddress.lastIndexOf('/');
        return urlAddress.substring(nameStartPosition + 1);
    }
    
    private byte[] readFile(File mediaFile) throws IOException {
        // A missing file or one of zero length counts as absent.
        if (!mediaFile.exists() || mediaFile.length() <= 0) {
            return null;
        }
        // The content is not loaded; an empty array only marks the file as present.
        byte[] data = new byte[]{};
        return data;
    }

    /**
     * Writes the data contained in the given input stream into the given file.
     * 
     * @param file
     *            the file to write
     * @param in
     *            the InputStream
     * @return numbers of bytes written, or -1 if more than Integer.MAX_VALUE
     */
    public int writeFile(File file, InputStream in) throws IOException {
        // Parent folders are created as needed. An existing file is deleted first so the new
        // content replaces it entirely.
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        OutputStream out = new FileOutputStream(file);
        int count;
        try {
            count = copy(in, out);
        } finally {
            // The caller's input stream is closed here as well, so it cannot be reused afterwards.
            try {
                in.close();
            } finally {
                out.close();
            }
        }
        return count;
    }

    /**
     * Copy bytes from an <code>InputStream</code> to an
     * <code>OutputStream</code>.
     * <p>
     * This method buffers the input internally, so there is no need to use a
     * <code>BufferedInputStream</code>.
     * 
     * @param input
     *            the <code>InputStream</code> to read from
     * @param output
     *            the <code>OutputStream</code> to write to
     * @return the number of bytes copied, or -1 if more than Integer.MAX_VALUE
     * @throws IOException
     *             In case of an I/O problem
     * @throws NullPointerException
     *             if the input or output is null
     */
    private int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            // Copies larger than Integer.MAX_VALUE bytes return -1. The data is still fully
            // written; only the count is lost.
            return END_OF_FILE;
        }
        return (int) count;
    }

    /**
     * Copy bytes from an <code>InputStream</code> to an
     * <code>OutputStream</code>.
     * <p>
     * This method buffers the input internally, so there is no need to use a
     * <code>BufferedInputStream</code>.
     * 
     * @param input
     *            the <code>InputStream</code> to read from
     * @param output
     *            the <code>OutputStream</code> to write to
     * @return the number of bytes copied
     * @throws IOException
     *             In case of an I/O problem
     * @throws NullPointerException
     *             if the input or output is null
     */
    private long copyLarge(InputStream input, OutputStream output)
            throws IOException {
        // A new 4096-byte buffer (1024 * 4) is allocated on each call.
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        return copyLarge(input, output, buffer);
    }

    /**
     * Copy bytes from a large (over 2GB) <code>InputStream</code> to an
     * <code>OutputStream</code>.
     * <p>
     * This method uses the provided buffer, so there is no need to use a
     * <code>BufferedInputStream</code>.
     * 
     * @param input
     *            the <code>InputStream</code> to read from
     * @param output
     *            the <code>OutputStream</code> to write to
     * @param buffer
     *            the buffer to use for the copy
     * @return the number of bytes copied
     * @throws IOException
     *             In case of an I/O problem
     * @throws NullPointerException
     *             if the input or output is null
     */
    private long copyLarge(InputStream input, OutputStream output, byte[] buffer)
            throws IOException {
        long count = 0;
        int n = 0;
        // read() returns -1 only at end of stream. The running count is a long, so totals past 2
        // GB do not wrap.
        while (END_OF_FILE != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
