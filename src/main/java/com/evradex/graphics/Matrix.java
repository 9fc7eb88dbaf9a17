/*
 * Wraps one android.graphics.Matrix and forwards transform calls to it: set calls replace the
 * whole matrix, and post calls apply after it. toAndroidMatrix returns that same instance, so
 * later calls change matrices already handed out.
 */
package com.evradex.graphics;

public class Matrix {
    private android.graphics.Matrix matrix = new android.graphics.Matrix();

    public void setRotate(float value) {
        matrix.setRotate(value);
    }

    public void postTranslate(int x, int y) {
        matrix.postTranslate(x, y);
    }

    public void postRotate(float value) {
        matrix.postRotate(value);
    }

    public void setScale(float x, float y) {
        matrix.setScale(x, y);
    }

    public void postTranslate(float x, int y) {
        matrix.postTranslate(x, y);
    }

    public void postTranslate(int x, float y) {
        matrix.postTranslate(x, y);
    }

    public android.graphics.Matrix toAndroidMatrix() {
        return matrix;
    }
}
