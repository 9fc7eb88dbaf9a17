package com.evradex.mad;

/**
 * Tells your application if additional device-specific features are supported.
 * Some Java ME devices do not provide support for a client/ server secure socket interface 
 * or the Bluetooth application programming interface. However, your application runs on
 * these devices even if they lack support for the API. You can use a set of public static fields in this class
 * to make sure that the necessary API support is available. If your application requires this
 * support and it does not support these APIs, your application should check the value contained
 * in the field and communicate it to the user. This helps to prevent any unpredictable behavior on
 * your application&rsquo;s part.<br />
 * For example, if your application requires access to the Bluetooth API, do the following:<br />
 * <br/>
 * if (!TargetInfo.BLUETOOTH_API.equals(&quot;1&quot;)) { <br />
 * // Bluetooth APIs not supported and therefore appropriate recovery should occur <br/>
 * } <br />
 * else <br />
 * { <br />
 * // All clear - continue with execution <br />
 * } <br />
 */

public interface TargetInfo {

	/**
	 * Represents the Windows target
	 */
	public static final boolean WINDOWS = false;

	/**
	 * Represents the Windows Phone target
	 */
	public static final boolean WINDOWS_PHONE = false;

	/**
	 * Represents the Windows target version
	 */
	public static final int WINDOWS_VERSION = 0;

	/**
	 * Represents the Android target
	 */
	public static final boolean ANDROID = true;

	/**
	 * Represents the iOS target
	 */
	public static final boolean IOS = false;
	/**
	 * Represents the name of the target
	 */

	public static final String TARGET_NAME = "ANDROID";

	/**
	 * Represents the device full screen height.
	 */
	public static final String FULLSCREEN_HEIGHT = "430";

	/**
	 * Represents the device screen height.
	 */
	public static final String SCREEN_HEIGHT ="430";
	
	/**
	 * Represents the device screen width.
	 */
	public static final String SCREEN_WIDTH  = "320";

	/**
	 * Represents the device support for a Secure Socket Layer ("https"). If
	 * this value is "1", the device supports an SSL connection. If the value is
	 * null, the device does not support an SSL connection.
	 */
	public static final String HTTPS_CONNECTION = "1";

	/**
	 * Represents the Bluetooth stack, if any, supported on the target device.
	 * If this value is "1", the device supports an Bluetooth API connection. If
	 * the value is null, the device does not support an Bluetooth API
	 * connection.
	 */
	public static final String BLUETOOTH_API = "1";

	/**
	 * Represents the WMA 2.05 capability. If this value is "1", the device
	 * supports WMA 2.05. If the value is null, the device does not support
	 * WMA 2.05.
	 */
	public static final String WMA205 = "1";

	/**
	 * Represents the Mobile Media API capability. If this value is "1", the
	 * device supports the MMAPI. If the value is null, the device
	 * does not support the MMAPI.
	 */
	public static final String MMAPI = "1";

	/**
	 * Represents the touch screen capability. If this value is "1", the device
	 * supports an touch screen connection. If the value is null, the device
	 * does not support an touch screen connection.
	 */
	public static final String TOUCH_SCREEN = "1";

	/**
	 * Represents the keypad alphanum capability. If this value is "1", the
	 * device supports an keypad alphanum connection. If the value is null, the
	 * device does not support an keypad alphanum connection.
	 */
	public static final String ALPHANUM_KEYBOARD = "1";

	/**
	 * Represents the Back key capability. If this value is "1", the device
	 * supports an back key. If the value is null, the device does not support
	 * an back key.
	 */
	public static final String HAS_KEY_BACK= "1";

	/**
	 * Represents the Red key capability. If this value is "1", the device
	 * supports an red key. If the value is null, the device does not support an
	 * red key.
	 */
	public static final String HAS_KEY_RED ="1";

	/**
	 * Represents the Green key capability. If this value is "1", the device
	 * supports an green key. If the value is null, the device does not support
	 * an green key.
	 */
	public static final String HAS_KEY_GREEN ="1";

	/**
	 * Represents the Pad Up key capability. If this value is "1", the device
	 * supports an Pad Up key. If the value is null, the device does not support
	 * an Pad Up key.
	 */
	public static final String HAS_KEY_PAD_UP = "1";

	/**
	 * Represents the Pad Down key capability. If this value is "1", the device
	 * supports an Pad Down key. If the value is null, the device does not
	 * support an Pad Down key.
	 */
	public static final String HAS_KEY_PAD_DOWN = "1";

	/**
	 * Represents the Pad Right key capability. If this value is "1", the device
	 * supports an Pad Right key. If the value is null, the device does not
	 * support an Pad Right key.
	 */
	public static final String HAS_KEY_PAD_RIGHT = "1";

	/**
	 * Represents the Pad Left key capability. If this value is "1", the device
	 * supports an Pad Left key. If the value is null, the device does not
	 * support an Pad Left key.
	 */
	public static final String HAS_KEY_PAD_LEFT = "1";

	/**
	 * Represents the Pad Val key capability. If this value is "1", the device
	 * supports an Pad Val key. If the value is null, the device does not
	 * support an Pad Val key.
	 */
	public static final String HAS_KEY_PAD_VAL ="1";

	/**
	 * Represents the Menu key capability. If this value is "1", the device
	 * supports an Menu key. If the value is null, the device does not support
	 * an Menu key.
	 */
	public static final String HAS_KEY_MENU ="1";

	/**
	 * Represents the Clear key capability. If this value is "1", the device
	 * supports an Clear key. If the value is null, the device does not support
	 * an Clear key.
	 */
	public static final String HAS_KEY_CLEAR = "1";

	/**
	 * Represents whether the application is paused when the browser component
	 * is started. If this value is "1", the application is paused. If the
	 * value is null, the application is not paused.
	 */
	public static final String BROWSER_PAUSES_APPLICATION = "1";

	/**
	 * Represents the icon height in pixels.
	 */
	public static final String ICON_HEIGHT = "48";

	/**
	 * Represents the icon width in pixels.
	 */
	public static final String ICON_WIDTH = "48";

	/**
	 * Represents the maximum application Jar size in byte.
	 */
	public static final String MAX_JAR_SIZE = "0";

	/**
	 * Represents the Exit feature support on device.
	 */
	public static final String HAS_EXIT_FEATURE = "true";

	/**
	 * Represents the heap size available for your application on the target
	 * device.
	 */
	public static final String HEAP_SIZE = "0";

	/**
	 * Represents the device support for MIDP 2.0
	 */
	public static final String MIDP20 = "1";

	/**
	 * Represents the device support for jpeg image format
	 */
	public static final String SUPPORT_IMAGE_JPEG = "1";

	/**
	 * Represents the device signature by Verisign
	 */
	public static final String SIGNATURE_VERISIGN = "1";

	/**
	 * Represents the device signature by Thawte
	 */
	public static final String SIGNATURE_THAWTE = "1";

	/**
	 * Enables the support of multi language localization.
	 */
	public static final String MULTILANGUAGE = "true";

	/**
	 * Represents the device support for a landscape layout. On landscape
	 * = "1" else the orientation is portrait layout
	 */
	public static final String LANDSCAPE = "1";

	/**
	 * Represents the Soft Left Key Valid
	 * 
	 */
	public static final String LEFT_SOFTKEY_VALID = "1";

	


}
