/*
 * Holds the three fields that BaseKsAdListener.parseAdInfo copies from an AdTemplate, plus a
 * loaded flag that parseAdInfo sets only when the template is non-null.
 */
package com.gu.kkk.ads;

import org.json.JSONException;
import org.json.JSONObject;

/** What a loader reports of a loaded ad; toString is its JSON text. */
public final class AdInfo {
    public final String packageName;
    public final String appName;
    public final int interactionType;
    public boolean loaded;

    public AdInfo(String packageName, String appName, int interactionType) {
        this.packageName = packageName;
        this.appName = appName;
        this.interactionType = interactionType;
    }

    @Override
    public String toString() {
        // put declares JSONException, so the catch gives the text of an empty object; a null name
        // adds no key, because put with a null value leaves the key out.
        try {
            return new JSONObject().put("packageName", packageName).put("appName", appName)
                    .put("interactionType", interactionType).put("loaded", loaded).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
