package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads SDK's listener (the ad service is not rebuilt here): told when a placement
 * holds an ad and when a shown ad has finished.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    /**
     * Unity Ads passes a finish state as a second argument here; this stub does not.
     */
    void onUnityAdsFinish(String placementId);
}
