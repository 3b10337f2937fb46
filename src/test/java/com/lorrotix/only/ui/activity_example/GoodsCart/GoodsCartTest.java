/*
 * Drives the goods cart, the order confirmation screen, the invoice screen and the payment screens
 * under Robolectric against the base class's backend. Each test checks both what the screens show
 * and the records the backend stores. Every test starts logged in through the @Before step, and
 * the @After step clears the answer set on PayTask. Helpers build each activity with the extras
 * the real screens pass along: cartRow opens the cart tab, order waits for the order screen's
 * detail to load, and pay builds the payment extras for an order serial. Network work is awaited
 * by polling with waitFor, not with fixed delays.
 */
package com.lorrotix.only.ui.activity_example.GoodsCart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.FaPiaoActivity_;
import com.lorrotix.only.ui.activity_example.MainActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineCrowdFundingDetailActivity_;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_ListActivity_;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart, the goods order with its address, invoice and remark, payment and after it. */
public class GoodsCartTest extends AppTestBase {

    /**
     * Runs before each test, so every test acts as this account. The false flag is the one
     * principalAndMarketStaffLogIn passes for a principal, while market staff pass true.
     */
    @Before
    public void logIn() {
        login("13800000001", "123456", false);
    }

    /**
     * Clears any answer a test gave PayTask, so the success answer from payWithAlipay does not
     * carry into unpaidRefusedAndExpiredPayments, which sets no answer of its own.
     */
    @After
    public void unpaid() {
        PayTask.setAnswer(null);
    }

    /**
     * Returns the text of the first toast shown after the action runs. The reset first makes the
     * latest toast text null, so waitFor can only end on a toast this action caused, not on one
     * left by an earlier step.
     */
    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }


    // The cart tab as the product detail's cart button opens it; its first row.
    private static View cartRow(Activity[] main) {
        // The activity is handed back through the one-element array because callers need both it
        // and the row.
        main[0] = Robolectric.buildActivity(MainActivity_.class, new Intent().putExtra("type", "gouwuche")).setup().get();
        RecyclerView rv = main[0].findViewById(R.id.recyclerview);
        // The cart fills asynchronously. Waiting for exactly one item ties the tests to a single
        // seeded cart row, and any other count never satisfies this wait.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The RecyclerView is measured and laid out on a 1080x1920 frame. Without a layout pass it
        // has no view holders, and findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Presses the positive button of the latest dialog, which must be a support-library
     * AlertDialog. The delete and the checkout prompts both go through here.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Builds the order confirmation screen from the given extras and returns once its detail block
     * is visible, after which its address and total can be read.
     */
    private static Activity order(Intent extras) {
        Activity order = Robolectric.buildActivity(GoodsCartOrderActivity_.class, extras).setup().get();
        waitFor(() -> order.findViewById(R.id.goods_cart_order_detail_ll).getVisibility() == View.VISIBLE);
        return order;
    }

    /**
     * Payment extras for one order serial, placed in both order_sn and mOrderSns. With the 3980.0
     * total, payWithAlipay expects 3980.00 on screen.
     */
    private static Intent pay(String orderSn) {
        return new Intent().putExtra("totalPrice", 3980.0).putExtra("order_type", "0").putExtra("order_sn", orderSn)
                .putExtra("mOrderSns", orderSn);
    }

    @Test
    public void changeQuantitiesInSteps() {
        Activity[] main = new Activity[1];
        View row = cartRow(main);
        assertEquals("木质积木套装", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        // The reductions below show a step of 10, so one add moves the stored quantity from 20 to
        // 30.
        row.findViewById(R.id.bt_add).performClick();
        waitFor(() -> "30".equals(server.store().find("carts", "cart_id", "1").get("goods_number").getAsString()));
        // Checking the row brings it into the total: 30 units make 5970.00, a unit price of
        // 199.00. At that price 20 units come to 3980 and 10 units to 1990, the totals used by the
        // order and buy-now tests.
        row.findViewById(R.id.check_box).performClick();
        waitFor(() -> text(main[0], R.id.tv_total_price).equals("￥5970.00"));
        assertEquals("30", ((TextView) row.findViewById(R.id.et_num)).getText().toString());
        TextView count = row.findViewById(R.id.et_num);
        row.findViewById(R.id.bt_reduce).performClick();
        waitFor(() -> "20".equals(count.getText().toString()));
        row.findViewById(R.id.bt_reduce).performClick();
        waitFor(() -> "10".equals(count.getText().toString()));
        // At 10 a further reduce is refused with a toast. Neither the field nor the stored
        // quantity goes below 10, the minimum named in the message.
        assertEquals("起订数量10", toastAfter(() -> row.findViewById(R.id.bt_reduce).performClick()));
        assertEquals("10", count.getText().toString());
        assertEquals("10", server.store().find("carts", "cart_id", "1").get("goods_number").getAsString());
    }

    @Test
    public void removeSelectedItems() {
        Activity[] main = new Activity[1];
        View row = cartRow(main);
        // The toolbar's right action is pressed first to enter the cart's edit mode. Pressing
        // delete there with no row checked is refused with a toast.
        main[0].findViewById(R.id.toolbar_righttv).performClick();
        assertEquals("请选择要移除的商品", toastAfter(() -> main[0].findViewById(R.id.tv_delete).performClick()));
        row.findViewById(R.id.check_box).performClick();
        main[0].findViewById(R.id.tv_delete).performClick();
        // The row is removed only after the confirmation's positive button. The backend cart table
        // is then empty and the cart shows its empty layout.
        assertEquals("删除商品成功", toastAfter(GoodsCartTest::confirm));
        assertTrue(server.store().all("carts").isEmpty());
        assertEquals(View.VISIBLE, main[0].findViewById(R.id.layout_cart_empty).getVisibility());
    }

    @Test
    public void checkOutTheSelection() {
        Activity[] main = new Activity[1];
        View row = cartRow(main);
        // Checking out with no row checked is refused with a toast.
        assertEquals("请选择要支付的商品", toastAfter(() -> main[0].findViewById(R.id.tv_go_to_pay).performClick()));
        row.findViewById(R.id.check_box).performClick();
        main[0].findViewById(R.id.tv_go_to_pay).performClick();
        // Checkout also asks for confirmation. Once confirmed, the order screen is started with
        // the checked cart id in tlementCardIds and the selection's 3980.0 total.
        confirm();
        Intent[] started = {null};
        // The start follows a network call, so it is polled for. The assignment inside the lambda
        // keeps the intent because getNextStartedActivity consumes it, and a second call would
        // return the next one or null.
        waitFor(() -> (started[0] = shadowOf(main[0]).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(GoodsCartOrderActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("tlementCardIds"));
        assertEquals(3980.0, next.getDoubleExtra("totalPrice", 0), 0.001);
        // Checkout also marks the row as selected in the backend store.
        assertEquals("1", server.store().find("carts", "cart_id", "1").get("selected").getAsString());
    }

    @Test
    public void confirmTheCartOrderWithRemark() {
        // Built the way checkout starts it, with the cart id and the total. The address and total
        // come from the loaded order detail.
        Activity order = order(new Intent().putExtra("tlementCardIds", "1").putExtra("totalPrice", 3980.0));
        assertEquals("北京市海淀区学院路1号", text(order, R.id.goods_cart_order_adress_tv));
        assertEquals("¥3980.00", text(order, R.id.tv_total_price));
        ((EditText) order.findViewById(R.id.goods_order_remarks_tv)).setText("工作日送货");
        // Placing the order finishes this screen and starts the payment screen. The order_sn extra
        // leads back to the stored order.
        order.findViewById(R.id.tv_go_to_pay).performClick();
        waitFor(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        assertEquals("0", pay.getStringExtra("order_type"));
        JsonObject placed = server.store().find("orders", "order_sn", pay.getStringExtra("order_sn"));
        // The stored order is of kind crow, unpaid at status 0, and carries the amount, the remark
        // and the account's consignee. Placing it empties the cart.
        assertEquals("crow", placed.get("kind").getAsString());
        assertEquals("0", placed.get("order_status").getAsString());
        assertEquals("3980", placed.get("order_amount").getAsString());
        assertEquals("工作日送货", placed.get("remark").getAsString());
        assertEquals("王校长", placed.get("consignee").getAsString());
        assertTrue(server.store().all("carts").isEmpty());
    }

    @Test
    public void fillTheInvoice() {
        Activity order = order(new Intent().putExtra("tlementCardIds", "1").putExtra("totalPrice", 3980.0));
        // The invoice row is opened for a result. FaPiaoActivity_ is built from that same intent,
        // and its result is handed back with receiveResult, because Robolectric does not deliver
        // results between activities on its own.
        order.findViewById(R.id.goods_order_invoice_all_rl).performClick();
        Intent invoice = shadowOf(order).getNextStartedActivityForResult().intent;
        Activity fapiao = Robolectric.buildActivity(FaPiaoActivity_.class, invoice).setup().get();
        // After view1 is clicked, a title alone is not enough: bt0 is refused with a toast asking
        // for the taxpayer number.
        fapiao.findViewById(R.id.view1).performClick();
        ((EditText) fapiao.findViewById(R.id.ed0)).setText("阳光幼儿园");
        assertEquals("请输入纳税人识别号", toastAfter(() -> fapiao.findViewById(R.id.bt0).performClick()));
        ((EditText) fapiao.findViewById(R.id.ed1)).setText("91110000X");
        fapiao.findViewById(R.id.bt0).performClick();
        // With both fields set, bt0 finishes the invoice screen with a result that the order
        // screen then shows.
        assertTrue(fapiao.isFinishing());
        shadowOf(order).receiveResult(invoice, shadowOf(fapiao).getResultCode(), shadowOf(fapiao).getResultIntent());
        assertEquals("阳光幼儿园", text(order, R.id.goods_order_invoice_tv));
        order.findViewById(R.id.tv_go_to_pay).performClick();
        waitFor(order::isFinishing);
        JsonObject placed = server.store().find("orders", "order_sn", shadowOf(order).getNextStartedActivity().getStringExtra("order_sn"));
        // The order placed afterwards stores the invoice flag, title and tax number.
        assertEquals("1", placed.get("has_invoice").getAsString());
        assertEquals("阳光幼儿园", placed.get("invoice_title").getAsString());
        assertEquals("91110000X", placed.get("invoice_taxes").getAsString());
    }

    @Test
    public void buyNowMakesOneOrder() {
        // Buy now passes the quantity in number and its total, 10 units for 1990.0, alongside the
        // cart id.
        Activity order = order(new Intent().putExtra("isBuyNow", true).putExtra("tlementCardIds", "1")
                .putExtra("totalPrice", 1990.0).putExtra("number", "10"));
        ((EditText) order.findViewById(R.id.goods_order_remarks_tv)).setText("放学后送货");
        order.findViewById(R.id.tv_go_to_pay).performClick();
        waitFor(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        // Here the serial is read from mOrderSns. The order keeps 10 units and 1990, and the one
        // cart row is left in place.
        JsonObject placed = server.store().find("orders", "order_sn", pay.getStringExtra("mOrderSns"));
        assertEquals("10", placed.get("goods_number").getAsString());
        assertEquals("1990", placed.get("order_amount").getAsString());
        assertEquals("放学后送货", placed.get("remark").getAsString());
        assertEquals(1, server.store().all("carts").size());
    }

    /**
     * Reads the order_status the backend holds now for the serial. The payment tests compare it
     * before and after paying.
     */
    private String status(String orderSn) {
        return server.store().find("orders", "order_sn", orderSn).get("order_status").getAsString();
    }

    /** The payment service's notice that the trade was paid, sent as WeChat Pay would send it; its errcode. */
    private int notice(String outTradeNo) throws Exception {
        // Posts to the backend's notify endpoint directly, outside the app, and returns the
        // errcode of the JSON answer. A first notice for a trade gets 0, and a repeated one gets
        // 40026.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.origin() + "/api/v1/pay/notify").openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the written body.
        connection.setDoOutput(true);
        connection.getOutputStream().write(("out_trade_no=" + outTradeNo).getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader answer = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(answer).getAsJsonObject().get("errcode").getAsInt();
        }
    }

    @Test
    public void payWithAlipay() {
        // 9000 is Alipay's success status, so the pay press goes through as paid.
        PayTask.setAnswer(Map.of("resultStatus", "9000", "result", "", "memo", ""));
        Activity pay = Robolectric.buildActivity(PayActivity_.class, pay("C1")).setup().get();
        // The 3980.0 total from the extras is shown with two decimals.
        assertEquals("3980.00", text(pay, R.id.pay_price_tv));
        pay.findViewById(R.id.btn_go_to_pay).performClick();
        waitFor(pay::isFinishing);
        // Success finishes the payment screen and starts the success screen with the same serial
        // and order type.
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity_.class.getName(), success.getComponent().getClassName());
        assertEquals("C1", success.getStringExtra("order_sn"));
        assertEquals("0", success.getStringExtra("order_type"));
        // The payment service told the backend before the app heard of it.
        assertEquals("4", status("C1"));
    }

    @Test
    public void afterPaymentOpenTheOrderOrShopOn() throws Exception {
        // Paid with WeChat: the test acts as WeChat, which tells the backend, then the app.
        Activity pay = Robolectric.buildActivity(PayActivity_.class, pay("C1")).setup().get();
        // Selects WeChat Pay before the pay press.
        pay.findViewById(R.id.goods_pay_weixin_all_rl).performClick();
        pay.findViewById(R.id.btn_go_to_pay).performClick();
        // The WeChat request has been made once PayActivity's private api field is set, so that
        // field is polled by reflection before the test sends the payment notice.
        Field wechat = PayActivity.class.getDeclaredField("api");
        wechat.setAccessible(true);
        waitFor(() -> {
            try {
                return wechat.get(pay) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, notice("C1"));
        // A weChatPay broadcast with whatcode 0 is read as success: the screen finishes and starts
        // the success screen. The other test sends -2, which only toasts a cancel.
        pay.sendBroadcast(new Intent("weChatPay").putExtra("whatcode", 0));
        waitFor(pay::isFinishing);
        Intent success = shadowOf(pay).getNextStartedActivity();
        // The success screen is built from the intent the payment screen started. Its order-detail
        // card opens the crowd-funding order detail, whose state reads awaiting shipment once it
        // loads.
        Activity done = Robolectric.buildActivity(PaySuccessActivity_.class, success).setup().get();
        done.findViewById(R.id.pay_success_order_detail_cv).performClick();
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(MineCrowdFundingDetailActivity_.class.getName(), detail.getComponent().getClassName());
        Activity order = Robolectric.buildActivity(MineCrowdFundingDetailActivity_.class, detail).setup().get();
        waitFor(() -> "待发货".equals(text(order, R.id.order_crowd_funding_detail_state_tv)));
        // A second notice for the same trade is refused.
        assertEquals(40026, notice("C1"));
        // A new success screen is built from the same intent. Its continue card opens the product
        // list and finishes the success screen.
        done = Robolectric.buildActivity(PaySuccessActivity_.class, success).setup().get();
        done.findViewById(R.id.pay_success_continue_cv).performClick();
        assertEquals(ProductCongregation_ListActivity_.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void unpaidRefusedAndExpiredPayments() {
        // Alipay answers unpaid here; the order stays open.
        Activity pay = Robolectric.buildActivity(PayActivity_.class, pay("C1")).setup().get();
        // No PayTask answer is set here, so the pay press ends in a failure toast, no screen is
        // started, and the order stays at status 0.
        assertEquals("支付失败", toastAfter(() -> pay.findViewById(R.id.btn_go_to_pay).performClick()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("0", status("C1"));
        // WeChat: the request is made, no WeChat app takes it; its answer comes back as a broadcast.
        pay.findViewById(R.id.goods_pay_weixin_all_rl).performClick();
        // Choosing WeChat shows its selected mark.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_weixin_selected_iv).getVisibility());
        pay.findViewById(R.id.btn_go_to_pay).performClick();
        // whatcode -2 in the broadcast is turned into a cancel toast.
        assertEquals("取消支付", toastAfter(() -> pay.sendBroadcast(new Intent("weChatPay").putExtra("whatcode", -2))));
        // The server refuses an order past its payment time.
        server.store().find("orders", "order_sn", "C1").addProperty("expire_time", "1000");
        assertEquals("订单已超时", toastAfter(() -> pay.findViewById(R.id.btn_go_to_pay).performClick()));
        // The screen closes itself when its 45 minutes are over.
        advance(45 * 60 * 1000);
        assertEquals("订单已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // No address for the order.
        login("13800000002", "123456", false);
        Activity order = Robolectric.buildActivity(GoodsCartOrderActivity_.class,
                new Intent().putExtra("tlementCardIds", "1")).setup().get();
        assertEquals("请选择收货地址", toastAfter(() -> order.findViewById(R.id.tv_go_to_pay).performClick()));
    }
}
