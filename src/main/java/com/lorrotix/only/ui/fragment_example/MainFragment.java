/*
 * Builds the home screen: a banner carousel with indicator dots, a scrolling news ticker, and
 * three horizontal lists of goods, courses and services, all filled from one CommonIndexModel.
 * setUp creates the CommonIndexPresenter, wires pull-to-refresh to getData, and starts the first
 * load while hasData is false. getData shows the refresh spinner and asks the presenter for data.
 * netCommonIndexSuccess takes a loaded model, hides the spinner, rebuilds the carousel, ticker and
 * lists from scratch, then scrolls to the top. Taps on shortcuts, banners and list items start
 * other activities, passing the tapped item's ids or URL as intent extras.
 */
package com.lorrotix.only.ui.fragment_example;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.CommonIndexModel;
import com.lorrotix.only.presenter.presenter_example.CommonIndexPresenter;
import com.lorrotix.only.ui.activity_example.Banner_DetailActivity_;
import com.lorrotix.only.ui.activity_example.DualMeet.DualMeet_ListActivity_;
import com.lorrotix.only.ui.activity_example.FileDownload.FileDownload_ListActivity_;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_ListActivity_;
import com.lorrotix.only.ui.activity_example.MainActivity;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity_;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_ListActivity_;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_DetailActivity_;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_ListActivity_;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_DetailActivity_;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_ListActivity_;
import com.lorrotix.only.ui.activity_example.WeidianInformation.WeidianInformation_ListActivity_;
import com.lorrotix.only.ui.base.BaseFragment;
import com.lorrotix.only.ui.view.ADEnity;
import com.lorrotix.only.ui.view.ObservableScrollView;
import com.lorrotix.only.ui.view.TextViewAd;
import com.lorrotix.only.util.MyPagerAdapter;
import com.lorrotix.only.util.MyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 主Fragment
 */
@EFragment(R.layout.fragment_main)
public class MainFragment extends BaseFragment {

    /**
     * getData turns its spinner on and netCommonIndexSuccess turns it off; the banner pager's
     * touch listener also disables it while a finger drags across the banners.
     */
    @ViewById(R.id.fragment_main_swipefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Scrolled back to the top after every successful load, so fresh content is seen from its
     * start.
     */
    @ViewById(R.id.fragment_main_scrollview)
    ObservableScrollView scrollView;
    /**
     * Receives one entry per news title; it is only updated when the model's news list is
     * non-empty.
     */
    @ViewById(R.id.fragment_main_textViewAd)
    TextViewAd textViewAd;

    /**
     * Gets a new adapter on every load, with one image page per banner.
     */
    @ViewById(R.id.fragment_main_viewpager)
    ViewPager viewPager;
    /**
     * Holds one indicator dot per banner page; it is emptied and refilled on every load so dots
     * match the current banners.
     */
    @ViewById(R.id.fragment_main_viewpager_ll)
    LinearLayout viewPager_ll;


    /**
     * A new adapter is built for each list on every load rather than the old one being updated.
     */
    protected CommonAdapter goodAdapter;
    protected CommonAdapter courseAdapter;
    protected CommonAdapter serviceAdapter;
    @ViewById(R.id.fragment_main_rv0)
    protected RecyclerView recyclerView0;
    protected LinearLayoutManager goodLayoutManager;

    @ViewById(R.id.fragment_main_rv1)
    protected RecyclerView recyclerView1;
    protected LinearLayoutManager courseLayoutManager;

    @ViewById(R.id.fragment_main_rv2)
    protected RecyclerView recyclerView2;
    protected LinearLayoutManager serviceLayoutManager;

    /**
     * Item click listeners look up the tapped row by adapter position in these lists, so each must
     * be the same list its adapter was built from; setRecyclerView assigns both together.
     */
    List<CommonIndexModel.GoodEntity> hotgoods;
    List<CommonIndexModel.ServiceEntity> hotservices;
    List<CommonIndexModel.CourseEntity> hotcourses;

    /**
     * Created in setUp only when the fragment has an activity; getData calls it directly, so
     * getData requires setUp to have created it first.
     */
    CommonIndexPresenter commonIndexPresenter;
    /**
     * setUp starts a load only while this is false.
     */
    boolean hasData = false;
    /**
     * Kept so the next setViewPager can remove the previous listener before adding a new one;
     * otherwise an old listener would go on highlighting dots from an earlier banner list.
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    public void setActivity(MainActivity activity) {
    }

    @Override
    public void setUp() {
        // The presenter is constructed with this fragment only while an activity is attached.
        if (getActivity() != null) {
            commonIndexPresenter = new CommonIndexPresenter(this);
        }
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pull-to-refresh runs the same load as the first fetch, rebuilding every section.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // First load when the fragment is set up.
        if (!hasData)
            getData();
    }

    /**
     * The first three shortcuts each have two views, a layout and a text, that lead to the same
     * list screen; the remaining ids each map to one screen.
     */
    @Click({R.id.fragment_main_ll0, R.id.fragment_main_tv0
            , R.id.fragment_main_ll1, R.id.fragment_main_tv1
            , R.id.fragment_main_ll2, R.id.fragment_main_tv2
            , R.id.fragment_main_ll3, R.id.fragment_main_ll4, R.id.fragment_main_ll5, R.id.fragment_main_toweidianlist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_main_ll0:
            case R.id.fragment_main_tv0:
                setAndStartIntent(ProductCongregation_ListActivity_.class);
                break;
            case R.id.fragment_main_ll1:
            case R.id.fragment_main_tv1:
                setAndStartIntent(MeetingTraining_ListActivity_.class);
                break;
            case R.id.fragment_main_ll2:
            case R.id.fragment_main_tv2:
                setAndStartIntent(SupportServices_ListActivity_.class);
                break;
            case R.id.fragment_main_ll3:
                setAndStartIntent(DualMeet_ListActivity_.class);
                break;
            case R.id.fragment_main_ll4:
                setAndStartIntent(GoldIdea_ListActivity_.class);
                break;
            case R.id.fragment_main_ll5:
                setAndStartIntent(FileDownload_ListActivity_.class);
                break;
            case R.id.fragment_main_toweidianlist:
                setAndStartIntent(WeidianInformation_ListActivity_.class);
                break;
        }
    }

    /**
     * For each banner, inflates an image page and a matching indicator dot; if the activity is
     * detached a banner gets neither, so pages and dots always stay the same in number and order.
     * An empty list leaves an empty pager and no dots.
     */
    private void setViewPager(List<CommonIndexModel.BannerEntity> banners) {

        List<View> views = new ArrayList<>();
        final List<ImageView> view_i = new ArrayList<>();
        // Without clearing, each refresh would append another full set of dots to the old ones.
        viewPager_ll.removeAllViews();
        for (final CommonIndexModel.BannerEntity banner : banners) {
            if (getActivity() != null) {
                final ImageView iv = (ImageView) View.inflate(getActivity(), R.layout.item_pager_image, null);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the banner's detail screen, passing the banner's ad URL under the
                        // "url" extra.
                        Intent i = new Intent(getActivity(), Banner_DetailActivity_.class);
                        i.putExtra("url", banner.getAd_url());
                        startActivity(i);
                    }
                });
                // The banner image path from the model is appended as-is to the fixed host string
                // to form the full image URL.
                Glide.with(getActivity()).load("http://www.portal.example" + banner.getAd_img())
                        .into(iv);
                views.add(iv);
                final RelativeLayout v_i = (RelativeLayout) View.inflate(getActivity(), R.layout.item_pager_indicator, null);
                // Each dot is a 12dp by 12dp square, converted to pixels for the screen's density.
                v_i.setLayoutParams(new ViewGroup.LayoutParams(Utility.dip2px(getActivity(), 12), Utility.dip2px(getActivity(), 12)));
                ImageView v_i_i = (ImageView) v_i.findViewById(R.id.v_i_i);
                view_i.add(v_i_i);
                viewPager_ll.addView(v_i);
            }
        }
        // Page 0 is shown first after the adapter is set, so the first dot starts filled; with no
        // banners there is nothing to highlight.
        if (view_i.size() != 0)
            view_i.get(0).setImageResource(R.drawable.fillet_white_4dp);
        viewPager.setAdapter(new MyPagerAdapter(views, new ArrayList<>()));
        // Detaches the listener from the previous load, which still refers to the old dot list.
        if (pageChangeListener != null)
            viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the unfilled drawable, then fills only the selected one;
                // with three banners and page 2 selected, dots 0 and 1 are unfilled and dot 2 is
                // filled. position is valid in view_i because pages and dots were added in step.
                for (ImageView i : view_i)
                    i.setImageResource(R.drawable.fillet_white_t_4dp);
                view_i.get(position).setImageResource(R.drawable.fillet_white_4dp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // While a finger moves on the pager, pull-to-refresh is disabled so horizontal swipes are
        // not taken as a downward refresh gesture; lifting or cancelling the touch enables it
        // again. Returning false leaves the pager to handle the touch itself. setOnTouchListener
        // replaces any earlier listener, so these do not pile up across loads.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Turns each news item into an ADEnity built from its title, an empty string and the literal
     * "url", hands the whole list to the ticker, then invalidates it so it redraws with the new
     * texts.
     */
    private void setTextViewAd(List<CommonIndexModel.NewsEntity> news) {
        Log.i("TAG", "setTextViewAd!!!!!!!!!!!!");
        List<ADEnity> adEnities = new ArrayList<>();
        for (CommonIndexModel.NewsEntity newsEntity : news) {
            ADEnity adEnity = new ADEnity(newsEntity.getTitle(), "", "url");
            adEnities.add(adEnity);
        }
        textViewAd.setmTexts(adEnities);
        textViewAd.invalidate();
    }

    /**
     * Builds horizontal layout managers and adapters for the three lists from the model; when the
     * activity is detached nothing is changed and the previous lists stay on screen.
     */
    @SuppressWarnings("unchecked")
    private void setRecyclerView(CommonIndexModel model) {

        if (getActivity() != null) {
            // Each list gets its own new horizontal, non-reversed layout manager on every load.
            goodLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            courseLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            serviceLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView0.setLayoutManager(goodLayoutManager);
            recyclerView1.setLayoutManager(courseLayoutManager);
            recyclerView2.setLayoutManager(serviceLayoutManager);
            hotgoods = model.getGood();
            hotservices = model.getService();
            hotcourses = model.getCourse();
            /****************  good list *****************************/
            goodAdapter = new CommonAdapter<CommonIndexModel.GoodEntity>(getActivity(), R.layout.item_project_list, hotgoods) {
                @Override
                protected void convert(ViewHolder holder, CommonIndexModel.GoodEntity good, int position) {
                    // The status ribbon text is rotated 45 degrees.
                    TextView status_tv = holder.getView(R.id.item_mainfragment_statustv);
                    status_tv.setRotation(45);
                    // tv3_ll1 is made visible explicitly in every bind.
                    View v = holder.getView(R.id.tv3_ll1);
                    v.setVisibility(View.VISIBLE);
                    // The status code string picks the ribbon text and the price label: codes "2"
                    // and "3" use the actual-payment label and every other listed code uses the
                    // pre-payment label. Any code not listed leaves both texts as they already
                    // were in the reused row view.
                    switch (good.getStatus()) {
                        case "0":
                            status_tv.setText("征询中");
                            holder.setText(R.id.tv311, "预收款价：");
                            break;
                        case "1":
                            status_tv.setText("众筹中");
                            holder.setText(R.id.tv311, "预收款价：");
                            break;
                        case "2":
                            status_tv.setText("众筹失败");
                            holder.setText(R.id.tv311, "实际付款价：");
                            break;
                        case "3":
                            status_tv.setText("众筹成功");
                            holder.setText(R.id.tv311, "实际付款价：");
                            break;
                        case "4":
                            status_tv.setText("征询成功");
                            holder.setText(R.id.tv311, "预收款价：");
                            break;
                        case "5":
                            status_tv.setText("征询失败");
                            holder.setText(R.id.tv311, "预收款价：");
                            break;
                        case "6":
                            status_tv.setText("准备征询");
                            holder.setText(R.id.tv311, "预收款价：");
                            break;
                    }
                    // The item picture path is appended to the same fixed host as the banner
                    // images.
                    Glide.with(getActivity())
                            .load("http://www.portal.example" + good.getPicture())
                            .into((ImageView) holder.getView(R.id.item_mainfragment_statusiv));
                    holder.setText(R.id.name_tv, good.getGood_name());
                    holder.setText(R.id.tv31, "市场参考价：");
                    // tv321 shows the unit price and tv32 the market price, each converted to text
                    // by concatenating with an empty string; both are followed by "/" and the
                    // unit.
                    holder.setText(R.id.tv321, good.getUnit_price() + "");
                    holder.setText(R.id.tv32, good.getMarketPrice() + "");
                    holder.setText(R.id.tv33, "/" + good.getGood_unit());
                    holder.setText(R.id.tv321123, "/" + good.getGood_unit());
                    holder.setImageResource(R.id.iv0, R.drawable.time);
                    holder.setImageResource(R.id.iv1, R.drawable.great);
                    holder.setVisible(R.id.iv2, false);
                    holder.setVisible(R.id.tv2, false);
                    // The end time is parsed as seconds and multiplied by 1000 for milliseconds
                    // before counting down from now; for example "120" becomes 120000. A value
                    // that is not a whole number makes parseLong throw NumberFormatException.
                    holder.setText(R.id.tv0, MyUtils.getCountDown(System.currentTimeMillis(), Long.parseLong(good.getEndTime()) * 1000));
                    holder.setText(R.id.tv1, good.getGoods_count());
                    // Progress is capped at 100 before being shown in both the bar and the label:
                    // "130" shows as 100 and "100%", "45" shows as 45 and "45%". Values below zero
                    // are not changed.
                    int progress = Integer.valueOf(good.getProgress());
                    progress = progress >= 100 ? 100 : progress;
                    ((ProgressBar) holder.getView(R.id.progressBar)).setProgress(progress);
                    holder.setText(R.id.progress_tv, progress + "%");
                }
            };
            goodAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The detail screen gets the good's id and its status code as extras.
                    Intent i = new Intent(getActivity(), ProductCongregation_DetailActivity_.class);
                    i.putExtra("good_id", hotgoods.get(position).getGood_id());
                    i.putExtra("status", hotgoods.get(position).getStatus());
                    startActivity(i);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });
            /****************  course list *****************************/
            courseAdapter = new CommonAdapter<CommonIndexModel.CourseEntity>(getActivity(), R.layout.item_project_list, hotcourses) {
                @Override
                protected void convert(ViewHolder holder, CommonIndexModel.CourseEntity course, int position) {
                    // Every course row shows the same enrolment ribbon text, whatever the course
                    // data.
                    TextView status_tv = holder.getView(R.id.item_mainfragment_statustv);
                    status_tv.setRotation(45);
                    status_tv.setText("报名中");
                    Glide.with(getActivity())
                            .load("http://www.portal.example" + course.getCourse_img())
                            .into((ImageView) holder.getView(R.id.item_mainfragment_statusiv));
                    holder.setText(R.id.name_tv, course.getCourse_title());
                    holder.setText(R.id.tv31, "会务费：");
                    holder.setText(R.id.tv32, course.getUnit_price() + "");
                    holder.setText(R.id.tv33, "/人");
                    // Courses show no progress bar section; iv0 to iv2 instead show address,
                    // people and time icons.
                    holder.setVisible(R.id.progressBar_ll, false);
                    holder.setImageResource(R.id.iv0, R.drawable.addr);
                    holder.setImageResource(R.id.iv1, R.drawable.man);
                    holder.setImageResource(R.id.iv2, R.drawable.time);
                    holder.setText(R.id.tv0, course.getLocation());
                    // Enrolment appears as enrolled over capacity, for example 12 enrolled of 50
                    // shows "12/50".
                    holder.setText(R.id.tv1, course.getEnter_count() + "/" + course.getCount());
                    // Same seconds-to-milliseconds conversion as the goods countdown, with a
                    // "closes after" suffix added.
                    holder.setText(R.id.tv2, MyUtils.getCountDown(System.currentTimeMillis(), Long.parseLong(course.getEnter_end_time()) * 1000) + "后截止");
                }
            };
            courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The detail screen gets only the course id as an extra.
                    Intent i = new Intent(getActivity(), MeetingTraining_DetailActivity_.class);
                    i.putExtra("course_id", hotcourses.get(position).getCourse_id());
                    startActivity(i);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });
            /****************  service list *****************************/
            serviceAdapter = new CommonAdapter<CommonIndexModel.ServiceEntity>(getActivity(), R.layout.item_project_list, hotservices) {

                @Override
                protected void convert(ViewHolder holder, CommonIndexModel.ServiceEntity service, int position) {
                    // Service rows reuse the shared item layout but hide the progress section,
                    // price row and second and third info slots, keeping the ribbon, image, name
                    // and applicant count.
                    holder.setVisible(R.id.item_mainfragment_statuscv, true);
                    holder.setVisible(R.id.item_mainfragment_statustv, true);
                    holder.getView(R.id.item_mainfragment_statustv).setRotation(45);
                    holder.setVisible(R.id.iv1, false);
                    holder.setVisible(R.id.iv2, false);
                    holder.setVisible(R.id.tv1, false);
                    holder.setVisible(R.id.tv2, false);
                    holder.setVisible(R.id.progressBar, false);
                    holder.setVisible(R.id.progress_tv, false);
                    holder.setVisible(R.id.progressBar_ll, false);
                    holder.setVisible(R.id.tv3_ll, false);
                    // Status 0 shows the "ended" ribbon; any other integer shows the enrolment
                    // ribbon.
                    if (service.getStatus() == 0) holder.setText(R.id.item_mainfragment_statustv, "已结束");
                    else holder.setText(R.id.item_mainfragment_statustv, "报名中");
                    Glide.with(getActivity())
                            .load("http://www.portal.example" + service.getService_img())
                            .into((ImageView) holder.getView(R.id.item_mainfragment_statusiv));
                    holder.setText(R.id.name_tv, service.getService_name());
                    holder.setImageResource(R.id.iv0, R.drawable.man);
                    // tv0 shows the number of applications after an "applied:" prefix.
                    holder.setText(R.id.tv0, "已申请：" + service.getApplication_number());
                }
            };
            serviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The detail screen gets only the service id as an extra.
                    Intent i = new Intent(getActivity(), SupportServices_DetailActivity_.class);
                    i.putExtra("service_id", hotservices.get(position).getService_id());
                    startActivity(i);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });

            // The adapters are attached only after all three are built and their click listeners
            // set.
            recyclerView0.setAdapter(goodAdapter);
            recyclerView1.setAdapter(courseAdapter);
            recyclerView2.setAdapter(serviceAdapter);
        }
    }

    /**
     * Stops the spinner first, then always rebuilds the banners, even with an empty list, which
     * clears the old dots. News only replaces the ticker when non-empty, so an empty news list
     * leaves the previous ticker as it was. The lists are rebuilt last, then the scroll view jumps
     * to the top.
     */
    public void netCommonIndexSuccess(CommonIndexModel model) {
        swipeRefreshLayout.setRefreshing(false);
        List<CommonIndexModel.BannerEntity> banners = model.getBanner();
        List<CommonIndexModel.NewsEntity> news = model.getNews();
        setViewPager(banners);
        if (news.size() != 0)
            setTextViewAd(news);
        setRecyclerView(model);
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Shows the spinner before asking the presenter, so the user sees loading at once;
     * netCommonIndexSuccess is where it is hidden again.
     */
    public void getData() {
        swipeRefreshLayout.setRefreshing(true);
        commonIndexPresenter.getData();
    }

}
