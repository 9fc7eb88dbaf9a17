/*
 * Reports connectivity through the platform ConnectivityManager and translates between this
 * library's type constants and the platform's. Public static methods delegate to private methods
 * on a lazily created single instance, which fetches the manager once. The values 1, 2 and 4 map
 * to mobile, Wi-Fi and Ethernet; any other value counts as none or as not connected.
 */
package com.evradex.io;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evradex.app.Application;

public final class Network
{
	public static final int TYPE_NONE = 0;
	public static final int TYPE_MOBILE = 1;
	public static final int TYPE_WIFI = 2;
	public static final int TYPE_ETHERNET = 4;
	private static Network network;

	private ConnectivityManager connectivityManager;

	/**
	 * The manager is looked up from the current Application, so an Application must exist before
	 * the first static call.
	 */
	private Network()
	{
		Application application = Application.getCurrent();
		connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static Network getInstance()
	{
		if (network == null)
			network = new Network();
		return network;
	}

	public static boolean isConnected()
	{
		return getInstance().isNetworkConnected();
	}

	public static boolean isConnected(int networkType)
	{
		return getInstance().isNetworkConnected(networkType);
	}

	public static int getActiveType()
	{
		return getInstance().getNetworkActiveType();
	}

	private boolean isNetworkConnected()
	{
		boolean isNetworkConnected = false;
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null)
			isNetworkConnected = networkInfo.isConnected();

		return isNetworkConnected;
	}

	private boolean isNetworkConnected(int networkType)
	{
		boolean isNetworkConnected = false;
		int androidNetworkType = toAndroidType(networkType);
		// toAndroidType returns -1 for unsupported values such as TYPE_NONE or 3. Those report not
		// connected without querying the system.
		if (androidNetworkType != -1)
		{
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(androidNetworkType);
			if (networkInfo != null)
				isNetworkConnected = networkInfo.isConnected();
		}

		return isNetworkConnected;
	}

	private int getNetworkActiveType()
	{
		int networkType = TYPE_NONE;
		// With no active network the result is TYPE_NONE. Otherwise the platform type is mapped,
		// and types other than mobile, Wi-Fi and Ethernet also give TYPE_NONE.
		if (connectivityManager.getActiveNetworkInfo() != null)
		{
			int androidNetworkType = connectivityManager.getActiveNetworkInfo().getType();
			networkType = toNeoMADType(androidNetworkType);
		}
		return networkType;
	}

	private static int toAndroidType(int type)
	{
		int androidType = -1;
		switch (type)
		{
			case (TYPE_MOBILE):
				androidType = ConnectivityManager.TYPE_MOBILE;
				break;
			case (TYPE_WIFI):
				androidType = ConnectivityManager.TYPE_WIFI;
				break;
			case (TYPE_ETHERNET):
				androidType = ConnectivityManager.TYPE_ETHERNET;
				break;
		}

		return androidType;
	}

	private static int toNeoMADType(int androidType)
	{
		int neomadType = TYPE_NONE;
		switch (androidType)
		{
			case (ConnectivityManager.TYPE_MOBILE):
				neomadType = TYPE_MOBILE;
				break;
			case (ConnectivityManager.TYPE_WIFI):
				neomadType = TYPE_WIFI;
				break;
			case (ConnectivityManager.TYPE_ETHERNET):
				neomadType = TYPE_ETHERNET;
				break;
		}

		return neomadType;
	}
}
