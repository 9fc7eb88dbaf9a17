/*
 * Runs a content query's Volley request over HTTP and hands back the project's own response type.
 * A Volley BasicNetwork built over an HttpStack does the work; the no-argument constructor picks
 * the stack from the OS version. Any VolleyError is converted into the project's content exception
 * for that query and thrown instead.
 */
package com.evradex.content.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.evradex.app.Application;
import com.evradex.content.ContentQuery;
import com.evradex.content.VolleyErrorUtil;
import com.evradex.util.DeviceInfo;

public class HttpNetwork implements Network {

   private final com.android.volley.Network volleyNetwork;

   public HttpNetwork() {
      this(buildDefaultHttpStack());
   }

   /**
    * Lets callers supply a stack of their own, such as a test double, in place of the OS-based
    * default.
    */
   public HttpNetwork(HttpStack httpStack) {
      this.volleyNetwork = new BasicNetwork(httpStack);
   }

   /**
    * Builds a "package/versionCode" user agent, falling back to "volley/0" when the package lookup
    * fails; the value is only passed on to the older HttpClient branch.
    */
   private static HttpStack buildDefaultHttpStack() {
      String userAgent = "volley/0";
      try {
         String packageName = Application.getCurrent().getPackageName();
         PackageInfo info = Application.getCurrent().getPackageManager().getPackageInfo(packageName, 0);
         userAgent = packageName + "/" + info.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
      }
      HttpStack stack = null;
      // API level 9 (Gingerbread) and above use HttpURLConnection
      if (DeviceInfo.getOSVersion() >= 9) {
         stack = new HurlStack();
      } else {
         stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
      }
      return stack;
   }

   @Override
   public NetworkResponse performQuery(ContentQuery query) {
      com.android.volley.NetworkResponse response = null;
      try {
         // performRequest runs synchronously on the calling thread.
         response =  volleyNetwork.performRequest(query.getRequest());
      } catch (VolleyError e) {
         // The converted exception is thrown from a method that declares no checked exceptions, so
         // callers see it as an unchecked failure tied to the query.
         throw VolleyErrorUtil.convertToContentException(query, e);
      }
      // Copies status, body, headers and the not-modified flag into the project's subclass.
      return new NetworkResponse(response);
   }

}
