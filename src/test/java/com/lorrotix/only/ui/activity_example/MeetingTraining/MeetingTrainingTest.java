/*
 * Drives the training-course screens under Robolectric against the in-process test server that
 * AppTestBase supplies. Each test logs in, builds an activity and waits with waitFor for its
 * asynchronous loads. It then clicks views and checks both the screen text and the rows held in
 * server.store(). Screens are chained by taking the Intent from
 * shadowOf(...).getNextStartedActivity() and building the next activity from it, so the extras one
 * screen puts in are what the next one receives. The helpers work in sequence: detail opens a
 * course, confirm moves from a loaded detail to its sign-up order, and pick chooses attendees in
 * that order's popup.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The course list, detail and follow, instructor, sign-up order, upcoming list, proposal. */
public class MeetingTrainingTest extends AppTestBase {

    /** The texts of the view id in the list's rows, after a layout pass. */

    private static Activity detail(String courseId) {
        // Builds the detail screen with only the course_id extra and runs it through setup, so the
        // activity has been created, started and resumed. The course data arrives later, which is
        // why callers then wait for a filled title or a toast.
        return Robolectric.buildActivity(MeetingTraining_DetailActivity_.class,
                new Intent().putExtra("course_id", courseId)).setup().get();
    }

    @Test
    public void browseSortAndFilterCourses() {
        login("13800000001", "123456", false);
        MeetingTraining_ListActivity list = Robolectric.buildActivity(MeetingTraining_ListActivity_.class).setup().get();
        // Both counts are polled together so that rows are read only after the load has filled the
        // adapter.
        waitFor(() -> list.commonAdapter0.getItemCount() == 2 && list.ds.size() == 1);
        assertEquals(List.of("幼儿安全教育", "园长管理实务"), rows(list.recyclerView0, R.id.item_project_list_large_good_name));
        // Row 1 is course 1, because the filter step below shows that row 0 is course 2. The
        // sign-up test raises this course's enter_count to 14 with two attendees, which matches
        // the 12 shown here plus 2.
        assertEquals("12/50", rows(list.recyclerView0, R.id.item_project_list_large_tv1).get(1));

        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting the second tab reloads through the refresh spinner. Waiting for the spinner to
        // stop marks the end of that reload, after which the two rows come back in reverse order.
        waitFor(() -> !list.swipeRefreshLayout0.isRefreshing());
        assertEquals(List.of("园长管理实务", "幼儿安全教育"), rows(list.recyclerView0, R.id.item_project_list_large_good_name));

        // Calls the activity's menu handler with the toolbar's filter item, which is the path a
        // tap on that item takes.
        list.onMenuItemClick(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.titlebar_screen));
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        // DrawerLayout opens through scroller steps. Calling computeScroll inside the poll
        // advances that animation so isDrawerOpen can become true.
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        // Ticking the checkbox of grid child 2 and pressing the drawer's bottom button applies
        // that filter, which leaves a single course.
        ViewGroup grid = list.findViewById(R.id.item_searchlayout_gridlayout);
        ((CheckBox) grid.getChildAt(2).findViewById(R.id.item_searchlayout_item_checkbox)).setChecked(true);
        list.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick();
        waitFor(() -> list.commonAdapter0.getItemCount() == 1);
        assertEquals(List.of("幼儿安全教育"), rows(list.recyclerView0, R.id.item_project_list_large_good_name));

        // Tapping the remaining row starts the detail screen with course_id 2.
        list.recyclerView0.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MeetingTraining_DetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("course_id"));
    }

    @Test
    public void courseDetailFollowAndInstructor() {
        login("13800000001", "123456", false);
        Activity course = detail("1");
        // The title is the first sign that the detail request has answered, so the time range and
        // the follow counter are read only after it appears.
        waitFor(() -> text(course, R.id.item_meetingtranining_detail_title).length() > 0);
        assertEquals("2024-01-01-2030-06-30", text(course, R.id.item_meetingtranining_detail_time0));
        assertEquals("关注(0)", text(course, R.id.itembottomlayout4_view0_tv));

        // Tapping the first bottom-bar item follows the course. The label rises from 0 to 1 and
        // one course_focus row for course 1 is stored.
        course.findViewById(R.id.itembottomlayout4_view0).performClick();
        waitFor(() -> text(course, R.id.itembottomlayout4_view0_tv).equals("关注(1)"));
        assertEquals(1, server.store().where("course_focus", "course_id", "1").size());
        // A fresh detail screen shows the stored follow, so its click unfollows and deletes the
        // row. This proves the state comes from the server and not only from the first screen.
        Activity again = detail("1");
        waitFor(() -> text(again, R.id.itembottomlayout4_view0_tv).equals("关注(1)"));
        again.findViewById(R.id.itembottomlayout4_view0).performClick();
        waitFor(() -> text(again, R.id.itembottomlayout4_view0_tv).equals("关注(0)"));
        assertTrue(server.store().where("course_focus", "course_id", "1").isEmpty());

        // The teacher row opens the instructor screen with the teacher.
        ((ViewGroup) ((View) course.findViewById(R.id.item_meetingtraining_detail_page1item_tv0).getParent().getParent())).performClick();
        // The Intent the detail screen started is handed unchanged to the instructor screen, which
        // builds the teacher's name and biography from it.
        Intent next = shadowOf(course).getNextStartedActivity();
        Activity teacher = Robolectric.buildActivity(MeetingTraining_InstructorDetailsActivity_.class, next).setup().get();
        assertEquals("陈教授", text(teacher, R.id.activity_meetingtraining_instructordetails_details_tv0));
        assertEquals("学前教育管理研究二十年", text(teacher, R.id.activity_meetingtraining_instructordetails_details_tv1));
    }

    @Test
    public void unknownCourseIsRefused() {
        login("13800000001", "123456", false);
        // An id missing from the seed produces the "course does not exist" toast. The test only
        // waits for that toast.
        detail("99");
        waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Presses the sign-up item of the bottom bar and builds the order screen from the Intent that
     * click started. Callers wait for the course title before calling this.
     */
    private static Activity confirm(Activity course) {
        course.findViewById(R.id.itembottomlayout4_view2).performClick();
        return Robolectric.buildActivity(MeetingTraining_ConfirmOrderActivity_.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
    }

    // Opens the attendee picker, toggles the given rows and confirms.
    private static void pick(Activity order, int... rows) {
        // Opens the attendee picker. pop_addp is read right after the click, so the popup is
        // expected to be set up by then.
        order.findViewById(R.id.item_supportservice_confirmorder_address0).performClick();
        PopupWindow pop = ((MeetingTraining_ConfirmOrderActivity) order).pop_addp;
        LinearLayout ll = pop.getContentView().findViewById(R.id.popupwindow_meeting_order_addp_ll0);
        // Each index clicks the add control on that row of the picker list, in the order given.
        for (int row : rows) {
            ll.getChildAt(row).findViewById(R.id.add).performClick();
        }
        // The close1 control ends the picking, after which the order total reflects the chosen
        // attendees.
        pop.getContentView().findViewById(R.id.popupwindow_meeting_order_addp_close1).performClick();
    }

    @Test
    public void signUpAttendeesMakesAnOrderAndOpensPayment() {
        login("13800000001", "123456", false);
        Activity course = detail("1");
        waitFor(() -> text(course, R.id.item_meetingtranining_detail_title).length() > 0);
        Activity order = confirm(course);
        // Waits until mLocal, which the order screen fills asynchronously, is set before the
        // picker is touched.
        waitFor(() -> ((MeetingTraining_ConfirmOrderActivity) order).mLocal != null);
        pick(order, 0, 1);
        // Two attendees give 1600.0, which is consistent with 800 per person (2 × 800).
        assertEquals("1600.0", text(order, R.id.item_supportservice_people_allprice_tv));
        order.findViewById(R.id.submit).performClick();
        // A successful submit finishes the order screen, so the test waits on isFinishing before
        // reading the Intent it started.
        waitFor(order::isFinishing);

        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        // The order_sn passed to payment finds the stored order: kind train, status 0, amount 1600
        // without decimals, and both attendees in persons.
        JsonObject stored = server.store().find("orders", "order_sn", pay.getStringExtra("order_sn"));
        assertEquals("train", stored.get("kind").getAsString());
        assertEquals("0", stored.get("order_status").getAsString());
        assertEquals("1600", stored.get("order_amount").getAsString());
        assertEquals(2, stored.getAsJsonArray("persons").size());
        assertEquals(1600.0, pay.getDoubleExtra("totalPrice", 0), 0);
        // Each attendee adds one to enter_count: 12 + 2 = 14.
        assertEquals("14", server.store().find("courses", "course_id", "1").get("enter_count").getAsString());
    }

    @Test
    public void signUpRefusals() {
        login("13800000001", "123456", false);
        Activity course = detail("1");
        waitFor(() -> text(course, R.id.item_meetingtranining_detail_title).length() > 0);
        Activity order = confirm(course);
        waitFor(() -> ((MeetingTraining_ConfirmOrderActivity) order).mLocal != null);
        // Nobody picked: the screen refuses.
        order.findViewById(R.id.submit).performClick();
        // This is checked without waiting, so the refusal for an empty attendee list happens on
        // the screen before any request is made.
        assertEquals("请添加参会/参训人姓名", ShadowToast.getTextOfLatestToast());
        // The course fills up meanwhile: the server refuses and the screen stays.
        server.store().find("courses", "course_id", "1").addProperty("enter_count", "49");
        int orders = server.store().all("orders").size();
        pick(order, 0, 1);
        order.findViewById(R.id.submit).performClick();
        waitFor(() -> "报名名额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        assertEquals(orders, server.store().all("orders").size());

        // A member with no attendees is sent to the personal centre.
        server.store().all("persons").clear();
        // With the persons table emptied, a new order screen has no attendees to offer, so opening
        // the picker only shows the toast that points to the personal centre.
        Activity none = confirm(course);
        waitFor(() -> ((MeetingTraining_ConfirmOrderActivity) none).mLocal != null);
        none.findViewById(R.id.item_supportservice_confirmorder_address0).performClick();
        assertEquals("请去个人中心添加人员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upcomingCoursesListAndDetail() {
        login("13800000001", "123456", false);
        MeetingTraining_ListActivity list = Robolectric.buildActivity(MeetingTraining_ListActivity_.class).setup().get();
        // The image view on the course list opens the upcoming-registration list.
        list.findViewById(R.id.image).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        MeetingTraining_UpcomingRegistrationListActivity soon = (MeetingTraining_UpcomingRegistrationListActivity)
                Robolectric.buildActivity(MeetingTraining_UpcomingRegistrationListActivity_.class, next).setup().get();
        // The seed holds one upcoming course, whose tv2 text is checked.
        waitFor(() -> soon.commonAdapter.getItemCount() == 1);
        assertEquals(List.of("2040-01-01"), rows(((RecyclerView) soon.findViewById(R.id.recyclerview)), R.id.item_project_list_large_tv2));
        ((RecyclerView) soon.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Robolectric.buildActivity(MeetingTraining_UpcomingRegistrationDetailActivity_.class,
                shadowOf(soon).getNextStartedActivity()).setup().get();
        // The detail title matching confirms that the tapped row's course reached the detail
        // screen. The time1 text joins start and end with a dash, and here the two are equal.
        waitFor(() -> text(detail, R.id.item_meetingtraining_upcomingergistration_detail_title).equals("游戏化教学设计"));
        assertEquals("2040-02-10-2040-02-10", text(detail, R.id.item_meetingtraining_upcomingergistration_detail_time1));
    }

    /**
     * Feeds a 4×4 bitmap straight into the crop callback. imagefilekey is set first so that the
     * callback sees which slot receives the image.
     */
    private static void image(MeetingTraining_PublishActivity publish, int slot) throws Exception {
        publish.imagefilekey = slot;
        publish.onImageCutCallBack(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
    }

    @Test
    public void proposeATraining() throws Exception {
        login("13800000001", "123456", false);
        MeetingTraining_PublishActivity publish = Robolectric.buildActivity(MeetingTraining_PublishActivity_.class).setup().get();
        // The category popup is clicked into below, so the test waits until it has been created.
        waitFor(() -> publish.popupWindow_typelist != null);
        ((EditText) publish.findViewById(R.id.activity_meetingtraining_ll0_ed)).setText("班级管理工作坊");
        // With only a name filled in, the form refuses with the "choose a subject category" toast,
        // checked at once.
        publish.findViewById(R.id.activity_meetingtraining_submit).performClick();
        assertEquals("请选择学科类别", ShadowToast.getTextOfLatestToast());
        // Child 3 of the category popup is picked. In this seed, that child is stored as type_id
        // 4.
        publish.findViewById(R.id.activity_meetingtraining_ll1).performClick();
        ((LinearLayout) publish.popupWindow_typelist.getContentView()
                .findViewById(R.id.popupwindow_base_linearlayout)).getChildAt(3).performClick();
        assertEquals("管理", text(publish, R.id.activity_meetingtraining_ll1_tv));
        ((EditText) publish.findViewById(R.id.activity_meetingtraining_ll2_ed)).setText("班级常规与家园沟通");
        // Without an image the form refuses again, before any request is made.
        publish.findViewById(R.id.activity_meetingtraining_submit).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // One image in slot 1 is enough. The stored apply then has apply_type 1, type_id 4 and one
        // attach entry.
        image(publish, 1);
        publish.findViewById(R.id.activity_meetingtraining_submit).performClick();
        waitFor(publish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject apply = server.store().find("applies", "apply_name", "班级管理工作坊");
        assertEquals("1", apply.get("apply_type").getAsString());
        assertEquals("4", apply.get("type_id").getAsString());
        assertEquals(1, apply.getAsJsonArray("attach").size());
    }
}
