/*
 * Joins SplashScreenAdListener to the shared base with no behaviour of its own, so READY_AD
 * reaches showAd through the inherited wrapper.
 */
package com.gu.kkk.ads;

import android.app.Activity;

import com.guks.KsAdCallBack;
import com.kwad.sdk.api.KsLoadManager;

/** The splash load's listener; a ready splash is shown through showAd. */
public abstract class BaseSplashAdListener extends BaseKsAdListener implements KsLoadManager.SplashScreenAdListener {
    protected BaseSplashAdListener(AdConfig.AdRequestConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
    }
}
