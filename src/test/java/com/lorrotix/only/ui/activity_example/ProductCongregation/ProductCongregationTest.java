/*
 * Exercises the crowdfunded product screens with Robolectric against the server's store: the list
 * with its sort, tabs and category drawer, the detail screen and its bottom bar (like, follow,
 * cart, buy now, evaluations), the share sheet and the proposal form. Every test starts logged in
 * as the first account; some switch to a second account to act where the first has already liked.
 * The helpers deal with asynchronous answers: detail blocks until the first detail field is
 * filled, toastAfter clears earlier toasts so it returns only one raised by the given action, and
 * popup reads views from the most recent popup window, which is how the quantity picker and the
 * type list are reached.
 */
package com.lorrotix.only.ui.activity_example.ProductCongregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity_;
import com.lorrotix.only.ui.activity_example.MainActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The crowdfunded products, their detail, like, follow, cart, buy, evaluations, share and proposal. */
public class ProductCongregationTest extends AppTestBase {

    @Before
    public void logIn() {
        login("13800000001", "123456", false);
    }

    /**
     * status and good_id are the extras the detail screen is opened with; waiting for the first
     * field to be non-empty ensures the detail answer was applied before anything is asserted.
     */
    private static Activity detail(String status, String goodId) {
        Intent i = new Intent().putExtra("status", status).putExtra("good_id", goodId);
        Activity detail = Robolectric.buildActivity(ProductCongregation_DetailActivity_.class, i).setup().get();
        waitFor(() -> !text(detail, R.id.item_product_detail_tv0).isEmpty());
        return detail;
    }


    private static String toastAfter(Runnable action) {
        // Without the reset an older toast would satisfy the wait at once and be returned in place
        // of the action's own.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static View popup(int id) {
        // The latest popup window is tracked on the application, so this finds it whatever screen
        // showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String names(RecyclerView list) {
        list.measure(0, 0);
        // A 5000-pixel height lets every row get a view holder; rows outside the laid-out area
        // would have none and the lookup below would return null.
        list.layout(0, 0, 1080, 5000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each name ends with a semicolon, so two rows read "a;b;" and an empty list reads "".
            names.append(((TextView) row.findViewById(R.id.item_project_list_large_good_name)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void browseByStatusSortAndType() {
        // deepCopy keeps product 2 unchanged while the copy gets its own id 9, name, goods_count
        // 35 and add_time.
        JsonObject liked = server.store().find("products", "good_id", "2").deepCopy();
        liked.addProperty("good_id", "9");
        liked.addProperty("good_name", "户外沙水桌");
        liked.addProperty("goods_count", "35");
        liked.addProperty("add_time", "1600000000");
        server.store().add("products", liked);
        Activity list = Robolectric.buildActivity(ProductCongregation_ListActivity_.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The first tab shows two products, product 2 and its copy, in that order by default.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("儿童午睡床;户外沙水桌;", names(rv));
        assertEquals("399", text(itemView(rv, 0), R.id.item_project_list_large_good_price));
        // Sorting by hot puts the copy, given goods_count 35, ahead of product 2.
        list.findViewById(R.id.itemlayout_productlist_listbyhot).performClick();
        waitFor(() -> names(rv).equals("户外沙水桌;儿童午睡床;"));
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitFor(() -> names(rv).equals("绘本阅读角书架;"));
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor(() -> names(rv).equals("木质积木套装;"));
        // The drawer's categories: 图书 has no product being crowdfunded.
        ViewGroup drawer = list.findViewById(R.id.right_drawer_centerlinearlayout);
        // The drawer's categories load asynchronously into a single group.
        waitFor(() -> drawer.getChildCount() == 1);
        ViewGroup grid = drawer.getChildAt(0).findViewById(R.id.item_searchlayout_gridlayout);
        ((CheckBox) grid.getChildAt(2).findViewById(R.id.item_searchlayout_item_checkbox)).setChecked(true);
        // Applying a category with no product gives the 没有更多了 toast and leaves the list empty.
        assertEquals("没有更多了", toastAfter(() -> list.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick()));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheProductAndItsDeadline() {
        Activity detail = detail("1", "1");
        assertEquals("199", text(detail, R.id.item_product_detail_ll2_tv1));
        assertEquals("起订数量：10套/人", text(detail, R.id.item_product_detail_ll3_tv0));
        assertEquals("30", text(detail, R.id.item_product_detail2_ll2_tv2));
        assertEquals("关注(0)", text(detail, R.id.itembottomlayout3_view0_tv));
        // The toolbar warning line shows the crowdfunding condition for a product in status 1.
        assertEquals("众筹数未达到预期目标，该众筹将被取消", text(detail, R.id.toolbar_toastbar_tv));
        // The countdown is filled after the detail itself, so it is polled until it carries a day
        // count.
        waitFor(() -> text(detail, R.id.item_product_detail2_ll2_tv8).contains("天"));
    }

    @Test
    public void likeOnceUnderConsultation() {
        // The first account has already liked product 2, which is under consultation (status 0).
        assertEquals("已点赞", text(detail("0", "2"), R.id.itembottomlayout0_tv));
        login("13800000002", "123456", false);
        Activity detail = detail("0", "2");
        View like = detail.findViewById(R.id.itembottomlayout0_tv);
        // The click goes to the parent of the label, which holds the like click handler.
        assertEquals("点赞成功", toastAfter(() -> ((View) like.getParent()).performClick()));
        // The like count shown moves to 13 and the label turns to 已点赞 without reopening.
        assertEquals("13", text(detail, R.id.item_product_detail2_ll2_tv2));
        assertEquals("已点赞", text(detail, R.id.itembottomlayout0_tv));
        // The store now holds two thumbs for product 2: the first account's and this one.
        assertEquals(2, server.store().where("fund_thumbs", "good_id", "2").size());
        // A freshly opened detail reads the like back from the server.
        assertEquals("已点赞", text(detail("0", "2"), R.id.itembottomlayout0_tv));
    }

    @Test
    public void followOnce() {
        Activity detail = detail("1", "1");
        assertEquals("关注成功", toastAfter(() -> detail.findViewById(R.id.itembottomlayout3_view0).performClick()));
        assertEquals("关注(1)", text(detail, R.id.itembottomlayout3_view0_tv));
        // The follow is stored under member 1, the logged-in account, and a reopened detail counts
        // it.
        assertEquals("1", server.store().find("fund_focuses", "good_id", "1").get("member_id").getAsString());
        assertEquals("关注(1)", text(detail("1", "1"), R.id.itembottomlayout3_view0_tv));
    }

    @Test
    public void addToCartInStepsOfTheMinimumAndOpenTheCart() {
        Activity detail = detail("1", "1");
        detail.findViewById(R.id.itembottomlayout3_view2).performClick();
        // The quantity starts at the minimum order of 10, so reducing it is refused with that
        // minimum.
        assertEquals("起订数量10", toastAfter(() -> popup(R.id.bt_reduce).performClick()));
        // Adding steps by the minimum, so one click moves 10 to 20.
        popup(R.id.bt_add).performClick();
        assertEquals("20", ((TextView) popup(R.id.et_num)).getText().toString());
        assertEquals("加入购物车成功", toastAfter(() -> popup(R.id.submit).performClick()));
        // After adding 20, cart row 1 reads 40.
        assertEquals("40", server.store().find("carts", "cart_id", "1").get("goods_number").getAsString());
        detail.findViewById(R.id.itembottomlayout3_view1).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        // The cart button opens the main screen with type gouwuche instead of a cart screen of its
        // own.
        assertEquals("gouwuche", next.getStringExtra("type"));
    }

    @Test
    public void buyNowOpensTheOrderScreen() {
        Activity detail = detail("1", "1");
        detail.findViewById(R.id.itembottomlayout3_view3).performClick();
        popup(R.id.bt_add).performClick();
        // As in the cart popup, one add gives 20; submitting goes straight to the order screen.
        popup(R.id.submit).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsCartOrderActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isBuyNow", false));
        // tlementCardIds carries the product id when buying now.
        assertEquals("1", next.getStringExtra("tlementCardIds"));
        assertEquals("20", next.getStringExtra("number"));
        // The total is the quantity times the unit price: 20 × 199 = 3980.
        assertEquals(3980.0, next.getDoubleExtra("totalPrice", 0), 0.001);
    }

    @Test
    public void readTheEvaluationsOfAnEndedProduct() {
        server.store().add("comments", JsonParser.parseString("{\"comment_id\":\"3\",\"comment_type\":\"0\","
                + "\"member_id\":\"2\",\"member_name\":\"李校长\",\"portrait\":\"\",\"comment_content\":\"很结实\","
                + "\"comment_star\":\"5,4,5\",\"comment_img\":[],\"comment_time\":\"1712620800\"}").getAsJsonObject());
        // Product 3 is an ended one (status 3), whose bottom bar shows the evaluation count, here
        // 1 after the added comment.
        Activity detail = detail("3", "3");
        assertEquals("查看评价(1)", text(detail, R.id.itembottomlayout2_tv));
        ((View) detail.findViewById(R.id.itembottomlayout2_tv).getParent()).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("good_id"));
        Activity list = Robolectric.buildActivity(ProductCongergation_EvaluateListActivity_.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("很结实", ((TextView) row.findViewById(R.id.item_product_evaluate_tv)).getText().toString());
        // The stored seconds timestamp is shown as a year-month-day date.
        assertEquals("2024-04-09", ((TextView) row.findViewById(R.id.item_product_evaluate_time_tv)).getText().toString());
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.item_product_evaluate_rb)).getRating(), 0.01);
    }

    @Test
    public void shareHandsTheProductsPageToTheShareSheet() {
        // A product under consultation hides the share button.
        assertEquals(View.GONE, detail("0", "2").findViewById(R.id.share).getVisibility());
        ProductCongregation_DetailActivity detail = (ProductCongregation_DetailActivity) detail("1", "1");
        // The page the sheet shares is the product's, from the detail answer.
        assertEquals("木质积木套装众筹", detail.shareTitle);
        // Share title and page link are fields filled from the detail answer and read directly
        // here.
        assertEquals("http://www.shop.example/share/goods/1", detail.webpageUrl);
        detail.findViewById(R.id.share).performClick();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.iv_sharewechat).performClick();
        // Picking a share target dismisses the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void proposeAProductWithAPicture() {
        // The storage permission is granted up front so the picture flow is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProductCongregation_PublishActivity publish = Robolectric.buildActivity(ProductCongregation_PublishActivity_.class).setup().get();
        // The type list popup is built only once its answer arrives, so the field is polled before
        // clicking.
        waitFor(() -> publish.popupWindow_typelist != null);
        publish.findViewById(R.id.activity_productcongregation_ll1).performClick();
        ((LinearLayout) popup(R.id.popupwindow_base_linearlayout)).getChildAt(0).performClick();
        assertEquals("玩教具", text(publish, R.id.activity_productcongregation_ll1_tv));
        ((EditText) publish.findViewById(R.id.activity_productcongregation_ll0_ed)).setText("防滑地垫");
        ((EditText) publish.findViewById(R.id.activity_productcongregation_ll2_ed)).setText("活动室用");
        ((EditText) publish.findViewById(R.id.activity_productcongregation_ll3_ed)).setText("80");
        // All text fields are set, but a proposal without a picture is still refused.
        assertEquals("请上传图片", toastAfter(() -> publish.findViewById(R.id.activity_productcongregation_submit).performClick()));
        publish.findViewById(R.id.activity_productcongregation_ll4_iv0).performClick();
        ((LinearLayout) popup(R.id.popup_list)).getChildAt(1).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The picture comes back as a bitmap in the data extra; receiving it shows the delete icon
        // for the first slot.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.activity_productcongregation_ll4_ivdel0).getVisibility());
        assertEquals("添加成功！", toastAfter(() -> publish.findViewById(R.id.activity_productcongregation_submit).performClick()));
        assertTrue(publish.isFinishing());
        JsonObject apply = server.store().find("applies", "apply_name", "防滑地垫");
        // A proposal is stored with apply_type 0, price 80 and the chosen type's name.
        assertEquals("0", apply.get("apply_type").getAsString());
        assertEquals("80", apply.get("apply_price").getAsString());
        assertEquals("玩教具", apply.get("type_name").getAsString());
    }

    @Test
    public void aLikeAfterTheConsultationEndedIsRefused() {
        login("13800000002", "123456", false);
        Activity detail = detail("0", "2");
        // The product is ended on the server after the screen opened, so the screen still offers
        // the like.
        server.store().find("products", "good_id", "2").addProperty("status", "1");
        assertEquals("该产品已结束征询", toastAfter(() -> ((View) detail.findViewById(R.id.itembottomlayout0_tv).getParent()).performClick()));
        // The refused like leaves the label at 点赞.
        assertEquals("点赞", text(detail, R.id.itembottomlayout0_tv));
    }
}
