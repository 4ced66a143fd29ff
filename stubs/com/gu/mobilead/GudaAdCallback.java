package com.gu.mobilead;

/** Stand-in for the Guda SDK's ad callback. */
public interface GudaAdCallback {
    void onVideoFailure();

    void onVideoClose();

    void onVideoCompletion();

    void onVideoStart();

    void result(GudaAdResult result, String content);
}
