/*
 * Parses config JSON into a fresh AdRequestConfig on each call, while the singleton keeps one
 * shown counter that all callers share. KsAd.showJson calls parse and switches on the form that it
 * yields. A missing key gives optString's empty string, optLong's 0 and optBoolean's false, so a
 * config without ks_form reaches that switch as "".
 */
package com.gu.kkk.ads;

import static com.gu.ds.adcore.StringDecoder.decode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a KS request from the config JSON that AdUnite hands on, and counts the ads shown.
 * The form, display duration and top alignment are under the plain keys below.
 */
public final class AdConfig {
    public static final String KEY_FORM = "ks_form";
    public static final String KEY_DURATION = "ks_duration";
    public static final String KEY_TOP = "ks_top";
    public static final String FORM_SPLASH = "splash";
    public static final String FORM_REWARD = "reward";
    public static final String FORM_NATIVE = "native";
    /** The overlay form: a native ad centred over the content that removes itself. */
    public static final String FORM_BANNER = "banner";

    private static final AdConfig instance = new AdConfig();
    private int shownCount;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public void recordShown() {
        shownCount++;
    }

    public AdRequestConfig parse(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        String slot = obj.optString(decode("c389cd10eef2"));
        String separator = decode("98");
        AdRequestConfig config = new AdRequestConfig();
        // posId is the text after the first separator, so a slot built as name, separator, id (as
        // AdUniteTestBase.slot builds it) gives the id. When the separator is absent, indexOf
        // returns -1 and the cut starts at separator.length() - 1.
        config.posId = slot.substring(slot.indexOf(separator) + separator.length());
        config.form = obj.optString(KEY_FORM);
        config.displayDuration = obj.optLong(KEY_DURATION);
        config.topAlign = obj.optBoolean(KEY_TOP);
        return config;
    }

    public static final class AdRequestConfig {
        public String posId;
        public String form;
        public long displayDuration;
        public boolean topAlign;
    }
}
