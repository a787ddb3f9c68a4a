/*
 * Static helpers that reach the running activity through the shared static AppActivity.context, so
 * every method except getSystemUpTime needs that field set first. They post notifications, report
 * whether an ad can be shown, build a device id and version string, show a web page in a dialog,
 * open external pages through intents and start Umeng analytics. Failures in the device id,
 * version and group-join helpers are caught and logged, while the other helpers let exceptions
 * propagate to the caller.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.ads.UnityAds;

public class UtilFunc {

    // A new notice of a type replaces the last one of that type.
    public static void addNotice(int type, String title, String des) {
        NotificationManager manager = (NotificationManager) AppActivity.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is registered again on every call; Android treats creating an existing
        // channel id as an update, so all notices share the one "notice" channel.
        manager.createNotificationChannel(new NotificationChannel("notice", "Notice", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(type, new Notification.Builder(AppActivity.context, "notice")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(des).build());
    }

    /**
     * Unity readiness for the placement wins first; otherwise the placement name picks which
     * loaded flag on the activity decides.
     */
    public static boolean canWatchAd(String pos) {
        if (UnityAds.isReady(pos)) {
            return true;
        }
        // Only the exact name "rewardedVideo" checks the rewarded flag; any other name, such as
        // "interstitial", falls to the interstitial flag.
        if (pos.equals("rewardedVideo")) {
            if (AppActivity.context.rewardedAdLoaded) {
                return true;
            }
        } else {
            if (AppActivity.context.mInterstitialAdLoaded) {
                return true;
            }
        }
        return false;
    }

    // Falls back from the telephony id to the Android id, then to the Wi-Fi MAC address.
    public static String getDeviceId() {
        // Both start empty, so an exception before either branch assigns str makes the method
        // return "".
        String deviceId = "";
        String str = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppActivity.context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 23, or without the phone-state permission, the telephony id is skipped and
            // deviceId stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppActivity.context.getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telephonyManager.getDeviceId();
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(AppActivity.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                str = deviceId;
            } else {
                // Reached only when the Android id is also empty.
                str = ((WifiManager) AppActivity.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static int getSystemUpTime() {
        // Milliseconds since boot, sleep included, truncated to whole seconds: 3,723,456 ms gives
        // 3723.
        return (int) (SystemClock.elapsedRealtime() / 1000);
    }

    public static String getVersion() {
        try {
            String pkName = AppActivity.context.getPackageName();
            // Version name followed by the code in brackets, so name "1.2.0" with code 15 gives
            // "1.2.0(15)".
            return AppActivity.context.getPackageManager().getPackageInfo(pkName, 0).versionName + "(" + AppActivity.context.getPackageManager().getPackageInfo(pkName, 0).versionCode + ")";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Called from the game's thread: the dialog is made on the UI thread.
    public static void openWebView(final String url, final String title) {
        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A WebView must be created on the UI thread, which is why this runs inside the
                // posted Runnable.
                WebView webView = new WebView(AppActivity.context);
                webView.loadUrl(url);
                new AlertDialog.Builder(AppActivity.context).setTitle(title).setView(webView).show();
            }
        });
    }

    public static void followFB(String fp) {
        AppActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + fp)));
    }

    public static void initUmeng(String umengId) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(AppActivity.context, umengId, "GooglePlay", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as-is after the already percent-encoded query.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // If no installed app handles this scheme, startActivity throws and the failure is
            // only logged.
            AppActivity.context.startActivity(intent);
        } catch (Exception e) {
            Log.d("joinQQGroup", "getException", e);
        }
    }

    public static void showApp(String appID) {
        Intent showAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appID));
        // Without a store app able to open market: links, the same page is opened as a web URL
        // instead.
        if (showAppIntent.resolveActivity(AppActivity.context.getPackageManager()) == null) {
            showAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appID));
        }
        AppActivity.context.startActivity(showAppIntent);
    }

    public static boolean watchAd() {
        // The result comes directly from the activity's showRewardAd.
        return AppActivity.context.showRewardAd();
    }
}
