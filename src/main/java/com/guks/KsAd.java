/*
 * Entry point of the KS path. init stores the class loader that reportAdLoaded later hands to
 * Guda. showJson parses a config, keeps its display duration and starts the loader for its form.
 * Splash and reward get no container; native and banner use the given layout or a full-screen
 * FrameLayout added over the activity's content, which closeInsert empties. All state is static,
 * so each call overwrites bTime and overlay.
 */
package com.guks;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.gu.kkk.ads.AdConfig;
import com.gu.kkk.ads.NativeAdLoader;
import com.gu.kkk.ads.RewardAdLoader;
import com.gu.kkk.ads.SplashAdLoader;

import org.json.JSONException;

/** The KS plugin: starts the loader for the form that a config names. */
public final class KsAd {
    public static ClassLoader mClassLoader;
    private static long bTime;
    private static FrameLayout overlay;

    private KsAd() {
    }

    public static void init(Application application, ClassLoader classLoader) {
        mClassLoader = classLoader;
    }

    /** Native ads go into layout or, when it is null, into a FrameLayout added over the content. */
    public static void showJson(Activity activity, FrameLayout layout, String json, KsAdCallBack callBack) throws JSONException {
        AdConfig.AdRequestConfig config = AdConfig.getInstance().parse(json);
        // This runs before the switch, so even an unknown form updates getBTime.
        bTime = config.displayDuration;
        switch (config.form) {
            case AdConfig.FORM_SPLASH:
                new SplashAdLoader().requestSplashAd(activity, config, callBack);
                break;
            case AdConfig.FORM_REWARD:
                new RewardAdLoader().requestRewardAd(activity, config, callBack);
                break;
            case AdConfig.FORM_NATIVE:
            case AdConfig.FORM_BANNER:
                if (layout == null) {
                    // overlay always points at the latest FrameLayout made here, and that is the
                    // one closeInsert empties.
                    layout = overlay = new FrameLayout(activity);
                    activity.addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                new NativeAdLoader().requestNativeAd(layout, activity, config, callBack);
                break;
            default:
                // An empty form, which parse gives for a missing ks_form, lands here.
                callBack.result(KsAdResult.ERROR);
        }
    }

    public static void closeInsert() {
        if (overlay != null) {
            overlay.removeAllViews();
        }
    }

    /** The display duration of the last request; 0 when there was none. */
    public static long getBTime() {
        return bTime;
    }
}
