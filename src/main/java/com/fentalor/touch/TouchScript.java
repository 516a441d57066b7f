package com.fentalor.touch;

import android.app.Instrumentation;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TouchScript {
    public static final int GESTURE_DURATION_MS = 500;
    public static final int EVENT_TIME_INTERVAL_MS = 10;

    /** A call's injection, run on the one injecting thread after those of earlier calls. */
    private abstract static class Injection implements Runnable {
        private static final ExecutorService INJECTOR = Executors.newSingleThreadExecutor();

        void start() {
            INJECTOR.execute(this);
        }
    }

    //触屏单指事件
    public static void Click(final float x, final float y) {
        // sendPointerSync blocks until the event is handled and cannot run on the main thread, so
        // every call injects from one background thread, which keeps the order of the calls.
        new Injection() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                long downTime = SystemClock.uptimeMillis();
                inst.sendPointerSync(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
                inst.sendPointerSync(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            }
        }.start();
    }

    public static void TouchDown(final float x, final float y) {
        new Injection() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
            }
        }.start();
    }

    public static void TouchPointerDown(final float x, final float y) {
        new Injection() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_DOWN, x, y, 0));
            }
        }.start();
    }

    public static void TouchUp(final float x, final float y) {
        new Injection() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            }
        }.start();
    }

    //双指滑动
    public static void Scroll(final float p1_x, final float p1_y, final float p2_x, final float p2_y) {
        new Injection() {
            public void run() {
                Instrumentation inst = new Instrumentation();

                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis();
                MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[2];
                MotionEvent.PointerCoords p1 = new MotionEvent.PointerCoords();
                MotionEvent.PointerCoords p2 = new MotionEvent.PointerCoords();

                p1.x = p1_x;
                p1.y = p1_y;
                p1.pressure = 1.0f;
                p1.size = 1.0f;

                p2.x = p1_x;
                p2.y = p1_y;
                p2.pressure = 1.0f;
                p2.size = 1.0f;

                pointerCoords[0] = p1;
                pointerCoords[1] = p2;

                MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[2];
                MotionEvent.PointerProperties p1Properties = new MotionEvent.PointerProperties();
                MotionEvent.PointerProperties p2Properties = new MotionEvent.PointerProperties();

                p1Properties.id = 0;
                p1Properties.toolType = MotionEvent.TOOL_TYPE_FINGER;

                p2Properties.id = 1;
                p2Properties.toolType = MotionEvent.TOOL_TYPE_FINGER;

                pointerProperties[0] = p1Properties;
                pointerProperties[1] = p2Properties;

                inst.sendPointerSync(MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 1, pointerProperties, pointerCoords, 0, 0, 1.0f, 1.0f, 0, 0, 0, 0));
                // The second finger's index 1 is packed into the action bits, so the event reads
                // as pointer 1 going down while pointer 0 stays down.
                inst.sendPointerSync(MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_POINTER_DOWN + (p2Properties.id << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pointerProperties, pointerCoords, 0, 0, 1.0f, 1.0f, 0, 0, 0, 0));

                // 500 / 10 gives 50 move events. Both must stay above zero, or the division fails
                // or the step sizes become infinite.
                final int steps = GESTURE_DURATION_MS / EVENT_TIME_INTERVAL_MS;
                // Step size is the total distance over 50 steps. For example, going from x=100 to
                // x=600 moves 10 px per event.
                final float interval_x1 = (p2_x - p1_x) / steps;
                final float interval_y1 = (p2_y - p1_y) / steps;

                final float interval_x2 = (p2_x - p1_x) / steps;
                final float interval_y2 = (p2_y - p1_y) / steps;

                for (int i = 0; i < steps; i++) {
                    // Event times advance by a fixed 10 ms per step, but nothing sleeps, so the
                    // moves are sent back to back.
                    eventTime += EVENT_TIME_INTERVAL_MS;
                    pointerCoords[0].x += interval_x1;
                    pointerCoords[0].y += interval_y1;
                    pointerCoords[1].x += interval_x2;
                    pointerCoords[1].y += interval_y2;

                    inst.sendPointerSync(MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE, 2, pointerProperties, pointerCoords, 0, 0, 1.0f, 1.0f, 0, 0, 0, 0));
                }
                inst.sendPointerSync(MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_POINTER_UP + (p2Properties.id << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pointerProperties, pointerCoords, 0, 0, 1.0f, 1.0f, 0, 0, 0, 0));
                inst.sendPointerSync(MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 1, pointerProperties, pointerCoords, 0, 0, 1.0f, 1.0f, 0, 0, 0, 0));
            }
        }.start();
    }

    public static void TouchPointerUp(final float x, final float y) {
        new Injection() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_UP, x, y, 0));
                Log.v("VEGA", "VEGA Touch Pointer Up at " + x + "," + y);
            }
        }.start();
    }


    public static int GetNativeScreenWidth() {
        // Reads the system display metrics in pixels, with no dependence on an activity context.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int width = dm.widthPixels;

        return width;
    }

    public static int GetNativeScreenHeigh() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int heigh = dm.heightPixels;

        return heigh;
    }
}
