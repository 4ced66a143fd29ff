package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the KS ad SDK's native ad, built from its entry in the stand-ins' data file:
 * materialType (1 video, 2 image), imageUrl, appName, packageName, interactionType.
 */
public final class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
    }

    private final JSONObject data;

    KsNativeAd(JSONObject data) {
        this.data = data;
    }

    public String getAppPackageName() {
        return data.optString("packageName");
    }

    public String getAppName() {
        return data.optString("appName");
    }

    public int getInteractionType() {
        return data.optInt("interactionType");
    }

    public int getMaterialType() {
        return data.optInt("materialType");
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(data.optString("imageUrl")));
    }

    /** A plain coloured view in place of the video player. */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, this));
    }
}
