/*
 * Polls a condition on the test thread and runs the main looper before each poll, so results that
 * worker threads post reach the UI.
 */
package com.ixnolia.yxt.garden;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: the app's tasks post from worker threads. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idle runs only the messages due now; delayed ones wait, which Screens.until handles
            // by moving the clock forward.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            try {
                // The short sleep gives worker threads time to finish before the next poll.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
