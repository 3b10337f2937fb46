/*
 * Takes one order of each kind through its evaluation screen, checking the new order_status and
 * the comment written to the store. The evaluate helper only fills the text and clicks commit.
 * Each test therefore waits for the screen to finish, or for a toast, on its own. The Intent
 * recorded from the order screen is reused to open the evaluation screen more than once, which is
 * how a second evaluation of the same order is tried.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import static com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a crowdfunding, a training and a service order. */
public class OrderEvaluateTest extends AppTestBase {

    /**
     * Reads the stored order_status as a string. A missing order fails with a
     * NullPointerException, since find returns null for it, as the delete test shows.
     */
    private String status(String orderSn) {
        return server.store().find("orders", "order_sn", orderSn).get("order_status").getAsString();
    }

    /** Writes the evaluation and commits it; returns the evaluation screen. */
    private Activity evaluate(Intent next, Class<? extends Activity> screen, int textId, String words) {
        Activity evaluate = Robolectric.buildActivity(screen, next).setup().get();
        ((EditText) evaluate.findViewById(textId)).setText(words);
        evaluate.findViewById(R.id.order_valuate_commit_cv).performClick();
        return evaluate;
    }

    @Test
    public void aReceivedCrowdfundingOrderIsEvaluatedOnce() {
        login("13800000001", "123456", false);
        Activity detail = Robolectric.buildActivity(MineCrowdFundingDetailActivity_.class,
                new Intent().putExtra("order_sn", "C3")).setup().get();
        // The evaluate button gets its click listener only after the detail has loaded, so the
        // test waits for the listener rather than for a text.
        waitFor(() -> detail.findViewById(R.id.item_service_order_organce_rl).hasOnClickListeners());
        detail.findViewById(R.id.item_service_order_organce_rl).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();

        // Text that is only spaces is refused on the spot: the toast is checked without any
        // waiting.
        evaluate(next, OrderevaluateCrowdFundingActivity_.class, R.id.order_services_crowd_funding_et, "  ");
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

        Activity evaluate = evaluate(next, OrderevaluateCrowdFundingActivity_.class, R.id.order_services_crowd_funding_et, "积木很结实");
        waitFor(evaluate::isFinishing);
        // Success finishes the screen with result code 8888, moves C3 to status "7" and stores the
        // comment text.
        assertEquals(8888, shadowOf(evaluate).getResultCode());
        assertEquals("7", status("C3"));
        assertEquals("积木很结实", server.store().find("comments", "order_sn", "C3").get("comment_content").getAsString());

        // The same Intent opens a fresh screen, but C3 no longer awaits evaluation, so the server
        // refuses with "没有待评价的订单" (no order awaiting evaluation).
        evaluate(next, OrderevaluateCrowdFundingActivity_.class, R.id.order_services_crowd_funding_et, "再评一次");
        waitFor(() -> "没有待评价的订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFinishedTrainingOrderIsEvaluated() {
        login("13800000001", "123456", false);
        MineTrainOrderActivity_ list = Robolectric.buildActivity(MineTrainOrderActivity_.class, new Intent()).setup().get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(3);
        row(list.recyclerView3, 0).findViewById(R.id.item_service_order_evaluate_rl).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("service_id"));
        Activity evaluate = evaluate(next, OrderevaluateTrainActivity_.class, R.id.order_train_et, "课程实用");
        waitFor(evaluate::isFinishing);
        assertEquals("4", status("T3"));
        // The training order T3 moves to "4", not "7" as the crowdfunding and service orders do,
        // and its comment is stored with comment_type "1".
        assertEquals("1", server.store().find("comments", "comment_content", "课程实用").get("comment_type").getAsString());
    }

    @Test
    public void aCompletedServiceOrderIsEvaluated() {
        login("13800000001", "123456", false);
        MineServiceOrderActivity_ list = Robolectric.buildActivity(MineServiceOrderActivity_.class, new Intent()).setup().get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(3);
        row(list.recyclerView3, 0).findViewById(R.id.item_service_order_evaluate_rl).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity evaluate = evaluate(next, OrderevaluateServiceActivity_.class, R.id.order_services_evaluate_et, "布置得很漂亮");
        waitFor(evaluate::isFinishing);
        assertEquals("7", status("S4"));
    }
}
