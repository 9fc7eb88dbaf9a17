/*
 * Passes image bytes through unchanged in both directions; serialize casts its argument to byte[].
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.content.parser.Parser;

public class ImagerParser implements Parser {

	public static final String PARSER_TYPE = "ImagerParser";

	public byte[] serialize(Object data) {
		return (byte[])data;
	}

	public Object deserialize(byte[] rawData) {
		return rawData;
	}

}
