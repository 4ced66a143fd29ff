package com.kwad.sdk.api;

import org.json.JSONObject;

import java.util.Collections;

import standin.StandInData;

/**
 * Stand-in for the KS ad SDK's loader: each load answers on the main looper with the ad that the
 * "ks" part of the stand-ins' data file lists for the scene's posId, or with an error when none is.
 */
public final class KsLoadManager {
    public static final int NO_AD = 40003;

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(java.util.List<KsNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(java.util.List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager() {
    }

    private static JSONObject find(KsScene scene) {
        return StandInData.section("ks").optJSONObject(String.valueOf(scene.posId));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        JSONObject ad = find(scene);
        StandInData.post(() -> {
            if (ad == null) listener.onError(NO_AD, "no ad for " + scene.posId);
            else listener.onNativeAdLoad(Collections.nCopies(1, new KsNativeAd(ad)));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        JSONObject ad = find(scene);
        StandInData.post(() -> {
            if (ad == null) listener.onError(NO_AD, "no ad for " + scene.posId);
            else listener.onRewardVideoAdLoad(Collections.nCopies(1, new KsRewardVideoAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        JSONObject ad = find(scene);
        StandInData.post(() -> {
            if (ad == null) listener.onError(NO_AD, "no ad for " + scene.posId);
            else listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.needShowMiniWindow));
        });
    }
}
