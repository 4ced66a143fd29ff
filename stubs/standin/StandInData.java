package standin;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-ins' helper, not part of any SDK: the data file that the Guda and KS stand-ins answer
 * from, named by the system property standin.data (default stubs/standin-data.json) and read
 * anew on each call.
 */
public final class StandInData {
    public static final String PROPERTY = "standin.data";

    private StandInData() {
    }

    /** The named part of the data file: configs, guda or ks. */
    public static JSONObject section(String name) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty(PROPERTY, "stubs/standin-data.json"))), StandardCharsets.UTF_8);
            JSONObject part = new JSONObject(text).optJSONObject(name);
            return part == null ? new JSONObject() : part;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs r on the main looper, as the SDKs answer. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
