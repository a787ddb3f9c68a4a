/*
 * Starts Unity Ads when the activity is created and requests ads for two placements. It keeps two
 * flags in step with the listener callbacks: a placement that becomes ready sets its flag, and a
 * finished one clears it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The app's start. The Cocos2d-x engine that runs the game's scripts is not part of this project; this
 * activity holds what UtilFunc's bridge methods read, and is Unity Ads' listener.
 */
public class AppActivity extends Activity implements IUnityAdsListener {
    private static final String UNITY_GAME_ID = "1234567";
    private static final String REWARDED_PLACEMENT = "rewardedVideo";

    /**
     * Set in every onCreate: it is null before the first one, then holds the latest instance.
     */
    public static AppActivity context;

    public boolean rewardedAdLoaded = false;
    public boolean mInterstitialAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UnityAds.initialize(this, UNITY_GAME_ID, this);
        UnityAds.load(REWARDED_PLACEMENT);
        // Any placement other than rewardedVideo, this one included, is tracked by
        // mInterstitialAdLoaded.
        UnityAds.load("video");
    }

    /**
     * True means only that show was called on a ready placement; the flags are changed by the
     * listener callbacks, not here.
     */
    public boolean showRewardAd() {
        if (UnityAds.isReady(REWARDED_PLACEMENT)) {
            UnityAds.show(this, REWARDED_PLACEMENT);
            return true;
        }
        return false;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        setAdLoaded(placementId, true);
    }

    @Override
    public void onUnityAdsFinish(String placementId) {
        setAdLoaded(placementId, false);
    }

    private void setAdLoaded(String placementId, boolean loaded) {
        if (placementId.equals(REWARDED_PLACEMENT)) {
            rewardedAdLoaded = loaded;
        } else {
            mInterstitialAdLoaded = loaded;
        }
    }
}
