/*
 * Predicate over content queries that ContentManager.cancelAll uses to pick which requests to
 * cancel.
 */
package com.evradex.content;

public interface QueryFilter {
	boolean apply(ContentQuery query);
}
