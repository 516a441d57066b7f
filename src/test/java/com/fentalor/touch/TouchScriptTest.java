/*
 * Checks each TouchScript call by the MotionEvents that a fresh PlayerWindow records. Events are
 * indexed from 0 in order of arrival, because @Before builds a new window for every test.
 * assertEvent waits until the event at index has arrived, then compares its action and raw
 * position.
 */
package com.fentalor.touch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import com.fentalor.touch.stubs.PlayerWindow;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TouchScriptTest {
    private PlayerWindow window;

    @Before
    public void openWindow() {
        window = Robolectric.buildActivity(PlayerWindow.class).setup().get();
    }

    private void assertEvent(int index, int action, float x, float y) {
        MotionEvent event = window.awaitEvents(index + 1).get(index);
        // Comparing the actions as strings makes a failure name both actions rather than show two
        // ints.
        assertEquals(MotionEvent.actionToString(action), MotionEvent.actionToString(event.getAction()));
        // getRawX() and getRawY() with no index read pointer 0.
        assertEquals(x, event.getRawX(), 0.01f);
        assertEquals(y, event.getRawY(), 0.01f);
    }

    @Test
    public void clickTapsAtThePoint() {
        TouchScript.Click(100, 200);
        assertEvent(0, MotionEvent.ACTION_DOWN, 100, 200);
        assertEvent(1, MotionEvent.ACTION_UP, 100, 200);
    }

    @Test
    public void touchDownsAndTouchUpsArriveInTheOrderOfTheCalls() {
        // All ten pairs are sent before any check, so pair i must land at indices 2i and 2i+1. For
        // i = 3 that means DOWN at (153, 250) as event 6 and UP at (163, 260) as event 7.
        for (int i = 0; i < 10; i++) {
            TouchScript.TouchDown(150 + i, 250);
            TouchScript.TouchUp(160 + i, 260);
        }
        for (int i = 0; i < 10; i++) {
            assertEvent(2 * i, MotionEvent.ACTION_DOWN, 150 + i, 250);
            assertEvent(2 * i + 1, MotionEvent.ACTION_UP, 160 + i, 260);
        }
    }

    @Test
    public void secondFingerGoesDownAndUpAndIsLogged() throws InterruptedException {
        TouchScript.TouchDown(200, 300);
        assertEvent(0, MotionEvent.ACTION_DOWN, 200, 300);
        TouchScript.TouchPointerDown(220, 320);
        assertEvent(1, MotionEvent.ACTION_POINTER_DOWN, 220, 320);
        TouchScript.TouchPointerUp(230, 330);
        assertEvent(2, MotionEvent.ACTION_POINTER_UP, 230, 330);
        // Polls up to 1000 times at 5 ms intervals, about five seconds in all, for the first log
        // under the tag VEGA.
        for (int i = 0; i < 1000 && ShadowLog.getLogsForTag("VEGA").isEmpty(); i++) Thread.sleep(5);
        assertEquals("VEGA Touch Pointer Up at 230.0,330.0", ShadowLog.getLogsForTag("VEGA").get(0).msg);
    }

    @Test
    public void scrollMovesTwoFingersInFiftyEvenStepsThenLiftsThem() {
        TouchScript.Scroll(50, 100, 250, 400);
        List<MotionEvent> events = window.awaitEvents(54);
        assertEquals(54, events.size());
        assertEvent(0, MotionEvent.ACTION_DOWN, 50, 100);
        assertEquals(1, events.get(0).getPointerCount());
        assertEquals(1, events.get(1).getActionIndex());
        // Events 1 to 51 carry both fingers: POINTER_DOWN at index 1, then the moves, each 10 ms
        // after the one before.
        for (int i = 1; i < 52; i++) {
            MotionEvent event = events.get(i);
            assertEquals(2, event.getPointerCount());
            assertEquals(i > 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_POINTER_DOWN, event.getActionMasked());
            assertEquals((i - 1) * 10, event.getEventTime() - events.get(0).getEventTime());
            for (int p = 0; p < 2; p++) {
                // Both fingers share each point, stepping (250 - 50) / 50 = 4 in x and (400 - 100)
                // / 50 = 6 in y. Event 51 therefore lands on the end point (250, 400).
                assertEquals(50 + 4 * (i - 1), event.getRawX(p), 0.01f);
                assertEquals(100 + 6 * (i - 1), event.getRawY(p), 0.01f);
            }
        }
        assertEquals(MotionEvent.ACTION_POINTER_UP, events.get(52).getActionMasked());
        assertEquals(1, events.get(52).getActionIndex());
        assertEvent(53, MotionEvent.ACTION_UP, 250, 400);
    }

    /**
     * xhdpi is twice the base density, so 400 by 700 dp becomes 800 by 1400 pixels.
     */
    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void screenSizeIsTheDisplaysInPixels() {
        assertEquals(800, TouchScript.GetNativeScreenWidth());
        assertEquals(1400, TouchScript.GetNativeScreenHeigh());
    }
}
