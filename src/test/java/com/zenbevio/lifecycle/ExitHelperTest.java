/*
 * Checks under Robolectric that ExitHelper.exitApp, given the activity stored in
 * AppActivity.context, finishes that activity and leaves a task pending on the main looper.
 */
package com.zenbevio.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitHelperTest {
    // The main looper is not idled after exitApp: the queued ExitRunnable would end the test JVM.
    // Robolectric clears the main looper's queue, unrun, when the test ends.
    @Test
    public void exitAppFinishesActivityAndQueuesProcessExit() {
        // setup runs onCreate, which sets the static AppActivity.context passed below.
        Robolectric.buildActivity(AppActivity.class).setup();
        ExitHelper.exitApp(AppActivity.context);
        assertTrue(AppActivity.context.isFinishing());
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
