/*
 * Checks the service tabs (paid orders and proposals) and the service proposal detail. A pending
 * copy of proposal 3 is added as proposal 9, so the proposals tab holds two entries with the new
 * one first. Proposal ids are shared with product proposals, and the service detail refuses
 * apply_id 1.
 */
package com.lorrotix.only.ui.activity_example.MySupportService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My services (bought, proposed) and my service proposal. */
public class MySupportServiceTest extends AppTestBase {


    @Test
    public void theTabsListPaidOrdersAndProposals() {
        login("13800000001", "123456", false);
        JsonObject proposal = server.store().find("applies", "apply_id", "3").deepCopy();
        proposal.addProperty("apply_id", "9");
        proposal.addProperty("apply_name", "运动会器材支持");
        proposal.addProperty("status", "0");
        server.store().add("applies", proposal);
        MySupportService_ListActivity a = Robolectric.buildActivity(MySupportService_ListActivity_.class).setup().get();
        // The wait needs a non-empty order tab and exactly two proposals; the order count is
        // asserted next.
        waitFor(() -> a.recyclerView0.getAdapter().getItemCount() > 0 && a.recyclerView1.getAdapter().getItemCount() == 2);
        // S1 waits for the staff; S2, S3 and S4 are paid.
        assertEquals(3, a.recyclerView0.getAdapter().getItemCount());
        assertEquals("赵专员", text(itemView(a.recyclerView0, 0), R.id.item_supportservice_people_name_tv));
        assertEquals("运动会器材支持", text(itemView(a.recyclerView1, 0), R.id.item_myproductcongregation_list_name));
        assertEquals("待审核", text(itemView(a.recyclerView1, 0), R.id.item_myproductcongregation_list_status));

        itemView(a.recyclerView0, 0).performClick();
        // The order number is taken from the started Intent, and the stored order's member_id
        // shows it belongs to the logged-in member 1.
        String orderSn = shadowOf(a).getNextStartedActivity().getStringExtra("order_sn");
        assertEquals("1", server.store().find("orders", "order_sn", orderSn).get("member_id").getAsString());
        itemView(a.recyclerView1, 1).performClick();
        // Row 1 of the proposals tab is the seeded proposal 3, behind the added pending one.
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("apply_id"));
    }

    @Test
    public void theProposalShowsItsDetailAndAProductProposalIsRefused() {
        login("13800000001", "123456", false);
        MySupportService_DetailActivity d = Robolectric.buildActivity(MySupportService_DetailActivity_.class,
                new Intent().putExtra("apply_id", "3")).setup().get();
        waitFor(() -> d.name.getText().length() > 0);
        assertEquals("毕业季布置支持", d.name.getText().toString());
        // Proposal 3 was rejected, shown as 未通过 (not approved), together with its category label.
        assertEquals("未通过", d.status.getText().toString());
        assertEquals("类别：环创", d.type_name.getText().toString());
        assertEquals(View.VISIBLE, d.iv0.getVisibility());

        // apply_id 1 gives only the toast "该提议不存在" (proposal does not exist).
        Robolectric.buildActivity(MySupportService_DetailActivity_.class, new Intent().putExtra("apply_id", "1")).setup();
        waitFor(() -> "该提议不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
