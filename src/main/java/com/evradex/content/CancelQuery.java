/*
 * Query that cancels the manager's queued requests, either by tag or by a QueryFilter. The two
 * setters exclude each other, so the last one called wins.
 */
package com.evradex.content;

public class CancelQuery extends Query {
	
	private QueryFilter filter;
	private Object tag;

	public CancelQuery setTagFilter(Object tag) {
		this.tag = tag;
		this.filter = null;
		return this;
	}
	public CancelQuery setQueryFilter(QueryFilter filter) {
		this.filter = filter;
		this.tag = null;
		return this;
	}
	@Override
	protected void onExecute() {
		// With neither a tag nor a filter set, executing does nothing.
		if (tag!=null)
			getContentManager().cancelAll(tag);
		else if (filter!=null)
			getContentManager().cancelAll(filter);
			
	}

}
