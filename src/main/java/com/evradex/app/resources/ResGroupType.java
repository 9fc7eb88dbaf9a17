/*
 * Contract for each group loader: fetch one resource by numeric id or by name, for a given
 * ResSpecs and parser context.
 */
package com.evradex.app.resources;

import com.evradex.ui.inflater.ParserContext;

public interface ResGroupType<T> {

 T getResById(ResSpecs<T> group, ParserContext context, int index, Object... vars);

 T getResByName(ResSpecs<T> group, ParserContext context, String resName);
}
