package com.evradex.maps.camera;

import com.evradex.location.Location;
import com.evradex.maps.listener.MapCameraChangeListener;
import com.evradex.maps.listener.MapSnapshotListener;

/**
 * MapCamera represent a map camera
 *
 */
public interface MapCamera {

  /**
   * Get center location in the map
   *
   * @return center location.
   */
  Location getCenterLocation();

  /**
   * Get map zoom level
   *
   * @return map zoom level.
   */
  float getZoomLevel();

  /**
   * Get min map zoom level
   *
   * @return map min zoom level.
   */
  float getMinZoomLevel();

  /**
   * Get max map zoom level
   *
   * @return map max zoom level.
   */
  float getMaxZoomLevel();

  /**
   * Set camera listener to get changes when the camera moves
   *
   * @param l map camera listener.
   */
  void setCameraChangeListener(MapCameraChangeListener l);

  /**
   * Move the camera
   * If you want to animate map please see {@link #animate(MapCameraUpdate, int)}
   *
   * @param cameraUpdate camera update.
   */
  void move(MapCameraUpdate cameraUpdate);

  /**
   * Animate map camera
   * If you want to move map without animation please see {@link #move(MapCameraUpdate)}
   *
   * @param cameraUpdate   camera update
   * @param durationMillis duration in milliseconds.
   */
  void animate(MapCameraUpdate cameraUpdate, int durationMillis);

  /**
   * Animate map camera.
   *
   * @param cameraUpdate camera update
   */
  void animate(MapCameraUpdate cameraUpdate);

  /**
   * Stops any in-progress camera animation.
   */
  void stopAnimation();

  /**
   * Take a map snapshot
   * The snapshot is a map screen capture.
   * When the snapshot is ready, the {@link MapSnapshotListener#onSnapshot} is called.
   *
   * @param l map snapshot listener.
   */
  void takeSnapshot(MapSnapshotListener l);
}
