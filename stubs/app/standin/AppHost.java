/*
 * The host's part of running the app under Robolectric, as a device would: the server stand-in,
 * tvService's binder for bindService, the launcher intent, and the clock and looper that the
 * app's timers and calls wait on.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cybera.asialivegirl.activity.MainActivity;
import com.cybera.asialivegirl.activity.SplashActivity;
import com.cybera.asialivegirl.application.AppRegistry;
import com.cybera.asialivegirl.service.tvService;
import com.cybera.asialivegirl.util.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Supplier;

public class AppHost {
    public final ShowServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the server stand-in, points AppConfig.baseUrl at it and registers tvService's binder. */
    public AppHost() throws IOException {
        server = new ShowServer(AppConfig.basePath);
        AppConfig.baseUrl = server.baseUrl();
        tvService service = Robolectric.setupService(tvService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, tvService.class), service.onBind(null));
        // A new process: no service bound yet and no earlier launch.
        AppRegistry.setService(null);
        SplashActivity.launchedOnce = false;
    }

    /** Launches SplashActivity by the launcher intent (plus flags and extras) and runs its timers. */
    public SplashActivity launch(int flags, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class).addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    /** Starts the app and follows it to MainActivity once the settings are in. */
    public MainActivity start(Bundle extras) {
        final SplashActivity splash = launch(0, extras);
        return follow(waitFor(() -> shadowOf(splash).getNextStartedActivity()), MainActivity.class);
    }

    /** Creates, starts and shows the activity that the app asked for. */
    public static <T extends Activity> T follow(Intent intent, Class<T> type) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition gives a
     * value other than null or false (10 s at most).
     */
    public static <T> T waitFor(Supplier<T> condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
