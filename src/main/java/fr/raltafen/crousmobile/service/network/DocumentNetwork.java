/*
 * Downloads a document with an HTTP GET and writes the body to a file that the storage manager
 * picks for that URL. Only queries with the GetDocumentFile response type are handled; others get
 * null. The response carries only a status code and the query's response type, with an empty byte
 * array on success and null data on failure. On failure the partial file is deleted, and the error
 * is printed and logged as a ServerException wrapping a KOResponse.
 */
package fr.raltafen.crousmobile.service.network;

import com.evradex.content.ContentQuery;
import com.evradex.content.network.Network;
import com.evradex.content.network.NetworkResponse;
import com.evradex.content.network.ServerException;
import com.evradex.io.file.File;
import com.evradex.io.http.HttpResponse;
import com.evradex.prod.io.http.HttpRequest;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;
import fr.raltafen.crousmobile.service.query.GetDocumentFile;

import java.io.IOException;

/**
 * Network to download documents
 * 
 * @see GetDocumentFile
 */
public class DocumentNetwork implements Network {

	/**
	 * Status reported in place of an HTTP code of -1.
	 */
	private static final int REQUEST_TIME_OUT = 408;

	private DocumentStorageManager storageManager;

	/**
	 * Construct the document network
	 * 
	 * @param storageManager
	 *            the document storage manager to be used
	 */
	public DocumentNetwork(DocumentStorageManager storageManager) {
		this.storageManager = storageManager;
	}

	public NetworkResponse performQuery(ContentQuery query) {
		if ("GetDocumentFile".equals(query.getContentResponseType())) {
			// The cast is reached only when the response type is GetDocumentFile, so the query is
			// expected to be a GetDocumentFile instance.
			GetDocumentFile request = (GetDocumentFile)query;
			return getDocument(query, request.getUrl());
		}
		return null;
	}

	private NetworkResponse getDocument(final ContentQuery query, final String documentUrl) {
		HttpRequest request = new HttpRequest(documentUrl);
		request.setMethodGet();
		HttpResponse response = null;

		String errorMessage = "[HELLOWORD] Error downloading Documents\n DocumentUrl : " + documentUrl;

		response = request.execute();
		if (response.isSuccess()) {
			File docFile = storageManager.getMediaFile(documentUrl);
			try {
				long actualLength = storageManager.writeFile(docFile, response.getDataStream());

				// If a content length is declared and the bytes written differ from it, the download
				// counts as failed.
				long declaredLength = response.getContentLength();
				// A negative declared length counts as unknown and skips the check. Example:
				// declared 2048 with 2000 bytes written throws here, and the file is then deleted.
				if (declaredLength >= 0 && actualLength != declaredLength) {
					throw new IOException("The file download does not complete");
				}
				return createHttpResponse(new byte[0], response.getHttpCode(), query.getContentResponseType());
			} catch (IOException ioe) {
				// Removes the partly written file so no incomplete copy stays on disk.
				if (docFile.exists())
					docFile.delete();
				errorMessage += "\n errorType: IOException";
				errorMessage += "\n errorMessage: " + ioe.getMessage();
				System.err.println(errorMessage);
				Log.error(new ServerException(query, new KOResponse("com.evradex.content.ContentError")));
				return createHttpResponse(null, response.getHttpCode(), query.getContentResponseType());
			}
		} else {
			errorMessage += "\n errorType: HTTPError";
			errorMessage += "\n errorMessage: " + response.getMessage();
			errorMessage += "\n httpCode: " + response.getHttpCode();
			errorMessage += "\n dataLength: " + response.getContentLength();
			errorMessage += "\n dataLength: " + response.getContentLength();
			System.err.println(errorMessage);
			Log.error(new ServerException(query, new KOResponse("com.evradex.content.ContentError")));
			return createHttpResponse(null, response.getHttpCode(), query.getContentResponseType());
		}

	}

	/**
	 * The anonymous response reports the query's response type as its content type and the HTTP
	 * code as its status, except that -1 becomes 408.
	 */
	private NetworkResponse createHttpResponse(byte[] data, final int code, final String responseType) {
		return new NetworkResponse(data) {

			@Override
			public String getContentType() {
				return responseType;
			}

			@Override
			public int getStatusCode() {
				if (code == -1)
					return REQUEST_TIME_OUT;
				else
					return code;
			}
		};
	}
}
