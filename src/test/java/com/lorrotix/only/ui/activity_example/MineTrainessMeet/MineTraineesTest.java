/*
 * Checks the member's training tabs (paid, followed and proposed) and the proposal detail screen.
 * Records are added to the store before the activity is built, so the lists load with them. The
 * list fields of the activity are read directly. The proposal detail is opened with the same
 * Intent under two logins, to show it appears only to its author.
 */
package com.lorrotix.only.ui.activity_example.MineTrainessMeet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My trainings (bought, followed, proposed) and my training proposal. */
public class MineTraineesTest extends AppTestBase {


    @Test
    public void theTabsListPaidFollowedAndProposedTrainings() {
        login("13800000001", "123456", false);
        // The latest follow is listed first.
        JsonObject follow = new JsonObject();
        follow.addProperty("course_id", "3");
        follow.addProperty("member_id", "1");
        // Member 1 is the account logged in above. With the seeded follow, this gives two followed
        // courses, course 3 being the newest.
        server.store().add("course_focus", follow);
        MineTrainees_ListActivity a = Robolectric.buildActivity(MineTrainees_ListActivity_.class).setup().get();
        // All three adapters must exist before any count is read, as each tab fills in on its own.
        waitFor(() -> a.proposalRecyclerView.getAdapter() != null && a.focusRecyclerView.getAdapter() != null
                && a.payedRecyclerView.getAdapter() != null);
        assertEquals(2, a.payedRecyclerView.getAdapter().getItemCount());
        assertEquals("幼儿安全教育", text(itemView(a.payedRecyclerView, 0), R.id.item_project_list_large_good_name));
        assertEquals("园长管理实务", text(itemView(a.payedRecyclerView, 1), R.id.item_project_list_large_good_name));
        assertEquals(2, a.focusRecyclerView.getAdapter().getItemCount());
        assertEquals("游戏化教学设计", text(itemView(a.focusRecyclerView, 0), R.id.item_project_list_large_good_name));
        assertEquals("审核通过", text(itemView(a.proposalRecyclerView, 0), R.id.item_mytrainpayed_list_status));

        // Row 1 of the followed list is the older follow, course 2, and opens the course detail
        // screen.
        itemView(a.focusRecyclerView, 1).performClick();
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetingTraining_DetailActivity_.class.getName(), course.getComponent().getClassName());
        assertEquals("2", course.getStringExtra("course_id"));
        itemView(a.proposalRecyclerView, 0).performClick();
        Intent proposal = shadowOf(a).getNextStartedActivity();
        assertEquals(MineTaineesDetailActivity_.class.getName(), proposal.getComponent().getClassName());
        assertEquals("2", proposal.getStringExtra("apply_id"));
    }

    @Test
    public void theProposalShowsToItsAuthorOnly() {
        login("13800000001", "123456", false);
        Intent open = new Intent().putExtra("apply_id", "2");
        MineTaineesDetailActivity d = Robolectric.buildActivity(MineTaineesDetailActivity_.class, open).setup().get();
        waitFor(() -> d.name.getText().length() > 0);
        assertEquals("园所财务管理培训", d.name.getText().toString());
        assertEquals("王校长", d.membername.getText().toString());
        assertEquals("审核通过", d.status.getText().toString());

        // A second member opening the same proposal gets the toast "该提议不存在" (proposal does not
        // exist), and the name field stays empty.
        login("13800000002", "123456", false);
        MineTaineesDetailActivity other = Robolectric.buildActivity(MineTaineesDetailActivity_.class, open).setup().get();
        waitFor(() -> "该提议不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", other.name.getText().toString());
    }
}
