/*
 * Wraps the caller's KsAdCallBack so that every result is passed on first, and READY_AD then calls
 * showReadyAd, which subclasses may widen before showAd. The error, open, close, reward and skip
 * hooks each send one KsAdResult through that wrapper. parseAdInfo and reportAdLoaded turn a
 * loaded AdTemplate into JSON that goes to Guda together with KsAd.mClassLoader, so KsAd.init must
 * run first.
 */
package com.gu.kkk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.support.sdk.Guda;
import com.guks.KsAd;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the loaders' listeners share: results go to the caller through callback, and once a
 * loader reports READY_AD its ad is shown.
 */
public abstract class BaseKsAdListener {
    private static final String TAG = "KsAd";
    public final KsAdCallBack callback;
    /**
     * Built on the main looper, so work posted here runs on the UI thread whichever thread creates
     * the listener.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    protected final AdConfig.AdRequestConfig config;
    protected final Activity activity;

    protected BaseKsAdListener(AdConfig.AdRequestConfig config, final KsAdCallBack caller, Activity activity) {
        this.config = config;
        this.activity = activity;
        callback = new KsAdCallBack() {
            @Override
            public final void result(KsAdResult result) {
                // The caller hears READY_AD before the ad is shown, so any result that showAd
                // sends reaches the caller after it.
                caller.result(result);
                if (result == KsAdResult.READY_AD) {
                    showReadyAd();
                }
            }
        };
    }

    protected void showReadyAd() {
        showAd();
    }

    /** The KS SDK's load error. */
    public final void onError(int code, String msg) {
        // For example, onError(1, "x") logs "1 x" as a warning and reports ERROR.
        onAdError(code + " " + msg);
    }

    public void onRequestResult(int code) {
    }

    public void createLayoutParams() {
    }

    public abstract void showAd();

    public final void onAdError(String msg) {
        Log.w(TAG, msg);
        callback.result(KsAdResult.ERROR);
    }

    public final void onAdOpen() {
        callback.result(KsAdResult.OPEN);
    }

    public final void onClose() {
        callback.result(KsAdResult.CLOSE);
    }

    public final void onReward() {
        callback.result(KsAdResult.REWARD);
    }

    /** The mini window's click. */
    public final void onSkip() {
        callback.result(KsAdResult.CLICK);
    }

    public final AdInfo parseAdInfo(AdTemplate template) {
        // A null template gives an AdInfo with null names, interaction type 0 and loaded false.
        if (template == null) {
            return new AdInfo(null, null, 0);
        }
        AdInfo info = new AdInfo(template.packageName, template.appName, template.interactionType);
        info.loaded = true;
        return info;
    }

    public final void reportAdLoaded(AdInfo info) {
        try {
            Guda.setOtherAdJsonObect(new JSONObject(info.toString()), KsAd.mClassLoader);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
    }
}
