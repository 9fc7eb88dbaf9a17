package com.evradex.content.event;

import com.evradex.app.Screen;
import com.evradex.content.Query;
import com.evradex.event.Event;

/**
 * Base QueryEvent used by each {@link Query}. It targets the given screen and
 * is named after the query's content manager.
 */
public class QueryEvent extends Event {

    /**
     * query must be non-null: its content manager name is read before the event exists.
     */
    public QueryEvent(Screen queryHandler, Query query) {
        super(query, queryHandler, query.getContentManagerName());
    }
}
