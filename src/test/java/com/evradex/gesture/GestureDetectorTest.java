/*
 * Feeds synthetic touch streams to GestureDetector and records each listener call as "name STATE
 * x,y" in got, checking tap, double tap, long press, pan and pinch in turn. touch() builds
 * MotionEvents whose times are offsets from downTime. idle() advances Robolectric's main looper
 * clock, so delayed work the detector posted gets run. begin() separates gestures, so pending work
 * from one does not spill into the next. The detector answers for the view only between
 * attachToView and detachView.
 */
package com.evradex.gesture;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.evradex.ui.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorTest {

    private final GestureDetector detector = new GestureDetector();
    private final View view = new View();
    private final List<String> got = new ArrayList<>();
    /**
     * Uptime at the start of the current gesture; every event time is this plus an offset.
     */
    private long downTime;

    /** Sends a touch event at time t (ms after the gesture began) with pointers given as x, y pairs. */
    private void touch(int action, long t, int... xy) {
        // Two ints per pointer, so (10, 20) is one pointer and four ints are two.
        int count = xy.length / 2;
        PointerProperties[] properties = new PointerProperties[count];
        PointerCoords[] coords = new PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new PointerProperties();
            // Pointer ids follow array order, 0 for the first pointer and 1 for the second, so a
            // pinch keeps the same ids across its events.
            properties[i].id = i;
            properties[i].toolType = TOOL_TYPE_FINGER;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // downTime + t is the event time the detector sees. The other arguments give no meta or
        // button state, unit precision, device id 0, no edge flags, the touchscreen source and no
        // flags.
        detector.onTouchEvent(view, MotionEvent.obtain(downTime, downTime + t, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private void begin() {
        // Lets any work still pending from the previous gesture run before the new one starts.
        idle(1000);
        // Taken after the idle, so event times line up with the advanced looper clock.
        downTime = SystemClock.uptimeMillis();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void record(String name, Gesture gesture) {
        got.add(name + " " + gesture.getState() + " " + gesture.getX() + "," + gesture.getY());
    }

    @Test
    public void recognisesEachGesture() {
        detector.setTapListener((tap, target) -> record("tap", tap));
        detector.setDoubleTapListener((tap, target) -> record("double", tap));
        detector.setLongPressListener((press, target) -> record("long", press));
        detector.setPanListener((pan, target) -> record("pan", pan));
        detector.setPinchListener((pinch, target) -> {
            record("pinch", pinch);
            got.add(String.format("%.2f", pinch.getScale()));
        });
        // Before attachToView, the detector refuses the event and returns false.
        assertFalse(detector.onTouchEvent(view, MotionEvent.obtain(0, 0, ACTION_DOWN, 1, 1, 0)));
        detector.attachToView(view);

        begin();
        touch(ACTION_DOWN, 0, 10, 20);
        touch(ACTION_UP, 50, 10, 20);
        idle(400);
        assertEquals("[tap END 10,20]", got.toString());

        got.clear();
        begin();
        touch(ACTION_DOWN, 0, 10, 20);
        touch(ACTION_UP, 50, 10, 20);
        touch(ACTION_DOWN, 150, 12, 20);
        touch(ACTION_UP, 200, 12, 20);
        idle(400);
        // The second tap, 150 ms after the first and 2 px away, makes the pair one double tap
        // reported at the first tap's position, with no single tap recorded.
        assertEquals("[double END 10,20]", got.toString());

        got.clear();
        begin();
        touch(ACTION_DOWN, 0, 30, 30);
        idle(1000);
        touch(ACTION_UP, 1000, 30, 30);
        // Holding for 1000 ms of looper time before lifting gives a long press that begins and
        // ends at the touch point, with no tap.
        assertEquals("[long BEGIN 30,30, long END 30,30]", got.toString());

        got.clear();
        begin();
        touch(ACTION_DOWN, 0, 10, 10);
        // The pan begins at this first move's position, 100,100, not at the down position 10,10.
        touch(ACTION_MOVE, 20, 100, 100);
        touch(ACTION_MOVE, 40, 150, 120);
        touch(ACTION_UP, 60, 150, 120);
        assertEquals("[pan BEGIN 100,100, pan MOVE 150,120, pan END 150,120]", got.toString());

        got.clear();
        begin();
        touch(ACTION_DOWN, 0, 100, 100);
        // ACTION_POINTER_DOWN with 1 in the pointer-index bits says the second pointer went down;
        // the pinch begins at the midpoint of 100,100 and 300,300, which is 200,200.
        touch(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 10, 100, 100, 300, 300);
        touch(ACTION_MOVE, 20, 50, 50, 350, 350);
        touch(ACTION_MOVE, 30, 0, 0, 400, 400);
        touch(ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT), 40, 0, 0, 400, 400);
        // The first move reports scale 1.00. The second reports 1.33, the span 400√2 at the second
        // move over 300√2 at the first; the pointer-down span of 200√2 gives neither figure. END
        // reports 0,0 and 1.00.
        assertEquals("[pinch BEGIN 200,200, 1.00, pinch MOVE 200,200, 1.00, pinch MOVE 200,200, 1.33,"
                + " pinch END 0,0, 1.00]", got.toString());

        detector.detachView(view);
        // After detachView, the detector again returns false for the view's events.
        assertFalse(detector.onTouchEvent(view, MotionEvent.obtain(0, 0, ACTION_DOWN, 1, 1, 0)));
    }
}
