package com.kwad.sdk.api;

/** Stand-in for the KS ad SDK's reward video settings; the stand-in player uses none of them. */
public final class KsVideoPlayConfig {
    public static final class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
