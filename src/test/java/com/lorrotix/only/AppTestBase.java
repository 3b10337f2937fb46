package com.lorrotix.only;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.LoginActivity_;
import com.lorrotix.only.util.Util_Network;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    /** Runs the main looper, where the network callbacks arrive, until cond holds (20 s at most). */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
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

    /** The text a TextView shows, found under parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text a TextView on the screen shows. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The item view at position of a list, laid out tall enough to bind all its rows. */
    protected static View itemView(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView id in each row of a list. */
    protected static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(itemView(list, i), id));
        }
        return texts;
    }

    /** Scrolls a list to its end as the user does, which makes a paged screen ask for its next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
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

    /**
     * Logs in on the login screen as the user does (seed users: 13800000001 and 13800000002
     * principals, 13900000003 market staff; password 123456) and returns the screen it opens.
     */
    protected static Intent login(String mobile, String password, boolean market) {
        fetchToken();
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        if (market) {
            login.findViewById(R.id.toolbar_righttv).performClick();
        }
        ((EditText) login.findViewById(R.id.activity_login_phoneed)).setText(mobile);
        ((EditText) login.findViewById(R.id.activity_login_passworded)).setText(password);
        ((CheckBox) login.findViewById(R.id.activity_login_agreementcb)).setChecked(true);
        login.findViewById(R.id.activity_login_logincv).performClick();
        final Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }
}
