/*
 * Pass-through parser: deserialization returns the raw bytes unchanged and serialization produces
 * null.
 */
package com.evradex.content.parser;

public class NoParser implements Parser {

   public static final NoParser INSTANCE = new NoParser();

   @Override
   public Object deserialize(byte[] data) {
      return data;
   }

   @Override
   public byte[] serialize(Object data) {
      return null;
   }
}
