package com.evradex.io;

/**
 * This is an implementation of the Network class specific to event handling
 */
public class NetworkEvent
{
	public static final int TYPE_NONE = Network.TYPE_NONE;
	public static final int TYPE_MOBILE = Network.TYPE_MOBILE;
	public static final int TYPE_WIFI = Network.TYPE_WIFI;
	/**
	 * Has no Android mapping in Network, so isConnected(TYPE_BLACKBERRY_MDS) is always false.
	 */
	public static final int TYPE_BLACKBERRY_MDS = 3;

	public int getActiveType()
	{
		return Network.getActiveType();
	}

	public boolean isConnected(int type)
	{
		return Network.isConnected(type);
	}

	public boolean isConnected()
	{
		return Network.isConnected();
	}
}
