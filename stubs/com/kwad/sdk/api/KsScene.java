package com.kwad.sdk.api;

/** Stand-in for the KS ad SDK's request; the stand-in answers one ad whatever adNum asks. */
public final class KsScene {
    final long posId;
    final boolean needShowMiniWindow;

    private KsScene(Builder builder) {
        posId = builder.posId;
        needShowMiniWindow = builder.needShowMiniWindow;
    }

    public static final class Builder {
        private final long posId;
        private boolean needShowMiniWindow;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            this.needShowMiniWindow = needShowMiniWindow;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
