/*
 * Covers the complaint and suggestion form, the complaint history and the thread of one complaint.
 * The proposal helper builds the form and clicks its type row until a popup exists, so tests can
 * pick a type straight away. The popup helper returns the latest popup the application shadow
 * recorded. The complaints helper reads member 1's complaints from the server store, where one is
 * seeded, so each test's new complaint sits at index 1.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Submitting a complaint, the history, and the thread with a follow-up. */
public class MineComplaintTest extends AppTestBase {


    private static PopupWindow popup() {
        // Gives null until a popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Activity proposal() {
        Activity a = Robolectric.buildActivity(MineComplaintProposalActivity_.class).setup().get();
        waitFor(() -> {
            // The click is placed inside the poll, so it is repeated until the type popup exists.
            a.findViewById(R.id.mine_complaint_proposal_type_rl).performClick();
            return popup() != null;
        });
        return a;
    }

    private List<JsonObject> complaints() {
        return server.store().where("complaints", "member_id", "1");
    }

    @Test
    public void submitAComplaintWithAPhoto() {
        login("13800000001", "123456", false);
        MineComplaintProposalActivity a = (MineComplaintProposalActivity) proposal();
        ((LinearLayout) popup().getContentView().findViewById(R.id.popup_list)).getChildAt(1).performClick();
        // Child 1 of the type list is the suggestion type; it appears on the label and later as
        // the stored position_name.
        assertEquals("建议", text(a.getWindow().getDecorView(), R.id.mine_complaint_proposal_type_tv));
        ((EditText) a.findViewById(R.id.mine_complaint_proposal_detail_et)).setText("希望增加周末培训班");
        ((EditText) a.findViewById(R.id.mine_complaint_proposal_contact_et)).setText("13800000001");
        // Gives the form one photo through the crop callback, so the stored complaint has one imgs
        // entry.
        a.onImageCutCallBack(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        a.findViewById(R.id.mine_commit_et).performClick();
        waitFor(a::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The seeded complaint occupies index 0, so the new one is at index 1.
        JsonObject added = complaints().get(1);
        assertEquals("希望增加周末培训班", added.get("synopsis").getAsString());
        assertEquals("建议", added.get("position_name").getAsString());
        assertEquals(1, added.getAsJsonArray("imgs").size());
    }

    @Test
    public void theHotlineIsDialledAndTheFormRefusesMissingFieldsThenSendsWithoutPhotos() {
        login("13800000001", "123456", false);
        Activity a = proposal();
        // Closes the popup opened by proposal, so the form starts with no type chosen.
        popup().dismiss();
        a.findViewById(R.id.mine_connect_tv).performClick();
        // Confirming the dialog starts a dial Intent whose data is a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("tel:12345678900", shadowOf(a).getNextStartedActivity().getDataString());
        // The refusals come in a fixed order: type, then content, then contact. Each is a toast
        // checked at once, and no complaint is stored while any field is missing.
        a.findViewById(R.id.mine_commit_et).performClick();
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.mine_complaint_proposal_type_rl).performClick();
        ((LinearLayout) popup().getContentView().findViewById(R.id.popup_list)).getChildAt(0).performClick();
        a.findViewById(R.id.mine_commit_et).performClick();
        assertEquals("请输入投诉的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.mine_complaint_proposal_detail_et)).setText("课程资料未寄到");
        a.findViewById(R.id.mine_commit_et).performClick();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(1, complaints().size());
        ((EditText) a.findViewById(R.id.mine_complaint_proposal_contact_et)).setText("qq 12345");
        a.findViewById(R.id.mine_commit_et).performClick();
        waitFor(a::isFinishing);
        assertEquals("投诉", complaints().get(1).get("position_name").getAsString());
        assertEquals(0, complaints().get(1).getAsJsonArray("imgs").size());

        // The toolbar's right text opens the history, which shows both complaints with the newest
        // in row 0.
        a.findViewById(R.id.toolbar_righttv).performClick();
        Activity history = Robolectric.buildActivity(MineComplaintHistoryActivity_.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.mine_complaint_history_rcv);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("课程资料未寄到", text(itemView(list, 0), R.id.item_complain_history_content_tv));
    }

    @Test
    public void historyOpensTheThreadWhereAFollowUpIsAdded() {
        login("13800000001", "123456", false);
        Activity history = Robolectric.buildActivity(MineComplaintHistoryActivity_.class).setup().get();
        RecyclerView list = history.findViewById(R.id.mine_complaint_history_rcv);
        waitFor(() -> list.getAdapter() != null);
        // Row 0 is the seeded complaint, and its card opens the thread with complaint_id 1.
        View first = itemView(list, 0);
        assertEquals("培训报名后未收到通知", text(first, R.id.item_complain_history_content_tv));
        first.findViewById(R.id.item_complain_history_cv).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("complaint_id"));

        Activity detail = Robolectric.buildActivity(MineComplainHistoryDetailActivity_.class, open).setup().get();
        RecyclerView thread = detail.findViewById(R.id.mine_complaint_history_detail_rcv);
        waitFor(() -> thread.getAdapter() != null);
        // The thread holds the complaint and one reply, with the reply at index 1.
        assertEquals(2, thread.getAdapter().getItemCount());
        assertEquals("已为您补发通知，请查收短信", text(itemView(thread, 1), R.id.item_complain_history_content_tv));
        // A touch-down on the comment field followed by 300 ms of clock makes the bottom input bar
        // visible.
        long now = SystemClock.uptimeMillis();
        detail.findViewById(R.id.et_comment).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        advance(300);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_bottom).getVisibility());

        ((EditText) detail.findViewById(R.id.et_inputcomment)).setText("已收到，谢谢");
        // After the first push the input reads empty. The test pushes again and waits for a third
        // thread item carrying the typed text, with the bar then invisible.
        detail.findViewById(R.id.tv_pushcomment).performClick();
        assertEquals("", text(detail, R.id.et_inputcomment));
        detail.findViewById(R.id.tv_pushcomment).performClick();
        waitFor(() -> thread.getAdapter().getItemCount() == 3);
        assertEquals("已收到，谢谢", text(itemView(thread, 2), R.id.item_detail_customer_content_tv));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.comment_bottom).getVisibility());
    }
}
