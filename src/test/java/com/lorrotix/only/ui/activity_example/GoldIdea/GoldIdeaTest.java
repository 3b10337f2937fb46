/*
 * Covers the idea screens: the list with tabs and a drawer filter, the monthly and overall
 * rankings, an idea's detail with comments, bookmarks and likes, and the publish form with its
 * checks and picture upload. Popups are reached through the application shadow's latest popup
 * window, which drives the comment box, the album chooser and the type choices. Tests poll with
 * waitFor for server-driven changes, then check both the screen and the rows written to
 * `server.store()`.
 */
package com.lorrotix.only.ui.activity_example.GoldIdea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The idea list, the rankings, an idea's detail with its comments, bookmarks and likes, publishing. */
public class GoldIdeaTest extends AppTestBase {

    /**
     * The list and the ranking screens share this RecyclerView id.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }



    /** The text of the row's view after the list is laid out. */
    private static String row(Activity a, int position, int id) {
        // Measures and lays out first, because until then the RecyclerView has no holder for the
        // position.
        list(a).measure(0, 0);
        list(a).layout(0, 0, 480, 2000);
        return text(list(a).findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static void tab(Activity a, int index) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(index).select();
    }

    /**
     * The most recently shown popup in the application. Each helper reads it right after the click
     * that opens it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void browseSortFilterAndOpenIdeas() {
        login("13800000001", "123456", false);
        Activity a = Robolectric.buildActivity(GoldIdea_ListActivity_.class).setup().get();
        // Only approved ideas are listed: the seed's third one waits for review.
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("晨检电子登记", row(a, 0, R.id.item_goldidea_list_title));
        // Tab 2 orders the list differently, with the rainy-day idea at the top.
        tab(a, 2);
        waitFor(() -> "雨天室内游戏角".equals(row(a, 0, R.id.item_goldidea_list_title)));

        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The toolbar menu is filled asynchronously, so the test waits for both items before
        // calling onMenuItemClick directly.
        waitFor(() -> toolbar.getMenu().size() == 2);
        ((GoldIdea_ListActivity) a).onMenuItemClick(toolbar.getMenu().findItem(R.id.titlebar_screen));
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        waitFor(() -> {
            // computeScroll advances the drawer's opening animation on each poll, so isDrawerOpen
            // can become true.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        LinearLayout groups = a.findViewById(R.id.right_drawer_centerlinearlayout);
        // The second filter group's first subject narrows the list to a single idea.
        waitFor(() -> groups.getChildCount() == 2);
        ViewGroup subjects = groups.getChildAt(1).findViewById(R.id.item_searchlayout_gridlayout);
        ((CheckBox) subjects.getChildAt(0).findViewById(R.id.item_searchlayout_item_checkbox)).setChecked(true);
        a.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick();
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("晨检电子登记", row(a, 0, R.id.item_goldidea_list_title));

        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoldIdea_DetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the idea's apply_id.
        assertEquals("1", detail.getStringExtra("apply_id"));
    }

    @Test
    public void rankingsByMonthAndOverall() {
        login("13800000001", "123456", false);
        // Setting idea 2's add_time to now puts it in the current month, so the monthly tab lists
        // only it.
        server.store().find("ideas", "apply_id", "2").addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        Activity a = Robolectric.buildActivity(GoldIdea_TopListActivity_.class).setup().get();
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("雨天室内游戏角", row(a, 0, R.id.item_goldidea_list_title));
        tab(a, 1);
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        // The most liked idea ranks first.
        assertEquals("晨检电子登记", row(a, 0, R.id.item_goldidea_list_title));
        // The second row's status text reads "2".
        assertEquals("2", row(a, 1, R.id.item_goldidea_list_statustv));
    }

    private Activity detail(String applyId) {
        // Each detail test logs in as the first user here, before the screen is built.
        login("13800000001", "123456", false);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoldIdea_DetailActivity_.class).putExtra("apply_id", applyId);
        Activity a = Robolectric.buildActivity(GoldIdea_DetailActivity_.class, i).setup().get();
        // A non-empty title is taken as the signal that the idea has loaded.
        waitFor(() -> text(a, R.id.activity_goldidea_detail_title).length() > 0);
        return a;
    }

    private static LinearLayout replies(Activity a) {
        return a.findViewById(R.id.activity_goldidea_detail_replyll);
    }

    /**
     * Opens the comment popup from the bottom bar, types into popup_edit and confirms.
     */
    private static void comment(Activity a, String words) {
        a.findViewById(R.id.activitybottomlayout3_view0).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.popup_edit)).setText(words);
        popup().getContentView().findViewById(R.id.popup_confirm).performClick();
    }

    @Test
    public void readAnIdeaAndItsReplies() {
        Activity a = detail("1");
        assertEquals("王校长", text(a, R.id.activity_goldidea_detail_name));
        assertEquals("用平板记录晨检结果", text(a, R.id.activity_goldidea_detail_content));
        assertEquals("评论(1)", text(a, R.id.activity_goldidea_detail_remark0));
        assertEquals(1, replies(a).getChildCount());
        assertEquals("很实用，我们园也想试试", text(replies(a).getChildAt(0), R.id.item_goldidea_remark_content));
    }

    @Test
    public void commentOnAnIdea() {
        Activity a = detail("2");
        comment(a, "好主意");
        toast("评论成功！");
        waitFor(() -> replies(a).getChildCount() == 1);
        assertEquals("评论(1)", text(a, R.id.activitybottomlayout3_view0_tv));
        // The seed already holds comment 1, so the new comment is stored as comment 2, with its
        // type and the commenter's name.
        JsonObject stored = server.store().where("comments", "comment_id", "2").get(0);
        assertEquals("3", stored.get("comment_type").getAsString());
        assertEquals("王校长", stored.get("member_name").getAsString());
    }

    @Test
    public void collectAnIdea() {
        Activity a = detail("1");
        a.findViewById(R.id.activitybottomlayout3_view1).performClick();
        toast("收藏成功！");
        waitFor(() -> "收藏(1)".equals(text(a, R.id.activitybottomlayout3_view1_tv)));
        // A single bookmark row is written for idea 1.
        assertEquals(1, server.store().where("idea_collects", "apply_id", "1").size());
    }

    @Test
    public void likeAnIdea() {
        Activity a = detail("2");
        a.findViewById(R.id.activitybottomlayout3_view3).performClick();
        toast("点赞成功！");
        // A second like is refused.
        a.findViewById(R.id.activitybottomlayout3_view3).performClick();
        toast("您已经点过赞了");
        // Two clicks leave goods_count at 1, so the refused like was not counted.
        assertEquals("1", server.store().find("ideas", "apply_id", "2").get("goods_count").getAsString());
    }

    /** Picks a picture for the slot: the album answers with a bitmap. */
    private static void pickImage(Activity a, int slot) {
        // The storage permission is granted before the click so the chooser popup opens. Its
        // second row is the album, which answers with a 4x4 bitmap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(slot).performClick();
        ViewGroup rows = popup().getContentView().findViewById(R.id.popup_list);
        rows.getChildAt(1).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
    }

    /**
     * Opens the row's popup and clicks every entry whose label matches the name. If no label
     * matches, nothing is chosen.
     */
    private static void choose(Activity a, int row, String name) {
        a.findViewById(row).performClick();
        ViewGroup entries = popup().getContentView().findViewById(R.id.popupwindow_base_linearlayout);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (name.equals(text(entries.getChildAt(i), R.id.popupwindow_tv))) {
                entries.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void publishAnIdeaWithAPicture() {
        login("13800000002", "123456", false);
        Activity a = Robolectric.buildActivity(GoldIdea_PublishActivity_.class).setup().get();
        // The form checks the title first, then the type, then the description.
        a.findViewById(R.id.activity_goldidea_submit).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.activity_goldidea_publish_ll0_ed)).setText("午睡室分区");
        ((EditText) a.findViewById(R.id.activity_goldidea_publish_ll1_ed)).setText("午睡");
        a.findViewById(R.id.activity_goldidea_submit).performClick();
        assertEquals("请选择提议类型", ShadowToast.getTextOfLatestToast());
        // The type choices arrive from the server, so the test waits for the type popup field
        // before choosing.
        waitFor(() -> ((GoldIdea_PublishActivity) a).popupWindow_typelist1 != null);
        choose(a, R.id.activity_goldidea_publish_ll2, "教学创新");
        choose(a, R.id.activity_goldidea_publish_ll3, "管理");
        a.findViewById(R.id.activity_goldidea_submit).performClick();
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.activity_goldidea_publish_ll4_ed)).setText("按年龄分区午睡");
        pickImage(a, R.id.activity_goldidea_ll4_iv0);
        // Picking a picture reveals its delete icon.
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_goldidea_ll4_ivdel0).getVisibility());
        a.findViewById(R.id.activity_goldidea_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject idea = server.store().find("ideas", "apply_name", "午睡室分区");
        // A new idea is stored with status "0", and the list test shows that such ideas wait for
        // review before being listed.
        assertEquals("0", idea.get("status").getAsString());
        assertEquals("教学创新", idea.get("support_name").getAsString());
        assertEquals("管理", idea.get("type_name").getAsString());
        assertEquals("/upload/idea/4_image0.jpg", idea.getAsJsonArray("apply_img").get(0).getAsString());
        // The idea is credited to the user logged in at the start of this test.
        assertEquals("李校长", idea.get("member_name").getAsString());
    }
}
