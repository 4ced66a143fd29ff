/*
 * Widens showReadyAd so that the container's layout params are set before showAd runs. It also
 * keeps the view passed to bindAdViews in bannerLayout. Subclasses override createLayoutParams to
 * place the container; the default only wraps content in FrameLayout params.
 */
package com.gu.kkk.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

/** The native load's listener; a ready ad gets its container's layout, then is shown. */
public abstract class NativeBannerAd extends BaseKsAdListener implements KsLoadManager.NativeAdListener {
    protected final ViewGroup group;
    /** The overlay form: centred, removed after config.displayDuration. */
    protected final boolean bannerMode;
    protected View bannerLayout;

    protected NativeBannerAd(ViewGroup group, AdConfig.AdRequestConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
        this.group = group;
        // Only the form "banner" sets bannerMode; "native" and an empty form leave it false.
        bannerMode = AdConfig.FORM_BANNER.equals(config.form);
    }

    @Override
    protected final void showReadyAd() {
        createLayoutParams();
        showAd();
    }

    @Override
    public void createLayoutParams() {
        group.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Registers the ad's view with the SDK, so that a click reaches the caller as CLICK. */
    protected final void bindAdViews(KsNativeAd ad, View view) {
        bannerLayout = view;
        // Only onAdClicked is handled; it goes through the wrapper as CLICK, which does not
        // trigger a show.
        ad.registerViewForInteraction(view, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clicked, KsNativeAd clickedAd) {
                callback.result(KsAdResult.CLICK);
            }
        });
    }
}
