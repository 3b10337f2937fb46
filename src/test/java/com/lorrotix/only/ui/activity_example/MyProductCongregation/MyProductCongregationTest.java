/*
 * Checks the product tabs (bought, liked and proposed) and the proposal detail. The test adds a
 * like on good 1 and an unpaid copy of order C1 for good 2. It then expects the bought tab to
 * leave the unpaid order out. The detail screen shows proposal 1 and refuses apply_id 2 with a
 * toast.
 */
package com.lorrotix.only.ui.activity_example.MyProductCongregation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My products (bought, liked, proposed) and my product proposal. */
public class MyProductCongregationTest extends AppTestBase {


    @Test
    public void theTabsListWhatTheUserBoughtLikedAndProposed() {
        login("13800000001", "123456", false);
        JsonObject like = new JsonObject();
        like.addProperty("good_id", "1");
        like.addProperty("member_id", "1");
        server.store().add("fund_thumbs", like);
        // An order not paid is not a purchase.
        JsonObject unpaid = server.store().find("orders", "order_sn", "C1").deepCopy();
        // The copy keeps C1's unpaid status but points at good 2. If unpaid orders counted, the
        // bought tab would hold two goods.
        unpaid.addProperty("order_sn", "C9");
        unpaid.addProperty("goods_id", "2");
        server.store().add("orders", unpaid);
        MyProductCongregation_ListActivity a = Robolectric.buildActivity(MyProductCongregation_ListActivity_.class).setup().get();
        // One proposal, two likes (the one added here and a seeded one) and one purchase are
        // awaited together.
        waitFor(() -> a.applyRecyclerView.getAdapter().getItemCount() == 1 && a.thumbRecyclerView.getAdapter().getItemCount() == 2
                && a.purchaseRecyclerView.getAdapter().getItemCount() == 1);
        View bought = itemView(a.purchaseRecyclerView, 0);
        assertEquals("木质积木套装", text(bought, R.id.item_project_list_large_good_name));
        // The bought good is still in its crowdfunding phase (众筹中). The second liked good is still
        // being canvassed (征询中).
        assertEquals("众筹中", text(bought, R.id.item_mainfragment_statustv));
        assertEquals("木质积木套装", text(itemView(a.thumbRecyclerView, 0), R.id.item_project_list_large_good_name));
        assertEquals("征询中", text(itemView(a.thumbRecyclerView, 1), R.id.item_mainfragment_statustv));
        assertEquals("待审核", text(itemView(a.applyRecyclerView, 0), R.id.item_myproductcongregation_list_status));

        bought.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductCongregation_DetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("good_id"));
        itemView(a.applyRecyclerView, 0).performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("apply_id"));
    }

    @Test
    public void theProposalShowsItsDetailAndAnotherKindIsRefused() {
        login("13800000001", "123456", false);
        MyProductCongregation_DetailActivity d = Robolectric.buildActivity(MyProductCongregation_DetailActivity_.class,
                new Intent().putExtra("apply_id", "1")).setup().get();
        waitFor(() -> d.name.getText().length() > 0);
        assertEquals("磁力片建构套装", d.name.getText().toString());
        assertEquals("待审核", d.status.getText().toString());
        assertEquals("类别：玩教具", d.type_name.getText().toString());
        // The label strings are compared whole, including the full-width colon and the spaces
        // around the currency sign.
        assertEquals("市场参考价： ￥ 299", d.type_price.getText().toString());
        assertEquals(View.VISIBLE, d.iv0.getVisibility());

        Robolectric.buildActivity(MyProductCongregation_DetailActivity_.class, new Intent().putExtra("apply_id", "2")).setup();
        waitFor(() -> "该提议不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
