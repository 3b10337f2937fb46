/*
 * Shows the detail page for one crowdfunding product, with a layout chosen by the "status" intent
 * extra: "0" (likes still being gathered), "1" (funding in progress) or "3" (succeeded). setUpView
 * creates the presenters, builds the top, center and bottom sections, then requests the detail.
 * netFundDetailSuccess stores the result in d and fills the views. It also starts a countdown
 * timer and draws the tier progress bar. The bottom-bar actions (like, follow, add to cart, buy
 * now) go through presenters whose success callbacks update counters, the cart badge and the
 * bottom bar. The status string and the loaded d are shared by nearly every method, and handlers
 * that read d depend on the detail having arrived first.
 */
package com.lorrotix.only.ui.activity_example.ProductCongregation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CartAddModel;
import com.lorrotix.only.model.model_example.FundCollectFundModel;
import com.lorrotix.only.model.model_example.FundDetailModel;
import com.lorrotix.only.model.model_example.FundThumbFundModel;
import com.lorrotix.only.presenter.presenter_example.CartAddPresenter;
import com.lorrotix.only.presenter.presenter_example.FundCollectFundPresenter;
import com.lorrotix.only.presenter.presenter_example.FundDetailPresenter;
import com.lorrotix.only.presenter.presenter_example.FundThumbFundPresenter;
import com.lorrotix.only.ui.activity_example.GoodsCart.GoodsCartOrderActivity_;
import com.lorrotix.only.ui.activity_example.MainActivity_;
import com.lorrotix.only.ui.base.BaseDetailActivity;
import com.lorrotix.only.ui.base.BaseListActivity;
import com.lorrotix.only.ui.fragment_example.ShoppingCartFragment;
import com.lorrotix.only.ui.view.SharePopup;
import com.lorrotix.only.util.AppBarStateChangeListener;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_basedetail)
public class ProductCongregation_DetailActivity extends BaseDetailActivity {

    /**
     * These header views are not injected. setCenterView finds them inside the inflated
     * item_product_detail layout.
     */
    TextView tv0;
    TextView ll2_tv0, ll2_tv1, ll2_tv2;
    TextView ll3_tv0, ll4_tv0;
    TextView progress, progress2, price0, price1, price2;
    TextView number0, number1, number2;
    View ll2, ll21, share;
    TextView ll2_tv01, ll2_tv11;


    /**
     * Progress, countdown and detail sections. For status "0", detail3 (a single WebView) is
     * shown; for the other statuses, detail4 (a tabbed pager) is shown.
     */
    View item_product_detail2_ll0, item_product_detail2_ll1;
    ProgressBar item_product_detail2_ll0_pb;
    TextView item_product_detail2_ll0_tv;
    TextView detail2_tv1, detail2_tv2, detail2_tv4, detail2_tv5, detail2_tv7, detail2_tv8;
    TextView datail3;
    View detail3;
    WebView detail3_wb;
    View detail4;
    TabLayout detail4_tablayout;
    ViewPager detail4_viewpager;

    @ViewById
    ImageView toolbar_iv;
    @ViewById
    View toolbar_toastbar;
    @ViewById
    ImageView toolbar_toastbar_iv;
    @ViewById
    TextView toolbar_toastbar_tv;
    @ViewById
    AppBarLayout appbarlayout;
    @ViewById
    CollapsingToolbarLayout collapsing_toolbar_layout;

    /**
     * Which of these bottom-bar fields get assigned depends on status. The itembottomlayout3_*
     * views exist only for "1", and itembottomlayout2_tv exists only for "3".
     */
    LayoutInflater layoutInflater;
    View bottomView;
    ImageView itembottomlayout3_view0_iv, itembottomlayout3_view1_iv;
    TextView itembottomlayout2_tv, itembottomlayout3_view0_tv;


    /**
     * d stays null until netFundDetailSuccess runs. status and good_id come from the launching
     * intent and do not change afterwards.
     */
    FundDetailPresenter fundDetailPresenter;
    FundDetailModel.DataEntity d;
    String status, good_id;
    FundThumbFundPresenter fundThumbFundPresenter;
    FundCollectFundPresenter fundCollectFundPresenter;
    CartAddPresenter cartAddPresenter;
    /**
     * Sharing fields copied from d on each successful load. Until then they are null, and share()
     * uses them as they are.
     */
    String thumbURL, shareTitle, shareDescr, webpageUrl;

    /**
     * Created only in the status "1" bottom bar, so setGouwucheBadge relies on that status.
     */
    BadgeView badge;//刷新购物车数量
    /**
     * Backing lists for the two pager adapters, each entry being a URL loaded into a WebView. A
     * load for status "1" or "3" appends one entry to each list; nothing removes entries.
     */
    ArrayList<String> data0 = new ArrayList<>();
    ArrayList<String> data1 = new ArrayList<>();
    /**
     * Counts follows that succeeded on this page. It is added to the server's focus count so the
     * label rises without a reload.
     */
    int i = 0;

    CommonAdapter<String> commonAdapter_web0, commonAdapter_web1;
    RecyclerView viewpager_item0_rv, viewpager_item1_rv;
    View viewpager_item0, viewpager_item1;
    View view0, view1, fixed0, fixed1;
    View progress_start = null;
    View progress_end = null;
    View progress_more = null;
    View tip0, tip1, tip2;
    TextView view_progress;
    Timer timer;
    /**
     * Built with no Looper, so it handles messages on the thread that creates the activity. What
     * 103 comes from the timer task; the end time is taken as seconds and multiplied by 1000 to
     * compare against currentTimeMillis. For example, an endTime of "5000" becomes 5,000,000 ms. d
     * is already set by then, because the timer only starts after d is assigned.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("TAG", "msg.what=====" + msg.what);
            if (msg.what == 103) {
                String time = MyUtils.getCountDown(System.currentTimeMillis(), Long.parseLong(d.getEndTime()) * 1000);
                detail2_tv8.setText(time);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Closing the warning strip hides it for the rest of this screen's life; nothing makes it
     * visible again.
     */
    @Click(R.id.toolbar_toastbar_iv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_toastbar_iv:
                toolbar_toastbar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Order matters. Presenters must exist before getData sends the request, and the center and
     * bottom views must be inflated before the success callback writes into them.
     */
    @Override
    protected void setUpView() {
        // status must not be null, because setBottomView switches on it, and a switch on a null
        // String throws NullPointerException.
        status = getIntent().getStringExtra("status");
        good_id = getIntent().getStringExtra("good_id");
        fundDetailPresenter = new FundDetailPresenter(this);
        fundThumbFundPresenter = new FundThumbFundPresenter(this);
        fundCollectFundPresenter = new FundCollectFundPresenter(this);
        cartAddPresenter = new CartAddPresenter(this);
        layoutInflater = getLayoutInflater();

        setTopView();
        setCenterView();
        setBottomView();
        getData();
    }

    private void setTopView() {
        // The back drawable is chosen with 1 here and later with the live collapse offset from the
        // listener below.
        toolbar.setNavigationIcon(getBackDrawable(1));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Alpha 0x00 makes the expanded title fully transparent, so the product name appears only
        // once the bar collapses to white text.
        collapsing_toolbar_layout.setExpandedTitleColor(0x00FFFFFF);//展开时title颜色
        collapsing_toolbar_layout.setCollapsedTitleTextColor(Color.WHITE);//折叠时title颜色
        // The strip explains why the crowdfunding may be cancelled for statuses "0" and "1". It is
        // hidden for "3", and any other value leaves the layout's default text.
        if ("0".equals(status))
            toolbar_toastbar_tv.setText("点赞数未达到预期目标，该众筹将被取消");
        else if ("1".equals(status))
            toolbar_toastbar_tv.setText("众筹数未达到预期目标，该众筹将被取消");
        else if ("3".equals(status))
            toolbar_toastbar.setVisibility(View.GONE);
        // Each state change passes the current offset, so the back icon follows the collapse
        // progress instead of switching between two fixed states.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float offset) {
                toolbar.setNavigationIcon(getBackDrawable(offset));

            }
        });
    }

    private void setCenterView() {
        View centerView = layoutInflater.inflate(R.layout.item_product_detail, null);
        center_layout.addView(centerView);
        tv0 = (TextView) centerView.findViewById(R.id.item_product_detail_tv0);
        ll2_tv0 = (TextView) centerView.findViewById(R.id.item_product_detail_ll2_tv0);
        ll2_tv1 = (TextView) centerView.findViewById(R.id.item_product_detail_ll2_tv1);
        ll2_tv2 = (TextView) centerView.findViewById(R.id.item_product_detail_ll2_tv2);
        ll3_tv0 = (TextView) centerView.findViewById(R.id.item_product_detail_ll3_tv0);
        ll4_tv0 = (TextView) centerView.findViewById(R.id.item_product_detail_ll4_tv0);
        ll2 = centerView.findViewById(R.id.item_product_detail_ll2);
        ll21 = centerView.findViewById(R.id.item_product_detail_ll21);
        ll2_tv01 = (TextView) centerView.findViewById(R.id.item_product_detail_ll2_tv01);
        ll2_tv11 = (TextView) centerView.findViewById(R.id.item_product_detail_ll2_tv11);
        share = centerView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();//分享
            }
        });
        item_product_detail2_ll0 = (View) centerView.findViewById(R.id.item_product_detail2_ll0);
        item_product_detail2_ll1 = (View) centerView.findViewById(R.id.item_product_detail2_ll1);
        item_product_detail2_ll0_pb = (ProgressBar) centerView.findViewById(R.id.item_product_detail2_ll0_pb);
        item_product_detail2_ll0_tv = (TextView) centerView.findViewById(R.id.item_product_detail2_ll0_tv);
        // Looked up from the activity rather than centerView. This works because centerView was
        // already added to center_layout above.
        view_progress = (TextView) findViewById(R.id.view_progress);
        view0 = centerView.findViewById(R.id.view0);
        view1 = centerView.findViewById(R.id.view1);


        detail2_tv1 = (TextView) centerView.findViewById(R.id.item_product_detail2_ll2_tv1);
        detail2_tv2 = (TextView) centerView.findViewById(R.id.item_product_detail2_ll2_tv2);
        detail2_tv4 = (TextView) centerView.findViewById(R.id.item_product_detail2_ll2_tv4);
        detail2_tv5 = (TextView) centerView.findViewById(R.id.item_product_detail2_ll2_tv5);
        detail2_tv7 = (TextView) centerView.findViewById(R.id.item_product_detail2_ll2_tv7);
        detail2_tv8 = (TextView) centerView.findViewById(R.id.item_product_detail2_ll2_tv8);
        datail3 = (TextView) centerView.findViewById(R.id.item_product_detail_ll2_tv22);
        detail3 = (View) centerView.findViewById(R.id.item_product_detail3);
        detail3_wb = (WebView) centerView.findViewById(R.id.item_product_detail3_wb);
        detail4 = (View) centerView.findViewById(R.id.item_product_detail4);
        detail4_tablayout = (TabLayout) centerView.findViewById(R.id.item_product_detail4_tablayout);
        detail4_viewpager = (ViewPager) centerView.findViewById(R.id.item_product_detail4_viewpager);

        // The same layout is inflated twice so each pager page gets its own RecyclerView instance.
        viewpager_item0 = getLayoutInflater().inflate(R.layout.item_recyclerview_web, null);
        viewpager_item1 = getLayoutInflater().inflate(R.layout.item_recyclerview_web, null);
        viewpager_item0_rv = (RecyclerView) viewpager_item0.findViewById(R.id.recyclerview);
        viewpager_item1_rv = (RecyclerView) viewpager_item1.findViewById(R.id.recyclerview);

        // Each bound URL is loaded in the row's WebView. Link taps are routed back into that same
        // WebView instead of leaving the page.
        commonAdapter_web0 = new CommonAdapter<String>(this, R.layout.item_webview, data0) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ((WebView) holder.getView(R.id.item_webview)).setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 链接在当前WebView中打开
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                ((WebView) holder.getView(R.id.item_webview)).loadUrl(s);
            }
        };
        commonAdapter_web1 = new CommonAdapter<String>(this, R.layout.item_webview, data1) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ((WebView) holder.getView(R.id.item_webview)).setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 链接在当前WebView中打开
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                ((WebView) holder.getView(R.id.item_webview)).loadUrl(s);
            }
        };
        viewpager_item0_rv.setLayoutManager(new LinearLayoutManager(this));
        viewpager_item0_rv.setAdapter(commonAdapter_web0);
        viewpager_item1_rv.setLayoutManager(new LinearLayoutManager(this));
        viewpager_item1_rv.setAdapter(commonAdapter_web1);
        // Runs before any data arrives; the height depends only on screen size, theme and fixed
        // bottom offsets.
        setViewPagerHeight();
        // Only "0" gets the likes bar and single WebView. Every other value, null included, takes
        // the else branch with the two-tab pager.
        if ("0".equals(status)) {//未成功
            item_product_detail2_ll1.setVisibility(View.GONE);
            item_product_detail2_ll0.setVisibility(View.VISIBLE);
            detail2_tv1.setText("已赞");
            detail3.setVisibility(View.VISIBLE);
        } else {//已成功和众筹中,相同的
            item_product_detail2_ll1.setVisibility(View.VISIBLE);
            detail2_tv1.setText("已筹");
            detail4.setVisibility(View.VISIBLE);
            List<View> views = new ArrayList<View>();
            views.add(viewpager_item0);
            views.add(viewpager_item1);
            List<String> titles = new ArrayList<String>();
            titles.add("产品详情");
            titles.add("产品规格");
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, titles);
            detail4_viewpager.setAdapter(myPagerAdapter);
            detail4_tablayout.setupWithViewPager(detail4_viewpager);
            // Both values passed are one quarter of half the screen width. For example, a 1080 px
            // wide screen gives 135 for each.
            BaseListActivity.setIndicator(this, detail4_tablayout, Utility.getScreenWidth(getApplicationContext()) / 2 / 4, Utility.getScreenWidth(getApplicationContext()) / 2 / 4);
        }

    }

    /**
     * Sizes the pager to fill the screen below the top bars and above the bottom area. Height =
     * screen height − 62dp − 60dp − action bar height − status bar. For example, if those come to
     * 1920, 186, 180, 168 and 72 px, the pager gets 1314 px.
     */
    private void setViewPagerHeight() {
        TypedValue typedValue =new TypedValue();
        // coerceToString of the resolved dimension gives text such as "56.0dip". The suffix is
        // stripped and the number parsed, so the theme's actionBarSize must be declared in dip for
        // parseFloat to succeed.
        getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
        Log.i("TAG","typedValue.string===="+typedValue.string);
        Log.i("TAG","typedValue.coerceToString()===="+typedValue.coerceToString());
        Log.i("TAG","typedValue.resourceId===="+typedValue.resourceId);
        Log.i("TAG","typedValue.data===="+typedValue.data);
        // The cast requires the pager's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) detail4_viewpager.getLayoutParams();
        layoutParams.height = Utility.getScreenHeight(this) - Utility.dip2px(this, 62) - Utility.dip2px(this, 60) //底部
                - Utility.dip2px(this, Float.parseFloat((""+ typedValue.coerceToString()).replace("dip","")))//actionBar
                - MyUtils.getStatusBarHeight(this);//状态栏
        Log.i("TAG", "layoutParams.height====" + layoutParams.height);
        Log.i("TAG", "Utility.getScreenHeight(this)====" + Utility.getScreenHeight(this));
        Log.i("TAG", "toolbar.getHeight()====" + toolbar.getHeight());
        Log.i("TAG", "MyUtils.getStatusBarHeight(this)====" + MyUtils.getStatusBarHeight(this));
        detail4_viewpager.setLayoutParams(layoutParams);
    }

    /**
     * Draws the tiered progress bar. count holds the tier thresholds in ascending order, price
     * holds their prices in the same order, and now_c is the current number funded or liked. The
     * views are looked up again on each call, and d must already be set because the end of the
     * method reads d's progress.
     */
    private void setMyProgress(List<Integer> count, List<String> price, int now_c) {
        progress_start = findViewById(R.id.view_progress_start);
        progress_end = findViewById(R.id.view_progress_end);
        progress_more = findViewById(R.id.view_progress_more);
        progress = (TextView) findViewById(R.id.view_progress);
        progress2 = (TextView) findViewById(R.id.view_progress2);
        fixed0 = findViewById(R.id.viewfixed0);
        fixed1 = findViewById(R.id.viewfixed1);
        tip0 = findViewById(R.id.tip0view);
        tip1 = findViewById(R.id.tip1view);
        tip2 = findViewById(R.id.tip2view);
        price0 = (TextView) findViewById(R.id.price0);
        price1 = (TextView) findViewById(R.id.price1);
        price2 = (TextView) findViewById(R.id.price2);
        number0 = (TextView) findViewById(R.id.number0);
        number1 = (TextView) findViewById(R.id.number1);
        number2 = (TextView) findViewById(R.id.number2);
        // Tick margins scale with fixed0's current width. That width is 0 until the view has been
        // laid out, which would put every tick at the start.
        int width = fixed0.getWidth();
        // One, two or three tiers fill the rightmost label slots first. Any other size leaves the
        // labels as they are, but the bar below is still drawn from the last threshold.
        switch (count.size()) {
            case 1:
                price2.setText("¥" + price.get(0));
                number2.setText(count.get(0) + "件");
                tip0.setVisibility(View.GONE);
                tip1.setVisibility(View.GONE);
                price0.setVisibility(View.GONE);
                price1.setVisibility(View.GONE);
                number0.setVisibility(View.GONE);
                number1.setVisibility(View.GONE);
                break;
            case 2: {
                price1.setText("¥" + price.get(0));
                number1.setText(count.get(0) + "件");
                price2.setText("¥" + price.get(1));
                number2.setText(count.get(1) + "件");
                tip0.setVisibility(View.GONE);
                price0.setVisibility(View.GONE);
                number0.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) tip1.getLayoutParams();
                // Places the middle tick in proportion to the first threshold over the last one.
                // For example, width 600 with counts 20 and 50 gives 600*20/50 = 240 px. The long
                // cast keeps the multiplication from overflowing int before the division.
                lp0.setMargins((int) ((long) width * count.get(0) / count.get(1)), 0, 0, 0);
                tip1.setLayoutParams(lp0);
                break;
            }
            case 3:
                price0.setText("¥" + price.get(0));
                number0.setText(count.get(0) + "件");
                price1.setText("¥" + price.get(1));
                number1.setText(count.get(1) + "件");
                price2.setText("¥" + price.get(2));
                number2.setText(count.get(2) + "件");
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) item_product_detail2_ll1.getLayoutParams();
                int hight = linearParams.height;
                // 10086 is the third threshold in the fallback tiers built in
                // netFundDetailSuccess. Seeing it here hides every tick and label and shrinks the
                // section.
                if (count.get(2) == 10086) {//默认档位，隐藏全部刻度
                    price2.setVisibility(View.GONE);
                    tip0.setVisibility(View.GONE);
                    tip1.setVisibility(View.GONE);
                    tip2.setVisibility(View.GONE);
                    price0.setVisibility(View.GONE);
                    price1.setVisibility(View.GONE);
                    number0.setVisibility(View.GONE);
                    number1.setVisibility(View.GONE);
                    number2.setVisibility(View.GONE);
                    // A raw pixel value, not dp.
                    linearParams.height = 50;//整体向上
                    item_product_detail2_ll1.setLayoutParams(linearParams);
                } else {
                    linearParams.height = hight;
                    item_product_detail2_ll1.setLayoutParams(linearParams);
                    price2.setVisibility(View.VISIBLE);
                    tip0.setVisibility(View.VISIBLE);
                    tip1.setVisibility(View.VISIBLE);
                    tip2.setVisibility(View.VISIBLE);
                    price0.setVisibility(View.VISIBLE);
                    price1.setVisibility(View.VISIBLE);
                    number0.setVisibility(View.VISIBLE);
                    number1.setVisibility(View.VISIBLE);
                    number2.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp0 = (RelativeLayout.LayoutParams) tip0.getLayoutParams();
                    // With width 600 and counts 20, 50 and 100, tip0 sits at 120 px and tip1 at
                    // 300 px.
                    lp0.setMargins((int) ((long) width * count.get(0) / count.get(2)), 0, 0, 0);
                    tip0.setLayoutParams(lp0);
                    RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) tip1.getLayoutParams();
                    lp1.setMargins((int) ((long) width * count.get(1) / count.get(2)), 0, 0, 0);
                    tip1.setLayoutParams(lp1);
                }
                break;
        }

        // Past the top threshold, the filled part takes all the weight and the remainder shrinks
        // to 1 px. The text then shows d's own progress value instead of a computed one.
        if (now_c > count.get(count.size() - 1)) {//超出最高档位
            progress.setVisibility(View.GONE);
            progress2.setVisibility(View.VISIBLE);
            progress2.setText(d.getProgress() + "%");

            progress_start.setLayoutParams(new LinearLayout.LayoutParams(0,
                    Utility.dip2px(this, 4), 1.0f));
            progress_end.setLayoutParams(new LinearLayout.LayoutParams(1,
                    Utility.dip2px(this, 4), 0.0f));
        } else {
            progress.setVisibility(View.VISIBLE);
            progress2.setVisibility(View.GONE);

            // The text is relative to the first threshold, using float division. For example,
            // now_c 30 with count 20 shows "150.0%".
            progress.setText((float) now_c / count.get(0) * 100 + "%");

            LinearLayout.LayoutParams pls = (LinearLayout.LayoutParams) progress_start.getLayoutParams();
            // The weights split 100 between the filled and empty parts, relative to the last
            // threshold. For example, 30 of 100 gives 30 and 70. With the fallback top of 10086,
            // 30 gives about 0.3, so the bar looks nearly empty.
            pls.weight = (float) now_c / (float) count.get(count.size() - 1) * 100;
            progress_start.setLayoutParams(pls);
            LinearLayout.LayoutParams ple = (LinearLayout.LayoutParams) progress_end.getLayoutParams();
            ple.weight = 100 - (float) now_c / (float) count.get(count.size() - 1) * 100;
            progress_end.setLayoutParams(ple);
        }
        item_product_detail2_ll0_pb.setProgress(Integer.valueOf(d.getProgress()));
        Log.e("Progress---", d.getProgress() + "");
    }

    /**
     * 底部初始化
     */
    private void setBottomView() {
        // Each status inflates a different bottom bar. Values other than "0", "1" and "3" add
        // none, which leaves bottomView null.
        switch (status) {
            case "0"://未成功
                bottomView = layoutInflater.inflate(R.layout.itembottomlayout0, null);
                bottom_layout.addView(bottomView);

                // The whole bar is the like button. It sends this member's id and good_id, and the
                // success callback updates the count.
                bottomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fundThumbFundPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())), new OkHttpClientManager.Param("good_id", good_id));
                    }
                });
                break;
            case "1"://众筹中
                bottomView = layoutInflater.inflate(R.layout.itembottomlayout3, null);
                bottom_layout.addView(bottomView);
                itembottomlayout3_view0_iv = (ImageView)bottomView.findViewById(R.id.itembottomlayout3_view0_iv);
                itembottomlayout3_view0_tv = (TextView)bottomView.findViewById(R.id.itembottomlayout3_view0_tv);
                itembottomlayout3_view1_iv = (ImageView)bottomView.findViewById(R.id.itembottomlayout3_view1_iv);
                // view2 opens the quantity popup in add-to-cart mode (0), and view3 further down
                // opens it in buy-now mode (1).
                bottomView.findViewById(R.id.itembottomlayout3_view2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToBuyPop(0);
                    }
                });
                bottomView.findViewById(R.id.itembottomlayout3_view0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fundCollectFundPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())), new OkHttpClientManager.Param("good_id", good_id));
                    }
                });
                // Opens the main screen with extra "type" = "gouwuche".
                bottomView.findViewById(R.id.itembottomlayout3_view1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(ProductCongregation_DetailActivity.this, MainActivity_.class);
                        i.putExtra("type", "gouwuche");
                        startActivity(i);
                    }
                });
                bottomView.findViewById(R.id.itembottomlayout3_view3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToBuyPop(1);
                    }
                });
                // The badge is attached to the cart icon and stays hidden until setGouwucheBadge
                // calls show().
                badge = new BadgeView(this, itembottomlayout3_view1_iv);
                break;
            case "3"://已成功
                bottomView = layoutInflater.inflate(R.layout.itembottomlayout2, null);
                bottom_layout.addView(bottomView);
                // Reads d at tap time, so this relies on the detail having loaded first.
                bottomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(ProductCongregation_DetailActivity.this, ProductCongergation_EvaluateListActivity_.class);
                        i.putExtra("good_id", d.getGood_id());
                        startActivity(i);
                    }
                });
                itembottomlayout2_tv = (TextView) bottomView.findViewById(R.id.itembottomlayout2_tv);
                break;
        }
    }

    /**
     * Returns early until the detail has loaded. Quantity starts at the minimum order count and
     * moves only in steps of that count.
     */
    private void showToBuyPop(final int type) {
        if (d == null)
            return;
        final Util_PopupWindow.SetPopModel popModel = Util_PopupWindow.setBasePopupWindow(this, R.layout.popupwindow_product_buy, null, null);
        View contentView = popModel.getContentView();
        Glide.with(getApplication()).load("http://www.shopsite.example" + d.getPicture()).into((ImageView) contentView.findViewById(R.id.popupwindow_product_buy_pic));
        ((TextView) contentView.findViewById(R.id.popupwindow_product_buy_name_tv)).setText(d.getGood_name());
        ((TextView) contentView.findViewById(R.id.popupwindow_product_buy_price_tv)).setText(d.getUnit_price());
        final TextView tv = (TextView) contentView.findViewById(R.id.et_num);
        tv.setText(d.getStart_num() + "");
        contentView.findViewById(R.id.popupwindow_product_buy_layout).setOnClickListener(new View.OnClickListener() {//吸收点击事件，防止点击坐标和子坐标一样失效
            @Override
            public void onClick(View v) {
            }
        });
        contentView.findViewById(R.id.bt_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with a start_num of 5, a quantity of 15 drops to 10. At 5 or below
                // it stays put, and a toast shows the minimum order.
                int num = Integer.parseInt(tv.getText().toString().trim());
                if (num > Integer.parseInt(d.getStart_num())) {
                    num -= Integer.parseInt(d.getStart_num());
                    tv.setText(num + "");
                } else {
                    Utility.showToast(ProductCongregation_DetailActivity.this, "起订数量" + d.getStart_num());
                }
            }
        });
        contentView.findViewById(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tv.getText().toString().trim());
                // For example, with a start_num of 5, 10 becomes 15. A negative number in the
                // field is reset to "0" instead of being increased.
                if (num >= 0) {
                    num += Integer.parseInt(d.getStart_num());
                    tv.setText(num + "");
                } else {
                    tv.setText("0");
                }
            }
        });
        contentView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy-now passes the total as quantity × unit price, for example 15 × "2.5" =
                // 37.5. Add-to-cart posts the quantity and reports back through netCartAddSuccess.
                // Either way the popup closes right after.
                if (type == 1) {
                    Intent i1 = new Intent(ProductCongregation_DetailActivity.this, GoodsCartOrderActivity_.class);
                    i1.putExtra("isBuyNow", true);
                    i1.putExtra("tlementCardIds", d.getGood_id());
                    i1.putExtra("totalPrice", Double.parseDouble(tv.getText().toString().trim()) * Double.parseDouble(d.getUnit_price()));
                    i1.putExtra("number", tv.getText().toString().trim());
                    startActivity(i1);
                } else if(type == 0){
                    cartAddPresenter.getData(new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())), new OkHttpClientManager.Param("goods_id", good_id), new OkHttpClientManager.Param("num", tv.getText().toString().trim()));
                }
                popModel.getPopupWindow().dismiss();
            }
        });
        contentView.findViewById(R.id.popupwindow_product_buy_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popModel.getPopupWindow().dismiss();
            }
        });
        Util_PopupWindow.show(popModel.getPopupWindow(), this);
    }

    /**
     * Called with the loaded detail. It refreshes the shared fields and header, restarts the
     * countdown and then fills the section that matches status.
     */
    public void netFundDetailSuccess(FundDetailModel model) {
        d = model.getData();
        thumbURL = d.getThumbURL();
        shareTitle = d.getShareTitle();
        shareDescr = d.getShareDescr();
        webpageUrl = d.getWebpageUrl();

        Glide.with(getApplication()).load("http://www.shopsite.example" + d.getPicture()).into(toolbar_iv);
        tv0.setText(d.getGood_name());
        collapsing_toolbar_layout.setTitle(d.getGood_name());
        ll2_tv1.setText(d.getUnit_price());
        ll2_tv11.setText(d.getMarket_price());
        ll2_tv2.setText("/" + d.getGood_unit());
        ll3_tv0.setText("起订数量：" + d.getStart_num() + d.getGood_unit() + "/人");
        ll4_tv0.setText(d.getGood_explain());
        datail3.setText("/" + d.getGood_unit());
        // A previous timer is cancelled so that repeated loads do not run several countdowns at
        // once.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // TimerTask runs on the Timer's own background thread. It only posts message 103, so the
        // handler updates the TextView on the UI thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 103;
                handler.sendMessage(message);
            }
        };
        // 每15秒刷新一次倒计时
        timer.schedule(task, 1000, 15000);

        // Likes mode hides sharing and the price row, fills the liked and expected counts, and
        // loads the description in the single WebView.
        if ("0".equals(status)) {
            share.setVisibility(View.GONE);
            ll2_tv0.setText("市场参考价：");
            ll2.setVisibility(View.GONE);
            detail2_tv2.setText(d.getGoods_count());
            detail2_tv5.setText(d.getExpect_count());
            // In this mode the market-price field shows the unit price instead.
            ll2_tv11.setText(d.getUnit_price());


            detail3_wb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 链接在当前WebView中打开
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            detail3_wb.loadUrl(d.getGood_desc());

            // The adapter lists are not filled for this status, so these notifications change
            // nothing on screen.
            commonAdapter_web0.notifyDataSetChanged();
            commonAdapter_web1.notifyDataSetChanged();

            item_product_detail2_ll0_pb.setVisibility(View.GONE);
            Log.e("Data===", d.getProgress_progress() + "");
            view_progress.setText(d.getProgress() + "%");
            item_product_detail2_ll0_tv.setText("");

            List<Integer> list_c;
            List<String> list_p;
            // get(2) requires at least three thresholds. If the third is not positive, fixed tiers
            // 20, 50 and 10086 with prices "20", "50" and "100" are used, and the 10086 marker
            // makes setMyProgress hide the scale.
            if(d.getCrowd_price().getCount().get(2)>0){
                list_c = d.getCrowd_price().getCount();
                list_p = d.getCrowd_price().getPrice();
            }else {
                list_c = new ArrayList<>();
                list_c.add(20); list_c.add(50);list_c.add(10086);
                list_p = new ArrayList<>();
                list_p.add("20");list_p.add("50");list_p.add("100");
            }
            // crowd_num must be a plain integer string, or parseInt throws NumberFormatException.
            setMyProgress(list_c, list_p, Integer.parseInt(d.getCrowd_num()));
            // A member who has already liked sees the disabled bar straight away.
            if (d.getIs_clicked() > 0)
                setBottomViewIsClicked1();
        } else if ("1".equals(status)) {
            share.setVisibility(View.VISIBLE);
            ll2_tv0.setText("预订价：");
            detail2_tv2.setText(d.getCrowd_num());
            detail2_tv5.setText(d.getCrowd_price().getCount().get(0) + "");
            // This view exists only in the status "1" bottom bar.
            itembottomlayout3_view0_tv.setText("关注("+d.getFocusCount()+")");

            List<Integer> list_c = d.getCrowd_price().getCount();
            List<String> list_p = d.getCrowd_price().getPrice();
            setMyProgress(list_c, list_p, Integer.parseInt(d.getCrowd_num()));
            setGouwucheBadge(d.getCartCount());
            data0.add(d.getGood_desc());
            data1.add(d.getGood_specifications());
            commonAdapter_web0.notifyDataSetChanged();
            commonAdapter_web1.notifyDataSetChanged();
            item_product_detail2_ll0_pb.setProgress(Integer.valueOf(d.getProgress()));
            item_product_detail2_ll0_tv.setText(d.getProgress() + "%");
            view_progress.setText(d.getProgress() + "%");
            // A member who already follows gets the filled heart and a disabled follow button.
            if (d.getIs_focused() > 0)
                setBottomViewIsFocused1();
        } else if ("3".equals(status)) {
            share.setVisibility(View.VISIBLE);
            ll2_tv0.setText("实际支付：");
            detail2_tv2.setText(d.getCrowd_num());
            detail2_tv5.setText(d.getCrowd_price().getCount().get(0) + "");
            List<Integer> list_c = d.getCrowd_price().getCount();
            List<String> list_p = d.getCrowd_price().getPrice();
            setMyProgress(list_c, list_p, Integer.parseInt(d.getCrowd_num()));
            data0.add(d.getGood_desc());
            data1.add(d.getGood_specifications());
            item_product_detail2_ll0_pb.setProgress(Integer.valueOf(d.getProgress()));
            // Replaces the text setMyProgress set on the large bar with d's own progress value.
            progress.setText(d.getProgress() + "%");
            item_product_detail2_ll0_tv.setText(d.getProgress() + "%");
            view_progress.setText(d.getProgress() + "%");
            commonAdapter_web0.notifyDataSetChanged();
            commonAdapter_web1.notifyDataSetChanged();
            itembottomlayout2_tv.setText("查看评价(" + d.getCommentCount() + ")");
        }
    }

    /**
     * Marks the like as done. Removing the listener stops a second like request, and the
     * background switches to the unclickable style.
     */
    private void setBottomViewIsClicked1() {
        ((TextView) bottomView.findViewById(R.id.itembottomlayout0_tv)).setText("已点赞");
        bottomView.setOnClickListener(null);
        bottomView.setBackgroundResource(R.drawable.fillet_buttonnoclick_4dp);
    }

    /**
     * Only the follow button is disabled; the cart and buy buttons keep working.
     */
    private void setBottomViewIsFocused1() {
        ((ImageView) bottomView.findViewById(R.id.itembottomlayout3_view0_iv)).setImageResource(R.drawable.heart_r);
        bottomView.findViewById(R.id.itembottomlayout3_view0).setOnClickListener(null);
    }

    /**
     * The displayed like count goes up by one locally, for example "12" becomes "13", with no
     * reload. The field must hold a plain integer.
     */
    public void netFundThumbFundSuccess(FundThumbFundModel model) {
        Utility.showToast(this, "点赞成功");
        detail2_tv2.setText(Integer.parseInt(detail2_tv2.getText().toString()) + 1 + "");
        setBottomViewIsClicked1();
    }

    /**
     * The response data is used as the new cart count. The static flag marks the shopping cart
     * screen to reload its goods.
     */
    public void netCartAddSuccess(CartAddModel model) {
        Utility.showToast(this, "加入购物车成功");
        setGouwucheBadge(model.getData());
        ShoppingCartFragment.refreshGoods = true;
    }

    /**
     * 购物车徽章
     */
    private void setGouwucheBadge(int count) {
        // Counts above 99 are capped, for example 150 shows "99+" while 7 shows "7". The text size
        // and margin are reset on every call.
        Log.i("TAG", "setGouwucheBadge!!!!!!!!!+++++++" + count);
        if (count > 99) {
            badge.setText("99+");
        } else
            badge.setText(count + "");
        badge.setTextSize(8);
        badge.setBadgeMargin(0);
        badge.show();

    }

    /**
     * The label shows the server's focus count plus this page's successful follows, for example
     * "8" plus 1 gives "关注(9)".
     */
    public void netFundCollectFundSuccess(FundCollectFundModel model) {
        Utility.showToast(this, "关注成功");
        i++;
        itembottomlayout3_view0_tv.setText("关注("+(Integer.parseInt(d.getFocusCount())+i)+")");
        setBottomViewIsFocused1();
    }

    public void getData() {
        // The result comes back through netFundDetailSuccess, which is what first assigns d.
        fundDetailPresenter.getData(new OkHttpClientManager.Param("good_id", good_id), new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())));
    }

    // 分享
    private void share() {
        // The share fields are null until the detail has loaded; the UMWeb is built before the URL
        // check. The popup opens only for a non-empty webpageUrl, and otherwise a toast is shown.
        UMImage image = new UMImage(this, "http://www.shopsite.example" + thumbURL);
        Log.e("Share===", "webpageUrl===" + webpageUrl + " shareTitle===" + shareTitle);
        UMWeb web = new UMWeb(webpageUrl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        web.setDescription(shareDescr);
        if (webpageUrl != null && !webpageUrl.equals(""))
            SharePopup.showSharePopup(this, web, listner);
        else
            Utility.showToast(this, "Url不能为null");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to UMShareAPI so the share SDK can finish its flow and report
        // through listner.
        super.onActivityResult(requestCode, resultCode, data);
        /** 分享结果交给友盟处理 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and removing queued 103 messages keeps the countdown from writing to
        // views after the activity is destroyed.
        if (timer != null)
            timer.cancel();
        handler.removeMessages(103);
        super.onDestroy();
    }

    /**
     * 分享的监听器
     */
    UMShareListener listner = new UMShareListener() {

        // Nothing happens when sharing starts; only result, error and cancel show a toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Utility.showToast(ProductCongregation_DetailActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utility.showToast(ProductCongregation_DetailActivity.this, "分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utility.showToast(ProductCongregation_DetailActivity.this, "分享取消了");
        }
    };
}
