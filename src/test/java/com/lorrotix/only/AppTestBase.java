package com.lorrotix.only;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.util.Util_Network;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Each test gets a fresh stand-in server (its store starts again from the seed), the app pointed at
 * it through the `only.server` setting, and a clean AppInfo.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("only.server", server.origin());
        // AppInfo keeps the first SharedPreferences it saw in static fields; each test has a new
        // application, so they are dropped.
        for (String name : new String[]{"sharedPreferences", "editor"}) {
            Field f = AppInfo.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void stopServer() {
        System.clearProperty("only.server");
        server.stop();
    }

    /** Runs the main looper, where the network callbacks arrive, until cond holds (10 s at most). */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, for delayed messages. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Fetches an access token as the launcher does. */
    protected static void fetchToken() {
        final boolean[] done = {false};
        Util_Network.getTokenModel(null, null, null, new Util_Network.OnGetToken() {
            @Override
            public void OnGetTokenSuccess() {
                done[0] = true;
            }

            @Override
            public void OnGetTokenFail() {
                throw new AssertionError("token refused");
            }

            @Override
            public void OnGetTokenError() {
                throw new AssertionError("token request failed");
            }
        });
        waitFor(() -> done[0]);
    }
}
