/*
 * Covers the audio player and the camera helper. The player runs over Robolectric's media player
 * shadow, whose media info provider gives every source a 3000 ms duration. A listener records
 * events and errors as strings so the test can check which event each call produced. The camera
 * helper needs an application that answers the capture intent, the camera permission and a started
 * activity. It then starts the capture for a result, and the result delivered back to that
 * activity reaches the listener either as a stream or as a cancellation.
 */
package com.evradex.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.evradex.app.Host;
import com.evradex.app.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * A shared log of player callbacks in order, and assertions read its last entry after each
     * call.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void audioPlayerPlaysASound() {
        // Every data source gets a 3000 ms duration and no preparation delay, so play can start at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioPlayer player = new AudioPlayer(new Sound(new byte[] {1, 2, 3}), "audio/mpeg");
        player.setPlayerListener(new PlayerListener() {
            public void onPlayerEvent(Player source, int event) {
                events.add("event " + event);
            }

            public void onPlayerError(Player source, int state, Exception exception) {
                events.add("error " + state);
            }
        });
        player.play();
        assertTrue(player.isPlaying());
        assertEquals("event 3", events.get(events.size() - 1));
        assertEquals(3000, player.getDuration());
        player.pause();
        assertFalse(player.isPlaying());
        assertEquals("event 4", events.get(events.size() - 1));
        player.setVolume(150);
        // A volume of 150 is stored as 100.
        assertEquals(100, player.getVolume());
        player.stop();
        // Stop may emit more than one event, so the test only requires event 1 among those after
        // the pause.
        assertTrue(events.subList(events.indexOf("event 4"), events.size()).contains("event 1"));
        // Raises an error on the underlying platform player, which the listener is expected to
        // report with state 3.
        shadowOf(player.androidMediaPlayer).invokeErrorListener(1, 0);
        assertTrue(events.contains("error 3"));
        player.release();
        assertEquals("event 1", events.get(events.size() - 1));
        try {
            // A null sound fails at construction with NullPointerException.
            new AudioPlayer((Sound) null, "audio/mpeg");
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void cameraReturnsTheTakenPicture() throws Exception {
        Camera camera = Camera.getDefault();
        List<Object> got = new ArrayList<>();
        CameraListener listener = new CameraListener() {
            public void onMediaCaptured(InputStream stream) {
                got.add(stream);
            }

            public void onMediaCaptureCancelled() {
                got.add("cancelled");
            }
        };
        try {
            // A null listener is refused at once with NullPointerException.
            camera.takePicture(null);
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            // With no capture application, no permission and no started activity, the request
            // fails with MediaException.
            camera.takePictureFromCamera(listener);
            fail();
        } catch (MediaException expected) {
        }

        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Capture";
        // Registers an activity that answers the capture intent so that the helper finds one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        ScreenActivity activity = Host.start();
        camera.takePictureFromCamera(listener);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture target is passed as a content URI in EXTRA_OUTPUT.
        assertEquals("content", ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        File shot = new File(app.getExternalCacheDir(), "shot.jpg");
        Files.write(shot.toPath(), "picture".getBytes());
        // The result data points at a file holding the text picture, and the listener's stream
        // must yield exactly those bytes.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals("picture", new String(((InputStream) got.get(0)).readAllBytes()));

        camera.takePictureFromGallery(listener);
        // A cancelled gallery pick with no data reports cancellation instead of a stream.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", got.get(1));
    }
}
