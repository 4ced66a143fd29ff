/*
 * Before each test, clears AdUnite's private static instance by reflection and builds a fresh
 * Robolectric Activity, so no state crosses tests. start must come before any job: it writes the
 * three JSON sections to a temporary file, points the StandInData.PROPERTY system property at it,
 * and only then calls getInstance. The looper helpers run queued main-thread work, and logs reads
 * Robolectric's captured Log calls by tag.
 */
package com.example.mi;

import static com.gu.ds.adcore.StringDecoder.decode;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInData;

/** A new game for each test: a new Activity and AdUnite, and the test's own stand-in data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdUniteTestBase {
    /**
     * Decoded once at class load, so the configs that tests build use the same tokens that
     * AdConfig.parse decodes for the slot key and separator.
     */
    static final String SLOT = decode("c389cd10eef2");
    static final String BACKUP = decode("cd8cc015");
    static final String PENDING = decode("d28cc015");
    static final String AD_ID = decode("d088d825f3f04a");
    static final String SEPARATOR = decode("98");
    /** The prefixes of a Guda and of a KS network id. */
    static final String GUDA = decode("90");
    static final String KS = decode("97");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Activity activity;
    protected AdUnite unite;
    protected final List<UnitAdResult> results = new ArrayList<>();
    protected final UniteCallBack callBack = results::add;

    @Before
    public void newGame() throws Exception {
        Field instance = AdUnite.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the instance that the previous test's getInstance left behind.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Writes the stand-ins' data file, then starts AdUnite. */
    protected void start(JSONObject configs, JSONObject guda, JSONObject ks) throws Exception {
        File file = folder.newFile();
        String text = new JSONObject().put("configs", configs).put("guda", guda).put("ks", ks).toString();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // Set before getInstance, because this file supplies the configs and both networks'
        // answers.
        System.setProperty(StandInData.PROPERTY, file.getPath());
        unite = AdUnite.getInstance(activity);
    }

    /** A config whose slot is name, the separator and the network's id. */
    static JSONObject config(String name, String id) throws Exception {
        return new JSONObject().put(SLOT, slot(name, id));
    }

    static String slot(String name, String id) {
        // For example, slot("s", id) is "s", then the separator, then id, which is the shape
        // AdConfig.parse cuts after the first separator.
        return name + SEPARATOR + id;
    }

    protected ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The view added last over the content: KsAd's overlay or the splash's container. */
    protected FrameLayout overlay() {
        return (FrameLayout) content().getChildAt(content().getChildCount() - 1);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void idle() {
        // idle runs only tasks that are due now; idleFor also advances the looper clock, which
        // releases delayed posts such as removals after a display duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
