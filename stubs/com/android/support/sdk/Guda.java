package com.android.support.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import standin.StandInData;

/**
 * Stand-in for the Guda SDK's config service: a config comes from the "configs" part of the
 * stand-ins' data file, by key; what is reported is kept and logged.
 */
public final class Guda {
    public static JSONObject otherAdJson;

    private Guda() {
    }

    /** Sends handler a Message whose obj is the config stored under key (null: none). */
    public static void getOtherConfig(Context context, String key, Handler handler, ClassLoader classLoader) {
        Object config = StandInData.section("configs").opt(key);
        handler.sendMessage(handler.obtainMessage(0, config == null ? null : config.toString()));
    }

    public static void setOtherAdJsonObect(JSONObject json, ClassLoader classLoader) {
        otherAdJson = json;
        Log.i("Guda", "setOtherAdJsonObect " + json);
    }
}
