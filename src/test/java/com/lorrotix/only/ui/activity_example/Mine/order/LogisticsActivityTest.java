/*
 * Checks that a shipped order's detail screen leads to a web page tracking its parcel, and that an
 * order that has not shipped gets a refusal toast instead. Each screen is built from the Intent
 * recorded by the screen before it.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Tracking the parcel of a shipped order. */
public class LogisticsActivityTest extends AppTestBase {

    @Test
    public void aShippedOrderShowsItsParcelAndAnUnshippedOneIsRefused() {
        login("13800000001", "123456", false);
        Activity detail = Robolectric.buildActivity(MineCrowdFundingDetailActivity_.class,
                new Intent().putExtra("order_sn", "C2")).setup().get();
        waitFor(() -> text(detail, R.id.order_crowd_funding_detail_state_tv).equals("已发货"));
        // The click only records an Intent on the shadow. The logistics screen is then built from
        // that Intent, so it receives the order number exactly as the detail screen packed it.
        detail.findViewById(R.id.item_service_order_gray_rl).performClick();
        Activity logistics = Robolectric.buildActivity(LogisticsActivity_.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        WebView page = logistics.findViewById(R.id.logistics_wv);
        // The page loads only after the order data arrives, so its URL is read once one has been
        // loaded. The expected address carries the carrier type and the waybill number of C2.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1000000001",
                shadowOf(page).getLastLoadedUrl());

        // C1 is still awaiting payment and has no waybill, so the screen loads no page and shows
        // the toast "暂无物流信息" (no logistics information).
        Robolectric.buildActivity(LogisticsActivity_.class, new Intent().putExtra("order_sn", "C1")).setup();
        waitFor(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
