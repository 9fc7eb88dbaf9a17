/*
 * Reads a license byte from the bundled asset res/data.res and keeps it in static state. It also
 * holds a global read mode, a language selection and a table of per-package buffers, plus a helper
 * that pulls one attribute out of the app's AndroidManifest.xml. isFullLicense and checkLicense
 * both go through readLicense, which opens the asset only on its first call and caches the
 * outcome. The buffer table exists only after setMode has been called with RESOURCE_FILE_READ_ALL.
 */
package com.evradex.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.evradex.app.Application;

import org.xmlpull.v1.XmlPullParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <b><font color="green">INTERNAL ONLY ! DO NOT USE !</font></b>
 */
public class DataResManager
{
	public static final int PAL_PALETTE = 1;
	public static final int RESOURCE_FILE_READ_ALL = 0;
	/** Maximum number of packages in res/data.res **/
	private final static int MAX_PACK = 50;
	private final static int NEOMAD_VERSION_LENGTH = 3;
	private final static int USER_KEY_LENGTH = 20;
	private final static int GIT_COMMIT_HASH_KEY_LENGTH = 40;
	private final static int FILE_VERSION_LENGTH = 1;
	private final static int FILE_LENGTH_LENGTH = 4;
	private final static int LICENSE_TYPE_LENGTH = 1;
	private final static int LICENSE_NOT_CHECKED = -2;
	private final static int LICENSE_UNKNOWN = -1;
	private final static int LICENSE_HACKED = -3;
	private final static int LICENSE_STARTER = 87;// char 'W'
	private final static int LICENSE_FULL = 66;// char 'B'
	private static int mode;
	private static int selected_language;
	private static byte[][] resourceBuffer;
	private static boolean initialized;

	private DataInputStream isr;
	private static int licenseType;

	static
	{
		resourceBuffer = null;
		initialized = false;
		licenseType = LICENSE_NOT_CHECKED;
	}

	/**
	 * True only when the license byte read was 'B'. Unknown, starter and hacked results all give
	 * false.
	 */
	public static boolean isFullLicense()
	{
		int licenseType = readLicense();
		return (licenseType == LICENSE_FULL);
	}

	/**
	 * Throws only for the hacked state. The unknown, starter and full values all pass.
	 */
	public static void checkLicense()
	{
		int licenseType = readLicense();
		if(licenseType == LICENSE_HACKED)
			throw new RuntimeException();
	}

	/**
	 * LICENSE FORMAT :
	 * 4 bytes : filelength
	 * 1 byte : Version of neomad
	 * versions ≥ 4 :
	 * 		43 skipped bytes
	 * 		1 byte : license type
	 */
	public static int readLicense()
	{
		// The not-checked sentinel is overwritten before the try block. Any mismatch or failure
		// below therefore leaves LICENSE_HACKED cached, and later calls return it without
		// reopening the asset.
		if(licenseType == LICENSE_NOT_CHECKED)
		{
			licenseType = LICENSE_HACKED;
			try
			{
				InputStream is = getDataRes();
				if(is != null)
				{
					DataInputStream dis = new DataInputStream(is);
					int available = dis.available();
					int filelength = dis.readInt();
					// The byte count available before readInt must equal the stored length plus
					// 69. For example, a stored length of 1000 needs 1069 available bytes; any
					// other size keeps the hacked value.
					if(available == filelength + 69)
					{
						byte neomadVersion = dis.readByte();

						// Only version 4 and above carry a license byte, found after 43 skipped
						// bytes. A byte other than 'B' or 'W' keeps the hacked value. Versions 1
						// to 3 give LICENSE_UNKNOWN, and zero or negative versions stay hacked.
						if (neomadVersion >= 4) {
							dis.skipBytes(43);
							byte license = dis.readByte();
							if (license == LICENSE_FULL || license == LICENSE_STARTER)
								licenseType = license;
						}
						else if(neomadVersion > 0)
							licenseType = LICENSE_UNKNOWN;
					}
				}
			}
			catch (Throwable e)
			{
				// Errors such as a missing asset or a short file are only logged, and the hacked
				// value set above is what callers see.
				e.printStackTrace();
			}
		}
		return licenseType;
	}

	private static InputStream getDataRes() throws IOException
	{
		return Application.getCurrent().getAssets().open("res/data.res");
	}

	/**
	 * Set the reading mode of the data.res file
	 *
	 * @param iMode : The read mode
	 */
	public static void setMode(int iMode)
	{
		// The mode is stored for every value. The 50-slot buffer table is allocated only the first
		// time read-all mode is set, and later calls leave filled slots untouched.
		DataResManager.mode = iMode;
		if (iMode == RESOURCE_FILE_READ_ALL && !initialized)
		{
			DataResManager.resourceBuffer = new byte[MAX_PACK][];
			for (int i = 0; i < MAX_PACK; i++)
				DataResManager.resourceBuffer[i] = null;
			DataResManager.initialized = true;
		}
	}

	public static int getLanguage()
	{
		return DataResManager.selected_language;
	}

	public static void setLanguage(int language)
	{
		DataResManager.selected_language = language;
	}

	/**
	 * Combines nbBytes bytes from offset in big-endian order, shifting the running value left by 8
	 * before each byte. For example, bytes 0x01 and 0x02 give 0x0102.
	 */
	private static int ReadInt(byte[] buf, int offset, int nbBytes)
	{
		int value = 0;
		for (int i = 0; i < nbBytes; i++)
			value = (value << 8) | buf[offset + i];
		return value;
	}

	/**
	 * Walks the manifest with a pull parser and returns the value from the first start tag named
	 * tagname that has the attribute. Returns null when no tag matches or parsing fails.
	 * Attributes are scanned from last to first, and the parser is closed in finally either way.
	 */
	public static String readAndroidManifestAttribute(Context context, String tagname, String attribute)
	{
		String value = null;
		XmlResourceParser xmlParser = null;
		try
		{
			String path = "AndroidManifest.xml";
			// A package context for the app's own package name supplies the asset manager that
			// opens the compiled manifest.
			Context applicationContext = context.createPackageContext(context.getApplicationInfo().packageName, 0);
			xmlParser = applicationContext.getAssets().openXmlResourceParser(path);
			int eventType = xmlParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if(eventType == XmlPullParser.START_TAG && tagname.equals(xmlParser.getName()))
				{
					for(int i = xmlParser.getAttributeCount() - 1; i >= 0; --i)
					{
						if(attribute.equals(xmlParser.getAttributeName(i)))
						{
							value = xmlParser.getAttributeValue(i);
							break;
						}
					}
					if(value != null)
						break;
				}
				eventType = xmlParser.nextToken();
			}

		}
		catch (Exception nnfe)
		{
			nnfe.printStackTrace();
		}
		finally
		{
			if(xmlParser != null)
				xmlParser.close();
		}
		return value;
	}
}
