/*
 * Drives the address screens through Robolectric and checks each step both on screen and in the
 * test server's stored "addresses" rows. The first test runs its steps in order on shared state:
 * the manage list is opened from the settings row, an added address becomes id 3 and the default,
 * and later steps refer to it and to the seeded addresses 1 and 2 by id and list position. The
 * helpers lay out the RecyclerView so view holders exist, wait until the adapter count settles,
 * and save from a freshly built edit screen. The other tests cover picking an address for an order
 * and saves that are refused.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FindAdressModel;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity;
import com.lorrotix.only.ui.activity_example.Mine.MineSettingActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list: add, edit, delete, make default, pick one for an order. */
public class MineAdressManageActivityTest extends AppTestBase {

    /**
     * Measures and lays out the list at a fixed 480x1600 before asking for a holder, because
     * without a layout pass findViewHolderForAdapterPosition returns null and the chained call
     * throws. Positions count from 0, and the footer comes after the last address.
     */
    private static View row(Activity manage, int position, int id) {
        RecyclerView list = manage.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The adapter holds one item more than there are addresses, the footer row that opens the add
     * screen, so a call with 2 addresses waits for an item count of 3.
     */
    private static void waitForRows(Activity manage, int addresses) {
        RecyclerView list = manage.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == addresses + 1);
    }

    /**
     * Returns the stored row whose member_address_id equals id; the delete step expects null from
     * it once the address is gone.
     */
    private JsonObject address(String id) {
        return server.store().find("addresses", "member_address_id", id);
    }

    /**
     * Builds the edit screen from the given intent and clicks save at once, without filling in any
     * field, so callers only check the toast and whether the screen finished.
     */
    private static Activity save(Intent intent) {
        Activity edit = Robolectric.buildActivity(MineAdressEditActivity_.class, intent).setup().get();
        edit.findViewById(R.id.adress_edit_save_btn).performClick();
        return edit;
    }

    @Test
    public void addsEditsMakesDefaultAndDeletes() {
        // Member 1 starts with two stored addresses, and row 0 shows address 1's detail.
        login("13800000001", "123456", false);
        Activity setting = Robolectric.buildActivity(MineSettingActivity_.class).setup().get();
        setting.findViewById(R.id.mine_setting_adress_rl).performClick();
        Activity manage = Robolectric.buildActivity(MineAdressManageActivity_.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        waitForRows(manage, 2);
        assertEquals("北京市海淀区学院路1号", ((TextView) row(manage, 0, R.id.item_adress_manage_detail_tv)).getText().toString());

        // Position 2 comes after the two addresses, so it is the footer. The started intent is
        // kept so that its result can be handed back to the list later.
        row(manage, 2, R.id.footview_ll).performClick();
        Intent toAdd = shadowOf(manage).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(MineAdressEditActivity_.class, toAdd).setup().get();
        // Tapping the area opens the region popup; confirming without changing anything gives the
        // first province, city and district, which is the text checked next.
        add.findViewById(R.id.adress_edit_area_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_confirm).performClick();
        assertEquals("北京市 北京市 东城区", ((TextView) add.findViewById(R.id.adress_edit_area_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.adress_edit_name_et)).setText("张老师");
        ((EditText) add.findViewById(R.id.adress_edit_tel_et)).setText("13700000007");
        ((EditText) add.findViewById(R.id.adress_edit_detail_et)).setText("东城区和平里5号");
        ((CheckBox) add.findViewById(R.id.adress_edit_default_cb)).setChecked(true);
        add.findViewById(R.id.adress_edit_save_btn).performClick();
        // Once the save has finished, the new address is stored as id 3 with is_status 1, and
        // address 1 drops to 0, so a member keeps only one default.
        waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", address("3").get("is_status").getAsString());
        assertEquals("0", address("1").get("is_status").getAsString());
        // The add screen's result is delivered to the list by hand, which makes the list reload
        // and show 3 addresses.
        shadowOf(manage).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitForRows(manage, 3);

        // Row 0 is still address 1: its editor opens with the seeded name, and the stored detail
        // of address 1 changes after the save.
        row(manage, 0, R.id.item_adress_manage_edit_tv).performClick();
        Activity edit = Robolectric.buildActivity(MineAdressEditActivity_.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("王校长", ((EditText) edit.findViewById(R.id.adress_edit_name_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.adress_edit_detail_et)).setText("北京市海淀区学院路2号");
        edit.findViewById(R.id.adress_edit_save_btn).performClick();
        waitFor(edit::isFinishing);
        assertEquals("北京市海淀区学院路2号", address("1").get("address").getAsString());

        // Tapping row 1's marker makes address 2 the default and takes the flag away from address
        // 3, which had it since the add.
        row(manage, 1, R.id.item_adress_manage_selected_iv).performClick();
        waitFor(() -> "已设为默认地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", address("2").get("is_status").getAsString());
        assertEquals("0", address("3").get("is_status").getAsString());

        row(manage, 0, R.id.item_adress_manage_del_tv).performClick();
        // The delete only goes ahead through the confirm dialog's button; after that the list
        // falls back to two rows and address 1 is no longer stored.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(manage, 2);
        assertNull(address("1"));
    }

    @Test
    public void fromAnOrderATappedAddressGoesBack() {
        login("13800000001", "123456", false);
        // With "is_order" set, tapping a row does not open the editor. The screen sets result code
        // ADRESSBACKORDER and puts the picked address in the result intent as the parcelable
        // "default_adress"; row 1 is address 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAdressManageActivity_.class)
                .putExtra("is_order", true);
        Activity manage = Robolectric.buildActivity(MineAdressManageActivity_.class, intent).setup().get();
        waitForRows(manage, 2);
        row(manage, 1, R.id.item_adress_manage_ll).performClick();
        assertEquals(GoodsCartOrderActivity.ADRESSBACKORDER, shadowOf(manage).getResultCode());
        FindAdressModel.RspBean picked = shadowOf(manage).getResultIntent().getParcelableExtra("default_adress");
        assertEquals("2", picked.getMember_address_id());
        assertEquals("上海市浦东新区花园路8号", picked.getAddress());
    }

    @Test
    public void anIncompleteOrVanishedAddressIsNotSaved() {
        login("13800000001", "123456", false);
        // An add with empty fields is refused before any request: the toast is checked straight
        // after the click without waiting, and the screen stays open.
        Activity add = save(new Intent().putExtra("is_add", true));
        assertEquals("请填写完整的地址信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        FindAdressModel.RspBean bean = new FindAdressModel.RspBean();
        bean.setMember_address_id("2");
        bean.setConsignee("王老师");
        bean.setContact_phone("13800000009");
        bean.setAddress("上海市浦东新区花园路8号");
        bean.setProvince_name("上海市");
        bean.setCity_name("上海市");
        bean.setArea_name("浦东新区");
        bean.setIs_status("0");
        // Address 2 is deleted from the store before an edit that still refers to it. The server
        // answers with "地址不存在", the screen stays open, and member 1 keeps exactly the one
        // remaining address, so the failed edit created no new row.
        server.store().remove("addresses", address("2"));
        Activity edit = save(new Intent().putExtra("is_edit", true).putExtra("rspBean", bean));
        waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals(1, server.store().where("addresses", "member_id", "1").size());
    }
}
