/*
 * Loads one rewarded video ad and shows it as soon as it loads, then passes playback events to the
 * caller. requestRewardAd clears the previous ad and starts the load; the load listener picks a
 * play orientation, attaches an interaction listener and shows the ad. That listener turns clicks,
 * rewards, errors and dismissal into the base listener's calls and callback results. Whether the
 * video is playing is written into the shared reportJson and handed on through Guda.
 */
package com.gu.kkk.ads;

import android.app.Activity;
import android.content.res.Configuration;

import com.android.support.sdk.Guda;
import com.gu.ds.adcore.StringDecoder;
import com.guks.KsAd;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class RewardAdLoader {
    public KsRewardVideoAd rewardAd;
    /**
     * One object is reused across every report, so each report overwrites the same key.
     */
    JSONObject reportJson = new JSONObject();

    public void requestRewardAd(Activity activity, AdConfig.AdRequestConfig config, KsAdCallBack callback) {
        // Cleared first so a failed load does not leave an older ad in the field.
        rewardAd = null;
        KsScene scene = new KsScene.Builder(Long.parseLong(config.posId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new BaseRewardAdListener(config, callback, activity) {
            @Override
            public final void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                if (list != null && list.size() > 0) {
                    rewardAd = list.get(0);

                    KsVideoPlayConfig playConfig = null;
                    int orientation = activity.getResources().getConfiguration().orientation;
                    // Orientations other than landscape and portrait leave playConfig null, and
                    // null is what gets passed to the show call.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        playConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                    }
                    rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        // Per-listener flag that limits onClose to the first click of each loaded
                        // ad.
                        boolean clicked;

                        @Override
                        public final void onRewardStepVerify(int taskType, int currentTaskStep) {
                        }

                        @Override
                        public final void onAdClicked() {
                            if (clicked) {
                                return;
                            }
                            clicked = true;
                            onClose();
                        }

                        @Override
                        public final void onPageDismiss() {
                            // Dismissal reports that playback stopped before telling the caller
                            // the ad closed.
                            reportVideoPlaying(false);
                            callback.result(KsAdResult.CLOSE);
                        }

                        @Override
                        public final void onVideoPlayError(int what, int extra) {
                            // The error text is built from two fixed prefixes with the player's
                            // what and extra codes appended.
                            onAdError(StringDecoder.decode("c182cd14a0") + what + StringDecoder.decode("8e88d105e8f21b") + extra);
                            reportVideoPlaying(false);
                        }

                        @Override
                        public final void onVideoPlayEnd() {
                            reportVideoPlaying(false);
                        }

                        @Override
                        public final void onVideoSkipToEnd(long duration) {
                        }

                        @Override
                        public final void onRewardVerify() {
                            onReward();
                        }

                        @Override
                        public final void onVideoPlayStart() {
                            // onAdOpen runs first, then playback is reported as active.
                            onAdOpen();
                            reportVideoPlaying(true);

                        }
                    });
                    // Showing happens inside the load callback, and READY_AD is sent only after
                    // the show call returns.
                    rewardAd.showRewardVideoAd(activity, playConfig);
                    callback.result(KsAdResult.READY_AD);
                } else {
                    onAdError(StringDecoder.decode("447a0994232cc421c0c55f3eb79ddc"));
                }
            }

            @Override
            public final void onRequestResult(int code) {
            }

            // Nothing to do here, since the ad is already shown when it loads.
            @Override
            public final void createLayoutParams() {
            }

            @Override
            public final void showAd() {
            }
        });
    }

    /**
     * Writes the playing flag into reportJson and passes it with KsAd's class loader; a
     * JSONException is ignored, so that report is dropped.
     */
    private void reportVideoPlaying(boolean playing) {
        try {
            reportJson.put(StringDecoder.decode("cb9efa19f5e477d92e488f"), playing);
            Guda.setOtherAdJsonObect(reportJson, KsAd.mClassLoader);
        } catch (JSONException e) {
        }
    }

}
