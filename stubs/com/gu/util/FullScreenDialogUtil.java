package com.gu.util;

import android.util.Log;

/** Stand-in for the Guda SDK's full-screen dialog helper: closing only logs. */
public final class FullScreenDialogUtil {
    private static final FullScreenDialogUtil INSTANCE = new FullScreenDialogUtil();

    public static FullScreenDialogUtil getInstance() {
        return INSTANCE;
    }

    public void closeClickableDialog() {
        Log.i("FullScreenDialogUtil", "closeClickableDialog");
    }
}
