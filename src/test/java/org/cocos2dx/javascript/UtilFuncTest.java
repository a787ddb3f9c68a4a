/*
 * Tests the UtilFunc bridge against a fresh AppActivity for each test, so AppActivity.context and
 * the UnityAds loaded set are set anew every time. Results are read through Robolectric shadows of
 * intents, the package and notification managers, telephony, Wi-Fi, settings and dialogs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilFuncTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        // setup runs onCreate, which loads rewardedVideo and video, so both ad flags start true.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void getVersionGivesManifestNameAndCode() {
        // The expected string is the version name followed by the version code in parentheses.
        assertEquals("1.0.0(1)", UtilFunc.getVersion());
    }

    @Test
    public void rewardedAdIsWatchedOnce() {
        assertTrue(UtilFunc.canWatchAd("rewardedVideo"));
        // The show removes rewardedVideo from the loaded set and calls onUnityAdsFinish, which
        // clears rewardedAdLoaded. Nothing reloads it, so the second call and the later check both
        // give false.
        assertTrue(UtilFunc.watchAd());
        assertFalse(UtilFunc.watchAd());
        assertFalse(UtilFunc.canWatchAd("rewardedVideo"));
    }

    @Test
    public void unreadyPlacementAnswersFromInterstitialFlag() {
        // banner was never loaded; it answers true only because the video placement set
        // mInterstitialAdLoaded in onCreate.
        assertTrue(UtilFunc.canWatchAd("banner"));
        activity.mInterstitialAdLoaded = false;
        assertFalse(UtilFunc.canWatchAd("banner"));
    }

    @Test
    public void initUmengInitializesWithKeyAndChannel() {
        UtilFunc.initUmeng("umeng-key");
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("umeng-key", UMConfigure.sAppkey);
        assertEquals("GooglePlay", UMConfigure.sChannel);
    }

    @Test
    public void getDeviceIdFallsBackFromTelephonyToAndroidIdToMac() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("telephony-id");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        // READ_PHONE_STATE is not granted yet, so the telephony id set above is passed over for
        // ANDROID_ID.
        assertEquals("android-id", UtilFunc.getDeviceId());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission granted, the telephony id takes priority over ANDROID_ID.
        assertEquals("telephony-id", UtilFunc.getDeviceId());
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:00:00:12:34:56");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // With the permission denied again and ANDROID_ID blank, the Wi-Fi MAC from the
        // application context's WifiManager is the last source left.
        assertEquals("02:00:00:12:34:56", UtilFunc.getDeviceId());
    }

    @Test
    public void getSystemUpTimeGivesWholeSeconds() {
        SystemClock.setCurrentTimeMillis(3_725_400);
        // 3_725_400 ms is 3725.4 s, expected back as the whole seconds 3725.
        assertEquals(3725, UtilFunc.getSystemUpTime());
    }

    @Test
    public void joinQQGroupStartsIntentEndingInKey() {
        UtilFunc.joinQQGroup("group-key");
        // Only the tail is checked: the key is expected verbatim after percent-encoded separators.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("%3Dandroid%26k%3Dgroup-key"));
    }

    @Test
    public void showAppOpensStoreWhenOneIsThereElseWebPage() {
        UtilFunc.showApp("com.example.game");
        // No activity handles market: links yet, so the web store page is expected.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An implicit intent resolves only to activities whose filter carries CATEGORY_DEFAULT,
        // plus ACTION_VIEW and the market scheme here.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        UtilFunc.showApp("com.example.game");
        // Now the market: link resolves to the added activity and is started instead.
        assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void addNoticeReplacesTheLastNoticeOfItsType() {
        UtilFunc.addNotice(1, "first", "first text");
        UtilFunc.addNotice(2, "other", "other text");
        UtilFunc.addNotice(1, "second", "second text");
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three posts give only two active notices: the second post with type 1 replaced the
        // first, since the type is used as the notification id.
        assertEquals(2, manager.getActiveNotifications().length);
        Notification notice = shadowOf(manager).getNotification(1);
        assertEquals("second", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("second text", notice.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void openWebViewShowsTitledDialogLoadingUrl() {
        UtilFunc.openWebView("https://example.com/news", "News");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("News", shadowOf(dialog).getTitle());
        assertEquals("https://example.com/news", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
    }

    @Test
    public void followFBOpensThePage() {
        UtilFunc.followFB("darkadventure");
        assertEquals("https://www.facebook.com/darkadventure", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
