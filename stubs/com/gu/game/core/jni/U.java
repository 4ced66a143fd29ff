package com.gu.game.core.jni;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Guda SDK's native helper: gS holds no key, closeInsert only logs. */
public final class U {
    private U() {
    }

    public static String gS(String name) {
        return "";
    }

    public static void closeInsert(Activity activity) {
        Log.i("U", "closeInsert");
    }
}
