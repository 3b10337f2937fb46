/*
 * Shows a service order's details taken from the launching intent and collects a review of it: two
 * star ratings, comment text, an anonymity flag and up to three cropped images. The three image
 * cells are backed by myBitmap, where null marks an empty slot. current_photo records which cell
 * was tapped so the crop callback knows where to place the result. Ratings go into
 * temCommentStarMap, keyed 1 and 2, whenever a bar changes. On submit, non-null bitmaps are
 * written to files and sent as a multipart upload; with no images, the fields go through
 * AddPresenter instead.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.SupportOrderModel;
import com.lorrotix.only.presenter.presenter_example.AddPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;
import com.squareup.okhttp.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：服务发表评价
 **/
@EActivity(R.layout.activity_orderevaluate_service)
public class OrderevaluateServiceActivity extends BaseActivity {

    //==================================View绑定======================================
    @ViewById
    AppCompatTextView toolbar_centertv;

    //订单服务开始
    @ViewById
    TextView item_service_order_level_tv;
    @ViewById
    TextView item_service_order_prices_tv;
    @ViewById
    TextView order_services_evaluate_adress_tv;
    @ViewById
    TextView order_services_evaluate_count_tv;
    @ViewById
    TextView order_services_evaluate_c3_tv;
    @ViewById
    TextView order_services_evaluate_time_tv;
    @ViewById
    ImageView order_services_evaluate_sex_iv;
    //订单服务结束
    //评论内容
    @ViewById
    EditText order_services_evaluate_et;
    //匿名
    @ViewById
    CheckBox anonymous_chekbox;
    @ViewById
    RecyclerView mine_servicce_rcv;
    //评分
    @ViewById
    DrawableRatingBar order_valuate_service_attitude_drb;
    @ViewById
    DrawableRatingBar order_valuate_service_effect_drb;
    //提交按钮
    @ViewById
    CardView order_valuate_commit_cv;
    //==================================成员变量======================================
    public final static int EVALUATEBACK = 8888;
    /**
     * Position of the cell last tapped, read by setBitmap when a cropped image returns; it starts
     * at 1 before any tap.
     */
    private int current_photo = 1;
    //位图集合
    private List<Bitmap> myBitmap = new ArrayList<>();
    private CommonAdapter<Bitmap> commonAdapter;

    //有效数据的位图集合
    private List<Bitmap> temPhoto;

    //评论的星级容器　1→服务效果　2→服务态度
    private Map<Integer, Integer> temCommentStarMap = new HashMap<>();

    PopupWindow popupWindow_head;
    private AddPresenter addPresenter;

    //需要传过来的数据
    private SupportOrderModel.RspBean rspBean;
    private String member_id;
    private String service_id;
    private String member_name;
    private String sex;
    private String service_count;
    private String order_amount;
    private String add_time_str;
    private String service_address;
    private String address;
    private String level_name;
    private String evaluateContent;
    PopupWindow popupWindow_course;

    /**
     * Fills the order fields from intent extras before setUiData displays them, styles both rating
     * bars, seeds default scores and builds the three-cell image grid.
     */
    @Override
    public void setUp() {

        toolbar_centertv.setText("发表评价");

        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        service_id = intent.getStringExtra("service_id");
        member_name = intent.getStringExtra("member_name");
        sex = intent.getStringExtra("sex");
        service_count = intent.getStringExtra("service_count");
        order_amount = intent.getStringExtra("order_amount");
        add_time_str = intent.getStringExtra("add_time_str");
        service_address = intent.getStringExtra("service_address");
        address = intent.getStringExtra("address");
        level_name = intent.getStringExtra("level_name");


        // The member id comes from stored app info rather than from the intent.
        member_id = AppInfo.getMember_id(this);

        //设置数据
        setUiData();

        // The second argument picks the map key in MyRatingChangeListener: 1 writes key 2
        // (attitude), 0 writes key 1 (effect).
        setDrawableRatingBar(order_valuate_service_attitude_drb, 1);
        setDrawableRatingBar(order_valuate_service_effect_drb, 0);

        //评分默认给分
        setRatingDefautData();

        //图片弹框

        //头像
        popupWindow_head = Util_PopupWindow.setPopupWindow_CutImg(this, "头像");

        // Three null placeholders give the grid three cells from the start; the delete handler
        // keeps the size at three.
        for (int i = 0; i < 3; i++) {
            myBitmap.add(null);
        }
        mine_servicce_rcv.setLayoutManager(new GridLayoutManager(this, 3));
        commonAdapter = new CommonAdapter<Bitmap>(this, R.layout.item_complaint_proposal_iv, myBitmap) {
            @Override
            protected void convert(ViewHolder holder, final Bitmap bitmap, final int position) {

                RelativeLayout sItem_complaint_prososal_rl = holder.getView(R.id.item_complaint_prososal_rl);
                ImageView sComplaint_proposal_iv3 = holder.getView(R.id.complaint_proposal_iv3);
                ImageView sComplaint_proposal_del3 = holder.getView(R.id.complaint_proposal_del3);

                if (bitmap != null) {//设置图片
                    sComplaint_proposal_iv3.setImageDrawable(new BitmapDrawable(bitmap));
                    sComplaint_proposal_del3.setVisibility(View.VISIBLE);
                } else {
                    sComplaint_proposal_iv3.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.upload));
                    sComplaint_proposal_del3.setVisibility(View.GONE);
                }

                sComplaint_proposal_del3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the slot shifts later images left, and appending null restores
                        // the size, so filled slots stay packed at the front. For example,
                        // deleting position 0 of [A,B,C] gives [B,C,null].
                        myBitmap.remove(position);
                        myBitmap.add(null);
                        commonAdapter.notifyDataSetChanged();
                    }
                });

                sItem_complaint_prososal_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped position for setBitmap. The picker popup opens only
                        // when the storage permission check returns true.
                        current_photo = position;
                        Log.e("sItem_complain", current_photo + "--");
                        if (MyUtils.getPermission(OrderevaluateServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            Util_PopupWindow.show(popupWindow_head, OrderevaluateServiceActivity.this);
                        }
                    }
                });

            }
        };
        mine_servicce_rcv.setAdapter(commonAdapter);


    }

    /**
     * The bars start at 5, but the listener only writes on a change. Without these seeds, an
     * untouched bar would leave its key missing, and comment_star would read "null".
     */
    private void setRatingDefautData() {
        temCommentStarMap.put(1, 5);
        temCommentStarMap.put(2, 5);
    }

    private void setUiData() {
        order_services_evaluate_c3_tv.setText(member_name);
        // "1" selects the female icon; any other value, including a missing extra, selects the
        // male icon.
        if ("1".equals(sex)) {
            order_services_evaluate_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.female));
        } else {
            order_services_evaluate_sex_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.male));
        }

        item_service_order_level_tv.setText(level_name);
        order_services_evaluate_count_tv.setText(service_count);
        item_service_order_prices_tv.setText(order_amount);
        order_services_evaluate_time_tv.setText(add_time_str);
        // The two address extras are joined with no separator.
        order_services_evaluate_adress_tv.setText(service_address + address);
    }

    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        setBitmap(bitmap);
    }

    /**
     * Places the image in the first empty slot up to the tapped position rather than strictly in
     * the tapped cell, which keeps images packed. With current_photo 2 and slots [A,null,null],
     * the image lands in slot 1. Position 0 always overwrites slot 0. Position 1 overwrites slot 1
     * when slot 0 is filled.
     */
    private void setBitmap(Bitmap bitmap) {
        switch (current_photo) {
            case 0:
                myBitmap.set(0, bitmap);
                commonAdapter.notifyDataSetChanged();
                break;
            case 1:
                Bitmap bitmap1 = myBitmap.get(0);
                if (bitmap1 == null) {
                    myBitmap.set(0, bitmap);
                } else {
                    myBitmap.set(1, bitmap);
                }
                commonAdapter.notifyDataSetChanged();
                break;
            case 2:
                Bitmap bitmap2 = myBitmap.get(0);
                Bitmap bitmap3 = myBitmap.get(1);
                if (bitmap2 == null) {
                    myBitmap.set(0, bitmap);
                } else if (bitmap3 == null) {
                    myBitmap.set(1, bitmap);
                } else {
                    myBitmap.set(2, bitmap);
                }
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    //评价成功
    public void netAddSuccess(BaseModel baseModel) {
        Utility.showToast(this, "评价成功");
        Intent intent = new Intent();
        setResult(EVALUATEBACK, intent);

        finish();
    }

    /**
     * Limits the bar to 1–5 stars, starting at 5, and changes it only by touching a star item.
     * is_attitude is passed on to the listener to pick the map key.
     */
    public void setDrawableRatingBar(DrawableRatingBar drawableRatingBar, int is_attitude) {
        drawableRatingBar.setRatingDrawable(Li_Utils.getResource().getDrawable(R.drawable.redstar), Li_Utils.getResource().getDrawable(R.drawable.graystar));
        drawableRatingBar.setDrawablePadding(Li_Utils.dip2px(7));
        drawableRatingBar.setGravity(Gravity.CENTER);
        drawableRatingBar.setMax(5);
        drawableRatingBar.setMin(1);
        drawableRatingBar.setRating(5);
        drawableRatingBar.setManually(true);
        drawableRatingBar.setOnlyItemTouchable(true);
        drawableRatingBar.setOnRatingChangeListener(new MyRatingChangeListener(is_attitude));
    }

    class MyRatingChangeListener implements DrawableRatingBar.OnRatingChangeListener {
        private int is_attitude = 0;

        public MyRatingChangeListener(int is_attitude) {
            this.is_attitude = is_attitude;
        }

        @Override
        public void onRatingChanged(int currentRating, int oldCurrentRating) {
            // 0 marks the effect bar (key 1) and 1 marks the attitude bar (key 2); any other value
            // records nothing.
            if (is_attitude == 0) {
                temCommentStarMap.put(1, currentRating);
            }
            if (is_attitude == 1) {
                temCommentStarMap.put(2, currentRating);
            }
        }

        @Override
        public void onRatingSelected(int currentRating) {
            Log.e("onRatingSelected", currentRating + "--" + is_attitude + "");
        }
    }

    /**
     * setFiles must run before setFileName, because it builds temPhoto, which setFileName sizes
     * its array from. A null result means saving an image failed, so the submit stops there.
     */
    @Click({R.id.order_valuate_commit_cv})
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {

            case R.id.order_valuate_commit_cv:

                //评论的照片
                File[] myfiles = setFiles();
                if (myfiles == null) {
                    Li_Utils.showToast("图片保存失败");
                    break;
                }
                String[] myNames = setFileName();

                upPhoto(myfiles, myNames);

                break;
        }
    }

    private void upPhoto(File[] myfiles, String[] myNames) {
        // The access token travels as a query parameter; the other fields go in the request body.
        String url = "https://www.shop.example/api/v1/comment/add?access_token=" + AppInfo.getAccess_Token(this);

        evaluateContent = order_services_evaluate_et.getText().toString().trim();

        // The comment is trimmed, so whitespace-only input is treated as empty. By this point
        // setFiles has already written the image files.
        if ("".equals(evaluateContent)) {
            Li_Utils.showToast("请输入评论");
        } else {
            showLoadingDialog();
            int is_privated;
            if (anonymous_chekbox.isChecked()) {
                is_privated = 1;
            } else {
                is_privated = 0;
            }
            // Builds "effect,attitude" from the map, for example "4,5" when effect is 4 and
            // attitude is 5.
            String commentStarMap = String.valueOf(temCommentStarMap.get(1)) + "," + String.valueOf(temCommentStarMap.get(2));

            // With at least one image, a multipart upload sends the files with the form fields;
            // with none, AddPresenter sends the same fields.
            if (myfiles.length > 0) {
                OkHttpClientManager.getUploadDelegate().postAsyn(url, myNames, myfiles,
                        new OkHttpClientManager.Param[]{
                                new OkHttpClientManager.Param("HttpFileCollection", "HttpFileCollection"),
                                new OkHttpClientManager.Param("member_id", member_id),
                                new OkHttpClientManager.Param("comment_id", service_id),
                                new OkHttpClientManager.Param("comment_type", "2"),
                                new OkHttpClientManager.Param("comment_content", evaluateContent),
                                new OkHttpClientManager.Param("is_privated", is_privated + ""),
                                new OkHttpClientManager.Param("comment_star", commentStarMap)
                        }, new OkHttpClientManager.ResultCallback<BaseModel>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // The loading dialog is dismissed before the failure toast.
                                cancelLoadingDialog();
                                Utility.showToast(OrderevaluateServiceActivity.this, "评价失败");
                            }

                            @Override
                            public void onResponse(BaseModel baseModel) {
                                if (baseModel != null) {
                                    // Errcode 0 means the review was accepted; any other code
                                    // shows the server's message and dismisses the loading dialog
                                    // so the user can retry.
                                    if (baseModel.getErrcode() == 0) {
                                        Utility.showToast(OrderevaluateServiceActivity.this, "评价成功");
                                        Intent intent = new Intent();
                                        setResult(EVALUATEBACK, intent);

                                        finish();
                                    } else {
                                        Utility.showToast(OrderevaluateServiceActivity.this, baseModel.getErrmsg());
                                        cancelLoadingDialog();
                                    }
                                }
                            }
                        }, "");
            } else {
                // A new presenter is created on each image-less submit, bound to this activity.
                addPresenter = new AddPresenter(OrderevaluateServiceActivity.this);
                addPresenter.getData(new OkHttpClientManager.Param("member_id", member_id),
                        new OkHttpClientManager.Param("comment_id", service_id),
                        new OkHttpClientManager.Param("comment_type", "2"),
                        new OkHttpClientManager.Param("comment_content", evaluateContent),
                        new OkHttpClientManager.Param("is_privated", is_privated + ""),
                        new OkHttpClientManager.Param("comment_star", commentStarMap));

            }
        }

    }

    /**
     * Collects non-null bitmaps in slot order and saves each as "/image<i>.jpg", where i is the
     * compacted index. With slots [A,null,C], A is saved as image0 and C as image1. Any
     * IOException discards the partial array and returns null. With no images, it returns an empty
     * array.
     */
    private File[] setFiles() {
        temPhoto = new ArrayList<>();
        for (int i = 0; i < myBitmap.size(); i++) {
            if (myBitmap.get(i) != null) {
                temPhoto.add(myBitmap.get(i));
            }
        }

        File[] myfiles = new File[temPhoto.size()];
        for (int i = 0; i < temPhoto.size(); i++) {
            try {
                if (temPhoto.get(i) != null) {
                    myfiles[i] = MyUtils.saveFile(temPhoto.get(i), "/image" + i + ".jpg");
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return myfiles;
    }

    /**
     * Produces "Image0" … "Image<n-1>" matching the files from setFiles, one per compacted bitmap.
     */
    private String[] setFileName() {
        String[] myNames = new String[temPhoto.size()];
        for (int i = 0; i < temPhoto.size(); i++) {
            myNames[i] = "Image" + i;
        }
        return myNames;
    }

}
