package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK (the ad service is not rebuilt here). load() gives a placement an ad
 * at once, show() plays a held ad at once and uses it up; no placement is ready unless load was called.
 */
public final class UnityAds {
    private static final Set<String> loaded = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {}

    /**
     * gameId and activity are ignored here, whereas Unity Ads uses them to start its service.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        loaded.clear();
        listener = adsListener;
    }

    public static void load(String placementId) {
        loaded.add(placementId);
        if (listener != null) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return loaded.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (loaded.remove(placementId) && listener != null) {
            listener.onUnityAdsFinish(placementId);
        }
    }
}
