/*
 * Runs AdUnite jobs whose config names a KS id, so KsAd and its loaders do the work, and checks
 * both the results and the views left over the content. The private start fills the ks section
 * with image, video, splash and reward entries plus KS + "9" with material type 3, and gives Guda
 * slot g an OPEN for fallbacks. Layout checks read gravity and width from FrameLayout params and
 * find SDK views by cn.bb.sdk.R ids.
 */
package com.example.mi;

import static com.example.mi.UnitAdResult.CLICK;
import static com.example.mi.UnitAdResult.CLOSE;
import static com.example.mi.UnitAdResult.ERROR;
import static com.example.mi.UnitAdResult.OPEN;
import static com.example.mi.UnitAdResult.REWARD;
import static com.gu.ds.adcore.StringDecoder.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import cn.bb.sdk.R;

/** AdUnite's jobs through a slot of the KS network: KsAd, the loaders and the KS SDK's stand-in. */
public class KsAdTest extends AdUniteTestBase {
    /**
     * These ids are keyed in the ks section; KS + "8" is left out so that a request for it finds
     * no ad.
     */
    static final String IMAGE = KS + "1";
    static final String VIDEO = KS + "2";
    static final String SPLASH = KS + "3";
    static final String REWARDED = KS + "4";

    private void start(JSONObject configs) throws Exception {
        start(configs, new JSONObject().put(slot("g", GUDA + "1"), new org.json.JSONArray("[\"OPEN\"]")),
                new JSONObject().put(IMAGE, new JSONObject().put("materialType", 2).put("imageUrl", "stubs/ad.png"))
                        .put(VIDEO, new JSONObject().put("materialType", 1)).put(KS + "9", new JSONObject().put("materialType", 3))
                        .put(SPLASH, new JSONObject()).put(REWARDED, new JSONObject()));
    }

    /**
     * Builds a slot named k whose ks_form picks the branch in KsAd.showJson.
     */
    private static JSONObject ks(String id, String form) throws Exception {
        return config("k", id).put("ks_form", form);
    }

    @Test
    public void splashMovesToMiniWindowOnSkipOrAfter8s() throws Exception {
        start(new JSONObject().put("splash", ks(SPLASH, "splash")));
        unite.showSplash(callBack);
        idle();
        FrameLayout splash = overlay();
        assertEquals(1, splash.getChildCount());
        assertEquals(Arrays.asList(OPEN), results);
        ((ViewGroup) splash.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, splash.getChildCount());
        content().getChildAt(content().getChildCount() - 1).performClick();
        assertEquals(Arrays.asList(OPEN, OPEN, CLICK), results);

        results.clear();
        unite.showSplash(callBack);
        idle();
        splash = overlay();
        // With no click, the splash still stands at 7900 ms of looper time and is gone by 8000 ms.
        idleFor(7900);
        assertEquals(1, splash.getChildCount());
        idleFor(100);
        assertEquals(0, splash.getChildCount());
        assertEquals(Arrays.asList(OPEN, OPEN), results);
    }

    @Test
    public void insertIsCentredOverlayRemovedAfterItsDuration() throws Exception {
        start(new JSONObject().put("insert", ks(IMAGE, "banner").put("ks_duration", 3000)));
        unite.showAdForInsert(callBack);
        idle();
        FrameLayout overlay = overlay();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) overlay.getLayoutParams()).gravity);
        assertNotNull(overlay.findViewById(R.id.img_iv));
        overlay.getChildAt(0).performClick();
        assertEquals(Arrays.asList(OPEN, CLICK), results);
        // With ks_duration 3000, the centred overlay keeps its child at 2900 ms and is empty at
        // 3000 ms.
        idleFor(2900);
        assertEquals(1, overlay.getChildCount());
        idleFor(100);
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void videoInsertShowsThePlayerInItsOverlay() throws Exception {
        start(new JSONObject().put("insert", ks(VIDEO, "banner").put("ks_duration", 3000)));
        unite.showAdForInsert(callBack);
        idle();
        FrameLayout overlay = overlay();
        // Video material, type 1, is expected to put one player view into view_ad_view and to send
        // only OPEN.
        assertEquals(1, ((ViewGroup) overlay.findViewById(R.id.view_ad_view)).getChildCount());
        assertEquals(Arrays.asList(OPEN), results);
    }

    @Test
    public void rewardPlaysAndReportsThePlayingState() throws Exception {
        start(new JSONObject().put("reward", ks(REWARDED, "reward")));
        unite.showAdForReward(callBack);
        idle();
        assertEquals(Arrays.asList(OPEN, REWARD, CLOSE), results);
        List<String> reports = logs("Guda");
        String key = decode("cb9efa19f5e477d92e488f");
        // The first of three Guda reports is expected to carry the decoded flag as true, and the
        // next two as false.
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(playing(reports.get(0), key), playing(reports.get(1), key), playing(reports.get(2), key)));
    }

    private static boolean playing(String report, String key) throws Exception {
        return new JSONObject(report.substring(report.indexOf('{'))).getBoolean(key);
    }

    @Test
    public void inlineStripSitsAtTopOrBottom() throws Exception {
        // ks_top true puts the image insert at the top, while the reward job in native form has no
        // ks_top and so expects the bottom.
        start(new JSONObject().put("insert", ks(IMAGE, "native").put("ks_top", true)).put("reward", ks(VIDEO, "native")));
        unite.showAdForInsert(callBack);
        idle();
        FrameLayout top = overlay();
        unite.showAdForReward(callBack);
        idle();
        FrameLayout bottom = overlay();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity);
        assertEquals(1, top.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertEquals(1, ((ViewGroup) bottom.findViewById(R.id.view_ad_view)).getChildCount());
        // Width is 90% of the screen width, truncated by the int cast; for example, 1080 px gives
        // 972.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9), bottom.getLayoutParams().width);
        // Inline strips are expected to send no results at all.
        assertEquals(Arrays.asList(), results);
    }

    /** No ad for the posId, or an unsupported material type: ERROR, and the fallback's backup is shown. */
    @Test
    public void loadErrorsEndInErrorAndFallBack() throws Exception {
        // KS + "8" has no ad and KS + "9" has material type 3, so both give ERROR. Insert then
        // falls back to Guda slot g's OPEN, while splash has no backup and leaves the overlay
        // empty.
        start(new JSONObject().put("insert", ks(KS + "8", "banner").put(BACKUP, slot("g", GUDA + "1")))
                .put("splash", ks(KS + "9", "banner")));
        unite.showAdForInsert(callBack);
        idle();
        assertEquals(Arrays.asList(ERROR, OPEN), results);
        results.clear();
        unite.showSplash(callBack);
        idle();
        assertEquals(Arrays.asList(ERROR), results);
        assertFalse(overlay().getChildCount() > 0);
    }
}
