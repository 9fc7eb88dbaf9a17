/*
 * Builds HTML pages for display: both wrapHTMLContent variants add a head with a UTF-8 charset, a
 * viewport tag and a rule capping images inside #maxWidth at full width, then pass the page
 * through addPTag so each '<img' tag sits in such a block.
 */
package fr.raltafen.crousmobile.utils;

import com.evradex.app.ResManager;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class HTMLUtils {

	
	private HTMLUtils() { }
	
	/**
	 * styleClasses entries go into the head as given; empty paragraphs are skipped, those starting
	 * with 'http' become centered images and the rest plain paragraphs.
	 */
	public static String wrapHTMLContent(Vector paragraphs, Vector styleClasses) {
		StringBuffer str = new StringBuffer("<html><head><meta charset=\"UTF-8\"><meta name=\"Viewport\" content=\"width=device-width, initial-scale=1\" /> <style>#maxWidth img {max-width:100%;}</style>");
		if(styleClasses != null) {
			for(int i=0; i<styleClasses.size(); i++) {
				str.append(styleClasses.elementAt(i));
			}
		}

		str.append("</head><body>");
		for(int i=0; i<paragraphs.size(); i++) {
			if(!StringUtils.isNullOrEmpty(paragraphs.elementAt(i).toString())){
				if(paragraphs.elementAt(i).toString().startsWith("http")) {
					str.append("<p align='center'>");
					str.append("<image src='" + paragraphs.elementAt(i) + "'></image>");
					str.append("</p>");
				} else {
					str.append("<p>" + paragraphs.elementAt(i) + "</p>");
				}
			}
		}
		str.append("</body></html>");

		return addPTag(str.toString());
	}
	
	public static String wrapHTMLContent(String htmlContent) {
		StringBuilder str = new StringBuilder("<!DOCTYPE html><html><meta charset=\"UTF-8\"><head><meta name=\"Viewport\" content=\"initial-scale=1.0\" /> <style>#maxWidth img {max-width:100%;}</style>");

		str.append("</head><body>");
		str.append(htmlContent);
		str.append("</body></html>");

		return addPTag(str.toString());
	}

	/**
	 * The text before the first '<img' is kept; each later piece is wrapped up to its first '>',
	 * e.g. 'a<img src=x>b' becomes 'a<p id='maxWidth'><img src=x></p>b'. A piece with no '>' makes
	 * substring throw.
	 */
	public static String addPTag(String htmlContent) {
		String[] backwardSplit = StringUtils.split(htmlContent, "<img");
		StringBuffer htmlContentBuffer = new StringBuffer(backwardSplit[0]);
		for(int i = 1; i < backwardSplit.length; i++) {
			String img = backwardSplit[i];
			htmlContentBuffer.append("<p id='maxWidth'><img" + img.substring(0, img.indexOf('>')) + "></p>" + img.substring(img.indexOf('>')+1, img.length()));
		}
		return htmlContentBuffer.toString();
	}
	
	/**
	 * Reads the bundled template as UTF-8 and substitutes text for its ${TEXT} placeholder;
	 * returns null if the encoding is rejected.
	 */
	public static String createHtmlWithTextCentered(String text) {
		String htmlTmp = null;
		try {
			InputStream in = ResManager.getResourceAsStream("Html_template_VCENTER.html");
			try {
				htmlTmp = new String(IOUtils.toByteArray(in), "UTF-8");
			} finally {
				if (in != null) {
					try { in.close(); } catch (IOException ignored) { }
				}
			}
			
			htmlTmp = StringUtils.replace(htmlTmp, "${TEXT}", text);
		} catch (UnsupportedEncodingException e) {
			Log.error("createHtmlWithTextCentered", e);
		}
		return htmlTmp;
	}
}
