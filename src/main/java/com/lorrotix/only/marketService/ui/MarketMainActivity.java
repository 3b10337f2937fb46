/*
 * Runs a three-page market home screen: a ViewPager holds home, message and mine fragments, and a
 * bottom bar of three icon-and-label tabs mirrors the selected page. setUp sets the toolbar,
 * builds the pager and, for a push launch, opens the message page. Tapping a tab moves the pager.
 * The page-change listener then calls setBottomView, which updates the toolbar title, the
 * right-hand action and the tab highlight. Page indices 0, 1 and 2 link the fragment list, the tab
 * layouts and the switch cases, so all three must keep the same order.
 */
package com.lorrotix.only.marketService.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.marketService.fragment.MarketMainFragment;
import com.lorrotix.only.marketService.fragment.MarketMainFragment_;
import com.lorrotix.only.marketService.fragment.MarketMessageFragment;
import com.lorrotix.only.marketService.fragment.MarketMessageFragment_;
import com.lorrotix.only.marketService.fragment.MarketMineFragment;
import com.lorrotix.only.marketService.fragment.MarketMineFragment_;
import com.lorrotix.only.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_market_main)
public class MarketMainActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @ViewById(R.id.market_activity_main_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.toolbar_centertv)
    TextView center_tv;
    @ViewById(R.id.toolbar_righttv)
    TextView right_tv;

    @ViewById
    LinearLayout activity_main_bottomlayout0;
    @ViewById
    LinearLayout activity_main_bottomlayout1;
    @ViewById
    LinearLayout activity_main_bottomlayout2;
    @ViewById
    ImageView activity_main_bottomlayout_iv0;
    @ViewById
    ImageView activity_main_bottomlayout_iv1;
    @ViewById
    ImageView activity_main_bottomlayout_iv2;
    @ViewById
    TextView activity_main_bottomlayout_tv0;
    @ViewById
    TextView activity_main_bottomlayout_tv1;
    @ViewById
    TextView activity_main_bottomlayout_tv2;
    /**
     * Fragments created in setViewPager; after creation they are reached through the fragments
     * list and the adapter.
     */
    private MarketMainFragment marketMainFragment;
    private MarketMessageFragment marketMessageFragment;
    private MarketMineFragment marketMineFragment;
    protected FragmentStatePagerAdapter adapter;
    /**
     * List order sets page order: index 0 is home, 1 is messages and 2 is mine.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * True when the launching intent carries the "isPush" extra set to true; it decides the
     * starting page.
     */
    private boolean isPush;

    @Override
    public void setUp() {
        center_tv.setText("首页");
        right_tv.setVisibility(View.GONE);
        toolbar.setOnMenuItemClickListener(this);
        // A missing extra reads as false, so a normal launch stays on page 0.
        isPush = getIntent().getBooleanExtra("isPush", false);
        setViewPager();
        // This must follow setViewPager, because the page listener has to be registered first.
        // Moving to page 1 then fires onPageSelected, which switches the title to the message page
        // and shows its right button.
        if (isPush) viewPager.setCurrentItem(1);
    }

    /**
     * Each tab only changes the pager page. The highlight and title update later through
     * onPageSelected, so tab clicks and swipes share one path.
     */
    @Click({R.id.activity_main_bottomlayout0, R.id.activity_main_bottomlayout1, R.id.activity_main_bottomlayout2})
    protected void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_main_bottomlayout0:
                viewPager.setCurrentItem(0);
                break;
            case R.id.activity_main_bottomlayout1:
                viewPager.setCurrentItem(1);
                break;
            case R.id.activity_main_bottomlayout2:
                viewPager.setCurrentItem(2);
                break;
        }

    }

    private void setViewPager() {
        marketMainFragment = new MarketMainFragment_();
        marketMessageFragment = new MarketMessageFragment_();
        marketMineFragment = new MarketMineFragment_();

        fragments.add(marketMainFragment);
        fragments.add(marketMessageFragment);
        fragments.add(marketMineFragment);

        // The adapter reads the shared fragments list, so getCount is 3 and getItem(1) returns the
        // message fragment.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        // Only onPageSelected does work here. It keeps the bottom bar and toolbar in step with the
        // current page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setBottomView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Clears all three tabs to their plain icon and grey text, then highlights only the tab for
     * position. For example, position 2 leaves tabs 0 and 1 plain and sets mine_active with the
     * primary colour. A position outside 0 to 2 leaves every tab plain and the title unchanged.
     */
    protected void setBottomView(int position) {
        activity_main_bottomlayout_iv0.setImageResource(R.drawable.home);
        activity_main_bottomlayout_iv1.setImageResource(R.drawable.message);
        activity_main_bottomlayout_iv2.setImageResource(R.drawable.mine);

        activity_main_bottomlayout_tv0.setTextColor(getResources().getColor(R.color.textcolor66));
        activity_main_bottomlayout_tv1.setTextColor(getResources().getColor(R.color.textcolor66));
        activity_main_bottomlayout_tv2.setTextColor(getResources().getColor(R.color.textcolor66));

        switch (position) {

            case 0:
                center_tv.setText("首页");
                right_tv.setVisibility(View.GONE);
                activity_main_bottomlayout_iv0.setImageResource(R.drawable.home_active);
                activity_main_bottomlayout_tv0.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            // Each time this page is selected, a new click listener replaces the earlier one on
            // right_tv. Pages 0 and 2 hide the button rather than removing the listener.
            case 1:
                center_tv.setText("消息");
                right_tv.setVisibility(View.VISIBLE);
                right_tv.setText("设为已读");
                activity_main_bottomlayout_iv1.setImageResource(R.drawable.message_active);
                activity_main_bottomlayout_tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                //右边按钮
                right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter is asked for page 1 instead of the field being used. This
                        // way signReadClick reaches the fragment instance that the adapter manages
                        // for that page.
                        marketMessageFragment = (MarketMessageFragment) adapter.instantiateItem(viewPager, 1);
                        marketMessageFragment.signReadClick();
                    }
                });
                break;
            case 2:
                center_tv.setText("我的");
                right_tv.setVisibility(View.GONE);
                activity_main_bottomlayout_iv2.setImageResource(R.drawable.mine_active);
                activity_main_bottomlayout_tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the options menu handed to onCreateOptionsMenu.
     */
    Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i("TAG,", "onCreateOptionsMenu!!!!!!!!!!!!");
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returning false marks the toolbar menu item as not handled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
