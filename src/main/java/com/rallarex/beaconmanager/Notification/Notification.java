/*
 * Holds one notification parsed from the backend JSON: an id, the teaser text, an optional link,
 * and the image URL that best fits this device's screen. It can be passed between Android
 * components as a Parcelable. The JSON constructor needs a Context for the screen metrics used to
 * pick the image. The Parcel constructor restores only the four data fields and leaves mContext
 * null.
 */
package com.rallarex.beaconmanager.Notification;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification implements Parcelable {

    public String mTeaser;
    public Optional<String> mImageUrl;
    public Optional<String> mLinkUrl;
    public Integer mNotificationId;
    /**
     * Not written to the Parcel, so a copy rebuilt from a Parcel has no Context.
     */
    public Context mContext;

    public Notification(JSONObject jsonObject, Context context) throws JSONException {
        mContext = context;
        getNotificationFromResponse(jsonObject);
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one without the other
     * corrupts the data. Empty strings become absent Optionals, so an empty URL and a missing one
     * look the same.
     */
    protected Notification(Parcel in) {
        mTeaser = in.readString();
        mNotificationId = in.readInt();
        mImageUrl = Optional.fromNullable(Strings.emptyToNull(in.readString()));
        mLinkUrl = Optional.fromNullable(Strings.emptyToNull(in.readString()));
    }

    /**
     * A null json leaves every field null. A missing notification_id, content, teaser, link or
     * images throws JSONException to the caller.
     */
    private void getNotificationFromResponse(JSONObject json) throws JSONException {
        if (json != null) {
            mNotificationId = json.getInt("notification_id");
            JSONObject content = json.getJSONObject("content");
            mTeaser = content.getString("teaser");
            mLinkUrl = Optional.fromNullable(content.getString("link"));
            JSONArray images = content.getJSONArray("images");
            mImageUrl = getBestImageFromArray(images, mContext);
        }
    }

    /**
     * Scores each image against the screen. Density: +1 for an exact match. Height against the
     * longer side: +2 if equal, +1 if up to 20% larger. Width against the shorter side: the same
     * rule. Aspect ratio: +3 if exact, +2 if within 5%. Example on a 1080x1920 screen at density
     * 3.0: an image with dpi 3.0, 1080x1920 and ratio 1.78 scores 1+2+2+2=7, since 1.7778 lies
     * between 1.691 and 1.869.
     */
    public static Optional<String> getBestImageFromArray(JSONArray images, Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int longestSide = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
        int shortestSide = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
        double fitRatio = longestSide / (double) shortestSide;

        double densityFit = displayMetrics.density;
        int length = images.length();
        TreeMap<Integer, String> map = new TreeMap<>();
        for (int i = 0; i < length; i++) {
            try {
                // calculate score for fitness
                int score = 0;
                JSONObject object = images.getJSONObject(i);
                double density = object.getDouble("dpi");
                int height = object.getInt("height");
                int width = object.getInt("width");
                double ratio = object.getDouble("ratio");
                String src = object.getString("src");

                if (density == densityFit) {
                    score += 1;
                }

                if (longestSide == height) {
                    score += 2;
                } else if (longestSide < height && height < longestSide * 1.2f) {
                    score += 1;
                }

                if (shortestSide == width) {
                    score += 2;
                } else if (shortestSide < width && width < shortestSide * 1.2f) {
                    score += 1;
                }

                if (fitRatio == ratio) {
                    score += 3;
                } else if (fitRatio > ratio * .95f && fitRatio < ratio * 1.05f) {
                    score += 2;
                }

                // highest possible score: perfect fit
                if (score == 8)
                    return Optional.of(src);

                // Keyed by score, so a later image with an equal score replaces an earlier one,
                // and lastEntry returns the highest score.
                map.put(score, src);
            } catch (JSONException e) {
                // A malformed entry is skipped instead of failing the whole selection.
                e.printStackTrace();
            }
        }
        // An array with no readable images gives an absent Optional.
        return Optional.fromNullable(map.isEmpty() ? null : map.lastEntry().getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTeaser);
        parcel.writeInt(mNotificationId);
        // Absent Optionals are written as empty strings, which the Parcel constructor turns back
        // into absent ones. mNotificationId and both Optionals must be set before writing.
        parcel.writeString(mImageUrl.or(""));
        parcel.writeString(mLinkUrl.or(""));
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
