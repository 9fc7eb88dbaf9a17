/*
 * Exposes the static matrix helpers of android.opengl.Matrix under this package without adding any
 * members.
 */
package com.evradex.opengl;

public class Matrix extends android.opengl.Matrix {

}
