/*
 * Checks FileStorage's directories against the application's own, writes and reads a file through
 * the package's stream types, and follows File.openFile when no viewer exists or the path is not
 * an openable file. A second test runs requestExternalDir through the runtime permission flow of a
 * host activity, first with one permission denied and then with all granted.
 */
package com.evradex.io.file;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.evradex.app.Host;
import com.evradex.app.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileTest {

    @Test
    public void writesReadsAndOpensAFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each wrapper's nativeFile must equal the matching application directory.
        assertEquals(app.getFilesDir(), FileStorage.getApplicationDir().nativeFile);
        assertEquals(app.getCacheDir(), FileStorage.getCacheDir().nativeFile);
        File dir = FileStorage.getExternalApplicationDir();
        // The external directory is the application's external files directory with no type.
        assertEquals(app.getExternalFilesDir(null), dir.nativeFile);

        File guide = new File(dir, "guide.txt");
        FileOutputStream out = new FileOutputStream(guide);
        out.write("menu".getBytes());
        out.close();
        FileInputStream in = new FileInputStream(guide);
        assertEquals("menu", new String(in.readAllBytes()));
        in.close();

        // no viewer for the type: the store is searched for one
        File.openFile(guide);
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store search uses the file's extension, "txt" for guide.txt, as its query.
        assertEquals("market://search?q=txt", store.getDataString());

        try {
            // A missing file and a directory both throw FileNotFoundException.
            File.openFile(new File(dir, "none.txt"));
            fail();
        } catch (FileNotFoundException expected) {
        }
        try {
            File.openFile(dir);
            fail();
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void externalDirNeedsTheStoragePermissions() {
        ScreenActivity activity = Host.start();
        List<ExternalDirResult> results = new ArrayList<>();
        FileStorage.requestExternalDir(results::add);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers the request directly, granting the first permission and denying the second; one
        // denial makes the whole result unauthorised, with no directory.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(results.get(0).isAuthorizedByUser());
        assertNull(results.get(0).getExternalDir());

        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With every requested permission granted and storage mounted, the second result is read
        // without waiting, so it arrives before requestExternalDir returns.
        FileStorage.requestExternalDir(results::add);
        assertTrue(results.get(1).isAuthorizedByUser());
        assertTrue(results.get(1).isAvailable());
        assertNotNull(results.get(1).getExternalDir());
    }
}
