/*
 * The runtime permissions a request can name; each constant's name, prefixed with
 * "android.permission.", gives the Android permission string the manager uses.
 */
package com.evradex.permission;

public enum Permission {
    CAMERA,
    READ_CALENDAR,
    WRITE_CALENDAR,
    READ_CONTACTS,
    WRITE_CONTACTS,
    GET_ACCOUNTS,
    ACCESS_FINE_LOCATION,
    ACCESS_COARSE_LOCATION,
    RECORD_AUDIO,
    READ_PHONE_STATE,
    CALL_PHONE,
    BODY_SENSORS,
    SEND_SMS,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE
}
