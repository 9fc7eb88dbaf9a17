/*
 * Abstraction over how a content query reaches its data, letting it go over HTTP or nowhere at
 * all.
 */
package com.evradex.content.network;

import com.evradex.content.ContentQuery;

public interface Network {
   NetworkResponse performQuery(ContentQuery query) throws RuntimeException;
}
