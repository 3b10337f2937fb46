/*
 * Runs the app's main screen: a four-page ViewPager with a bottom tab bar, a toolbar whose title,
 * right-hand action and menu items follow the current page, and a center button that opens a popup
 * of four publish shortcuts. setUp reads the launch intent, builds the pager, and picks the first
 * page. Every page change goes through setBottomView, which restyles the tabs and the toolbar. A
 * center tap rebuilds the popup with its two staggered animation timelines, shows it and plays the
 * opening timeline. The dismiss timeline closes the window when it ends, and the window's dismiss
 * listener cancels both timelines. The menu field is null until onCreateOptionsMenu runs, so both
 * places that set menu item visibility must handle that.
 */
package com.lorrotix.only.ui.activity_example;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.TestModel;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_PublishActivity_;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_PublishActivity_;
import com.lorrotix.only.ui.activity_example.Mine.MineSettingActivity_;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_PublishActivity_;
import com.lorrotix.only.ui.activity_example.Search.SearchActivity_;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_PublishActivity_;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.fragment_example.MainFragment_;
import com.lorrotix.only.ui.fragment_example.MessageFragment_;
import com.lorrotix.only.ui.fragment_example.MineFragment_;
import com.lorrotix.only.ui.fragment_example.ShoppingCartFragment_;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Shared by every page. setBottomView changes its visibility and text and replaces its click
     * listener each time a page is selected.
     */
    @ViewById(R.id.toolbar_righttv)
    TextView right_tv;
    @ViewById(R.id.toolbar_centertv)
    TextView center_tv;
    @ViewById(R.id.activity_main_viewpager)
    protected ViewPager viewPager;
    /**
     * Pages are not created on demand: getItem only hands out entries from fragments.
     */
    protected FragmentStatePagerAdapter adapter;
    /**
     * Index order is the page order: 0 main, 1 message, 2 shopping cart, 3 mine. This order
     * matches the bottom tabs and the cases in setBottomView and onCreateOptionsMenu.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * instantiateItem keeps these four fields pointing at the same instances as the list. The
     * right_tv listeners read messageFragment and shoppingCartFragment when tapped, so they always
     * reach the fragment that is actually shown.
     */
    protected MainFragment_ mainFragment;
    protected MessageFragment_ messageFragment;
    protected MineFragment_ mineFragment;
    protected ShoppingCartFragment_ shoppingCartFragment;
    /**
     * Tab views are numbered to match page indexes, so iv0/tv0 belong to page 0.
     */
    @ViewById(R.id.activity_main_bottomlayout_iv0)
    protected ImageView bottomlayout_iv0;
    @ViewById(R.id.activity_main_bottomlayout_iv1)
    protected ImageView bottomlayout_iv1;
    @ViewById(R.id.activity_main_bottomlayout_iv2)
    protected ImageView bottomlayout_iv2;
    @ViewById(R.id.activity_main_bottomlayout_iv3)
    protected ImageView bottomlayout_iv3;
    @ViewById(R.id.activity_main_bottomlayout_tv0)
    protected TextView bottomlayout_tv0;
    @ViewById(R.id.activity_main_bottomlayout_tv1)
    protected TextView bottomlayout_tv1;
    @ViewById(R.id.activity_main_bottomlayout_tv2)
    protected TextView bottomlayout_tv2;
    @ViewById(R.id.activity_main_bottomlayout_tv3)
    protected TextView bottomlayout_tv3;

    /**
     * The master timelines for the popup. They are rebuilt with every popup and stay null until
     * the center button is first tapped.
     */
    protected ValueAnimator anim_start, anim_dismiss;
    /**
     * Each set animates one popup item. The timelines start them at staggered times; they are not
     * started directly.
     */
    protected AnimatorSet set0_start, set1_start, set2_start, set3_start;
    protected AnimatorSet set0_dismiss, set1_dismiss, set2_dismiss, set3_dismiss;

    /**
     * A new window replaces this on every center tap, along with its content views and animators.
     */
    protected PopupWindow popupWindow_main;
    /**
     * setPopupWindow_Main fills these with Utility.dip2px of 40, 60, 100 and 120 respectively. The
     * item animations use them as translation offsets.
     */
    protected float dp120;
    protected float dp180;
    protected float dp300;
    protected float dp360;

    /**
     * Read from the launch intent in setUp and used only there.
     */
    private boolean isPush;


    /**
     * A tab tap only changes the page; highlighting follows through the page change listener. For
     * the center button the order matters: setPopupWindow_Main must run before anim_start.start(),
     * because it creates anim_start and binds it to the new window's views.
     */
    @Click({R.id.activity_main_bottomlayout0, R.id.activity_main_bottomlayout1, R.id.activity_main_bottomlayout2, R.id.activity_main_bottomlayout3, R.id.activity_main_bottomlayoutcenter})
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
            case R.id.activity_main_bottomlayout3:
                viewPager.setCurrentItem(3);
                break;
            case R.id.activity_main_bottomlayoutcenter:
                setPopupWindow_Main();
                Util_PopupWindow.show(popupWindow_main, this);
                anim_start.start();
                break;
        }
    }


    /**
     * Prepares the screen for page 0 before any page-change event fires. Later pages are chosen
     * only after setViewPager has attached the adapter.
     */
    @Override
    public void setUp() {
        // The initial title is set by hand because setBottomView runs only from onPageSelected.
        center_tv.setText("首页");
        right_tv.setVisibility(View.GONE);

        toolbar.setOnMenuItemClickListener(this);

        isPush = getIntent().getBooleanExtra("isPush", false);

        setViewPager();

        // If both extras are present, the "type" check runs last, so it wins: isPush=true with the
        // matching type ends on page 2, not page 1.
        if (isPush) {
            viewPager.setCurrentItem(1);
        }

        // Calling equals on the literal returns false when the extra is missing (null) instead of
        // throwing.
        if ("gouwuche".equals(getIntent().getStringExtra("type"))) {
            viewPager.setCurrentItem(2);
        }
        MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    /**
     * Creates the four fragments, gives each a back reference to this activity, and fixes their
     * page order. It then attaches a state-saving adapter and a listener that routes page
     * selection to setBottomView. setUp must call it only once per activity, because each call
     * appends four more entries to fragments.
     */
    private void setViewPager() {
        mainFragment = new MainFragment_();
        messageFragment = new MessageFragment_();
        shoppingCartFragment = new ShoppingCartFragment_();
        mineFragment = new MineFragment_();

        mainFragment.setActivity(this);
        mineFragment.setActivity(this);
        messageFragment.setActivity(this);
        shoppingCartFragment.setActivity(this);

        // Insertion order decides each fragment's page index.
        fragments.add(mainFragment);
        fragments.add(messageFragment);
        fragments.add(shoppingCartFragment);
        fragments.add(mineFragment);
        // FragmentStatePagerAdapter may destroy a page's fragment and recreate it from saved
        // state. That is why instantiateItem below has to reconcile the list with what the manager
        // returns.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the manager may hand back its own fragment instead of ours, so
                // the fields are pointed at whichever instance is actually paged.
                Object item = super.instantiateItem(container, position);
                // This compares identity, not equality. The casts below depend on each position
                // always holding the same fragment type, which holds because the list's order is
                // fixed in setViewPager.
                if (item != fragments.get(position)) {
                    fragments.set(position, (Fragment) item);
                    switch (position) {
                        case 0:
                            mainFragment = (MainFragment_) item;
                            mainFragment.setActivity(MainActivity.this);
                            break;
                        case 1:
                            messageFragment = (MessageFragment_) item;
                            messageFragment.setActivity(MainActivity.this);
                            break;
                        case 2:
                            shoppingCartFragment = (ShoppingCartFragment_) item;
                            shoppingCartFragment.setActivity(MainActivity.this);
                            break;
                        case 3:
                            mineFragment = (MineFragment_) item;
                            mineFragment.setActivity(MainActivity.this);
                            break;
                    }
                }
                return item;
            }
        };
        viewPager.setAdapter(adapter);
        // Only onPageSelected does any work; scrolling progress and state changes are ignored.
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
     * Resets all four tabs to inactive icons and textcolor66 text, then highlights the selected
     * tab and sets the title, the right-hand action and the search/setting menu items. For
     * example, position 2 shows the "编辑" action wired to shoppingCartFragment.onSubmitClickD and
     * hides both menu items. A position outside 0–3 leaves every tab inactive and the toolbar
     * unchanged.
     */
    protected void setBottomView(int position) {
        bottomlayout_iv0.setImageResource(R.drawable.home);
        bottomlayout_iv1.setImageResource(R.drawable.message);
        bottomlayout_iv2.setImageResource(R.drawable.gouwuche);
        bottomlayout_iv3.setImageResource(R.drawable.mine);
        bottomlayout_tv0.setTextColor(getResources().getColor(R.color.textcolor66));
        bottomlayout_tv1.setTextColor(getResources().getColor(R.color.textcolor66));
        bottomlayout_tv2.setTextColor(getResources().getColor(R.color.textcolor66));
        bottomlayout_tv3.setTextColor(getResources().getColor(R.color.textcolor66));
        switch (position) {
            case 0:
                // menu stays null until onCreateOptionsMenu has run. That method applies the same
                // visibility rules from the current page, so skipping here loses no state.
                if (menu != null) {
                    menu.findItem(R.id.titlebar_search).setVisible(true);
                    menu.findItem(R.id.titlebar_setting).setVisible(false);
                }
                center_tv.setText("首页");
                right_tv.setVisibility(View.GONE);
                bottomlayout_iv0.setImageResource(R.drawable.home_active);
                bottomlayout_tv0.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                if (menu != null) {
                    menu.findItem(R.id.titlebar_search).setVisible(false);
                    menu.findItem(R.id.titlebar_setting).setVisible(false);
                }
                center_tv.setText("消息");
                right_tv.setVisibility(View.VISIBLE);
                right_tv.setText("设为已读");
                bottomlayout_iv1.setImageResource(R.drawable.message_active);
                bottomlayout_tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                // A new listener replaces the previous page's listener on every selection of page
                // 1. It reads messageFragment when tapped, not when created.
                right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageFragment.signReadClick();
                    }
                });
                break;
            case 2:
                if (menu != null) {
                    menu.findItem(R.id.titlebar_search).setVisible(false);
                    menu.findItem(R.id.titlebar_setting).setVisible(false);
                }
                center_tv.setText("购物车");
                right_tv.setVisibility(View.VISIBLE);
                right_tv.setText("编辑");
                bottomlayout_iv2.setImageResource(R.drawable.gouwuche_active);
                bottomlayout_tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Same replacement as page 1; the tap goes to whatever shoppingCartFragment holds
                // at that moment.
                right_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shoppingCartFragment.onSubmitClickD();
                    }
                });
                break;
            case 3:
                if (menu != null) {
                    menu.findItem(R.id.titlebar_search).setVisible(false);
                    menu.findItem(R.id.titlebar_setting).setVisible(true);
                }
                center_tv.setText("我的");
                // Pages 0 and 3 hide right_tv but leave its last listener attached.
                right_tv.setVisibility(View.GONE);
                bottomlayout_iv3.setImageResource(R.drawable.mine_active);
                bottomlayout_tv3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Builds a fresh popup window, gets its views, and wires item clicks and both timelines.
     * onClick calls it on each center tap, so nothing here carries over from a previous opening
     * except the fields it overwrites.
     */
    private void setPopupWindow_Main() {

        // Each value is recomputed on every build, so a display-density change is picked up on the
        // next opening.
        dp120 = Utility.dip2px(this, 40);
        dp180 = Utility.dip2px(this, 60);
        dp300 = Utility.dip2px(this, 100);
        dp360 = Utility.dip2px(this, 120);

        // When the window closes by any route, the dismiss listener passes 1.0f to
        // MyUtils.setWindowBackground and cancels both timelines. This stops a timeline that is
        // still running from starting item sets on a window that is gone. It reads the fields when
        // the window closes, so it cancels the timelines built below.
        Util_PopupWindow.SetPopModel basePopupWindow = Util_PopupWindow.setBasePopupWindow(this, R.layout.popupwindow_main, null, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyUtils.setWindowBackground(MainActivity.this, 1.0f);
                anim_start.cancel();
                anim_dismiss.cancel();
            }
        });
        popupWindow_main = basePopupWindow.getPopupWindow();

        final View contentview = basePopupWindow.getContentView();
        final ImageView iv = (ImageView) contentview.findViewById(R.id.popupwindow_main_submitiv);
        final View ll0 = contentview.findViewById(R.id.popupwindow_main_ll0);
        final View ll1 = contentview.findViewById(R.id.popupwindow_main_ll1);
        final View ll2 = contentview.findViewById(R.id.popupwindow_main_ll2);
        final View ll3 = contentview.findViewById(R.id.popupwindow_main_ll3);
        final ImageView iv0 = (ImageView) contentview.findViewById(R.id.popupwindow_main_iv0);
        final ImageView iv1 = (ImageView) contentview.findViewById(R.id.popupwindow_main_iv1);
        final ImageView iv2 = (ImageView) contentview.findViewById(R.id.popupwindow_main_iv2);
        final ImageView iv3 = (ImageView) contentview.findViewById(R.id.popupwindow_main_iv3);
        final TextView tv0 = (TextView) contentview.findViewById(R.id.popupwindow_main_tv0);
        final TextView tv1 = (TextView) contentview.findViewById(R.id.popupwindow_main_tv1);
        final TextView tv2 = (TextView) contentview.findViewById(R.id.popupwindow_main_tv2);
        final TextView tv3 = (TextView) contentview.findViewById(R.id.popupwindow_main_tv3);
        final View submit = contentview.findViewById(R.id.popupwindow_main_submit);

        // The four items open their publish screens and close the window at once, with no closing
        // animation. Only the submit view plays anim_dismiss, and that timeline closes the window
        // when it ends.
        View.OnClickListener popOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popupwindow_main_ll0:
                        setAndStartIntent(ProductCongregation_PublishActivity_.class);
                        popupWindow_main.dismiss();
                        break;
                    case R.id.popupwindow_main_ll1:
                        setAndStartIntent(MeetingTraining_PublishActivity_.class);
                        popupWindow_main.dismiss();
                        break;
                    case R.id.popupwindow_main_ll2:
                        setAndStartIntent(GoldIdea_PublishActivity_.class);
                        popupWindow_main.dismiss();
                        break;
                    case R.id.popupwindow_main_ll3:
                        setAndStartIntent(SupportServices_PublishActivity_.class);
                        popupWindow_main.dismiss();
                        break;
                    case R.id.popupwindow_main_submit:
                        anim_dismiss.start();
                        break;
                }
            }
        };

        submit.setOnClickListener(popOnClickListener);
        ll0.setOnClickListener(popOnClickListener);
        ll1.setOnClickListener(popOnClickListener);
        ll2.setOnClickListener(popOnClickListener);
        ll3.setOnClickListener(popOnClickListener);


        // The submit view is disabled while the opening timeline runs, so a closing timeline
        // cannot overlap it. It is enabled again only when the opening finishes.
        anim_start = getStartValueAnimator(iv, ll0, ll1, ll2, ll3, iv0, iv1, iv2, iv3, tv0, tv1, tv2, tv3);
        anim_start.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                submit.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                submit.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The closing timeline disables submit and never enables it again. The window is dismissed
        // at the end, and the next center tap builds new views.
        anim_dismiss = getDismissValueAnimator(iv, ll0, ll1, ll2, ll3, iv0, iv1, iv2, iv3, tv0, tv1, tv2, tv3);
        anim_dismiss.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                submit.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                popupWindow_main.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Builds the opening: four item sets, a 500 ms rotation of the submit icon, and a 1750 ms
     * driver. The driver's update listener starts set0 with the rotation once play time passes 0,
     * set1 after 250, set2 after 500 and set3 after 750. Each set runs for 1000 ms (movement, then
     * text fade), so set3, starting just after 750, ends at about 1750, about when the driver ends
     * and re-enables submit. The isStarted guard stops later frames in the same window from
     * restarting a running set.
     */
    @NonNull
    private ValueAnimator getStartValueAnimator(final ImageView submitiv, final View ll0, final View ll1, final View ll2, final View ll3, final ImageView iv0, final ImageView iv1, final ImageView iv2, final ImageView iv3, final TextView tv0, final TextView tv1, final TextView tv2, final TextView tv3) {
        // The offsets fan the items into an arc above the button. Item 0 moves up dp180 and left
        // dp300, item 1 up dp360 and left dp120, item 2 up dp360 and right dp120, and item 3 up
        // dp180 and right dp300.
        set0_start = setStartPopItemAnim(ll0, iv0, tv0, 500, -dp180, -dp300);
        set1_start = setStartPopItemAnim(ll1, iv1, tv1, 500, -dp360, -dp120);
        set2_start = setStartPopItemAnim(ll2, iv2, tv2, 500, -dp360, dp120);
        set3_start = setStartPopItemAnim(ll3, iv3, tv3, 500, -dp180, dp300);

        final ObjectAnimator ivr = ObjectAnimator.ofFloat(submitiv, "rotation", 0, 45);
        ivr.setDuration(500);

        // The animated value from 0 to 1 is never read; only getCurrentPlayTime drives the timing.
        ValueAnimator anim_start = ValueAnimator.ofFloat(0f, 1);
        anim_start.setDuration(1750);
        anim_start.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // start the items one after another, 250 ms apart
                double duration = valueAnimator.getCurrentPlayTime();
                if (duration > 0 && duration < 250) {
                    if (!set0_start.isStarted()) {
                        set0_start.start();
                        ivr.start();
                    }
                }
                if (duration > 250 && duration < 500) {
                    if (!set1_start.isStarted()) {
                        set1_start.start();
                    }
                }
                if (duration > 500 && duration < 750) {
                    if (!set2_start.isStarted()) {
                        set2_start.start();
                    }
                }
                if (duration > 750 && duration < 1000) {
                    if (!set3_start.isStarted()) {
                        set3_start.start();
                    }
                }
            }
        });
        return anim_start;
    }

    /**
     * Mirrors the opening in reverse. Items 3, 2, 1, 0 start in successive 250 ms windows, and the
     * submit icon rotates back from 45 to 0 together with the last item. The same strict window
     * bounds and isStarted guards apply. The returned driver is stored as anim_dismiss even though
     * its local variable is named anim_start.
     */
    @NonNull
    private ValueAnimator getDismissValueAnimator(final ImageView submitiv, final View ll0, final View ll1, final View ll2, final View ll3, final ImageView iv0, final ImageView iv1, final ImageView iv2, final ImageView iv3, final TextView tv0, final TextView tv1, final TextView tv2, final TextView tv3) {
        // Uses the same offsets as the opening, so each item moves back from exactly where the
        // opening left it.
        set0_dismiss = setDismissPopItemAnim(ll0, iv0, tv0, 500, -dp180, -dp300);
        set1_dismiss = setDismissPopItemAnim(ll1, iv1, tv1, 500, -dp360, -dp120);
        set2_dismiss = setDismissPopItemAnim(ll2, iv2, tv2, 500, -dp360, dp120);
        set3_dismiss = setDismissPopItemAnim(ll3, iv3, tv3, 500, -dp180, dp300);

        final ObjectAnimator ivr = ObjectAnimator.ofFloat(submitiv, "rotation", 45, 0);
        ivr.setDuration(500);

        ValueAnimator anim_start = ValueAnimator.ofFloat(0f, 1);
        anim_start.setDuration(1750);
        anim_start.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // close the items in reverse order, 250 ms apart
                double duration = valueAnimator.getCurrentPlayTime();
                if (duration > 0 && duration < 250) {
                    if (!set3_dismiss.isStarted()) {
                        set3_dismiss.start();
                    }
                }
                if (duration > 250 && duration < 500) {
                    if (!set2_dismiss.isStarted()) {
                        set2_dismiss.start();
                    }
                }
                if (duration > 500 && duration < 750) {
                    if (!set1_dismiss.isStarted()) {
                        set1_dismiss.start();
                    }
                }
                if (duration > 750 && duration < 1000) {
                    if (!set0_dismiss.isStarted()) {
                        set0_dismiss.start();
                        ivr.start();
                    }
                }
            }
        });
        return anim_start;
    }

    /**
     * Moves the item layout from its resting place to (llx, lly) while its icon scales from 1x to
     * 2x, all for time ms. After that, the label fades in over another time ms, so each set lasts
     * 2×time. All three play(llY).with calls use llY as the anchor, so the four movement and scale
     * animators start together.
     */
    private AnimatorSet setStartPopItemAnim(final View ll, final ImageView iv, final TextView tv, long time, float lly, float llx) {
        ObjectAnimator llY = ObjectAnimator.ofFloat(ll, "translationY", 0f, lly);
        llY.setDuration(time);
        ObjectAnimator llX = ObjectAnimator.ofFloat(ll, "translationX", 0f, llx);
        llX.setDuration(time);
        ObjectAnimator ivY = ObjectAnimator.ofFloat(iv, "scaleY", 1f, 2f);
        ivY.setDuration(time);
        ObjectAnimator ivX = ObjectAnimator.ofFloat(iv, "scaleX", 1f, 2f);
        ivX.setDuration(time);
        ObjectAnimator tvA = ObjectAnimator.ofFloat(tv, "alpha", 0, 1f);
        tvA.setDuration(time);
        tvA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The label becomes VISIBLE only when its fade starts, so it stays hidden while
                // the item is moving out.
                tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(llY).with(llX);
        set.play(llY).with(ivY);
        set.play(llY).with(ivX);
        set.play(tvA).after(llY);
        return set;
    }

    /**
     * Reverses setStartPopItemAnim. The label fades out first, then the layout returns from (llx,
     * lly) to 0 and the icon shrinks from 2x to 1x, again for 2×time in total.
     */
    private AnimatorSet setDismissPopItemAnim(final View ll, final ImageView iv, final TextView tv, long time, float lly, float llx) {
        ObjectAnimator llY = ObjectAnimator.ofFloat(ll, "translationY", lly, 0f);
        llY.setDuration(time);
        ObjectAnimator llX = ObjectAnimator.ofFloat(ll, "translationX", llx, 0f);
        llX.setDuration(time);
        ObjectAnimator ivY = ObjectAnimator.ofFloat(iv, "scaleY", 2f, 1f);
        ivY.setDuration(time);
        ObjectAnimator ivX = ObjectAnimator.ofFloat(iv, "scaleX", 2f, 1f);
        ivX.setDuration(time);
        ObjectAnimator tvA = ObjectAnimator.ofFloat(tv, "alpha", 1f, 0);
        tvA.setDuration(time);
        tvA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // INVISIBLE, not GONE, so the label keeps its space and the layout does not shift
                // while the item moves back.
                tv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(llY).with(llX);
        set.play(llY).with(ivY);
        set.play(llY).with(ivX);
        set.play(tvA).before(llY);
        return set;
    }

    /**
     * Shows a long toast with the access token from testModel. A null testModel would throw here.
     */
    public void netGetTokenSuccess(TestModel testModel) {
        Toast.makeText(this, "TestModel===" + testModel.getAccess_token(), Toast.LENGTH_LONG).show();
    }


    /**
     * Captured by onCreateOptionsMenu and read by setBottomView. It is null before the menu is
     * first created.
     */
    Menu menu;

    /**
     * Stores the menu for setBottomView, inflates toolbar_menu3, and applies the same per-page
     * visibility table from the pager's current page. A menu created after a page switch therefore
     * still matches that page. setUp has already attached the adapter, which getCurrentItem relies
     * on.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i("TAG,", "onCreateOptionsMenu!!!!!!!!!!!!");
        this.menu = menu;
        getMenuInflater().inflate(R.menu.toolbar_menu3, menu);
        Log.i("TAG,", "  viewPager.getCurrentItem();==============" + viewPager.getCurrentItem());

        switch (viewPager.getCurrentItem()) {
            case 0:
                menu.findItem(R.id.titlebar_search).setVisible(true);
                menu.findItem(R.id.titlebar_setting).setVisible(false);
                break;
            case 1:
                menu.findItem(R.id.titlebar_search).setVisible(false);
                menu.findItem(R.id.titlebar_setting).setVisible(false);
                break;
            case 2:
                menu.findItem(R.id.titlebar_search).setVisible(false);
                menu.findItem(R.id.titlebar_setting).setVisible(false);
                break;
            case 3:
                menu.findItem(R.id.titlebar_search).setVisible(false);
                menu.findItem(R.id.titlebar_setting).setVisible(true);
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Registered on the toolbar in setUp. Search opens SearchActivity_ and setting opens
     * MineSettingActivity_. The result is false for every item, including unknown ones, which do
     * nothing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.titlebar_search:
                setAndStartIntent(SearchActivity_.class);
                break;
            case R.id.titlebar_setting:
                setAndStartIntent(MineSettingActivity_.class);
                break;
        }
        return false;
    }
}
