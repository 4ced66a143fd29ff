/*
 * Runs each job in turn on one AdUnite, advancing the main looper's clock long enough for it to
 * finish. The 9 s after the splash exceeds the 8 s that KsAdTest expects a KS splash to stay up,
 * and the 6 s after the insert gives a display duration time to pass.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.mi.AdUnite;
import com.example.mi.UniteCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The library's example: Robolectric is the host, giving the Activity and running the main
 * looper; each job prints what reaches the game. The stand-ins answer from the file that the
 * system property standin.data names (stubs/standin-data.json by default).
 */
@RunWith(RobolectricTestRunner.class)
public class AdUniteExample {
    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUnite unite = AdUnite.getInstance(activity);
        unite.showSplash(printer("splash"));
        runMainLooper(Duration.ofSeconds(9));
        unite.showAdForInsert(printer("insert"));
        runMainLooper(Duration.ofSeconds(6));
        unite.showAdForReward(printer("reward"));
        runMainLooper(Duration.ofSeconds(1));
        unite.showAdForBackGame(printer("back game"));
        runMainLooper(Duration.ofSeconds(1));
        unite.showAdByLoop(printer("loop"));
        // A real sleep, because the loop's first wait is measured in wall-clock time, not looper
        // time.
        Thread.sleep(5500);
        runMainLooper(Duration.ofSeconds(1));
    }

    private static UniteCallBack printer(String job) {
        // Prints lines such as "insert: OPEN".
        return result -> System.out.println(job + ": " + result);
    }

    private static void runMainLooper(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
