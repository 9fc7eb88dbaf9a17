/*
 * Callback that receives a completed request together with its response.
 */
package com.evradex.io.http;

public interface HttpListener {
    void onHttpResponse(HttpRequest request, HttpResponse response);
}
