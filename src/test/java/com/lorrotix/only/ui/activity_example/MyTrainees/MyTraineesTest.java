/*
 * Drives the attendee screens through Robolectric: a list screen reached by two clicks on the main
 * screen, and one detail screen that adds, edits or deletes depending on the intent it is started
 * with. Each test logs in, builds every next activity from the intent the previous screen started,
 * and checks the outcome both on screen (toasts, row counts, field text) and in the persons
 * collection of the server's store. The list reloads only after it is handed the BACKREFRESH
 * result, so the test delivers that result by hand before counting rows again.
 */
package com.lorrotix.only.ui.activity_example.MyTrainees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.MainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The attendee list, adding, editing and deleting one. */
public class MyTraineesTest extends AppTestBase {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /**
     * Runs the detail screen through setup, which takes it to resumed. The intent alone tells add
     * from edit: the tests pass either one the list started or one carrying type 添加.
     */
    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(MyTrainees_DetailActivity_.class, intent).setup().get();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The first child of the bottom layout is the save button on this screen; a click sends the
     * form.
     */
    private static void submit(Activity a) {
        ((RelativeLayout) a.findViewById(R.id.bottomlayout)).getChildAt(0).performClick();
    }

    /**
     * Counts the persons rows of member 1, the account these tests log in as; the list also starts
     * with two rows, and both tests expect 2 here at the end.
     */
    private int stored() {
        return server.store().where("persons", "member_id", "1").size();
    }

    @Test
    public void addEditAndDeleteAnAttendee() {
        Activity main = Robolectric.buildActivity(MainActivity_.class, login("13800000001", "123456", false)).setup().get();
        main.findViewById(R.id.activity_main_bottomlayout3).performClick();
        main.findViewById(R.id.fragment_mine_wode_ll5).performClick();
        // Robolectric only records started intents and launches nothing, so each next screen is
        // built from the intent popped here.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTrainees_ListActivity_.class.getName(), open.getComponent().getClassName());
        Activity listScreen = Robolectric.buildActivity(MyTrainees_ListActivity_.class, open).setup().get();
        // The list fills asynchronously, so the count is polled rather than read right after
        // setup.
        waitFor(() -> list(listScreen).getAdapter().getItemCount() == 2);

        listScreen.findViewById(R.id.toolbar_righttv).performClick();
        Intent addIntent = shadowOf(listScreen).getNextStartedActivity();
        Activity add = open(addIntent);
        // Campus and principal name come prefilled from the logged-in account, not typed.
        assertEquals("阳光幼儿园", ((TextView) add.findViewById(R.id.activity_mytrainess_detail_campus)).getText().toString());
        assertEquals("王校长", ((TextView) add.findViewById(R.id.activity_mytrainess_detail_master_name)).getText().toString());
        set(add, R.id.activity_mytrainess_detail_name, "陈老师");
        set(add, R.id.activity_mytrainess_detail_code, "110101199303033456");
        set(add, R.id.activity_mytrainess_detail_phone, "13700000013");
        set(add, R.id.activity_mytrainess_detail_job, "保健医");
        set(add, R.id.activity_mytrainess_detail_email, "chen@school.example");
        submit(add);
        // Saving answers asynchronously; the screen finishes only after a successful answer, so
        // finishing marks the end of the request.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MyTrainees_ListActivity.BACKREFRESH, shadowOf(add).getResultCode());
        // Results are not routed back automatically; handing BACKREFRESH to the list makes it
        // reload, and the new attendee brings it from 2 to 3 rows.
        shadowOf(listScreen).receiveResult(addIntent, MyTrainees_ListActivity.BACKREFRESH, null);
        waitFor(() -> list(listScreen).getAdapter().getItemCount() == 3);

        // Until the list is measured and laid out it has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list(listScreen).measure(0, 0);
        list(listScreen).layout(0, 0, 480, 800);
        // Position 2 is the third row, the attendee just added.
        list(listScreen).findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity edit = open(shadowOf(listScreen).getNextStartedActivity());
        assertEquals("陈老师", ((TextView) edit.findViewById(R.id.activity_mytrainess_detail_name)).getText().toString());
        set(edit, R.id.activity_mytrainess_detail_job, "保教主任");
        submit(edit);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new attendee is stored with member_person_id 3, and the job field lands in its work
        // property.
        assertEquals("保教主任", server.store().find("persons", "member_person_id", "3").get("work").getAsString());

        // Reopening with the edit intent gives the same edit screen, whose toolbar button reads 删除
        // in this mode.
        Activity delete = open(edit.getIntent());
        assertEquals("删除", ((TextView) delete.findViewById(R.id.toolbar_righttv)).getText().toString());
        delete.findViewById(R.id.toolbar_righttv).performClick();
        waitFor(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One add and one delete leave member 1 with the 2 rows it started with.
        assertEquals(2, stored());
    }

    @Test
    public void withoutAStoredCampusTheCampusIsTypedIn() {
        // Blanking campus_name before login means the logged-in account carries no campus.
        server.store().find("users", "member_id", "1").addProperty("campus_name", "");
        login("13800000001", "123456", false);
        Activity add = open(new Intent().putExtra("type", "添加"));
        // With no campus to prefill, the campus field stays editable instead of locked.
        assertTrue(add.findViewById(R.id.activity_mytrainess_detail_campus).isEnabled());
    }

    @Test
    public void anEmptyFieldIsRefusedOnTheScreenAndAGoneAttendeeByTheServer() {
        login("13800000001", "123456", false);
        Activity add = open(new Intent().putExtra("type", "添加"));
        set(add, R.id.activity_mytrainess_detail_name, "陈老师");
        set(add, R.id.activity_mytrainess_detail_code, "110101199303033456");
        set(add, R.id.activity_mytrainess_detail_phone, " ");
        submit(add);
        // The refusal toast is checked without waiting because the screen itself rejects the form
        // before any request.
        assertEquals("请输入手机", ShadowToast.getTextOfLatestToast());
        // Time is advanced so that a request, had one gone out, would have reached the store; the
        // count still being 2 shows none did.
        advance(1000);
        assertEquals(2, stored());

        Activity listScreen = Robolectric.buildActivity(MyTrainees_ListActivity_.class).setup().get();
        waitFor(() -> list(listScreen).getAdapter().getItemCount() == 2);
        list(listScreen).measure(0, 0);
        list(listScreen).layout(0, 0, 480, 800);
        list(listScreen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity edit = open(shadowOf(listScreen).getNextStartedActivity());
        // The attendee behind row 0 is removed after its edit screen opened, so the screen holds
        // data the server no longer has.
        server.store().remove("persons", server.store().find("persons", "member_person_id", "1"));
        submit(edit);
        waitFor(() -> "该培训人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On the server's refusal the screen stays open.
        assertFalse(edit.isFinishing());
    }
}
