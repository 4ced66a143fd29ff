package com.kwad.sdk.api;

/** Stand-in for the KS ad SDK's native video settings; the stand-in player uses none of them. */
public final class KsAdVideoPlayConfig {
    public static final class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
