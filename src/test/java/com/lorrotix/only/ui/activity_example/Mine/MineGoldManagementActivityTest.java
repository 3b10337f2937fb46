/*
 * Builds the main screen from the Intent that login returns and switches to the personal-centre
 * tab, which shows the user's name. From there it follows two links: the service orders entry and
 * the gold coins screen, whose total and entries come from the test server.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.ui.activity_example.MainActivity_;
import com.lorrotix.only.ui.activity_example.Mine.order.MineServiceOrderActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The personal centre tab and the gold coins. */
public class MineGoldManagementActivityTest extends AppTestBase {


    @Test
    public void theMineTabShowsTheUserAndOpensHisCoins() {
        // login returns the Intent used to start the main screen.
        Activity main = Robolectric.buildActivity(MainActivity_.class, login("13800000001", "123456", false)).setup().get();
        main.findViewById(R.id.activity_main_bottomlayout3).performClick();
        // The tab's fragment is added after the click, so its name view is polled for rather than
        // read at once.
        waitFor(() -> main.findViewById(R.id.fragment_mine_nametv) != null);
        assertEquals("王校长", text(main, R.id.fragment_mine_nametv));
        main.findViewById(R.id.fragment_mine_dingdan_ll2).performClick();
        assertEquals(MineServiceOrderActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.fragment_mine_jingbi_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();

        Activity coins = Robolectric.buildActivity(MineGoldManagementActivity_.class, next).setup().get();
        // The total of 120 and the entry list load separately, so each is waited for.
        waitFor(() -> text(coins, R.id.mine_gold_management_allprices_tv).equals("120"));
        RecyclerView entries = coins.findViewById(R.id.recyclerview);
        // getChildCount counts rows that have been laid out; child 0 is an order-review entry
        // worth +20.
        waitFor(() -> entries.getChildCount() == 2);
        assertEquals("评价订单", ((TextView) entries.getChildAt(0).findViewById(R.id.item_gold_management_name_tv)).getText().toString());
        assertEquals("+20", ((TextView) entries.getChildAt(0).findViewById(R.id.item_gold_management_count_tv)).getText().toString());
        // The right toolbar text only shows the not-yet-open toast.
        coins.findViewById(R.id.toolbar_righttv).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
