/*
 * Exposes a GoogleMap's camera through the app's MapCamera interface by forwarding moves, zoom
 * queries, animation control and snapshots to the map. It registers itself as the map's
 * camera-change listener on construction and passes each change to the app listener, if one is
 * set. Move and animate requests whose MapCameraUpdate reports no update are dropped. Snapshots
 * arrive later on the GoogleMap callback and are turned into the app's Image type through PNG
 * bytes.
 */
package com.evradex.maps.provider;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.evradex.graphics.Image;
import com.evradex.location.Location;
import com.evradex.maps.camera.MapCamera;
import com.evradex.maps.camera.MapCameraUpdate;
import com.evradex.maps.listener.MapCameraChangeListener;
import com.evradex.maps.listener.MapSnapshotListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class GMapCamera implements MapCamera, GoogleMap.OnCameraChangeListener {

    private GoogleMap googleMap;
    private MapCameraChangeListener cameraChangeListener;

    public GMapCamera(GoogleMap googleMap) {
        // Registered here before any app listener exists; onCameraChange checks for null, so early
        // changes are simply dropped.
        this.googleMap = googleMap;
        this.googleMap.setOnCameraChangeListener(this);
    }

    // <editor-fold defaultstate="collapsed" desc="Getters e Setters">
    public GoogleMap getGoogleMap() {
        return googleMap;
    }
    // </editor-fold>

    @Override
    public void animate(MapCameraUpdate update, int durationMs) {
        if (update.hasUpdate()) {
            // A null callback means the caller gets no notice when the animation finishes or is
            // cancelled.
            this.googleMap.animateCamera(update.getCameraUpdate(), durationMs, null);
        }
    }

    @Override
    public void move(MapCameraUpdate update) {
        if (update.hasUpdate()) {
            this.googleMap.moveCamera(update.getCameraUpdate());
        }
    }

    @Override
    public void animate(MapCameraUpdate update) {
        if (update.hasUpdate()) {
            this.googleMap.animateCamera(update.getCameraUpdate());
        }
    }

    @Override
    public void setCameraChangeListener(MapCameraChangeListener listener) {
        this.cameraChangeListener = listener;
        // Passing null detaches this object from the GoogleMap altogether, so no camera events are
        // processed until a non-null listener registers it again.
        this.googleMap.setOnCameraChangeListener((listener != null) ? this : null);
    }

    @Override
    public float getMaxZoomLevel() {
        return this.googleMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        return this.googleMap.getMinZoomLevel();
    }

    @Override
    public void stopAnimation() {
        this.googleMap.stopAnimation();
    }

    @Override
    public void takeSnapshot(final MapSnapshotListener listener) {
        // Runs when the map delivers its bitmap. That bitmap is PNG-encoded into memory and read
        // back as a stream for Image.createImage; if any step throws, the trace is printed and the
        // listener is never called.
        GoogleMap.SnapshotReadyCallback snapCallback = new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                try{
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality argument of 0 for this
                    // format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                    byte[] data = bos.toByteArray();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                    listener.onSnapshot(Image.createImage(inputStream));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        };
        this.googleMap.snapshot(snapCallback);
    }

    @Override
    public Location getCenterLocation() {
        // Reads the live camera target, so the value reflects any animation in progress at call
        // time.
        LatLng latLng = this.googleMap.getCameraPosition().target;
        return new Location(latLng.latitude, latLng.longitude);
    }

    @Override
    public float getZoomLevel() {
        return this.googleMap.getCameraPosition().zoom;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (this.cameraChangeListener != null) {
            this.cameraChangeListener.onCameraChange(this);
        }
    }
}
