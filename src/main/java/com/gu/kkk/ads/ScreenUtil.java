/*
 * Takes the size from the DisplayMetrics of the activity's resources, with widthPixels first and
 * heightPixels second.
 */
package com.gu.kkk.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** {width, height} of the screen in px. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
