/*
 * Loads one native ad through the ad SDK and, when asked to show it, builds a view that matches
 * the ad's material type and adds it to the caller's container. requestNativeAd stores the
 * container and activity in fields, then starts the load with a listener built on NativeBannerAd.
 * That listener saves the first ad to nativeAd and reports READY_AD. Its showAd inflates an image
 * or video layout, picking inline or banner layouts by bannerMode, and sizes and places the
 * container. In banner mode, dismissTask is posted after the configured display duration to clear
 * the container, and createLayoutParams cancels it.
 */
package com.gu.kkk.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bb.sdk.R;

import com.bumptech.glide.Glide;
import com.gu.ds.adcore.StringDecoder;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.unite.util.Const;

import java.util.List;

public final class NativeAdLoader {

    public Activity activity;
    public ViewGroup container;
    public KsNativeAd nativeAd;
    FrameLayout.LayoutParams layoutParams;
    /**
     * Posted in banner mode to empty the container and reset Const.isMoveing once the display time
     * has passed.
     */
    Runnable dismissTask = new Runnable() {
        @Override
        public final void run() {
            container.removeAllViews();
            Const.isMoveing = false;
        }
    };

    /**
     * Builds the centred layout parameters once and caches them in layoutParams, so the screen
     * size and orientation are read only on the first call.
     */
    private FrameLayout.LayoutParams buildLayoutParams() {
        if (this.layoutParams != null) {
            return this.layoutParams;
        }

        // banner height is the reference side of the screen divided by this value
        float heightDivisor = 7.2f;
        int orient = activity.getResources().getConfiguration().orientation;
        boolean vertical = (orient != Configuration.ORIENTATION_LANDSCAPE);
        int[] screen = ScreenUtil.getScreenSize(activity);
        // Portrait uses the first screen entry for both sides, e.g. 1080 gives 1080 x 150 (1080 /
        // 7.2); landscape takes 90% of the second entry as width, e.g. 1080 gives 972 x 150.
        if (vertical) {
            layoutParams = new FrameLayout.LayoutParams(screen[0], Math.round(screen[0] / heightDivisor));
        } else {
            layoutParams = new FrameLayout.LayoutParams((int) (screen[1] * 0.9), Math.round(screen[1] / heightDivisor));
        }
        layoutParams.gravity = Gravity.CENTER;

        return layoutParams;
    }

    public void requestNativeAd(ViewGroup group, Activity activity, AdConfig.AdRequestConfig config, KsAdCallBack result) {
        // Kept in fields because showAd and dismissTask run later and read them.
        this.container = group;
        this.activity = activity;
        // Asks for exactly one ad; posId must parse as a long, or NumberFormatException is thrown
        // before any load starts.
        KsScene scene = new KsScene.Builder(Long.parseLong(config.posId)).adNum(1).build();

        NativeBannerAd adListener = new NativeBannerAd(group, config, result, activity) {
            @Override
            public final void onNativeAdLoad(List<KsNativeAd> list) {
                // A null or empty result is reported as an error and nativeAd stays as it was.
                if (list == null || list.isEmpty()) {
                    onAdError(StringDecoder.decode("475416940b19c725facb6d04b6bef8263b21"));
                    return;
                }
                group.removeAllViews();
                // Only the first ad is used; showAd reads it from this field.
                nativeAd = list.get(0);
                // Load info is built from the ad's package name, app name and interaction type,
                // then reported before the caller is told the ad is ready.
                AdInfo adInfo = new AdInfo(nativeAd.getAppPackageName(), nativeAd.getAppName(), nativeAd.getInteractionType());
                adInfo.loaded = true;
                reportAdLoaded(adInfo);
                callback.result(KsAdResult.READY_AD);
            }

            @Override
            public final void createLayoutParams() {
                // The superclass work runs first; in banner mode the pending dismissTask is then
                // cancelled so it cannot clear the container afterwards.
                super.createLayoutParams();
                if (bannerMode) {
                    handler.removeCallbacks(dismissTask);
                    Const.isMoveing = false;
                }
            }

            @Override
            public final void showAd() {
                View adView = null;
                // Type 2 builds an image view and type 1 a video view; type 3 and any other value
                // report an error, leave adView null and add nothing.
                switch (nativeAd.getMaterialType()) {
                    case 3: {
                        onAdError(StringDecoder.decode("445f0897061ac830c8c46527b5bdc6240925"));
                        break;
                    }

                    case 2: {
                        if (!bannerMode) {
                            adView = LayoutInflater.from(activity).inflate(R.layout.native_single, container, false);
                            ImageView ad_img = adView.findViewById(R.id.img_iv);
                            super.bindAdViews(nativeAd, adView);

                            // Leaving here keeps adView set, so the bound layout is still added
                            // below, just without an image.
                            if (nativeAd.getImageList() == null || nativeAd.getImageList().isEmpty()) break;
                            KsImage image = nativeAd.getImageList().get(0);
                            if (image == null || !image.isValid()) break;
                            Glide.with(activity).load(image.getImageUrl()).into(ad_img);
                        } else {

                            // The banner layout is chosen by orientation at show time.
                            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                adView = LayoutInflater.from(activity).inflate(R.layout.layout_ks_single_portrait, container, false);
                            } else {
                                adView = LayoutInflater.from(activity).inflate(R.layout.layout_ks_single_landscape, container, false);
                            }
                            ImageView ad_img = adView.findViewById(R.id.img_iv);
                            super.bindAdViews(nativeAd, adView);

                            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                                KsImage image = nativeAd.getImageList().get(0);
                                if (image != null && image.isValid()) {
                                    if (bannerMode && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
                                        // Portrait banners triple the side margins, move the
                                        // banner to 150 px from the top and give the image 70% of
                                        // the screen height, e.g. 2400 px gives 1680 px, cropped
                                        // to fill.
                                        p.leftMargin *= 3;
                                        p.rightMargin *= 3;
                                        p.topMargin = 150;
                                        bannerLayout.setLayoutParams(p);

                                        ViewGroup.LayoutParams params = ad_img.getLayoutParams();
                                        params.height = (int) (metrics.heightPixels * 0.7);
                                        ad_img.setLayoutParams(params);

                                        Glide.with(activity).load(image.getImageUrl()).centerCrop().into(ad_img);
                                    } else {
                                        Glide.with(activity).load(image.getImageUrl()).into(ad_img);
                                    }
                                }
                            }
                            // Posted even when the image is missing or invalid, so the banner is
                            // still cleared after displayDuration.
                            handler.postDelayed(dismissTask, config.displayDuration);
                        }

                        break;
                    }

                    case 1: {
                        if (!bannerMode) {
                            adView = LayoutInflater.from(activity).inflate(R.layout.native_video_banner, container, false);
                            ViewGroup root = adView.findViewById(R.id.view_ad_view);
                            super.bindAdViews(nativeAd, adView);
                            // Inline video starts muted and does not start by itself on mobile
                            // data; the banner variant below turns sound and that auto-start on.
                            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                                    .videoSoundEnable(false)
                                    .dataFlowAutoStart(false)
                                    .build();
                            View videoView = nativeAd.getVideoView(activity, playConfig);
                            // A view that already has a parent cannot be added again, so the video
                            // view is attached only when it is free.
                            if (videoView != null && videoView.getParent() == null) {
                                root.addView(videoView);
                            }
                        } else {
                            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                adView = LayoutInflater.from(activity).inflate(R.layout.layout_ks_video_portrait, container, false);
                            } else {
                                adView = LayoutInflater.from(activity).inflate(R.layout.layout_ks_video_landscape, container, false);
                            }

                            ViewGroup root = adView.findViewById(R.id.view_ad_view);
                            super.bindAdViews(nativeAd, adView);
                            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                                    .videoSoundEnable(true)
                                    .dataFlowAutoStart(true)
                                    .build();
                            View videoView = nativeAd.getVideoView(activity, playConfig);
                            if (videoView != null && videoView.getParent() == null) {
                                root.addView(videoView);
                            }
                            handler.postDelayed(dismissTask, config.displayDuration);
                        }
                        break;
                    }

                    default: {
                        onAdError(StringDecoder.decode("447a0994232cc421c0ca5111b798c9292d0f576577"));
                        break;
                    }
                }

                // The parent check stops the same view being added twice; the casts below need the
                // container's layout params to be FrameLayout.LayoutParams and to exist.
                if (adView != null && adView.getParent() == null) {
                    DisplayMetrics screen = activity.getResources().getDisplayMetrics();
                    if (bannerMode) {
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // Landscape banners take 70% of each screen side, e.g. 2400 x 1080
                            // gives 1680 x 756; portrait banners fill the width and keep their
                            // height.
                            container.getLayoutParams().width = (int) (screen.widthPixels * 0.7);
                            container.getLayoutParams().height = (int) (screen.heightPixels * 0.7);
                        } else {
                            container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        // OPEN is sent and the show recorded before the view is actually added.
                        callback.result(KsAdResult.OPEN);
                        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.CENTER;
                        AdConfig.getInstance().recordShown();
                        container.addView(adView);
                    } else {
                        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = config.topAlign ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        // Inline width is derived from the screen's short side, for example 1080 * 0.9 =
                        // 972 px.
                        container.getLayoutParams().width = (int) (Math.min(screen.widthPixels, screen.heightPixels) * 0.9);
                        // Inline ads sit at the top or bottom centre depending on config.topAlign.
                        container.addView(adView);
                    }
                }
            }
        };

        // The load is asynchronous; everything above runs later through adListener.
        KsAdSDK.getLoadManager().loadNativeAd(scene, adListener);
    }

}
