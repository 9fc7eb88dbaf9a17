/*
 * Runs the first request passed to the task on AsyncTask's background thread. The listener stored
 * on the response's request is called there with the response, which is then returned as the task
 * result.
 */
package com.evradex.io.http;

import android.os.AsyncTask;

public class AndroidHttpAsyncTask extends AsyncTask<HttpRequest, Void, HttpResponse>
{
    @Override
    protected HttpResponse doInBackground(HttpRequest... httpRequests) {
        // Requests after the first are ignored; a null or empty array yields null.
        if(httpRequests != null && httpRequests.length > 0){
            HttpResponse response = httpRequests[0].execute();
            if(response != null){
                HttpRequest request = response.getRequest();
                HttpListener httpListener  = request.listener;
                if(httpListener != null){
                    httpListener.onHttpResponse(request, response);
                }
            }
            return response;
        }else{
            return null;
        }
    }
}
