/*
 * Loads a splash ad that can shrink to a mini window, and shows it full-screen in a FrameLayout
 * added on top of the activity's content. When the ad loads, the listener builds that container on
 * first use, reports the ad and sends READY_AD. showAd puts the splash view into the container.
 * Skipping the ad, or 8 seconds passing without a skip or click, calls createLayoutParams, which
 * moves the ad into a small window near the bottom right and empties the container.
 */
package com.gu.kkk.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gu.ds.adcore.StringDecoder;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class SplashAdLoader {
    public KsSplashScreenAd splashAd;
    /**
     * Full-screen host view, added to the activity once and reused on later loads.
     */
    FrameLayout container;
    View splashView;

    public void requestSplashAd(Activity activity, AdConfig.AdRequestConfig config, KsAdCallBack callback) {
        KsScene scene = new KsScene.Builder(Long.parseLong(config.posId))
                // 开屏小窗相关配置
                .needShowMiniWindow(true)
                .build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new BaseSplashAdListener(config,callback,activity) {
            @Override
            public final void onRequestResult(int code) {
            }

            @Override
            public final void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                // The container is created on the first callback even when the ad is null, then
                // reused.
                if (container == null) {
                    container = new FrameLayout(activity);
                    activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                if (ksSplashScreenAd == null) {
                    onAdError(StringDecoder.decode("4a523d94010dc725facb6d04b49eed263b21"));
                    return;
                }

                // Kept in a field because createLayoutParams and showAd read it; both need a
                // successful load first.
                splashAd = ksSplashScreenAd;
                AdTemplate adTemplate = (AdTemplate) AdTemplateUtil.getAdTemplate(splashAd, StringDecoder.decode("c1"));
                reportAdLoaded(parseAdInfo(adTemplate));// 上报SplashAdLoaded
                callback.result(KsAdResult.READY_AD);
            }

            @Override
            public final void createLayoutParams() {
                // The mini window spans a quarter of the screen width at the right edge and is
                // 16:9 tall, with its bottom at 83% of the height, e.g. 1080 x 2400 gives left
                // 810, right 1080, bottom 1992, top 1992 - 270 * 16 / 9 = 1512.
                final Rect rect = new Rect();
                final DisplayMetrics screen = activity.getResources().getDisplayMetrics();
                rect.right = screen.widthPixels;
                rect.left = rect.right - screen.widthPixels / 4;
                rect.bottom = (int)(screen.heightPixels * 0.83f);
                rect.top = rect.bottom - screen.widthPixels / 4 * 16 / 9;

                splashAd.showSplashMiniWindowIfNeeded(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public final void onSkippedAd() {
                    }

                    @Override
                    public final void onAdShowError(int code, String msg) {
                        // Show errors pass only the numeric code on as text.
                        onAdError(String.valueOf(code));
                    }

                    @Override
                    public final void onAdShowEnd() {
                    }

                    @Override
                    public final void onAdShowStart() {
                        onAdOpen();
                    }

                    @Override
                    public final void onAdClicked() {
                        // A click on the mini window is reported as a skip, not as a close.
                        onSkip();
                    }

                    @Override
                    public final void onDownloadTipsDialogDismiss() {
                    }

                    @Override
                    public final void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public final void onDownloadTipsDialogCancel() {
                    }

                }, rect);
                // The full-screen view is removed once the mini window is requested.
                container.removeAllViews();
            }

            @Override
            public final void showAd() {
                splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    // Set by skip or click so the 8-second timer does not call createLayoutParams
                    // a second time.
                    boolean skipped = false;

                    @Override
                    public final void onSkippedAd() {
                        // Skipping goes to the mini window at once rather than ending the ad.
                        createLayoutParams();
                        skipped = true;
                    }

                    @Override
                    public final void onAdShowError(int code, String msg) {
                        onAdError(String.valueOf(code));
                    }

                    @Override
                    public void onAdShowEnd() {
                    }

                    @Override
                    public void onAdShowStart() {
                        onAdOpen();
                        // After 8 s from show start, the ad moves to the mini window unless it was
                        // skipped or clicked first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!skipped) {
                                    createLayoutParams();
                                }
                            }
                        }, 8000L);
                    }

                    @Override
                    public void onAdClicked() {
                        // A click on the full-screen view closes through onClose and also stops
                        // the timer's switch.
                        onClose();
                        skipped = true;
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                    }

                });

                // Any earlier view is cleared so the container holds only this splash view, sized
                // to fill it.
                container.removeAllViews();
                splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(splashView);
            }
        });
    }

}
