package com.gu;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.FrameLayout;

import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInData;

/**
 * Stand-in for the Guda ad SDK: shows no ad, and answers a config with the results that the
 * "guda" part of the stand-ins' data file lists for its slot (a slot not listed: ERROR).
 */
public final class GuSdk {
    /** The key of the slot, as the config carries it. */
    private static final String SLOT_KEY = "c389cd10eef2";
    public static ClassLoader mClassLoader;

    private GuSdk() {
    }

    public static void init(Application application) {
        mClassLoader = GuSdk.class.getClassLoader();
        Log.i("GuSdk", "init");
    }

    public static void showJson(Activity activity, FrameLayout layout, GudaAdCallback callback, String config) throws JSONException {
        Log.i("GuSdk", "showJson " + config);
        String slot = new JSONObject(config).optString(SLOT_KEY);
        JSONArray results = StandInData.section("guda").optJSONArray(slot);
        if (results == null) {
            StandInData.post(() -> callback.result(GudaAdResult.ERROR, slot));
            return;
        }
        for (int i = 0; i < results.length(); i++) {
            GudaAdResult result = GudaAdResult.valueOf(results.getString(i));
            StandInData.post(() -> callback.result(result, slot));
        }
    }
}
