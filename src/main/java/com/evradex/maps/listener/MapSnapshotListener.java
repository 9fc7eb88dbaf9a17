/*
 * Callback that receives the captured Image once a map snapshot is ready.
 */
package com.evradex.maps.listener;

import com.evradex.graphics.Image;

public interface MapSnapshotListener {
    void onSnapshot(Image image);
}
