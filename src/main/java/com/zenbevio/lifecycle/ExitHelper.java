package com.zenbevio.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * exitApp finishes the given context when it is an Activity, then ends the process from the main thread.
 */
public class ExitHelper {
    public static void exitApp(final Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        new Handler(Looper.getMainLooper()).post(new ExitRunnable());
    }
}
