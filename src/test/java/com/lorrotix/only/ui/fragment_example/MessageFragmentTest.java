/*
 * Logs a member into the main screen and checks the message counters: the order counter shows one
 * unread message and the third counter is hidden. Marking all read must set status 1 on that
 * member's tidings in the server store, and a later resume must not bring the counter back.
 */
package com.lorrotix.only.ui.fragment_example;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.MainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The unread counters of the message tab and "设为已读". */
public class MessageFragmentTest extends AppTestBase {

    @Test
    public void countersShowUnreadMessagesAndMarkAllReadClearsThem() {
        // refreshCount is static, so it is set here rather than taken from whatever an earlier
        // test left in it.
        MessageFragment.refreshCount = true;
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, login("13800000001", "123456", false)).setup();
        Activity main = controller.get();
        View order = main.findViewById(R.id.message_notice1_cv);
        waitFor(() -> order.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.message_notice2_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.message_notice3_cv).getVisibility());

        main.findViewById(R.id.activity_main_bottomlayout1).performClick();
        main.findViewById(R.id.toolbar_righttv).performClick();
        waitFor(() -> order.getVisibility() == View.GONE);
        // Only tidings of member_id 1 must be marked read; every other member's tidings stay at
        // status 0.
        for (JsonObject tiding : server.store().all("tidings")) {
            assertEquals(tiding.get("member_id").getAsString().equals("1") ? "1" : "0", tiding.get("status").getAsString());
        }
        // Back on the screen, the counters are asked again, not shown from before the marking.
        controller.pause().resume();
        // The flag turning false marks the new counter request; advance then lets 500 ms pass so
        // its answer can reach the views before the check.
        waitFor(() -> !MessageFragment.refreshCount);
        advance(500);
        assertEquals(View.GONE, order.getVisibility());
    }
}
