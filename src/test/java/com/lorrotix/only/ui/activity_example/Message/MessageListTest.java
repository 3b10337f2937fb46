/*
 * Opens each of the four message list screens after logging in, lays the list out so that row 0
 * exists, and checks that row's text. It also checks where a tap on the row leads and what read
 * status the server keeps in its tidings table. The open helper writes the built activity into a
 * one-slot array, so a test gets both the screen and its list. The next helper polls for the
 * started Intent when a tap first waits on a server call; when a tap navigates at once, the Intent
 * is read directly.
 */
package com.lorrotix.only.ui.activity_example.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.MessageFindModel;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity_;
import com.lorrotix.only.ui.activity_example.Mine.MineComplainHistoryDetailActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.LogisticsActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The order, fund, feedback and notice message lists of a principal. */
public class MessageListTest extends AppTestBase {

    /**
     * The array parameter acts as a second return value: the activity is written into out[0].
     */
    private static RecyclerView open(Class<? extends Activity> screen, Activity[] out) {
        login("13800000001", "123456", false);
        out[0] = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = out[0].findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        // A measure and a fixed 480×4000 layout create the row views; without them,
        // findViewHolderForAdapterPosition(0) finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Reads only row 0, and needs the list already laid out by open.
     */
    private static View row(RecyclerView list, int id) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, id)).getText().toString();
    }

    /**
     * The assignment inside the lambda keeps the first Intent seen. A single
     * getNextStartedActivity call would give null if the tap's request had not answered yet.
     */
    private Intent next(Activity screen) {
        final Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void unreadOrderMessageIsMarkedReadThenOpensTheOrder() {
        Activity[] screen = new Activity[1];
        RecyclerView list = open(MessageListOrderActivity_.class, screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("未读", text(list, R.id.item_order_isread_tv));
        assertEquals("运单编号：S1", text(list, R.id.item_order_order_code_tv));
        row(list, R.id.item_order_context_rl).performClick();
        Intent next = next(screen[0]);
        assertEquals(LogisticsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("S1", next.getStringExtra("order_sn"));
        assertEquals("1", server.store().find("tidings", "tiding_id", "1").get("status").getAsString());
        assertEquals("已读", text(list, R.id.item_order_isread_tv));
    }

    @Test
    public void aMessageGoneFromTheServerIsRefusedAndOpensNothing() {
        Activity[] screen = new Activity[1];
        RecyclerView list = open(MessageListOrderActivity_.class, screen);
        // Removing the tiding after the list has loaded makes the tap fail with the "message does
        // not exist" toast. Nothing is started and the row stays unread.
        server.store().remove("tidings", server.store().find("tidings", "tiding_id", "1"));
        row(list, R.id.item_order_context_rl).performClick();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen[0]).getNextStartedActivity());
        assertEquals("未读", text(list, R.id.item_order_isread_tv));
    }

    @Test
    public void fundMessageShowsThePaymentAndItsDetail() {
        Activity[] screen = new Activity[1];
        RecyclerView list = open(MessageListPayActivity_.class, screen);
        // The fund row shows the amount with a currency sign and the trade-method label, and its
        // content area opens the payment detail.
        assertEquals("¥800", text(list, R.id.item_pay_money_number_tv));
        assertEquals("交易方式：", text(list, R.id.tv1));
        row(list, R.id.item_pay_contexnt_ll).performClick();
        Intent next = next(screen[0]);
        assertEquals(MessagePayDeailActivity_.class.getName(), next.getComponent().getClassName());
        // Sets a class loader that can load MessageFindModel.RspBean so the detail screen can read
        // the Intent's extras when it is built.
        next.setExtrasClassLoader(MessageFindModel.RspBean.class.getClassLoader());
        Activity detail = Robolectric.buildActivity(MessagePayDeailActivity_.class, next).setup().get();
        assertEquals("付款成功", ((TextView) detail.findViewById(R.id.item_pay_refund_state_tv)).getText().toString());
        assertEquals("支付宝", ((TextView) detail.findViewById(R.id.item_pay_refund_mode_tv)).getText().toString());
        assertEquals("交易时间：", ((TextView) detail.findViewById(R.id.tv5)).getText().toString());
    }

    @Test
    public void readFeedbackMessageOpensTheComplaintAtOnce() {
        Activity[] screen = new Activity[1];
        RecyclerView list = open(MessageListSuggestActivity_.class, screen);
        assertEquals("已读", text(list, R.id.item_suggest_isread_tv));
        row(list, R.id.item_suggest_context_rl).performClick();
        // The feedback row is already read, so the tap navigates at once: the Intent is read
        // without polling and carries complaint_id 1.
        Intent next = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(MineComplainHistoryDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("complaint_id"));
    }

    @Test
    public void noticeOpensTheItemItNames() {
        Activity[] screen = new Activity[1];
        RecyclerView list = open(MessageListNoticeActivity_.class, screen);
        // The notice names course 1, so its tap opens the training detail with course_id 1.
        assertEquals("新课程开始报名", text(list, R.id.item_notice_content_tv));
        row(list, R.id.item_notice_context_rl).performClick();
        Intent next = next(screen[0]);
        assertEquals(MeetingTraining_DetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("course_id"));
    }
}
