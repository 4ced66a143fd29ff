package com.kwad.sdk.api;

import android.text.TextUtils;

/** Stand-in for the KS ad SDK's ad image. */
public final class KsImage {
    private final String url;

    KsImage(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return url;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }
}
