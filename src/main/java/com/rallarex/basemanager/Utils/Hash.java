/*
 * Standard HMAC algorithm names for Mac.getInstance, used by Utils.hash_hmac; the fields are
 * static but not final.
 */
package com.rallarex.basemanager.Utils;

public class Hash {
  public static String SHA1 = "HmacSHA1";
  public static String SHA256 = "HmacSHA256";
  public static String SHA384 = "HmacSHA384";
  public static String SHA512 = "HmacSHA512";
}
