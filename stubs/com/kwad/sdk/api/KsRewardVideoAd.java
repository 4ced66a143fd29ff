package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandInData;

/** Stand-in for the KS ad SDK's reward video: showing it plays start, reward, end and dismiss. */
public final class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onRewardStepVerify(int taskType, int currentTaskStep);

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long duration);

        void onRewardVerify();

        void onVideoPlayStart();
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        // Queues all four callbacks at once, in this order, with no video shown, unlike the SDK,
        // which plays one first.
        StandInData.post(l::onVideoPlayStart);
        StandInData.post(l::onRewardVerify);
        StandInData.post(l::onVideoPlayEnd);
        StandInData.post(l::onPageDismiss);
    }
}
