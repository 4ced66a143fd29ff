/*
 * Adds only the RewardVideoAdListener interface to the shared base; the constructor passes its
 * arguments straight on, so result handling is unchanged.
 */
package com.gu.kkk.ads;

import android.app.Activity;

import com.guks.KsAdCallBack;
import com.kwad.sdk.api.KsLoadManager;

/** The reward video load's listener; a reward ad shows itself. */
public abstract class BaseRewardAdListener extends BaseKsAdListener implements KsLoadManager.RewardVideoAdListener {
    protected BaseRewardAdListener(AdConfig.AdRequestConfig config, KsAdCallBack callback, Activity activity) {
        super(config, callback, activity);
    }
}
