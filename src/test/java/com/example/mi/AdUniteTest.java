/*
 * Drives each public AdUnite job with the data file that start writes, then runs the main looper
 * and compares the UnitAdResult list that the callback filled. A slot is written as name,
 * separator and a network id, and the GUDA or KS prefix of the id picks the network. The guda
 * section lists the results to replay for each slot. Counts of log lines tagged GuSdk, U and
 * FullScreenDialogUtil show how often each side was reached.
 */
package com.example.mi;

import static com.example.mi.UnitAdResult.CLICK;
import static com.example.mi.UnitAdResult.CLOSE;
import static com.example.mi.UnitAdResult.ERROR;
import static com.example.mi.UnitAdResult.OPEN;
import static com.example.mi.UnitAdResult.REWARD;
import static com.example.mi.UnitAdResult.SHIELD;
import static com.gu.ds.adcore.StringDecoder.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.gu.GuSdk;
import com.guks.KsAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

/** AdUnite's jobs through the Guda network's stand-in, and the rules that they rest on. */
public class AdUniteTest extends AdUniteTestBase {
    /**
     * Builds a guda section for one slot; the tests add further slots with put.
     */
    private static JSONObject results(String slot, String... names) throws Exception {
        return new JSONObject().put(slot, new JSONArray(Arrays.asList(names)));
    }

    @Test
    public void getInstanceStartsBothNetworksOnce() throws Exception {
        start(new JSONObject(), new JSONObject(), new JSONObject());
        assertSame(unite, AdUnite.getInstance(activity));
        // A single "init" line means both getInstance calls shared one instance and GuSdk.init ran
        // once.
        assertEquals(1, logs("GuSdk").size());
        assertNotNull(GuSdk.mClassLoader);
        assertSame(GuSdk.mClassLoader, KsAd.mClassLoader);
    }

    @Test
    public void splashInsertAndRewardReachTheGame() throws Exception {
        start(new JSONObject().put("splash", config("s", GUDA + "1")).put("insert", config("i", GUDA + "2"))
                        .put("reward", config("r", GUDA + "3")),
                results(slot("s", GUDA + "1"), "OPEN", "CLOSE").put(slot("i", GUDA + "2"), new JSONArray("[\"OPEN\",\"CLICK\"]"))
                        .put(slot("r", GUDA + "3"), new JSONArray("[\"OPEN\",\"REWARD\",\"CLOSE\"]")),
                new JSONObject());
        // Each slot replays its listed results in order, so the splash gives exactly OPEN then
        // CLOSE.
        unite.showSplash(callBack);
        idle();
        assertEquals(Arrays.asList(OPEN, CLOSE), results);
        results.clear();
        unite.showAdForInsert(callBack);
        idle();
        assertEquals(Arrays.asList(OPEN, CLICK), results);
        // Index 2 is the third GuSdk line (init, then the splash's showJson, then the insert's),
        // so it carries the insert config, and the test expects the decoded key in it to be true.
        String shown = logs("GuSdk").get(2);
        assertTrue(shown, new JSONObject(shown.substring(shown.indexOf('{'))).getBoolean(decode("cb9ef910e9e068de394892de")));
        results.clear();
        unite.showAdForReward(callBack);
        idle();
        assertEquals(Arrays.asList(OPEN, REWARD, CLOSE), results);
    }

    @Test
    public void backGameRequestsOnceIn30sAndClosesEveryCall() throws Exception {
        start(new JSONObject().put("back_game", config("b", GUDA + "4"))
                        .put("insert", config("i", KS + "1").put("ks_form", "banner").put("ks_duration", 60000)),
                results(slot("b", GUDA + "4"), "OPEN"), new JSONObject().put(KS + "1", new JSONObject().put("materialType", 2)));
        // A KS banner insert with a 60000 ms duration leaves one child in KsAd's overlay before
        // the back-game calls.
        unite.showAdForInsert(callBack);
        idle();
        ViewGroup ksInsert = overlay();
        assertEquals(1, ksInsert.getChildCount());
        results.clear();
        // There are two calls back to back: only one OPEN is expected from Guda, yet both are
        // expected to empty the KS overlay and to log under U and FullScreenDialogUtil.
        unite.showAdForBackGame(callBack);
        unite.showAdForBackGame(callBack);
        idle();
        assertEquals(Arrays.asList(OPEN), results);
        assertEquals(0, ksInsert.getChildCount());
        assertEquals(2, logs("U").size());
        assertEquals(2, logs("FullScreenDialogUtil").size());
    }

    /** The first request comes after the loop's first wait; a KS ad's display duration wakes it again. */
    @Test
    public void loopRequestsAfterFirstWaitAndWhenWoken() throws Exception {
        // The loop config carries a pending entry and an ad id, and its KS banner lasts 200 ms.
        JSONObject loop = config("l", KS + "5").put(PENDING, decode("c780d905e3")).put(AD_ID, "loop-1")
                .put("ks_form", "banner").put("ks_duration", 200);
        start(new JSONObject().put("loop", loop), new JSONObject(), new JSONObject().put(KS + "5", new JSONObject().put("materialType", 2)));
        long started = System.currentTimeMillis();
        unite.showAdByLoop(callBack);
        // Wall-clock time is polled, running the looper every 20 ms, because the first wait is
        // measured in real time; 6500 ms caps the wait.
        while (results.size() < 2 && System.currentTimeMillis() - started < 6500) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Arrays.asList(OPEN, OPEN), results);
        // Two OPENs after at least 5000 ms mean the first request came only after the loop's first
        // wait.
        assertTrue(System.currentTimeMillis() - started >= 5000);
    }

    @Test
    public void configRules() throws Exception {
        // Three bad configs: splash is an empty string, insert has an empty slot, and reward's
        // slot holds a second separator.
        start(new JSONObject().put("splash", "").put("insert", new JSONObject().put(SLOT, ""))
                        .put("reward", new JSONObject().put(SLOT, slot("r", GUDA) + SEPARATOR + "1")),
                new JSONObject(), new JSONObject());
        unite.showSplash(callBack);
        unite.showAdForInsert(callBack);
        unite.showAdForReward(callBack);
        idle();
        // The expected order ERROR, SHIELD, ERROR shows that only the empty slot is reported as
        // SHIELD.
        assertEquals(Arrays.asList(ERROR, SHIELD, ERROR), results);
    }

    /** A failing slot falls back to its backup; only a reward with a backup reports no ERROR. */
    @Test
    public void fallbackRules() throws Exception {
        // Every primary slot uses GUDA + "9", which the guda section never lists, so GuSdk answers
        // ERROR; insert and reward name a listed backup, and splash names none.
        start(new JSONObject().put("insert", config("i", GUDA + "9").put(BACKUP, slot("i", GUDA + "2")))
                        .put("reward", config("r", GUDA + "9").put(BACKUP, slot("r", GUDA + "3")))
                        .put("splash", config("s", GUDA + "9")),
                results(slot("i", GUDA + "2"), "OPEN").put(slot("r", GUDA + "3"), new JSONArray("[\"REWARD\"]")),
                new JSONObject());
        unite.showAdForInsert(callBack);
        idle();
        assertEquals(Arrays.asList(ERROR, OPEN), results);
        results.clear();
        unite.showAdForReward(callBack);
        idle();
        assertEquals(Arrays.asList(REWARD), results);
        results.clear();
        unite.showSplash(callBack);
        idle();
        assertEquals(Arrays.asList(ERROR), results);
    }

    @Test
    public void pendingSlotIsShownAfterTheFirst() throws Exception {
        start(new JSONObject().put("splash", config("a", GUDA + "1").put(PENDING, slot("b", GUDA + "2")).put(AD_ID, "list-1")),
                results(slot("a", GUDA + "1"), "OPEN").put(slot("b", GUDA + "2"), new JSONArray("[\"CLICK\"]")),
                new JSONObject());
        unite.showSplash(callBack);
        idle();
        assertEquals(Arrays.asList(OPEN), results);
        // The pending slot's CLICK is expected within 100 ms of looper time, and the further 1000
        // ms with nothing new shows it is shown once.
        idleFor(100);
        assertEquals(Arrays.asList(OPEN, CLICK), results);
        idleFor(1000);
        assertEquals(Arrays.asList(OPEN, CLICK), results);
    }
}
