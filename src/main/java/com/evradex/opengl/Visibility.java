/*
 * Exposes the static helpers of android.opengl.Visibility under this package without adding any
 * members.
 */
package com.evradex.opengl;

public class Visibility extends android.opengl.Visibility {

}
