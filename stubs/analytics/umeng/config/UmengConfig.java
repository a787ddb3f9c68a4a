package analytics.umeng.config;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK (the analytics service is not rebuilt here): init keeps what it
 * was given and logs the key and channel only while logging is enabled.
 */
public final class UmengConfig {
    public static boolean logEnabled = true;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;

    private UmengConfig() {}

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
        if (logEnabled) {
            Log.i("UmengConfig", "init appKey=" + key + " channel=" + channelName);
        }
    }
}
