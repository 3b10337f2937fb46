/*
 * Drives the competition screens under Robolectric against the data in `server.store()`: the list
 * with tabs, a drawer filter and paging; the detail screen before and after the sign-up deadline;
 * the entry form's checks; the entries list, voting and the standings. Each test logs in, builds
 * an activity with setup() and polls with waitFor until the asynchronous load shows, then asserts
 * on views, toasts, the next started intent or the store. Several tests change store rows between
 * screens, such as deadlines, extra matches or members, or cleared votes. That lets one seed cover
 * both the allowed case and the refused case. The helpers at the top of the class are shared by
 * all the tests.
 */
package com.lorrotix.only.ui.activity_example.DualMeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.MatchFindListModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Competitions, their detail, signing up, the entries, voting and the standings. */
public class DualMeetTest extends AppTestBase {

    /**
     * The competition list and the entries list both use this RecyclerView id, so one helper
     * serves both screens.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }



    /**
     * Measuring and laying out at 480x2000 comes first because findViewHolderForAdapterPosition
     * returns null until the RecyclerView has bound views. A position that still falls outside the
     * laid-out area gives a null holder, and `.itemView` then throws a NullPointerException.
     */
    private static View row(Activity a, int position) {
        list(a).measure(0, 0);
        list(a).layout(0, 0, 480, 2000);
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The toast text is polled rather than checked at once because toasts raised by a server reply
     * appear only after the click has returned.
     */
    private static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds an explicit intent from the application context, so no running activity is needed to
     * start a screen.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The list row of a seeded competition, as the list screen hands it to the detail screen. */
    private MatchFindListModel.DataEntity.ListEntity entity(String matchId) {
        // Copies the seeded match's name, brief, the two media flags and the three times as
        // strings. The times are stored in seconds: viewACompetitionOpenForSignUp multiplies
        // enter_end_time by 1000 before formatting it.
        JsonObject m = server.store().find("matches", "match_id", matchId);
        MatchFindListModel.DataEntity.ListEntity e = new MatchFindListModel.DataEntity.ListEntity();
        e.setMatch_id(matchId);
        e.setMatch_name(m.get("match_name").getAsString());
        e.setMatch_brief(m.get("match_brief").getAsString());
        e.setIs_photo(m.get("is_photo").getAsString());
        e.setIs_video(m.get("is_video").getAsString());
        e.setStart_time(m.get("start_time").getAsString());
        e.setEnter_end_time(m.get("enter_end_time").getAsString());
        e.setVote_end_time(m.get("vote_end_time").getAsString());
        return e;
    }

    private Activity detail(String matchId) {
        // The entity goes in as the Serializable extra "rspEntity", the same key that the list
        // screen is shown to use when it opens a row.
        Intent i = intent(DualMeet_DetailActivity_.class).putExtra("rspEntity", entity(matchId));
        return Robolectric.buildActivity(DualMeet_DetailActivity_.class, i).setup().get();
    }

    @Test
    public void browseAndFilterCompetitions() {
        login("13800000001", "123456", false);
        Activity a = Robolectric.buildActivity(DualMeet_ListActivity_.class).setup().get();
        // The seed holds two matches, so the adapter count reaching 2 marks the end of the first
        // load.
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        // The seed's photo contest has the votes and a passed sign-up deadline.
        assertEquals("园所环境摄影赛", text(row(a, 0), R.id.item_project_list_large_good_name));
        assertEquals("已结束", text(row(a, 0), R.id.item_mainfragment_statustv));
        assertEquals("进行中", text(row(a, 1), R.id.item_mainfragment_statustv));

        // The drawer holds one filter group. Checking its first kind and pressing the confirm
        // button narrows the list to the single match with id "1".
        LinearLayout groups = a.findViewById(R.id.right_drawer_centerlinearlayout);
        waitFor(() -> groups.getChildCount() == 1);
        ViewGroup kinds = groups.getChildAt(0).findViewById(R.id.item_searchlayout_gridlayout);
        ((CheckBox) kinds.getChildAt(0).findViewById(R.id.item_searchlayout_item_checkbox)).setChecked(true);
        a.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick();
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        row(a, 0).performClick();
        // The started intent carries the tapped row's entity, which is read back to check its
        // match_id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DualMeet_DetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((MatchFindListModel.DataEntity.ListEntity) next.getSerializableExtra("rspEntity")).getMatch_id());

        // 26 competitions of the kind, 20 a page: after page 2 a tab change starts again at page 1.
        for (int i = 3; i <= 27; i++) {
            // A deep copy is used so that overwriting match_id does not change the seeded row. Ids
            // 3 to 27 give 25 copies, which with match 1 makes 26.
            JsonObject copy = server.store().find("matches", "match_id", "1").deepCopy();
            copy.addProperty("match_id", String.valueOf(i));
            server.store().add("matches", copy);
        }
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // Tab 1 loads the first page of 20. Scrolling to the end fetches the other 6, making 26.
        tabs.getTabAt(1).select();
        waitFor(() -> list(a).getAdapter().getItemCount() == 20);
        scrollToEnd(list(a));
        waitFor(() -> list(a).getAdapter().getItemCount() == 26);
        // Going back to tab 0 must replace the list, not append to it. The test waits for the
        // count to leave 26, then expects a fresh first page of exactly 20.
        tabs.getTabAt(0).select();
        waitFor(() -> list(a).getAdapter().getItemCount() != 26);
        assertEquals(20, list(a).getAdapter().getItemCount());
    }

    @Test
    public void viewACompetitionOpenForSignUp() {
        login("13800000001", "123456", false);
        Activity a = detail("1");
        // enter_end_time is in seconds, and times 1000 gives milliseconds for Date. The expected
        // text is derived from the seed, so the assertion holds whatever deadline the seed has.
        long deadline = Long.parseLong(entity("1").getEnter_end_time()) * 1000L;
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(deadline)), text(a, R.id.activity_dualmeet_detail_tv2));
        // bottomview0 holds the sign-up and entries buttons, shown only while sign-up is open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_dualmeet_detail_bottomview0).getVisibility());
        a.findViewById(R.id.activity_dualmeet_detail_submit1).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(DualMeet_AddActivity_.class.getName(), add.getComponent().getClassName());
        // The entry form receives the is_photo flag taken from the entity.
        assertEquals("1", add.getStringExtra("is_photo"));
        a.findViewById(R.id.activity_dualmeet_detail_submit0).performClick();
        // submit0 opens the entries list for the match.
        assertEquals(DualMeet_VotaListActivity_.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSignUpDeadlineClosesTheEntry() {
        login("13800000001", "123456", false);
        // Past the deadline the screen offers the results instead, and the server says sign-up is closed.
        Activity closed = detail("2");
        assertEquals(View.GONE, closed.findViewById(R.id.activity_dualmeet_detail_bottomview0).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.activity_dualmeet_detail_bottomview1).getVisibility());
        // submit2 on the closed match opens the standings screen.
        closed.findViewById(R.id.activity_dualmeet_detail_submit2).performClick();
        assertEquals(DualMeet_PeopleVoteActivity_.class.getName(), shadowOf(closed).getNextStartedActivity().getComponent().getClassName());

        // A form opened before the deadline is refused once it has passed.
        Activity add = addScreen("1");
        fill(add);
        // Moving the stored deadline 60 seconds into the past makes the server, not the screen,
        // refuse the submission.
        server.store().find("matches", "match_id", "1").addProperty("enter_end_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        add.findViewById(R.id.activity_dualmeet_add_submit).performClick();
        toast("报名已截止");
        // Only the seeded entry remains, showing that the refused form added no row.
        assertEquals(1, server.store().all("match_members").size());
    }

    /**
     * is_photo "1" with is_video "0" shows the picture section and hides the video one, which
     * enterACompetitionWithPortraitAndPhotos asserts.
     */
    private static Activity addScreen(String matchId) {
        Intent i = intent(DualMeet_AddActivity_.class).putExtra("match_id", matchId).putExtra("is_photo", "1").putExtra("is_video", "0");
        return Robolectric.buildActivity(DualMeet_AddActivity_.class, i).setup().get();
    }

    /** Picks a picture for the slot: the album answers with a bitmap. */
    private static void pickImage(Activity a, int slot) {
        // The storage permission is granted first so the click reaches the chooser popup. Row 1 of
        // popup_list is the album, and the result carries the bitmap under "data".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(slot).performClick();
        ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
        rows.getChildAt(1).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Completes every field the form checks, in the order of its checks: portrait, name, phone,
     * brief, then a picture.
     */
    private static void fill(Activity a) {
        pickImage(a, R.id.activity_dualmeet_add_civ);
        ((EditText) a.findViewById(R.id.activity_dualmeet_add_ll0_ed)).setText("王校长");
        ((EditText) a.findViewById(R.id.activity_dualmeet_add_ll1_ed)).setText("13800000001");
        ((EditText) a.findViewById(R.id.activity_dualmeet_add_ll2_ed)).setText("绘本共读教案");
        pickImage(a, R.id.activity_dualmeet_add_ll4_iv1);
    }

    @Test
    public void enterACompetitionWithPortraitAndPhotos() {
        login("13800000001", "123456", false);
        Activity a = addScreen("1");
        assertEquals(View.GONE, a.findViewById(R.id.activity_dualmeet_add_videoll).getVisibility());
        // An empty form is refused first for the missing portrait, checked synchronously.
        a.findViewById(R.id.activity_dualmeet_add_submit).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        pickImage(a, R.id.activity_dualmeet_add_civ);
        ((EditText) a.findViewById(R.id.activity_dualmeet_add_ll0_ed)).setText("王校长");
        ((EditText) a.findViewById(R.id.activity_dualmeet_add_ll1_ed)).setText("13800000001");
        ((EditText) a.findViewById(R.id.activity_dualmeet_add_ll2_ed)).setText("绘本共读教案");
        a.findViewById(R.id.activity_dualmeet_add_submit).performClick();
        // With the portrait and the text filled in, the next refusal is the missing picture.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickImage(a, R.id.activity_dualmeet_add_ll4_iv1);
        a.findViewById(R.id.activity_dualmeet_add_submit).performClick();
        // The screen finishes only after the server accepts the entry, so waiting on isFinishing
        // waits for the upload round trip.
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject entry = server.store().find("match_members", "match_id", "1");
        assertEquals("绘本共读教案", entry.get("brief").getAsString());
        // The stored paths are the ones the server's store assigned to the uploaded portrait and
        // first picture.
        assertEquals("/upload/match/2_portrait1", entry.get("member_portrait").getAsString());
        assertEquals("/upload/match/2_img1", entry.getAsJsonArray("picture").get(0).getAsString());

        // One entry per member.
        Activity again = addScreen("1");
        // The same member fills a second form for match 1, and the server refuses a second entry.
        fill(again);
        again.findViewById(R.id.activity_dualmeet_add_submit).performClick();
        toast("您已报名该比赛");
    }

    @Test
    public void browseTheEntriesOfACompetition() {
        login("13800000001", "123456", false);
        // Match 2 is the photo contest, whose seed has one entry with one vote.
        Intent i = intent(DualMeet_VotaListActivity_.class).putExtra("match_id", "2").putExtra("match_name", "园所环境摄影赛");
        Activity a = Robolectric.buildActivity(DualMeet_VotaListActivity_.class, i).setup().get();
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("李校长", text(row(a, 0), R.id.item_dualmeet_votailst_name));
        assertEquals("1", text(row(a, 0), R.id.item_dualmeet_votailst_great));
        row(a, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DualMeet_PeopleDetailsActivity_.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the entry's member_id and the match_id passed on from the
        // list's intent.
        assertEquals("2", next.getStringExtra("member_id"));
        assertEquals("2", next.getStringExtra("match_id"));
    }

    /**
     * The first detail text being non-empty is taken as the signal that the entry has loaded.
     */
    private static Activity entry(String memberId, String matchId) {
        Intent i = intent(DualMeet_PeopleDetailsActivity_.class).putExtra("member_id", memberId).putExtra("match_id", matchId);
        Activity a = Robolectric.buildActivity(DualMeet_PeopleDetailsActivity_.class, i).setup().get();
        waitFor(() -> text(a, R.id.activity_meetingtraining_instructordetails_details_tv0).length() > 0);
        return a;
    }

    @Test
    public void viewAnEntryAndVote() {
        // The second user has not voted in the seed, so the vote goes through.
        login("13800000002", "123456", false);
        Activity a = entry("2", "2");
        assertEquals("启明幼儿园的春日走廊", text(a, R.id.activity_meetingtraining_instructordetails_details_tv2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_goldidea_detail_contentiv0).getVisibility());
        a.findViewById(R.id.activity_dualmeet_detail_submit0).performClick();
        waitFor(a::isFinishing);
        assertEquals("投票成功！", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes with result code 1 for its caller.
        assertEquals(1, shadowOf(a).getResultCode());
        // The seeded entry's vote_count rises from 1 to 2.
        assertEquals("2", server.store().find("match_members", "match_member_id", "1").get("vote_count").getAsString());
    }

    @Test
    public void votesAreRefusedTwiceAndAfterTheVoteEnds() {
        // The seed has the first user's vote in the photo contest already.
        login("13800000001", "123456", false);
        Activity a = entry("2", "2");
        a.findViewById(R.id.activity_dualmeet_detail_submit0).performClick();
        toast("您已经投过票了");
        // Clearing the votes removes the duplicate-vote refusal. Moving vote_end_time into the
        // past then lets the second click reach the end-of-voting check instead.
        server.store().all("match_votes").clear();
        server.store().find("matches", "match_id", "2").addProperty("vote_end_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        a.findViewById(R.id.activity_dualmeet_detail_submit0).performClick();
        toast("投票已结束");
        // Neither refused click changed the count, which stays at its seeded 1.
        assertEquals("1", server.store().find("match_members", "match_member_id", "1").get("vote_count").getAsString());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The competition's detail then greys out its vote button.
        Activity d = detail("2");
        View vote = d.findViewById(R.id.activity_dualmeet_detail_submit0);
        // Once voting has ended, the detail screen sets a plain ColorDrawable background on the
        // vote button, and a click then starts no screen.
        waitFor(() -> vote.getBackground() instanceof ColorDrawable);
        vote.performClick();
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void standingsRankTheEntriesByVotes() {
        login("13800000001", "123456", false);
        // Adds a second entry to match 2 by member 1 with 3 votes, so it should outrank the seeded
        // entry with 1 vote.
        JsonObject second = server.store().find("match_members", "match_member_id", "1").deepCopy();
        second.addProperty("match_member_id", "2");
        second.addProperty("member_id", "1");
        second.addProperty("name", "王校长");
        second.addProperty("vote_count", "3");
        server.store().add("match_members", second);
        Intent i = intent(DualMeet_PeopleVoteActivity_.class).putExtra("match_id", "2").putExtra("match_name", "园所环境摄影赛");
        Activity a = Robolectric.buildActivity(DualMeet_PeopleVoteActivity_.class, i).setup().get();
        LinearLayout rows = a.findViewById(R.id.activity_dualmeet_people_vota_ll);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("王校长", text(rows.getChildAt(0), R.id.item_dualmeet_votailst_name));
        // The top row is the 3-vote entry, ranked 1.
        assertEquals("1", text(rows.getChildAt(0), R.id.item_dualmeet_votailst_index));
        // The second row is the seeded entry, still showing its 1 vote.
        assertEquals("1", text(rows.getChildAt(1), R.id.item_dualmeet_votailst_great));
    }
}
