/*
 * Each bridge call is followed by a read of the Robolectric shadow where its effect lands: the
 * activity's started intents, the notification manager's posted notices, the UMConfigure fields,
 * and the latest alert dialog with its WebView.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example start: does the engine's part (starts AppActivity under Robolectric), then calls UtilFunc's
 * bridge methods as the game's scripts do and prints what each returned, showed or started.
 * Run with: mvn -B test -Dtest=BridgeExample
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {
    @Test
    public void run() {
        // setup runs onCreate, so AppActivity.context is set and UnityAds holds both placements
        // before any bridge call.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("canWatchAd(rewardedVideo): " + UtilFunc.canWatchAd("rewardedVideo"));
        System.out.println("watchAd(): " + UtilFunc.watchAd());
        // Expected to print false: the first show used up rewardedVideo in UnityAds, and nothing
        // loads it again.
        System.out.println("watchAd() again: " + UtilFunc.watchAd());
        System.out.println("getDeviceId(): " + UtilFunc.getDeviceId());
        System.out.println("getSystemUpTime(): " + UtilFunc.getSystemUpTime());
        System.out.println("getVersion(): " + UtilFunc.getVersion());
        UtilFunc.initUmeng("example-umeng-key");
        System.out.println("initUmeng handed UMConfigure: " + UMConfigure.sAppkey + " / " + UMConfigure.sChannel);
        UtilFunc.joinQQGroup("example-key");
        // getNextStartedActivity removes and returns the oldest started intent, so each read
        // matches the call just before it. If that call started nothing, it gives null and
        // getDataString throws.
        System.out.println("joinQQGroup started: " + shadowOf(activity).getNextStartedActivity().getDataString());
        UtilFunc.showApp("com.branelor.darkadventure");
        System.out.println("showApp started: " + shadowOf(activity).getNextStartedActivity().getDataString());
        UtilFunc.followFB("darkadventure");
        System.out.println("followFB started: " + shadowOf(activity).getNextStartedActivity().getDataString());
        UtilFunc.addNotice(1, "Dark Adventure", "Your energy is full");
        // Looked up by 1, the type passed to addNotice, which UtilFuncTest shows is used as the
        // notification id.
        Notification notice = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        System.out.println("addNotice posted: " + notice.extras.getString(Notification.EXTRA_TITLE) + " / " + notice.extras.getString(Notification.EXTRA_TEXT));
        UtilFunc.openWebView("https://example.com/", "Web");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("openWebView showed: " + shadowOf(dialog).getTitle() + " / " + shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
    }
}
