/*
 * Volley Network that sends content requests through the Network owned by their query and other
 * requests through a BasicNetwork. The constructor builds the default stack and a user agent,
 * which goes only to the HttpClient stack on older OS versions. NetworkExceptions from a query's
 * network are turned back into VolleyErrors so Volley's retry and error delivery still handle
 * them.
 */
package com.evradex.content.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.evradex.app.Application;
import com.evradex.content.ContentQuery;
import com.evradex.content.network.NetworkException;
import com.evradex.util.DeviceInfo;

/**
 * An HTTP stack abstraction.
 */
public class ContentNetwork implements Network {

	BasicNetwork volleyNetwork;
	  
   public ContentNetwork() {
      String userAgent = "volley/0";
      try {
    	  Context mContext = Application.getCurrent();
    	  // Without an application context the package name and version are unknown, so a fixed
    	  // generic agent is used.
    	  if(mContext != null) {
    		  String packageName = mContext.getPackageName();
	
    		  PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, 0);
    		  userAgent = packageName + "/" + info.versionCode;
    	  } else
    		  userAgent = "com.evradex.genericapi/0";
      } catch (PackageManager.NameNotFoundException e) {
      }
      HttpStack stack = null;
      // API level 9 (Gingerbread) and above use HttpURLConnection
      if (DeviceInfo.getOSVersion() >= 9) {
         stack = new HurlStack();
      } else {
         stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
      }
	   
	  volleyNetwork = new BasicNetwork(stack);
   }
   
    /**
     * Performs the specified request.
     * @param request Request to process
     * @return A {@link NetworkResponse} with data and caching metadata
     * @throws VolleyError on errors
     */
	@Override
	public NetworkResponse performRequest(Request<?> request)
			throws VolleyError {
	    if(request instanceof ContentRequest) {
	    	ContentRequest cr = (ContentRequest)request;
	    	ContentQuery query = cr.getQuery();
	    	try {
				// The project's NetworkResponse subclasses Volley's, so it can be returned here
				// directly.
				return query.getNetwork().performQuery(query);
			} catch (NetworkException e) {
				// If the failure began as a VolleyError, that original error is rethrown so Volley
				// sees its real type, for example a timeout; otherwise it is wrapped in a plain
				// VolleyError.
				if(e.getCause() != null && VolleyError.class.isAssignableFrom(e.getCause().getClass()))
					throw (VolleyError)e.getCause();
				throw new VolleyError(e);
			}
	    } else
	    	return volleyNetwork.performRequest(request);
	}

}
