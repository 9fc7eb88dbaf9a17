/*
 * Converts resource names to numeric ids for a group and decides whether an id belongs to that
 * group.
 */
package com.evradex.app.resources;

import com.evradex.ui.inflater.ParserContext;

public interface ResIdResolver {
    Integer getResIdFromName(ParserContext context, int prefixInt, String group, String name);

    boolean acceptResId(int index, int prefixInt);
}
