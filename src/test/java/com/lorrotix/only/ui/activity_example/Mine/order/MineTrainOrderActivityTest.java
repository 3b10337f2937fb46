/*
 * Walks the training order list into a course timetable and into the order detail, where each
 * attendee has a QR code popup. In the seeded store T1 is unpaid and T2 is paid, and course 1's
 * timetable has two groups. Robolectric's shadows capture the started Intents and the latest
 * PopupWindow, which the tests inspect in place of real navigation.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import static com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The training order list, one training order with the attendee QR code, and the timetable. */
public class MineTrainOrderActivityTest extends AppTestBase {

    private MineTrainOrderActivity_ openList() {
        login("13800000001", "123456", false);
        return Robolectric.buildActivity(MineTrainOrderActivity_.class, new Intent()).setup().get();
    }

    @Test
    public void listOpensThePaidOrdersTimetable() {
        MineTrainOrderActivity_ list = openList();
        // Row 1 is used, so the helper waits for two laid-out rows; the second order, T2, is the
        // paid one.
        View paid = row(list.recyclerView0, 1);
        assertEquals(3, list.recyclerView0.getAdapter().getItemCount());
        assertEquals("T2", text(paid, R.id.item_service_order_code_tv));
        assertEquals("已支付", text(paid, R.id.item_train_order_state_tv));
        // The button with the logistics id opens the timetable here, passing the order's
        // course_id.
        paid.findViewById(R.id.item_service_order_logistics_rl).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("course_id"));
        Activity schedule = Robolectric.buildActivity(ScheduleActivity_.class, next).setup().get();
        ExpandableListView days = schedule.findViewById(R.id.schedele_elv);
        waitFor(() -> days.getExpandableListAdapter() != null);
        assertEquals(2, days.getExpandableListAdapter().getGroupCount());
        // The adapter reports group and child counts directly, so nothing needs expanding; the
        // first group has two entries.
        assertEquals(2, days.getExpandableListAdapter().getChildrenCount(0));

        // An unknown course id gives only the toast "课程不存在" (course does not exist).
        Robolectric.buildActivity(ScheduleActivity_.class, new Intent().putExtra("course_id", "9")).setup();
        waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsAnAttendeesQrCodeOnlyForAPaidOrder() {
        MineTrainOrderActivity_ list = openList();
        row(list.recyclerView0, 1).performClick();
        Activity detail = Robolectric.buildActivity(MineTrainOrderDetailActivity_.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView persons = detail.findViewById(R.id.train_order_detail_rcv);
        View first = row(persons, 0);
        assertEquals("张老师", text(first, R.id.item_train_order_detail_name_tv));
        first.findViewById(R.id.item_train_order_detail_twocode_cd).performClick();
        // The popup is looked up on the application's shadow, which records the most recently
        // shown PopupWindow. Its content view carries the attendee's name and the course name.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("张老师", text(qr.getContentView(), R.id.qrcode_pop_name_tv));
        assertEquals("园长管理实务", text(qr.getContentView(), R.id.qrcode_train_name_tv));

        // T1 is unpaid, so its attendee row still has the QR card, but clicking it shows only the
        // toast "订单未支付" (order not paid).
        Activity unpaid = Robolectric.buildActivity(MineTrainOrderDetailActivity_.class,
                new Intent().putExtra("order_sn", "T1")).setup().get();
        View attendee = row(unpaid.findViewById(R.id.train_order_detail_rcv), 0);
        attendee.findViewById(R.id.item_train_order_detail_twocode_cd).performClick();
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
