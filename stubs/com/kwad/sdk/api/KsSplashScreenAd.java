package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stand-in for the KS ad SDK's splash ad: its view has a Skip button and reports its start when
 * it is shown; the mini window is a plain view in the given rect over the activity's content.
 */
public final class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onSkippedAd();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onAdClicked();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();
    }

    private final boolean miniWindow;

    KsSplashScreenAd(boolean miniWindow) {
        this.miniWindow = miniWindow;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(30, 60, 120));
        view.setOnClickListener(v -> listener.onAdClicked());
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> listener.onSkippedAd());
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void showSplashMiniWindowIfNeeded(Context context, SplashScreenAdInteractionListener listener, Rect rect) {
        if (!miniWindow) {
            return;
        }
        View window = new View(context);
        window.setBackgroundColor(Color.rgb(30, 60, 120));
        window.setOnClickListener(v -> listener.onAdClicked());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        ((Activity) context).addContentView(window, params);
        listener.onAdShowStart();
    }
}
