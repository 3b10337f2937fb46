/*
 * Checks the idea tabs (liked, proposed and collected) and the detail of one's own idea. Before
 * the list is built, the test adds a like on idea 2 and a pending copy of idea 1, so the tabs hold
 * 1, 2 and 1 items. A click on a collected idea opens the public idea detail. A click on one's own
 * idea opens the personal detail.
 */
package com.lorrotix.only.ui.activity_example.MyGoldIdea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_DetailActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My ideas (liked, proposed, collected) and my idea. */
public class MyGoldIdeaTest extends AppTestBase {


    @Test
    public void theTabsListLikedProposedAndCollectedIdeas() {
        login("13800000001", "123456", false);
        JsonObject like = new JsonObject();
        like.addProperty("apply_id", "2");
        like.addProperty("member_id", "1");
        server.store().add("idea_thumbs", like);
        // deepCopy leaves the seeded idea 1 unchanged. The copy gets apply_id 9, a new name and
        // status "0", which shows as 待审核 (pending review).
        JsonObject idea = server.store().find("ideas", "apply_id", "1").deepCopy();
        idea.addProperty("apply_id", "9");
        idea.addProperty("apply_name", "午睡巡查表");
        idea.addProperty("status", "0");
        server.store().add("ideas", idea);
        MyGoldIdea_ListActivity a = Robolectric.buildActivity(MyGoldIdea_ListActivity_.class).setup().get();
        // Exact counts are awaited, so the check passes only once all three tabs include the added
        // records.
        waitFor(() -> a.recyclerView0.getAdapter().getItemCount() == 1 && a.recyclerView1.getAdapter().getItemCount() == 2
                && a.recyclerView2.getAdapter().getItemCount() == 1);
        assertEquals("雨天室内游戏角", text(itemView(a.recyclerView0, 0), R.id.item_goldidea_list_title));
        // In the proposed tab the new pending idea comes before the approved idea 1.
        assertEquals("待审核", text(itemView(a.recyclerView1, 0), R.id.item_goldidea_list_status));
        assertEquals("审核通过", text(itemView(a.recyclerView1, 1), R.id.item_goldidea_list_status));
        assertEquals("雨天室内游戏角", text(itemView(a.recyclerView2, 0), R.id.item_goldidea_list_title));

        itemView(a.recyclerView2, 0).performClick();
        Intent collected = shadowOf(a).getNextStartedActivity();
        assertEquals(GoldIdea_DetailActivity_.class.getName(), collected.getComponent().getClassName());
        assertEquals("2", collected.getStringExtra("apply_id"));
        itemView(a.recyclerView1, 1).performClick();
        Intent mine = shadowOf(a).getNextStartedActivity();
        assertEquals(MyGoldIdea_DetailActivity_.class.getName(), mine.getComponent().getClassName());
        assertEquals("1", mine.getStringExtra("apply_id"));
    }

    @Test
    public void myIdeaShowsItsStatusAndAnUnknownOneIsRefused() {
        login("13800000001", "123456", false);
        MyGoldIdea_DetailActivity d = Robolectric.buildActivity(MyGoldIdea_DetailActivity_.class,
                new Intent().putExtra("apply_id", "1")).setup().get();
        waitFor(() -> d.name.getText().length() > 0);
        assertEquals("晨检电子登记", d.name.getText().toString());
        assertEquals("用平板记录晨检结果", d.content.getText().toString());
        assertEquals("审核通过", d.status.getText().toString());
        assertEquals(View.GONE, d.iv0.getVisibility());

        // An apply_id with no idea gives only the toast "该创意不存在" (idea does not exist).
        Robolectric.buildActivity(MyGoldIdea_DetailActivity_.class, new Intent().putExtra("apply_id", "99")).setup();
        waitFor(() -> "该创意不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
