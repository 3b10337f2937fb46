/*
 * Checks the my-competitions screen, which has two lists: recyclerView0 for voted matches and
 * recyclerView1 for signed-up matches. Before the screen is built, the test adds the needed rows
 * to the test server's store. The opened helper taps row 0 of a list and reads the match id from
 * the serialised list entity in the Intent that tap starts. The voted list loads ten rows a page
 * and adds the next page when scrolled to its end.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.MatchFindListModel;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My competitions, voted and signed up, each row opening its own match. */
public class CompetitionTest extends AppTestBase {


    private String opened(CompetitionActivity a, RecyclerView list) {
        // Row 0 only; the rspEntity extra holds the row's entity, so the next screen receives that
        // match itself and not just an id.
        itemView(list, 0).performClick();
        return ((MatchFindListModel.DataEntity.ListEntity) shadowOf(a).getNextStartedActivity()
                .getSerializableExtra("rspEntity")).getMatch_id();
    }

    @Test
    public void votedAndSignedUpTabsOpenTheirOwnMatches() {
        login("13800000001", "123456", false);
        // Signs member 1 up for match 1, which becomes the signed-up list's only opened row.
        JsonObject entry = new JsonObject();
        entry.addProperty("match_id", "1");
        entry.addProperty("member_id", "1");
        server.store().add("match_members", entry);
        // Gives match 2 a fixed vote end time, which the copies below inherit through deepCopy.
        server.store().find("matches", "match_id", "2").addProperty("vote_end_time", "1719676800");
        // 13 voted competitions, 10 a page: 12 more, voted before the seed's.
        for (int i = 3; i <= 14; i++) {
            // Each copy of match 2 gets an id from 3 to 14, and a vote by member 1 for it is
            // inserted at index 0 of match_votes. That makes 13 votes in all, which splits into 10
            // on page 1 and 3 on page 2.
            JsonObject copy = server.store().find("matches", "match_id", "2").deepCopy();
            copy.addProperty("match_id", String.valueOf(i));
            server.store().add("matches", copy);
            JsonObject vote = new JsonObject();
            vote.addProperty("match_id", String.valueOf(i));
            vote.addProperty("member_id", "1");
            server.store().all("match_votes").add(0, vote);
        }
        CompetitionActivity a = Robolectric.buildActivity(CompetitionActivity_.class).setup().get();
        waitFor(() -> a.recyclerView0.getAdapter() != null && a.recyclerView1.getAdapter() != null);
        assertEquals(10, a.recyclerView0.getAdapter().getItemCount());
        assertEquals("园所环境摄影赛", text(itemView(a.recyclerView0, 0), R.id.item_competition_name));
        assertEquals("已结束", text(itemView(a.recyclerView0, 0), R.id.item_mainfragment_statustv));
        assertEquals("报名中", text(itemView(a.recyclerView1, 0), R.id.item_mainfragment_statustv));
        // Row 0 of the voted list is still match 2, and row 0 of the signed-up list is match 1.
        assertEquals("2", opened(a, a.recyclerView0));
        assertEquals("1", opened(a, a.recyclerView1));
        // Page 2 of the voted ones is added at the end.
        scrollToEnd(a.recyclerView0);
        // 10 + 3 = 13 rows once page 2 has been appended.
        waitFor(() -> a.recyclerView0.getAdapter().getItemCount() == 13);
    }
}
