// Stand-in for Android's input system: Robolectric drops what Instrumentation injects at SDK 35,
// so this shadow hands each injected event to the window under its point, on the main looper.
package com.fentalor.touch.stubs;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import java.util.concurrent.FutureTask;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;

@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
public class InjectingInputManagerGlobal extends ShadowInputManagerGlobal {
    /**
     * This stub ignores mode and targetUid, while Android's InputManagerGlobal passes both on to
     * the input manager service.
     */
    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode, int targetUid) throws Exception {
        FutureTask<Boolean> delivery = new FutureTask<>(() -> ShadowUiAutomation.injectInputEvent(event));
        new Handler(Looper.getMainLooper()).post(delivery);
        return delivery.get();
    }
}
