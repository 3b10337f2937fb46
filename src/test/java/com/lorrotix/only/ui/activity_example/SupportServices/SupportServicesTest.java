/*
 * Tests support services end to end against the test server: the list filtered by tab and by the
 * drawer's type grid, the detail with its time popup and booking button, the staff list filtered
 * by level, the booking's local checks, and the proposal screen. The tests read activity fields
 * such as commonAdapter, popupWindow_activitytime, areapop and imagefilekey directly, so these
 * must stay visible to this package. A time counts as taken when the staff member already has an
 * order then, and the booking made in the test makes its own time taken for the screens built
 * after it.
 */
package com.lorrotix.only.ui.activity_example.SupportServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The service list, detail and times, the staff, the booking, the proposal. */
public class SupportServicesTest extends AppTestBase {


    @Test
    public void browseServicesByTabAndType() {
        login("13800000001", "123456", false);
        SupportServices_ListActivity list = Robolectric.buildActivity(SupportServices_ListActivity_.class).setup().get();
        // Waits both for the two services and for the drawer's type data, since the drawer grid is
        // used later in the test.
        waitFor(() -> list.commonAdapter.getItemCount() == 2 && list.drawerTypes.size() == 1);
        assertEquals(List.of("开学季环境布置", "早操编排指导"), rows(list.recyclerView, R.id.item_project_list_large_good_name));
        // Service 1 has a time ahead and 4 orders in the seed; service 3's only time has passed.
        assertEquals(List.of("申请中", "已结束"), rows(list.recyclerView, R.id.item_mainfragment_statustv));
        assertEquals("已申请:4", rows(list.recyclerView, R.id.item_project_list_large_tv0).get(0));

        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(3).select();
        waitFor(() -> list.commonAdapter.getItemCount() == 1);
        assertEquals(List.of("家长会组织支持"), rows(list.recyclerView, R.id.item_project_list_large_good_name));
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("2", shadowOf(list).getNextStartedActivity().getStringExtra("service_id"));

        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(0).select();
        waitFor(() -> list.commonAdapter.getItemCount() == 2);
        // Back on tab 0, ticking grid child 3 and pressing the drawer's confirm narrows the list
        // to one service.
        android.view.ViewGroup grid = list.findViewById(R.id.item_searchlayout_gridlayout);
        ((android.widget.CheckBox) grid.getChildAt(3).findViewById(R.id.item_searchlayout_item_checkbox)).setChecked(true);
        list.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick();
        waitFor(() -> list.commonAdapter.getItemCount() == 1);
        assertEquals(List.of("早操编排指导"), rows(list.recyclerView, R.id.item_project_list_large_good_name));
    }

    /**
     * Builds a detail screen for the given service id, with no navigation before it.
     */
    private static SupportServices_DetailActivity detail(String serviceId) {
        return Robolectric.buildActivity(SupportServices_DetailActivity_.class,
                new Intent().putExtra("service_id", serviceId)).setup().get();
    }

    @Test
    public void detailTimesAndStaffThenBook() {
        login("13800000001", "123456", false);
        SupportServices_DetailActivity service = detail("1");
        // The time popup being set is the sign that the detail has loaded; the first time is shown
        // and booking is enabled.
        waitFor(() -> service.popupWindow_activitytime != null);
        assertEquals("开学季环境布置", text(service, R.id.item_supportservice_detail_tv0));
        assertEquals("2040-03-01", text(service, R.id.item_supportservice_detail_tv2));
        assertTrue(service.bottomView.isEnabled());
        // The second time is taken: the only staff member has orders then.
        service.findViewById(R.id.item_supportservice_detail_ll1).performClick();
        LinearLayout times = service.popupWindow_activitytime.getContentView().findViewById(R.id.popupwindow_base_linearlayout);
        // Child 1 is the taken time, so choosing it disables the booking button. Choosing child 0
        // enables it again, and the click starts the staff list for that time.
        times.getChildAt(1).performClick();
        assertFalse(service.bottomView.isEnabled());
        times.getChildAt(0).performClick();
        service.bottomView.performClick();

        // The staff free then.
        SupportServices_PeopleListActivity people = (SupportServices_PeopleListActivity) Robolectric.buildActivity(
                SupportServices_PeopleListActivity_.class, shadowOf(service).getNextStartedActivity()).setup().get();
        waitFor(() -> people.commonAdapter.getItemCount() == 1);
        assertEquals(List.of("赵专员"), rows(people.recyclerView, R.id.item_supportservice_people_name_tv));
        assertEquals(List.of("铜牌专员"), rows(people.recyclerView, R.id.item_supportservice_people_level_tv));
        // The drawer's level: nobody of 金牌专员 (the third) is free then; 铜牌专员 (the first) lists him again.
        for (int level : new int[]{2, 0}) {
            android.view.ViewGroup levels = people.findViewById(R.id.item_searchlayout_gridlayout);
            ((android.widget.CheckBox) levels.getChildAt(level).findViewById(R.id.item_searchlayout_item_checkbox)).setChecked(true);
            people.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick();
            waitFor(() -> people.commonAdapter.getItemCount() == (level == 0 ? 1 : 0));
        }
        // Row 0's submit starts the booking for that member.
        people.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.submit).performClick();

        // The booking.
        Activity order = Robolectric.buildActivity(SupportServices_ConfirmOrderActivity_.class,
                shadowOf(people).getNextStartedActivity()).setup().get();
        assertEquals("1500", text(order, R.id.item_supportservice_people_allprice_tv));
        order.findViewById(R.id.submit).performClick();
        // The local checks run in order, address before phone, and each refusal's toast is read
        // straight after its click.
        assertEquals("请选择支持服务地址", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.item_supportservice_confirmorder_address0).performClick();
        ((SupportServices_ConfirmOrderActivity) order).areapop.getContentView().findViewById(R.id.popup_confirm).performClick();
        assertEquals("北京市 北京市 东城区", text(order, R.id.item_supportservice_confirmorder_address0_tv));
        ((EditText) order.findViewById(R.id.item_supportservice_confirmorder_address1_ed)).setText("学院路1号");
        order.findViewById(R.id.submit).performClick();
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.item_supportservice_confirmorder_phone_ed)).setText("13800000001");
        order.findViewById(R.id.submit).performClick();
        waitFor(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is checked as finishing only after advance(1000), following the success
        // toast.
        advance(1000);
        assertTrue(order.isFinishing());
        // The order is found by its time. It is stored as kind "support" with is_receive "-1" for
        // staff member 3, and exactly one tidings row carries its order_sn.
        JsonObject stored = server.store().find("orders", "support_time", "2040-03-01");
        assertEquals("support", stored.get("kind").getAsString());
        assertEquals("-1", stored.get("is_receive").getAsString());
        assertEquals("3", stored.get("market_member_id").getAsString());
        assertEquals("北京市 北京市 东城区", stored.get("service_address").getAsString());
        assertTrue(server.store().where("tidings", "gd_sn", stored.get("order_sn").getAsString()).size() == 1);

        // Now taken: the detail disables the time and a second booking is refused.
        SupportServices_DetailActivity again = detail("1");
        waitFor(() -> again.popupWindow_activitytime != null);
        assertFalse(again.bottomView.isEnabled());
        // A second booking is built from the same intent, with its fields set directly, including
        // the area text. The server refuses it because the time is taken.
        Activity twice = Robolectric.buildActivity(SupportServices_ConfirmOrderActivity_.class, order.getIntent()).setup().get();
        ((TextView) twice.findViewById(R.id.item_supportservice_confirmorder_address0_tv)).setText("北京市 北京市 海淀区");
        ((EditText) twice.findViewById(R.id.item_supportservice_confirmorder_address1_ed)).setText("学院路1号");
        ((EditText) twice.findViewById(R.id.item_supportservice_confirmorder_phone_ed)).setText("13800000001");
        twice.findViewById(R.id.submit).performClick();
        waitFor(() -> "该服务人员此时间已有预约".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());
    }

    @Test
    public void proposeAService() throws Exception {
        login("13800000001", "123456", false);
        SupportServices_PublishActivity publish = Robolectric.buildActivity(SupportServices_PublishActivity_.class).setup().get();
        waitFor(() -> publish.popupWindow_typelist != null);
        publish.findViewById(R.id.activity_supportservice_submit).performClick();
        // Submitting with no name is refused first.
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.activity_supportservice_ll0_ed)).setText("户外活动区规划");
        publish.findViewById(R.id.activity_supportservice_ll1).performClick();
        ((LinearLayout) publish.popupWindow_typelist.getContentView().findViewById(R.id.popupwindow_base_linearlayout))
                .getChildAt(1).performClick();
        ((EditText) publish.findViewById(R.id.activity_supportservice_ll2_ed)).setText("场地与器械规划");
        // Sets the image slot and calls the crop callback directly with a 4x4 bitmap, without
        // going through picking and cropping.
        publish.imagefilekey = 0;
        publish.onImageCutCallBack(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        publish.findViewById(R.id.activity_supportservice_submit).performClick();
        waitFor(publish::isFinishing);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        JsonObject apply = server.store().find("applies", "apply_name", "户外活动区规划");
        assertEquals("2", apply.get("apply_type").getAsString());
        assertEquals("2", apply.get("type_id").getAsString());
    }
}
