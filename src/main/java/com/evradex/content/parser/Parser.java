/*
 * Converts between response bytes and objects in both directions for the content layer.
 */
package com.evradex.content.parser;

public interface Parser {

   Object deserialize(final byte[] data);

   byte[] serialize(final Object data);

}
