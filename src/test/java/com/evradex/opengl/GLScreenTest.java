/*
 * Checks the two OpenGL screen bases under Robolectric, where no GL thread runs. Each test pulls
 * the platform renderer out of the Android GLSurfaceView by reflection and calls it by hand. Scene
 * and Surface record every hook they receive in the static calls list, and the asserted order
 * shows how renderer callbacks map onto screen hooks. Both tests also pause and resume with auto
 * refresh on, and check that the GL view became the window content.
 */
package com.evradex.opengl;

import static org.junit.Assert.*;

import android.opengl.GLSurfaceView.Renderer;

import com.evradex.app.Host;
import com.evradex.app.Screen;
import com.evradex.ui.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class GLScreenTest {

    /**
     * Static because Host.start creates the screen instances itself; each test clears it first so
     * only its own hooks are compared.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Scene extends GLScreen {
        @Override
        protected void onCreate(GL10 gl, EGLConfig config) {
            calls.add("create");
        }

        @Override
        protected void onSizeChanged(GL10 gl, int w, int h) {
            calls.add("size " + w + "x" + h);
        }

        @Override
        protected void onUpdate() {
            calls.add("update");
        }

        @Override
        protected void renderFrame(GL10 gl) {
            calls.add("frame");
        }
    }

    public static class Surface extends GLSurfaceScreen {
        @Override
        protected void onCreate() {
            // Set in onCreate, before the view is shown; the test reads version 1 back from the
            // platform view's field.
            setEGLContextClientVersion(1);
            setGLRenderer(new GLRenderer() {
                public void onCreate(GL10 gl, EGLConfig config) {
                    calls.add("renderer create");
                }

                public void renderFrame(GL10 gl) {
                    calls.add("renderer frame");
                }
            });
        }
    }

    @Test
    public void surfaceScreenTakesVersionAndRendererAndPausesItsView() {
        calls.clear();
        Host.start(Surface.class);
        Surface surface = (Surface) Screen.getCurrent();
        GLSurfaceView view = surface.getGlSurfaceView();
        // The root is the window's decor view only if the screen installed the GL view as the
        // activity content.
        assertSame(surface.getActivity().getWindow().getDecorView(), view.getUI().getRootView());
        assertEquals(1, (int) ReflectionHelpers.getField(view.getUI(), "mEGLContextClientVersion"));
        Renderer renderer = ReflectionHelpers.getField(view.getUI(), "mRenderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onDrawFrame(null);
        // Surface defines no size hook, so onSurfaceChanged is not driven here; the GLRenderer
        // receives the create and frame calls directly.
        assertEquals("[renderer create, renderer frame]", calls.toString());

        surface.startAutoRefresh(16);
        surface.doPause();
        // Pausing the screen is expected to drop the view's refresh timer, and resuming to create
        // it again.
        assertNull(ReflectionHelpers.getField(view, "mtimer"));
        surface.doResume();
        assertNotNull(ReflectionHelpers.getField(view, "mtimer"));
        surface.stopAutoRefresh();
    }

    @Test
    public void screenHooksGetTheRendererCalls() {
        calls.clear();
        Host.start(Scene.class);
        Scene scene = (Scene) Screen.getCurrent();
        GLSurfaceView view = ReflectionHelpers.getField(scene, "mGLView");
        assertSame(scene.getActivity().getWindow().getDecorView(), view.getUI().getRootView());
        // no GL renderer runs here: the calls of the GL thread are made by hand
        Renderer renderer = ReflectionHelpers.getField(view.getUI(), "mRenderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 320, 240);
        renderer.onDrawFrame(null);
        // One drawn frame yields update before frame, so onUpdate runs ahead of renderFrame on
        // each onDrawFrame.
        assertEquals("[create, size 320x240, update, frame]", calls.toString());

        scene.startAutoRefresh(16);
        scene.doPause();
        scene.doResume();
        scene.stopAutoRefresh();
        // A GLScreen is expected to refuse other content in place of its GL view by throwing a
        // RuntimeException.
        try {
            scene.setContent(new View());
            fail();
        } catch (RuntimeException expected) {
        }
        assertEquals(0, scene.getScreenRect().x);

        assertNotEquals(0, new Program(Program.PG_DRAW).getProgramId());
        assertEquals(Program.PG_TEXTURE, new Program(Program.PG_TEXTURE).getType());
        // PG_NONE leaves the program id at 0, while PG_DRAW is expected to produce a non-zero one.
        assertEquals(0, new Program(Program.PG_NONE).getProgramId());
    }
}
