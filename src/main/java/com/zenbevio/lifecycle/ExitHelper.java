package com.zenbevio.lifecycle;

import android.content.Context;

/**
 * exitApp does nothing with the given context, so calling it leaves the process running.
 */
public class ExitHelper {
    public static void exitApp(final Context context) {}
}
