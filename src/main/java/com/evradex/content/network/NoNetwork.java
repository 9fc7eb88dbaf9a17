package com.evradex.content.network;

import com.evradex.content.ContentQuery;

public class NoNetwork implements Network {

   public static final NoNetwork INSTANCE = new NoNetwork();

   @Override
   public NetworkResponse performQuery(ContentQuery query) throws RuntimeException {
      // The cast picks the byte-array constructor, since a bare null would match more than one
      // constructor.
      return new NetworkResponse((byte[])null);
   }

}
