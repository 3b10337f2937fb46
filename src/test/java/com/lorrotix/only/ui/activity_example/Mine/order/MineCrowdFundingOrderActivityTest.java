/*
 * Exercises the crowdfunding order screens: the tabbed list, paying, cancelling, deleting,
 * confirming receipt and the payment countdown on the detail screen. Each test logs in as the same
 * seeded member and drives the screens through clicks. It then checks both the visible text and
 * the order records in the store behind the test server. The tests also edit that store directly
 * to simulate changes made elsewhere. The static row helper is reused by the other order tests in
 * this package.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The crowdfunding order list and one crowdfunding order. */
public class MineCrowdFundingOrderActivityTest extends AppTestBase {



    /**
     * Waits until the list has an adapter and more than position laid-out children, then returns
     * that child. getChildAt counts attached views, not adapter items, so position must fall among
     * the rows on screen; row(list, 1), for example, needs two laid-out rows.
     */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private MineCrowdFundingOrderActivity_ openList() {
        login("13800000001", "123456", false);
        return Robolectric.buildActivity(MineCrowdFundingOrderActivity_.class, new Intent()).setup().get();
    }

    @Test
    public void tabsListTheOrdersAndConfirmingReceiptMovesOne() {
        MineCrowdFundingOrderActivity_ list = openList();
        View first = row(list.recyclerView0, 0);
        // The first tab lists all three of the member's crowdfunding orders. C1 comes first and is
        // still unpaid (等待付款), so its pay and cancel buttons show.
        assertEquals(3, list.recyclerView0.getAdapter().getItemCount());
        assertEquals("C1", text(first, R.id.item_service_order_code_tv));
        assertEquals("等待付款", text(first, R.id.item_service_order_status_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_service_order_nopayed_btn_ll).getVisibility());

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(3);
        View shipped = row(list.recyclerView2, 0);
        assertEquals(1, list.recyclerView2.getAdapter().getItemCount());
        assertEquals("已发货", text(shipped, R.id.item_service_order_status_tv));
        shipped.findViewById(R.id.item_service_order_comfirm_rl).performClick();
        // Confirming receipt empties the shipped tab once the server answers, and the stored
        // order_status of C2 becomes "6".
        waitFor(() -> list.recyclerView2.getAdapter().getItemCount() == 0);
        assertEquals("6", server.store().find("orders", "order_sn", "C2").get("order_status").getAsString());
    }

    @Test
    public void payOpensThePayScreenWithTheTimeLeftAndRefusalsAreShown() {
        MineCrowdFundingOrderActivity_ list = openList();
        View first = row(list.recyclerView0, 0);
        first.findViewById(R.id.item_service_order_gotopay_rl).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        assertEquals("C1", pay.getStringExtra("order_sn"));
        // downTime is the milliseconds left to pay. It must lie in (2,400,000, 2,700,000], that is
        // more than 40 and at most 45 minutes.
        long downTime = pay.getLongExtra("downTime", 0);
        assertTrue(downTime > 40 * 60 * 1000 && downTime <= 45 * 60 * 1000);

        // The order was cancelled elsewhere after the list was loaded: cancelling it again is refused.
        server.store().find("orders", "order_sn", "C1").addProperty("order_status", "-1");
        // The row still shows the stale unpaid state, so the button is there. The refusal toast
        // comes from the status now in the store.
        first.findViewById(R.id.item_service_order_cancel_rl).performClick();
        waitFor(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailCancelsAndDeletesAnOrder() {
        MineCrowdFundingOrderActivity_ list = openList();
        row(list.recyclerView0, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(MineCrowdFundingDetailActivity_.class, next).setup().get();
        waitFor(() -> text(detail, R.id.order_crowd_funding_detail_state_tv).equals("等待付款"));
        assertEquals("北京市海淀区学院路1号", text(detail, R.id.order_crowd_funding_detail_adress_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.crouw_funding_detail_time_ll).getVisibility());
        detail.findViewById(R.id.item_service_order_cancel_rl).performClick();
        waitFor(() -> text(detail, R.id.order_crowd_funding_detail_state_tv).equals("已取消"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.item_service_order_del_rl).getVisibility());
        detail.findViewById(R.id.item_service_order_del_rl).performClick();
        // Deleting finishes the detail screen with result code 402 and removes C1 from the store.
        waitFor(detail::isFinishing);
        assertEquals(402, shadowOf(detail).getResultCode());
        assertNull(server.store().find("orders", "order_sn", "C1"));
    }

    @Test
    public void anUnpaidOrderClosesWhenItsPaymentTimeRunsOut() throws Exception {
        login("13800000001", "123456", false);
        JsonObject order = server.store().find("orders", "order_sn", "C1");
        // expire_time is kept in whole seconds and is set eight seconds ahead, so the countdown
        // starts near its end.
        long expire = System.currentTimeMillis() / 1000 + 8;
        order.addProperty("expire_time", expire);
        Activity detail = Robolectric.buildActivity(MineCrowdFundingDetailActivity_.class,
                new Intent().putExtra("order_sn", "C1")).setup().get();
        waitFor(() -> text(detail, R.id.order_crowd_funding_detail_state_tv).equals("等待付款"));
        // Real time is let pass the expiry plus 200 ms. With now at 1,000,000,000,500 ms and
        // expire at 1,000,000,008 s, the sleep is 7,700 ms. Math.max keeps the argument
        // non-negative, since Thread.sleep throws on a negative value.
        Thread.sleep(Math.max(0, expire * 1000 + 200 - System.currentTimeMillis()));
        // Advancing by 10000 lets the countdown run past its end, after which the state reads 已关闭
        // (closed) and the unpaid buttons are gone.
        advance(10000);
        waitFor(() -> text(detail, R.id.order_crowd_funding_detail_state_tv).equals("已关闭"));
        assertEquals(View.GONE, detail.findViewById(R.id.item_service_order_nopayed_btn_ll).getVisibility());
    }
}
