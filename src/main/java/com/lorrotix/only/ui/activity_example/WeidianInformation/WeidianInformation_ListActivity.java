/*
 * Shows the news list screen, with a banner pager above a list of article rows. setUp and every
 * pull-to-refresh call getData. netNewsNewsListSuccess stops the refresh spinner and rebuilds both
 * the banner and the list from the response, clearing the old views first. The banner gets one
 * image page and one dot per entry, and the dot for the selected page is highlighted. Tapping an
 * article row opens the detail screen with that entry.
 */
package com.lorrotix.only.ui.activity_example.WeidianInformation;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.NewsNewsListModel;
import com.lorrotix.only.presenter.presenter_example.NewsNewsListPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.util.MyPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_weidianinformation_list)
public class WeidianInformation_ListActivity extends BaseActivity {
    @ViewById(R.id.toolbar_centertv)//中间布局的title
    protected TextView center_tv;
    @ViewById(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.activity_wdinformation_list_ll)
    LinearLayout ll;
    @ViewById(R.id.activity_wdinformation_list_viewpager)
    ViewPager viewPager;
    @ViewById(R.id.activity_wdinformation_list_viewpager_ll)
    LinearLayout viewPager_ll;

    NewsNewsListPresenter newsNewsListPresenter;
    /**
     * Formats article dates; add_date holds seconds and is multiplied by 1000 before formatting.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void setUp() {
        newsNewsListPresenter = new NewsNewsListPresenter(this);
        center_tv.setText("平台资讯");
        toolbar.setNavigationIcon(R.drawable.back_w);//返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh and the first load both go through getData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    private void setViewPager(List<NewsNewsListModel.BannersEntity> txts) {
        List<View> views = new ArrayList<>();
        final List<ImageView> view_i = new ArrayList<>();
        // Old dots are removed so repeated refreshes do not pile up indicators.
        viewPager_ll.removeAllViews();
        for (NewsNewsListModel.BannersEntity s : txts) {
            Log.i("TAG", "TXTS!!!!!!!!!!");
            ImageView iv = (ImageView) View.inflate(this, R.layout.item_pager_image, null);
            Glide.with(BaseApplicatoin.getApplication()).load("http://www.news-portal.example"+s.getAd_img()).into(iv);
            views.add(iv);

            RelativeLayout v_i = (RelativeLayout) View.inflate(this, R.layout.item_pager_indicator, null);
            // Each indicator is a 12dp square converted to pixels.
            v_i.setLayoutParams(new ViewGroup.LayoutParams(Utility.dip2px(this, 12), Utility.dip2px(this, 12)));
            ImageView v_i_i = (ImageView) v_i.findViewById(R.id.v_i_i);
            view_i.add(v_i_i);
            viewPager_ll.addView(v_i);
        }
        // The first dot starts highlighted to match page 0; the guard skips this when there are no
        // banners.
        if (!view_i.isEmpty()) {
            view_i.get(0).setImageResource(R.drawable.fillet_white_4dp);
        }
        viewPager.setAdapter(new MyPagerAdapter(views, new ArrayList<View>()));
        // Old listeners are cleared so each refresh leaves only one listener on the pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All dots are reset, then the selected one is highlighted; e.g. with 3 banners
                // and page 2 selected, dots 0 and 1 are plain and dot 2 is filled.
                for (ImageView view : view_i) {
                    view.setImageResource(R.drawable.fillet_white_t_4dp);
                }
                view_i.get(position).setImageResource(R.drawable.fillet_white_4dp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keep pull-to-refresh from stealing horizontal swipes on the banner
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Refresh is turned back on for both UP and CANCEL, so an interrupted swipe does
                // not leave it disabled; returning false lets the pager still handle the drag.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        swipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    private void setRecyclerView(List<NewsNewsListModel.ListEntity> txts) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The list is rebuilt from scratch on each response.
        ll.removeAllViews();
        for (final NewsNewsListModel.ListEntity listEntity : txts) {
            // add_date is parsed as whole seconds, e.g. 60 becomes 60000 ms for Date.
            View v = layoutInflater.inflate(R.layout.item_weidianinformation_list, null);
            ((TextView) v.findViewById(R.id.item_weidianinformation_list_tv0)).setText(listEntity.getTitle());
            ((TextView) v.findViewById(R.id.item_weidianinformation_list_tv1)).setText(
                    simpleDateFormat.format(new Date(Long.parseLong(listEntity.getAdd_date()) * 1000)));
            // Cover paths, like banner image paths, are appended to the same fixed host.
            Glide.with(BaseApplicatoin.getApplication()).load("http://www.news-portal.example"+listEntity.getCover()).into((ImageView) v.findViewById(R.id.item_weidianinformation_list_iv));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the generated detail activity class and passes the entry under the
                    // "listEntity" key that the detail screen reads.
                    Intent i = new Intent(WeidianInformation_ListActivity.this, WeidianInformation_DetailActivity_.class);
                    i.putExtra("listEntity", listEntity);
                    startActivity(i);
                }
            });
            ll.addView(v);
        }
    }

    /**
     * presenter回调
     */
    public void netNewsNewsListSuccess(NewsNewsListModel m) {
        // The spinner is stopped before the views are rebuilt.
        swipeRefreshLayout.setRefreshing(false);
        setViewPager(m.getBanners());
        setRecyclerView(m.getList());
    }


    public void getData() {
        newsNewsListPresenter.getData();
    }
}
