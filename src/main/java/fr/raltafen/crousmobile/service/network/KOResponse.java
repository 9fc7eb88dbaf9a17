/*
 * Fixed failure response whose body is the UTF-8 bytes of "KO". Its status code is always 404, and
 * its content type is the one passed to the constructor.
 */
package fr.raltafen.crousmobile.service.network;

import com.evradex.content.network.NetworkResponse;
import com.evradex.util.Log;

import java.io.UnsupportedEncodingException;

class KOResponse extends NetworkResponse {
	private String contentType;
	private static final int CODE_KO = 404;

	private static byte[] koByte;
	static {
		try {
			koByte = "KO".getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.error(e);
		}
	}

	KOResponse(String contentType) {
		super(koByte);
		this.contentType = contentType;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public int getStatusCode() {
		return CODE_KO;
	}
}
