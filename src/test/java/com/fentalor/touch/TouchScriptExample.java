/*
 * Runs each TouchScript call against a Robolectric-built PlayerWindow and prints one line per
 * MotionEvent the window records, giving its action and each pointer's raw position. The field
 * shown counts the events already printed. Each show(n) waits for n more events and prints only
 * those, so the calls and the show counts have to stay in step.
 */
package com.fentalor.touch;

import android.view.MotionEvent;
import com.fentalor.touch.stubs.PlayerWindow;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The engine's part: opens the player window and makes each job's calls as a game's script would. */
@RunWith(RobolectricTestRunner.class)
public class TouchScriptExample {
    private PlayerWindow window;
    private int shown;

    @Test
    public void run() {
        window = Robolectric.buildActivity(PlayerWindow.class).setup().get();
        System.out.println("Click(100, 200)");
        TouchScript.Click(100, 200);
        show(2);
        System.out.println("TouchDown(150, 250), then TouchUp(160, 260)");
        TouchScript.TouchDown(150, 250);
        show(1);
        TouchScript.TouchUp(160, 260);
        show(1);
        System.out.println("TouchDown(200, 300), TouchPointerDown(220, 320), TouchPointerUp(220, 320)");
        TouchScript.TouchDown(200, 300);
        show(1);
        TouchScript.TouchPointerDown(220, 320);
        show(1);
        TouchScript.TouchPointerUp(220, 320);
        show(1);
        while (ShadowLog.getLogsForTag("VEGA").isEmpty()) Thread.yield();
        System.out.println("  log: " + ShadowLog.getLogsForTag("VEGA").get(0).msg);
        System.out.println("Scroll(50, 100, 250, 400)");
        TouchScript.Scroll(50, 100, 250, 400);
        // As the test asserts, Scroll yields 54 events: DOWN, POINTER_DOWN, 50 moves, POINTER_UP
        // and UP. This waits for all 54 before printing any of them.
        List<MotionEvent> events = window.awaitEvents(shown + 54);
        show(2);
        // shown now sits just past DOWN and POINTER_DOWN, so this counts the moves among the
        // remaining events, which is 50 for this scroll.
        long moves = events.stream().skip(shown).filter(e -> e.getActionMasked() == MotionEvent.ACTION_MOVE).count();
        System.out.println("  " + moves + " ACTION_MOVEs, the last and the lifts:");
        // awaitEvents returns the live list, so its size minus 3 points at the last move, leaving
        // that move and both lifts to print.
        shown = events.size() - 3;
        show(3);
        System.out.println("GetNativeScreenWidth() = " + TouchScript.GetNativeScreenWidth()
                + ", GetNativeScreenHeigh() = " + TouchScript.GetNativeScreenHeigh());
    }

    private void show(int count) {
        // If fewer than shown + count events arrive within the window's ten seconds, subList
        // throws.
        for (MotionEvent event : window.awaitEvents(shown + count).subList(shown, shown + count)) {
            StringBuilder line = new StringBuilder("  " + MotionEvent.actionToString(event.getAction()));
            for (int i = 0; i < event.getPointerCount(); i++) {
                line.append(" (").append(event.getRawX(i)).append(",").append(event.getRawY(i)).append(")");
            }
            System.out.println(line);
        }
        shown += count;
    }
}
