package fr.raltafen.crousmobile;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import webapi.WebApiServer;

/**
 * Starts the app here (README): the licence check refuses, the run goes on behind it against the
 * web API stand-in, and the first screen is written to target/app-start.png once it has its data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        System.out.println("Licence check: " + TestCrousMobile.refusal + " (refused; running behind it)");
        HttpServer server = WebApiServer.start(0);
        if (!Boolean.getBoolean("crous.demo")) {
            System.setProperty("crous.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/v1");
        }
        try {
            Host.launch();
            Host.run(Long.getLong("app.run.ms", 6000));
            View window = Host.activity().getWindow().getDecorView();
            assertNotNull(window);
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + CrousMobile.getInstance().getRootControler().getCurrent().getClass().getName());
            System.out.println("Screenshot: " + png);
        } finally {
            server.stop(0);
        }
    }
}
