/*
 * Resolves a name to an id by finding its position in the context's mapping for the group, then
 * combining that position with the already-shifted group prefix.
 */
package com.evradex.app.resources;

import com.evradex.ui.inflater.ParserContext;

class ResIdResolverDefault implements ResIdResolver {

    @Override
    public Integer getResIdFromName(ParserContext context, int prefixInt, String resName, String name) {
        // resName carries the group name from ResSpecs and serves as the key for the mapping
        // lookup.
        int position = positionOfResName(context, resName, name);
        // Example: prefixInt 0x00050000 with position 3 gives 0x00050003; a name absent from the
        // mapping yields -1.
        return (position>=0) ? (prefixInt | position) : -1;
    }

    private int positionOfResName(ParserContext context, String resName, String name) {
        // Every mapping entry advances the position, so reordering the mapping changes the ids of
        // the entries that move.
        int pos = 0;
        for(String fullName : context.getMapping(resName)) {
            // Keeps the text after the first dot, dot excluded, then compares it ignoring case.
            int i = fullName.indexOf('.');
            if(i!=-1) {
                fullName = fullName.substring(i + 1);
            }
            if(fullName.equalsIgnoreCase(name)) {
                return pos;
            }
            pos++;
        }

        return -1;
    }

    @Override
    public boolean acceptResId(int index, int prefixInt) {
        return ResSpecs.isValidFromGroup(index, prefixInt);
    }
}
