/*
 * Covers the service order list and detail screens, using the row helper from the crowdfunding
 * test. Payment is allowed only after staff acceptance, which the tests switch on by setting
 * is_receive in the store. Finishing a service moves order_status from "3" to "4". The detail
 * helper opens the detail screen for one order number and hands it back only once the state label
 * shows the expected text.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import static com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.GoodsCart.PayActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The service order list and one service order. */
public class MineServiceOrderActivityTest extends AppTestBase {

    /**
     * Because the helper returns only after the state text matches, callers can click buttons
     * knowing the order has loaded.
     */
    private Activity detail(String orderSn, String state) {
        Activity detail = Robolectric.buildActivity(MineOrderServicesDetailActivity_.class,
                new Intent().putExtra("order_sn", orderSn)).setup().get();
        waitFor(() -> text(detail, R.id.order_services_detail_state_tv).equals(state));
        return detail;
    }

    @Test
    public void anOrderIsPaidOnlyOnceTheStaffAcceptedIt() {
        login("13800000001", "123456", false);
        MineServiceOrderActivity_ list = Robolectric.buildActivity(MineServiceOrderActivity_.class, new Intent()).setup().get();
        View waiting = row(list.recyclerView0, 0);
        assertEquals(4, list.recyclerView0.getAdapter().getItemCount());
        assertEquals("待接单", text(waiting, R.id.item_service_order_state_tv));
        // An order not yet accepted by staff (待接单) shows no pay button in its row.
        assertEquals(View.GONE, waiting.findViewById(R.id.item_service_order_gotopay_rl).getVisibility());
        waiting.performClick();
        assertEquals("S1", shadowOf(list).getNextStartedActivity().getStringExtra("order_sn"));

        // Marking S1 as received turns it into an order awaiting payment, with the countdown row
        // and pay button shown.
        server.store().find("orders", "order_sn", "S1").addProperty("is_receive", "1");
        Activity accepted = detail("S1", "等待付款");
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.service_order_detail_time_ll).getVisibility());
        accepted.findViewById(R.id.item_service_order_gotopay_rl).performClick();
        Intent pay = shadowOf(accepted).getNextStartedActivity();
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isServiceOrder", false));
        // The time left must exceed 47 hours, that is 169,200,000 ms, and the Intent must flag the
        // payment as a service order.
        assertTrue(pay.getLongExtra("downTime", 0) > 47 * 3600 * 1000L);
    }

    @Test
    public void aFinishedServiceIsConfirmedAndTheRefusalsAreShown() {
        login("13800000001", "123456", false);
        server.store().find("orders", "order_sn", "S3").addProperty("order_status", "3");
        Activity done = detail("S3", "服务完成");
        assertEquals(View.VISIBLE, done.findViewById(R.id.item_service_order_comfirm_over_rl).getVisibility());
        done.findViewById(R.id.item_service_order_comfirm_over_rl).performClick();
        waitFor(() -> text(done, R.id.order_services_detail_state_tv).equals("待评价"));
        assertEquals("4", server.store().find("orders", "order_sn", "S3").get("order_status").getAsString());
        // A second confirmation is refused because the order has left state "3". Deletion is
        // refused too while the order waits for its evaluation.
        done.findViewById(R.id.item_service_order_comfirm_over_rl).performClick();
        waitFor(() -> "该订单不能确认完成".equals(ShadowToast.getTextOfLatestToast()));
        done.findViewById(R.id.item_service_order_del_rl).performClick();
        waitFor(() -> "该订单不能删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
