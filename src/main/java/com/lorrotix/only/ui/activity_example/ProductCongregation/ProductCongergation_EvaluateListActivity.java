/*
 * Shows a refreshable list of reviews for one product, identified by the good_id intent extra.
 * setUpView builds the presenter, reads the id, sets up the toolbar and adapter, then requests the
 * first load. Each load, first or pull-to-refresh, goes through getData to the presenter.
 * netCommentListSuccess swaps the loaded entries into the shared ds list that the adapter renders.
 */
package com.lorrotix.only.ui.activity_example.ProductCongregation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.CommentListModel;
import com.lorrotix.only.presenter.presenter_example.CommentListPresenter;
import com.lorrotix.only.ui.base.BaseListAloneActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselistalone)
public class ProductCongergation_EvaluateListActivity extends BaseListAloneActivity {


    /**
     * Concatenating with "" means a missing extra becomes the text "null" rather than a null
     * reference.
     */
    String good_id;
    /**
     * The adapter holds this exact list instance, so results must be copied into it rather than
     * assigning a new list.
     */
    List<CommentListModel.DataEntity> ds = new ArrayList<>();
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    CommentListPresenter commentListPresenter;
    CommonAdapter commonAdapter;
    /**
     * Day-level pattern, so reviews from the same day show the same text; used by every row bind.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void setUpView() {
        commentListPresenter = new CommentListPresenter(this);
        // Must be set before getData, which sends it as a request parameter.
        good_id = "" + getIntent().getStringExtra("good_id");
        setTopView();
        // Runs before getData so the adapter exists before a result arrives and
        // notifyDataSetChanged is called.
        setCenterView();
        getData();
    }

    private void setTopView() {
        center_tv.setText("产品评价");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCenterView() {

        commonAdapter = new CommonAdapter<CommentListModel.DataEntity>(this, R.layout.item_product_evaluate, ds) {

            @Override
            protected void convert(ViewHolder holder, CommentListModel.DataEntity item, int position) {
                // Server image paths are relative, so each is prefixed with the site host before
                // Glide loads it.
                Glide.with(getApplicationContext()).load("http://www.shop.example" + item.getPortrait()).into(((ImageView) holder.getView(R.id.item_product_evaluate_head_iv)));
                ((TextView) holder.getView(R.id.item_product_evaluate_name_tv)).setText(item.getMember_name());
                // comment_time is in seconds
                ((TextView) holder.getView(R.id.item_product_evaluate_time_tv)).setText(simpleDateFormat.format(new Date(Long.parseLong(item.getComment_time()) * 1000)));
                ((TextView) holder.getView(R.id.item_product_evaluate_tv)).setText(item.getComment_content());
                ((RatingBar) holder.getView(R.id.item_product_evaluate_rb)).setRating(item.getComment_star());
                // Rows are recycled, so all three image slots are hidden first; otherwise a row
                // could keep pictures from a previous review.
                List<String> list = item.getComment_img();
                ((ImageView) holder.getView(R.id.item_product_evaluate_iv0)).setVisibility(View.GONE);
                ((ImageView) holder.getView(R.id.item_product_evaluate_iv1)).setVisibility(View.GONE);
                ((ImageView) holder.getView(R.id.item_product_evaluate_iv2)).setVisibility(View.GONE);
                // Only the first three paths get a slot; an empty list leaves all three hidden,
                // and extra paths are ignored.
                for (int k = 0; k < list.size(); ++k) {
                    if (k == 0) {
                        ((ImageView) holder.getView(R.id.item_product_evaluate_iv0)).setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load("http://www.shop.example" + list.get(k)).into(((ImageView) holder.getView(R.id.item_product_evaluate_iv0)));
                    }
                    if (k == 1) {
                        ((ImageView) holder.getView(R.id.item_product_evaluate_iv1)).setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load("http://www.shop.example" + list.get(k)).into(((ImageView) holder.getView(R.id.item_product_evaluate_iv1)));
                    }
                    if (k == 2) {
                        ((ImageView) holder.getView(R.id.item_product_evaluate_iv2)).setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load("http://www.shop.example" + list.get(k)).into(((ImageView) holder.getView(R.id.item_product_evaluate_iv2)));
                    }
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
        // A pull-to-refresh reloads the whole list the same way as the first load.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * Stops the refresh spinner and replaces the whole list with the loaded entries; there is no
     * paging, so each load fully overwrites the previous one.
     */
    public void netCommentListSuccess(CommentListModel model) {
        swipeRefreshLayout.setRefreshing(false);
        ds.clear();
        ds.addAll(model.getData());
        commonAdapter.notifyDataSetChanged();
    }

    public void getData() {
        // Shows the spinner before the request starts; the success callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // comment_type is always sent as "0" and good_id is the value read in setUpView.
        commentListPresenter.getData(new OkHttpClientManager.Param("comment_type", "0"), new OkHttpClientManager.Param("good_id", "" + good_id));
    }
}
