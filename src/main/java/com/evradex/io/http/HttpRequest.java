/*
 * Builds and runs one HTTP exchange over HttpURLConnection and returns the status, message and
 * body as an HttpResponse. Callers chain setters for the method, headers, timeout, encoding and
 * either a raw body or form parameters, then call execute on a background thread or executeAsync.
 * execute builds the connection in createRequest (TLS factory on old OS versions, then method,
 * timeouts, headers and body), connects, and buffers the error or input stream in memory. Upload
 * and download progress both pass through ProgressMonitorOutputStreamWriter. The open connection
 * is kept in a field so cancel can disconnect a running exchange, and any exception becomes a
 * failed response instead of propagating.
 */
package com.evradex.io.http;

import android.os.Looper;

import com.evradex.ui.CrossThreadException;
import com.evradex.util.DeviceInfo;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
    private static final String  PROTOCOL_HTTPS = "https";

    private final static String  GET     = "GET";
    private final static String  POST    = "POST";
    private final static String  HEAD    = "HEAD";
    private final static String  PUT     = "PUT";
    private final static String  PATCH   = "PATCH";
    private final static String  DELETE  = "DELETE";
    private final static String  TRACE   = "TRACE";
    private final static String  OPTIONS = "OPTIONS";

    /**
     * Used both as the read buffer size for responses and as the chunk size for uploads that
     * report progress.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * In milliseconds; the same value is applied to both the connect and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;

    /**
     * One list per header name, but fillHeaders sends only the first element of each list.
     */
    private final Map<String, List<String>> androidHeaders = new HashMap<>();
    /**
     * Form parameters and raw postContent exclude each other: each setter clears the other, so the
     * last call wins.
     */
    private Map<String, List<String>> androidPostParameters;
    private byte[]        postContent;
    /**
     * Package-visible and set by executeAsync just before the async task is started with this
     * request.
     */
    HttpListener        listener      = null;
    private String              url           = "";
    private String              encoding      = null;
    private int                 timeout       = DEFAULT_TIMEOUT;
    private String              mHttpMethod   = GET;

    private HttpProgressListener downloadProgressListener = null;
    private HttpProgressListener uploadProgressListener   = null;

    /**
     * Kept as a field rather than a local so that cancel can disconnect the connection that
     * execute is using.
     */
    private HttpURLConnection urlConnection = null;

    public HttpRequest(final String url) {
        this.url = url;
    }

    public HttpRequest setMethodPost() {
        mHttpMethod = POST;
        return this;
    }

    public HttpRequest setMethodGet() {
        mHttpMethod = GET;
        return this;
    }

    /**
     * Matching ignores case, but the stored value is always the uppercase constant, so "patch"
     * becomes PATCH. Any other name throws this package's ProtocolException, which is an
     * IOException.
     */
    public HttpRequest setMethod(String httpMethod) throws ProtocolException {
        if (POST.equalsIgnoreCase(httpMethod)) {
            setMethodPost();
        } else if (GET.equalsIgnoreCase(httpMethod)) {
            setMethodGet();
        } else if (HEAD.equalsIgnoreCase(httpMethod)) {
            setMethodHead();
        } else if (PUT.equalsIgnoreCase(httpMethod)) {
            mHttpMethod = PUT;
        } else if (PATCH.equalsIgnoreCase(httpMethod)) {
            mHttpMethod = PATCH;
        } else if (DELETE.equalsIgnoreCase(httpMethod)) {
            mHttpMethod = DELETE;
        } else if (TRACE.equalsIgnoreCase(httpMethod)) {
            mHttpMethod = TRACE;
        } else if (OPTIONS.equalsIgnoreCase(httpMethod)) {
            mHttpMethod = OPTIONS;
        } else {
            throw new ProtocolException("[HttpRequest] Cannot set request method: '" + httpMethod + "'");
        }
        return this;
    }

    public HttpRequest setMethodHead() {
        mHttpMethod = HEAD;
        return this;
    }

    /**
     * A null value leaves any existing header unchanged instead of removing it.
     */
    public HttpRequest setHeader(final String header, final String value) {
        if (value != null) {
            final List<String> values = new ArrayList<>();
            values.add(value);
            return setHeader(header, values);
        }
        return this;
    }

    /**
     * Replaces any earlier list for the same name; a null name or list is silently ignored.
     */
    public HttpRequest setHeader(final String header, final List<String> value) {
        if (header != null && value != null) {
            androidHeaders.put(header, value);
        }
        return this;
    }

    public HttpRequest setPostParameter(final String parameter, final String value) {
        if (value != null) {
            final List<String> values = new ArrayList<>();
            values.add(value);
            return setPostParameter(parameter, values);
        }
        return this;

    }

    /**
     * Clears raw content first, so that serializePostData builds the body from these parameters.
     */
    public HttpRequest setPostParameter(final String parameter, final List<String> value) {
        this.postContent = null;
        if (androidPostParameters == null) {
            androidPostParameters = new HashMap<>();
        }
        androidPostParameters.put(parameter, value);
        return this;
    }

    public HttpRequest setPostContent(final byte[] content) {
        this.androidPostParameters = null;
        this.postContent = content;
        return this;
    }

    /**
     * The whole stream is read into memory before the request is built.
     */
    public HttpRequest setPostContent(InputStream stream) {
        byte[] array = IOUtils.toByteArray(stream);
        return setPostContent(array);
    }

    /**
     * Does nothing if execute has not yet opened a connection.
     */
    public void cancel() {
        close();
    }

    private void close() {
        if (this.urlConnection != null ) {
            this.urlConnection.disconnect();
        }
    }

    public void executeAsync() {
        this.executeAsync(null);
    }

    public void executeAsync(final HttpListener listener) {
        this.listener = listener;
        new AndroidHttpAsyncTask().execute(this);
    }

    public HttpResponse execute() {
        // Blocking network I/O on the main thread is refused with an unchecked exception before
        // any work starts.
        if ( Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new CrossThreadException("HttpRequest.execute() could not be called on the main thread!");
        }

        final HttpResponse httpResponse = new HttpResponse(this);

        try  {
            urlConnection = createRequest();
            urlConnection.connect();

            // success is based on the status code alone, so a 4xx or 5xx response still has its
            // body read below, with isSuccess false.
            httpResponse.setSuccess(urlConnection);

            InputStream is = null;

            // The error stream is preferred when present, so error bodies are captured. A HEAD
            // request leaves is null, and data stays null as setSuccess left it.
            if (urlConnection.getErrorStream() != null) {
                is = urlConnection.getErrorStream();
            } else if (HEAD.equalsIgnoreCase(mHttpMethod)) {
                //no need
            } else {
                is = urlConnection.getInputStream();
            }

            if (is != null) {
                byte[] buf = new byte[BUFFER_SIZE];
                final ByteArrayOutputStream os = new ByteArrayOutputStream();

                // getContentLength gives -1 when the length is unknown; the progress writer then
                // reports on every chunk.
                httpResponse.contentLength = urlConnection.getContentLength();
                final ProgressMonitorOutputStreamWriter writer        = new ProgressMonitorOutputStreamWriter(os, this.downloadProgressListener, httpResponse.contentLength);
                int                                     bytesRead     = 0;
                while ((bytesRead = is.read(buf, 0, BUFFER_SIZE)) != -1) {
                    writer.write(buf, 0, bytesRead);
                }
                httpResponse.data = os.toByteArray();
                is.close();
            }
        } catch (Exception e) {
            // Also catches the RuntimeException thrown by fillBody and a negative timeout rejected
            // by setConnectTimeout, so each becomes a failed response.
            httpResponse.setFailure(e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return httpResponse;
    }

    public HttpRequest setDownloadProgressListener(HttpProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
        return this;
    }

    public HttpRequest setUploadProgressListener(HttpProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
        return this;
    }

    /**
     * Order matters: the method and headers must be set before fillBody opens the output stream,
     * because writing the body starts sending the request.
     */
    private HttpURLConnection createRequest() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpURLConnection nativeConnection;
        try {
            nativeConnection = (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException e) {
            Log.error("[HttpRequest] Cannot open URL connection for URL: " + url + ". " + e.getMessage());
            throw e;
        }

        if (nativeConnection != null) {
            enableTlsProtocolForAndroid4(nativeConnection);
            updateRequestMethods(nativeConnection);
            nativeConnection.setConnectTimeout(timeout);
            nativeConnection.setReadTimeout(timeout);
            nativeConnection.setDoInput(true);
            fillHeaders(nativeConnection);

            // This checks the connection's method, which is POST for PATCH, so PATCH bodies are
            // still written.
            if (doesHttpMethodAcceptBody(nativeConnection.getRequestMethod())) {
                fillBody(nativeConnection);
            }
        }
        return nativeConnection;
    }

    private void enableTlsProtocolForAndroid4(HttpURLConnection nativeConnection) throws KeyManagementException, NoSuchAlgorithmException {
        // Only for https URLs on OS versions below 21, where the cast to HttpsURLConnection holds.
        // Failures are logged and rethrown, and execute records them as a failed response.
        if (DeviceInfo.getOSVersion() < 21
                && nativeConnection.getURL().getProtocol().equalsIgnoreCase(PROTOCOL_HTTPS)) {
            try {
                ((HttpsURLConnection) nativeConnection)
                        .setSSLSocketFactory(new TLSSocketFactory());
            } catch (KeyManagementException e) {
                Log.error("[HttpRequest] No Provider supports a SSLContext implementation for the specified protocol (TLS): " + e.getMessage());
                throw e;
            } catch (NoSuchAlgorithmException e) {
                Log.error("[HttpRequest] Cannot initialize SSLContext: " + e.getMessage());
                throw e;
            }
        }
    }

    private void fillHeaders(HttpURLConnection connection) {
        // The form content type is set first, so a caller header named Content-Type replaces it
        // through setRequestProperty.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        for (Map.Entry<String, List<String>> header : androidHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue().get(0));
        }
    }

    private void updateRequestMethods(HttpURLConnection connection) {
        try {
            // HttpURLConnection rejects PATCH as a method, so it is sent as POST with an override
            // header.
            if (PATCH.equalsIgnoreCase(mHttpMethod)) {
                connection.setRequestMethod(POST);
                connection.setRequestProperty("X-HTTP-Method-Override", PATCH);
            } else {
                connection.setRequestMethod(mHttpMethod);
            }
        } catch (java.net.ProtocolException e) {
            Log.error("[HttpRequest] Can not set request method: " + mHttpMethod);
        }
    }

    /**
     * Compares exact uppercase names, which holds because the method always comes from the
     * constants above.
     */
    private boolean doesHttpMethodAcceptBody(String method) {
        return method.equals(POST) || method.equals(PATCH) || method.equals(PUT);
    }

    private void fillBody(HttpURLConnection connection) {
        // Output is enabled even when there is no body to write.
        connection.setDoOutput(true);
        if (hasPostData()) {
            try {
                CustomByteArrayEntity entity = new CustomByteArrayEntity(serializePostData(),
                        uploadProgressListener);
                entity.writeTo(connection.getOutputStream());
            } catch (IOException e) {
                // A write failure is logged and rethrown, so execute records the request as failed.
                Log.error("[HttpRequest] Error when writing output stream: " + e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }

    private boolean hasPostData() {
        return postContent != null || androidPostParameters != null;
    }
    /**
     * Raw content is returned unchanged and ignores encoding. Parameters become key=value pairs
     * joined by "&", using the first value of each, form-encoded, in HashMap order. For example
     * {a:[1], b:[2 3]} gives "a=1&b=2+3" or "b=2+3&a=1". With encoding null, the platform default
     * charset is used.
     */
    private byte[] serializePostData() throws UnsupportedEncodingException {
        byte[] result = postContent;
        if (result == null && androidPostParameters != null) {
            StringBuilder stringBuilder = new StringBuilder();
            String charset = encoding != null ? encoding : Charset.defaultCharset().name();
            String delim = "";
            for (Map.Entry<String, List<String>> parameter : androidPostParameters
                    .entrySet()) {
                stringBuilder.append(delim).append(URLEncoder.encode(parameter.getKey(), charset))
                        .append("=").append(URLEncoder.encode(parameter.getValue().get(0), charset));
                delim = "&";
            }
            if (encoding != null) {
                result = stringBuilder.toString().getBytes(encoding);
            } else {
                result = stringBuilder.toString().getBytes();
            }
        }
        return result;
    }

    public String getUrl() {
        return url;
    }

    public String getEncoding() {
        return encoding;
    }

    public HttpRequest setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * No check is made here; a negative value fails later inside execute.
     */
    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Writes a fixed byte array to the connection and closes the stream, optionally in chunks that
     * feed the upload listener.
     */
    private class CustomByteArrayEntity {

        private final byte[] content;
        private HttpProgressListener uploadListener;

        CustomByteArrayEntity(byte[] b, HttpProgressListener uploadListener) {
            if (b == null) {
                throw new IllegalArgumentException(
                        "Source byte array may not be null");
            }
            this.content = b;
            this.uploadListener = uploadListener;
        }

        void writeTo(final OutputStream outStream) throws IOException {
            if (outStream == null) {
                throw new IllegalArgumentException("Output stream may not be null");
            }

            if (uploadListener != null) {
                ProgressMonitorOutputStreamWriter streamWriter = new ProgressMonitorOutputStreamWriter(outStream, uploadListener, content.length);
                int chunkSize = BUFFER_SIZE;
                // The last chunk is shortened to fit. For example, 2500 bytes are written as 1024,
                // 1024 and 452.
                for (int i = 0; i < content.length; i += chunkSize) {
                    if (i + chunkSize > content.length) {
                        chunkSize = content.length - i;
                    }
                    streamWriter.write(content, i, chunkSize);
                }
            } else {
                outStream.write(this.content);
            }
            // The stream is closed here, so nothing more can be written to this request body.
            outStream.flush();
            outStream.close();
        }
    }

    /**
     * Forwards writes and notifies the listener only when the whole-number percentage rises by at
     * least one, or on every write when the total length is unknown.
     */
    private static class ProgressMonitorOutputStreamWriter {

        private final OutputStream stream;
        private final long totalLength;

        private HttpProgressListener listener;
        private long            writtenBytesCount = 0;

        private static final int PERCENTAGE_PROGRESS_THRESHOLD = 1;

        ProgressMonitorOutputStreamWriter(OutputStream stream, final HttpProgressListener listener, long totalLength) {
            this.stream = stream;
            this.listener = listener;
            this.totalLength = totalLength;
        }

        private static float getPercentage(long value, long total) {
            // Integer division happens before the conversion to float, so the result is a whole
            // percentage, for example 1024*100/2500 = 40.
            return value *100 / total ;
        }

        public void write(byte[] b, int offset, int length) throws IOException {
            this.stream.write(b, offset, length);

            if (listener != null) {
                long prevWrittenBytesCount = writtenBytesCount;
                writtenBytesCount += length;

                // For 2500 bytes in 1024-byte chunks, the percentage goes 0→40→81→100, so the
                // listener is called three times.
                if (doesPercentageChange(prevWrittenBytesCount, writtenBytesCount)) {
                    listener.onProgressUpdate(writtenBytesCount, this.totalLength);
                }
            }
        }

        private boolean doesPercentageChange(long previousBytesCount, long currentBytesCount) {
            // An unknown (-1) or zero total skips the percentage arithmetic, which also avoids
            // dividing by zero.
            if (totalLength <= 0) {
                return true;
            }
            float percentageDiff = getPercentage(currentBytesCount, totalLength) - getPercentage(previousBytesCount, totalLength);

            return percentageDiff >= PERCENTAGE_PROGRESS_THRESHOLD;
        }
    }
}
