/*
 * Tests the interest picker in two ways. The intent returned by member 2's login opens it after
 * the first login, and saving there starts the main screen. Opened directly for member 1, saving
 * only finishes the screen. Chosen rows are stored in the user's "type" as a comma-separated list
 * of ids.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.MainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Choosing interests after the first login (and again from the settings). */
public class MineInterestActivityTest extends AppTestBase {

    /**
     * Lays the list out at 480x800 so a holder exists for the tapped position, then clicks the
     * row's own clickable layout.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mine_interest_rl).performClick();
    }

    @Test
    public void choosesInterestsAndGoesOn() {
        Activity interest = Robolectric.buildActivity(MineInterestActivity_.class,
                login("13800000002", "123456", false)).setup().get();
        RecyclerView list = interest.findViewById(R.id.mine_interest_rcv);
        // The adapter is set only once the interests have loaded; four are shown.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());

        // Saving with nothing chosen is refused at once, with no request.
        interest.findViewById(R.id.mine_interest_save_cv).performClick();
        assertEquals("请至少选择一个兴趣", ShadowToast.getTextOfLatestToast());

        // Positions 0 and 2 are ids 1 and 3, so the stored type is "1,3". The type_id flag becomes
        // true, and AppInfo keeps the same list.
        tap(list, 0);
        tap(list, 2);
        interest.findViewById(R.id.mine_interest_save_cv).performClick();
        waitFor(interest::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity_.class.getName(), shadowOf(interest).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = server.store().find("users", "member_id", "2");
        assertEquals("1,3", user.get("type").getAsString());
        assertTrue(user.get("type_id").getAsBoolean());
        assertEquals("1,3", AppInfo.getType(interest));
    }

    @Test
    public void fromTheSettingsTheChosenOnesAreMarkedAndUnmarked() {
        login("13800000001", "123456", false);
        Activity interest = Robolectric.buildActivity(MineInterestActivity_.class).setup().get();
        RecyclerView list = interest.findViewById(R.id.mine_interest_rcv);
        waitFor(() -> list.getAdapter() != null);
        // Tapping position 0 toggles id 1. The stored type ends up as "2", so id 1 was already
        // chosen and is taken out, while the already chosen id 2 stays.
        tap(list, 0);
        interest.findViewById(R.id.mine_interest_save_cv).performClick();
        waitFor(interest::isFinishing);
        assertEquals("2", server.store().find("users", "member_id", "1").get("type").getAsString());
        // Opened without the login intent, no next screen is started.
        assertNull(shadowOf(interest).getNextStartedActivity());
    }
}
