/*
 * Holds the parameters passed to a screen in two stores. A Bundle keeps strings and primitives,
 * and a plain map keeps arbitrary objects. The put methods reject null keys and null object or
 * string values, and return this so calls can be chained. The getters fall back to null, 0 or
 * false for missing keys. Equality and hashing compare the Bundle by its keys and values, because
 * Bundle has no content-based equals. The keys enumeration walks the Bundle keys first and then
 * the object keys.
 */
package com.evradex.app;

import android.os.Bundle;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScreenParams {

    /**
     * Holds the strings and primitives; ScreenSerializer nests this Bundle directly in a screen's
     * saved state.
     */
    private final Bundle mBundle;
    /**
     * Holds values of any type; ScreenSerializer keeps this map outside the Bundle, in a
     * repository indexed by an int id.
     */
    private final Map<String, Object> mObjects;

    public ScreenParams() {
        this(new Bundle(), new HashMap<String, Object>());
    }

    /**
     * The given Bundle and map are stored as references, not copies, so later puts are visible to
     * whoever supplied them.
     */
    ScreenParams(Bundle bundle) {
        this(bundle, new HashMap<String, Object>());
    }

    ScreenParams(Bundle bundle, Map<String, Object> objects) {
        mBundle = bundle;
        mObjects = objects;
    }

    private static void checkKey(String key) {
        if (key == null) {
            throw new NullPointerException("Key is null.");
        }
    }

    private static void checkValue(Object value) {
        if (value == null) {
            throw new NullPointerException("Value is null.");
        }
    }

    /**
     * Objects and Bundle values share one key space but are stored separately, so the same key can
     * exist in both; contains then matches either store and remove clears both.
     */
    public ScreenParams putObject(String key, Object value) {
        checkKey(key);
        checkValue(value);
        mObjects.put(key, value);
        return this;
    }

    public ScreenParams putString(String key, String value) {
        checkKey(key);
        checkValue(value);
        mBundle.putString(key, value);
        return this;
    }

    /**
     * Only the key is checked, since an int value cannot be null.
     */
    public ScreenParams putInt(String key, int value) {
        checkKey(key);
        mBundle.putInt(key, value);
        return this;
    }

    public ScreenParams putBoolean(String key, boolean value) {
        checkKey(key);
        mBundle.putBoolean(key, value);
        return this;
    }

    public ScreenParams putLong(String key, long value) {
        checkKey(key);
        mBundle.putLong(key, value);
        return this;
    }

    public ScreenParams putFloat(String key, float value) {
        checkKey(key);
        mBundle.putFloat(key, value);
        return this;
    }

    public Object getObject(String key) {
        return mObjects.get(key);
    }

    public String getString(String key) {
        return mBundle.getString(key, null);
    }

    /**
     * A missing key and a stored 0 both return 0; use contains to tell them apart.
     */
    public int getInt(String key) {
        return mBundle.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return mBundle.getBoolean(key, false);
    }

    public long getLong(String key) {
        return mBundle.getLong(key, 0);
    }

    public float getFloat(String key) {
        return mBundle.getFloat(key, 0);
    }

    /**
     * A key present in both stores counts twice: putInt("a", 1) followed by putObject("a", x)
     * gives a size of 2.
     */
    public int size() {
        return mBundle.size() + mObjects.size();
    }

    public boolean isEmpty() {
        return mBundle.isEmpty() && mObjects.isEmpty();
    }

    public boolean contains(String key) {
        return mBundle.containsKey(key) || mObjects.containsKey(key);
    }

    @Override
    public String toString() {
        return "ScreenParams [mBundle=" + mBundle + " | mObjects=" + mObjects + "]";
    }

    public void remove(String key) {
        checkKey(key);
        mBundle.remove(key);
        mObjects.remove(key);
    }

    /**
     * The raw Enumeration yields String keys, Bundle keys first; a key held in both stores is
     * returned twice.
     */
    public Enumeration keys() {
        return new ScreenParamsEnumerator(mBundle, mObjects);
    }

    public void setTransitionIn(Transition transitionIn) {
        // The transition is stored as an ordinary int under a fixed key, so a putInt with the same
        // key replaces it.
        putInt("TRANSITION_IN", transitionIn.getAnimationId());
    }

    public void setTransitionOut(Transition transitionOut) {
        putInt("TRANSITION_OUT", transitionOut.getAnimationId());
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public Map<String, Object> getObjects() {
        return mObjects;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ScreenParams screenParams = (ScreenParams) o;

        // Bundle does not override equals, so the contents are compared key by key.
        if (!bundlesEqual(mBundle, screenParams.mBundle)) return false;

        return mObjects.equals(screenParams.mObjects);

    }

    @Override
    public int hashCode() {
        int result = bundleHashCode(mBundle);
        result = 31 * result + mObjects.hashCode();
        return result;
    }

    private static boolean bundlesEqual(Bundle a, Bundle b) {
        // Key sets must match exactly, then each value is compared with equals; array values
        // therefore compare by identity.
        if (!a.keySet().equals(b.keySet())) return false;
        for (String key : a.keySet()) {
            Object va = a.get(key);
            Object vb = b.get(key);
            if (va == null ? vb != null : !va.equals(vb)) return false;
        }
        return true;
    }

    private static int bundleHashCode(Bundle bundle) {
        int result = 0;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // The sum of key-hash XOR value-hash does not depend on iteration order, so two
            // Bundles that bundlesEqual accepts also get the same hash.
            result += key.hashCode() ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    private static class ScreenParamsEnumerator implements Enumeration {

        private final Iterator mBundleIterator;
        private final Iterator mObjectsIterator;

        /**
         * Starts on the Bundle keys and is switched to the object keys at most once.
         */
        private Iterator mCurrent;

        private ScreenParamsEnumerator(Bundle bundle, Map objects) {
            mBundleIterator = bundle.keySet().iterator();
            mObjectsIterator = objects.keySet().iterator();
            mCurrent = mBundleIterator;
        }

        @Override
        public boolean hasMoreElements() {
            changeIteratorIfNecessary();
            return mCurrent.hasNext();
        }

        @Override
        public Object nextElement() {
            changeIteratorIfNecessary();
            // Once both stores are exhausted, this call reaches the object iterator's next and
            // fails there.
            return mCurrent.next();
        }

        // Switches to the objects keys once the bundle keys are exhausted.
        private void changeIteratorIfNecessary() {
            if (!mCurrent.hasNext() && mCurrent == mBundleIterator) {
                mCurrent = mObjectsIterator;
            }
        }

    }

}
