/*
 * Tests the market staff's screens end to end. Each test logs in the seeded staff user 13900000003
 * through the login screen against the test server, builds the screens with Robolectric and clicks
 * as the user would. It then checks both the views and the rows in the server's store. Network
 * answers arrive on the main looper, so every check of a request's outcome goes through waitFor.
 * The helpers detail, confirm and order need an earlier login call in the same test, since they
 * neither fetch a token nor log in themselves.
 */
package com.lorrotix.only.marketService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.marketService.ui.MarketMainActivity_;
import com.lorrotix.only.marketService.ui.MarketMainDetailActivity_;
import com.lorrotix.only.marketService.ui.MarketOrderActivity_;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The market staff's home, order handling, messages, profile and order lists. */
public class MarketTest extends AppTestBase {


    /**
     * Logs in with the market toggle on, checks that the login screen started the market home, and
     * builds that home from the very Intent the login started, so it gets the same extras.
     */
    private Activity market() {
        Intent next = login("13900000003", "123456", true);
        assertEquals(MarketMainActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MarketMainActivity_.class, next).setup().get();
    }

    /**
     * The detail screen fills itself from a request, so this waits until the code field shows
     * orderSn; that is the sign that the order's data has arrived before any button is used.
     */
    private static Activity detail(String orderSn) {
        Activity detail = Robolectric.buildActivity(MarketMainDetailActivity_.class, new Intent().putExtra("order_sn", orderSn)).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.market_main_detail_code_tv).equals(orderSn));
        return detail;
    }

    // Clicks the button and confirms the dialog it shows.
    private static void confirm(Activity detail, int button) {
        detail.findViewById(button).performClick();
        // The click shows a confirmation dialog, and the latest dialog Robolectric saw is taken to
        // be that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }

    /**
     * Reads the order from the server's store at the time of the call, so it shows the state after
     * the requests made so far.
     */
    private JsonObject order(String orderSn) {
        return server.store().find("orders", "order_sn", orderSn);
    }

    @Test
    public void homeListsTheOrdersWaitingToBeTaken() {
        // The seed has one order waiting to be taken, S1, so the home list has exactly one row.
        Activity main = market();
        RecyclerView list = main.findViewById(R.id.market_activity_main_viewpager).findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("S1"), rows(list, R.id.item_market_main_code_tv));
        assertEquals(List.of("待接单"), rows(list, R.id.item_market_main_state_tv));
        assertEquals(List.of("王校长"), rows(list, R.id.item_market_main_name_tv));
        // A tap on the row only starts the detail screen, so the started Intent is read at once
        // with no wait.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.market_item_main_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketMainDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("S1", next.getStringExtra("order_sn"));
    }

    @Test
    public void takeStartAndEndOrders() {
        login("13900000003", "123456", true);
        Activity waiting = detail("S1");
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.market_main_btn_nopay_ll).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.market_main_countdown_ll).getVisibility());
        waiting.findViewById(R.id.market_main_getorder_cv).performClick();
        // The toast is the first visible sign that the take request finished; only then are the
        // store's fields checked.
        waitFor(() -> "接单成功,等待客户支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order("S1").get("is_receive").getAsString());
        assertEquals("等待付款", order("S1").get("status").getAsString());
        // Taking an order also adds tiding 6 that points at S1.
        assertEquals("S1", server.store().find("tidings", "tiding_id", "6").get("gd_sn").getAsString());

        Activity paid = detail("S2");
        // S2 is already paid, so it can be started: order_status becomes 2 and the end button
        // shows; ending it sets 3.
        confirm(paid, R.id.market_main_startservice_cv);
        waitFor(() -> paid.findViewById(R.id.market_main_endservice_cv).getVisibility() == View.VISIBLE);
        assertEquals("2", order("S2").get("order_status").getAsString());
        confirm(paid, R.id.market_main_endservice_cv);
        waitFor(() -> text(paid.getWindow().getDecorView(), R.id.market_main_detail_state_tv).equals("结束服务"));
        assertEquals("3", order("S2").get("order_status").getAsString());
        // The staff user's service_count goes from its seeded 5 up to 6 when S2 ends.
        assertEquals("6", server.store().find("users", "member_id", "3").get("service_count").getAsString());
    }

    @Test
    public void refusedLapsedAndStaleOrdersAreRefused() {
        login("13900000003", "123456", true);
        Activity waiting = detail("S1");
        // Refusing sets order_status to 5 and is_receive back to 0.
        confirm(waiting, R.id.market_main_refuseorder_cv);
        waitFor(() -> "5".equals(order("S1").get("order_status").getAsString()));
        assertEquals("0", order("S1").get("is_receive").getAsString());
        // Taking it again from the screen still showing it is refused.
        waiting.findViewById(R.id.market_main_getorder_cv).performClick();
        waitFor(() -> "该订单已处理".equals(ShadowToast.getTextOfLatestToast()));

        // An order past its expire_time lapses: no buttons, no countdown.
        JsonObject lapsing = order("S1").deepCopy();
        lapsing.addProperty("order_sn", "S9");
        lapsing.addProperty("order_status", "0");
        lapsing.addProperty("is_receive", "-1");
        // expire_time is in seconds, and the value is one second before now, so S9 is already past
        // it when its screen opens.
        lapsing.addProperty("expire_time", String.valueOf(System.currentTimeMillis() / 1000 - 1));
        server.store().add("orders", lapsing);
        Activity lapsed = detail("S9");
        // The expired order shows 已失效 and hides its whole bottom row of buttons.
        assertEquals("已失效", text(lapsed.getWindow().getDecorView(), R.id.market_main_detail_state_tv));
        assertEquals(View.GONE, lapsed.findViewById(R.id.market_main_detail_bottom_rl).getVisibility());

    }

    @Test
    public void orderMessagesOpenTheOrderAndMarkAllRead() {
        Activity main = market();
        // The first bottom tab switches to the messages page, which is the pager's second child.
        main.findViewById(R.id.activity_main_bottomlayout1).performClick();
        ViewPager pager = main.findViewById(R.id.market_activity_main_viewpager);
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("未读"), rows(list, R.id.maitket_item_message_money_number_tv));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pay_contexnt_ll).performClick();
        final Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("S1", next[0].getStringExtra("order_sn"));
        // Opening the message marks tiding 3 as read, with status 1.
        assertEquals("1", server.store().find("tidings", "tiding_id", "3").get("status").getAsString());

        // Tiding 3 is set back to unread in the store, so the toolbar's mark-all-read has
        // something left to change.
        JsonObject fresh = server.store().find("tidings", "tiding_id", "3");
        fresh.addProperty("status", "0");
        main.findViewById(R.id.toolbar_righttv).performClick();
        waitFor(() -> "1".equals(fresh.get("status").getAsString()));
        // Tiding 1 is still 0 after the mark-all-read.
        assertEquals("0", server.store().find("tidings", "tiding_id", "1").get("status").getAsString());
    }

    @Test
    public void profileShowsLevelAndServiceCount() {
        Activity main = market();
        main.findViewById(R.id.activity_main_bottomlayout2).performClick();
        // The profile page may not exist until its tab is opened, so the wait first checks that
        // the field is there.
        waitFor(() -> main.findViewById(R.id.market_mine_sernum_tv) != null
                && text(main.getWindow().getDecorView(), R.id.market_mine_sernum_tv).equals("5"));
        assertEquals("铜牌专员", text(main.getWindow().getDecorView(), R.id.market_mine_level_tv));
        assertEquals("赵专员", text(main.getWindow().getDecorView(), R.id.market_fragment_mine_nametv));
        main.findViewById(R.id.market_fragment_mine_dingdan_ll1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketOrderActivity_.class.getName(), next.getComponent().getClassName());
        // The profile's order entry opens the order lists on the history page.
        assertEquals(true, next.getBooleanExtra("isHistory", false));
    }

    @Test
    public void orderListsSplitOngoingAndHistory() {
        login("13900000003", "123456", true);
        // With isHistory true, the pager starts on page 1, the history tab.
        Activity orders = Robolectric.buildActivity(MarketOrderActivity_.class, new Intent().putExtra("isHistory", true)).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        // The pages in the order of the tabs (the pager lays them out side by side).
        boolean firstIsDoing = pager.getChildAt(0).getLeft() < pager.getChildAt(1).getLeft();
        RecyclerView doing = pager.getChildAt(firstIsDoing ? 0 : 1).findViewById(R.id.recyclerview);
        RecyclerView history = pager.getChildAt(firstIsDoing ? 1 : 0).findViewById(R.id.recyclerview);
        waitFor(() -> doing.getAdapter() != null && history.getAdapter() != null);
        // The ongoing list holds S2 and S3, and the history list holds only S4, whose state is
        // 待评价.
        assertEquals(List.of("S2", "S3"), rows(doing, R.id.item_market_main_code_tv));
        assertEquals(List.of("待评价"), rows(history, R.id.item_market_main_state_tv));
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.market_item_main_ll).performClick();
        assertEquals("S4", shadowOf(orders).getNextStartedActivity().getStringExtra("order_sn"));
    }
}
