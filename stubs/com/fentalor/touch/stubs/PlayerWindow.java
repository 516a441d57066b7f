// Stand-in for the game engine's player window: one full-screen view that keeps a copy of every
// MotionEvent it receives.
package com.fentalor.touch.stubs;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowLooper;

public class PlayerWindow extends Activity {
    public final List<MotionEvent> received = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setOnTouchListener((v, event) -> received.add(MotionEvent.obtain(event)));
        setContentView(view);
    }

    /** Idles the main looper until count events have arrived, or ten seconds have passed. */
    public List<MotionEvent> awaitEvents(int count) {
        long deadline = System.currentTimeMillis() + 10000;
        while (received.size() < count && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        return received;
    }
}
