/*
 * Collects a review of a course order and submits it: a 1–5 star rating, required text, an
 * anonymity flag and up to three photos. setUp reads the order's extras, fills the header and
 * binds a three-slot photo grid backed by myBitmap. Tapping a tile stores its position in
 * current_photo and opens the image picker, whose cropped result returns through
 * onImageCutCallBack into setBitmap. On submit, setFiles writes the filled slots to files and
 * setFileName names them. upPhoto then either posts a multipart upload or, with no photos, passes
 * the same fields to AddPresenter; success returns EVALUATEBACK to the caller and closes.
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
import caesar.feng.framework.net.OkHttpClientManager.Param;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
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

@EActivity(R.layout.activity_orderevaluate_train)
public class OrderevaluateTrainActivity extends BaseActivity{
    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById
    DrawableRatingBar order_valuate_drb;
    @ViewById
    EditText order_train_et;
    @ViewById
    RecyclerView mine_train_rcv;
    @ViewById
    CardView order_valuate_commit_cv;  // 评价提交
    @ViewById
    CheckBox anonymous_chekbox;
    @ViewById
    TextView  train_prices_tv;
    @ViewById
    TextView   train_count_tv; //实付
    @ViewById
    TextView   train_name_tv ;
    @ViewById
    ImageView train_iv; // 课程图片
    /**
     * Adapter over myBitmap; the grid shows whatever that list holds, so each change to the list
     * is followed by notifyDataSetChanged.
     */
    private CommonAdapter<Bitmap> commonAdapter; // 图片获取
    PopupWindow popupWindow_head; //头像选框
    PopupWindow popupWindow_course;
    /**
     * Grid slot last tapped (0–2), which setBitmap reads to decide where a picked image goes; it
     * starts at 1 before any tap.
     */
    private int current_photo=1;
    /**
     * Rebuilt on each submit by setFiles; setFileName sizes its array from this list, so it must
     * run after setFiles.
     */
    private List<Bitmap> temPhoto;//临时上传图片list
    /**
     * Holds three entries, null meaning an empty upload tile; setUp seeds the nulls and deletion
     * keeps the count by appending a null.
     */
    private List<Bitmap> myBitmap = new ArrayList<>();
    /**
     * Only key 1 is used: it holds the service rating sent as comment_star, defaulted to 5 and
     * updated by MyRatingChangeListener.
     */
    private Map<Integer, Integer> temCommentStarMap = new HashMap<>(); // 服务星级评分 set
    private AddPresenter addPresenter;

    private String member_id, service_id,course_img,course_title,order_amount,evaluateContent;
    /**
     * Result code set on a successful submit so the calling screen can tell a review was posted.
     */
    public static final int EVALUATEBACK = 8888;
    @Override
    public void setUp() {
        toolbar_centertv.setText("评价");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        member_id = AppInfo.getMember_id(this);
        Intent intent = getIntent();
        service_id = intent.getStringExtra("service_id");
        course_img = intent.getStringExtra("course_img");
        course_title = intent.getStringExtra("course_title");
        order_amount = intent.getStringExtra("order_amount");
        // Runs after the extras are read, since setUiData uses course_img, course_title and
        // order_amount.
        setUiData();
        setDrawableRatingBar(order_valuate_drb); //星级评价
        // Seeds the map to match the bar's starting rating of 5, so submitting without touching
        // the stars sends 5.
        setRatingDefautData();
        popupWindow_head = Util_PopupWindow.setPopupWindow_CutImg(this, "头像");  // 图片获取选择框

        // 评价图片添加binding
        for (int i = 0; i < 3; i++) {
            myBitmap.add(null);
        }

        mine_train_rcv.setLayoutManager(new GridLayoutManager(this, 3));
        commonAdapter = new CommonAdapter<Bitmap>(this, R.layout.item_complaint_proposal_iv, myBitmap) {

            @Override
            protected void convert(ViewHolder holder, final Bitmap o, final int position) {
                RelativeLayout sItem_complaint_prososal_rl = holder.getView(R.id.item_complaint_prososal_rl);
                ImageView sComplaint_proposal_iv3 = holder.getView(R.id.complaint_proposal_iv3);
                ImageView sComplaint_proposal_del3 = holder.getView(R.id.complaint_proposal_del3);

                // An empty slot shows the upload placeholder with no delete icon; a filled slot
                // shows its image and the delete icon.
                if (o != null) {
                    sComplaint_proposal_iv3.setImageDrawable(new BitmapDrawable(o));
                    sComplaint_proposal_del3.setVisibility(View.VISIBLE);
                } else {
                    sComplaint_proposal_iv3.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.upload));
                    sComplaint_proposal_del3.setVisibility(View.GONE);
                }
                sComplaint_proposal_del3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 删除图片以及icon
                        myBitmap.remove(position);
                        myBitmap.add(null);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                sItem_complaint_prososal_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        current_photo = position;
                        Log.e("sItem_complain", current_photo + "--");

                        // The picker opens only when the storage permission check passes;
                        // otherwise the tap only records the slot.
                        if (MyUtils.getPermission(OrderevaluateTrainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            Util_PopupWindow.show(popupWindow_head, OrderevaluateTrainActivity.this);
                    }
                });
            }
        };
        mine_train_rcv.setAdapter(commonAdapter);
    }

    /**
     * 服务评价默认值5分
     */
    private void setRatingDefautData() {
        temCommentStarMap.put(1, 5);
    }


    /**
     *  设置页面数据
     */
    private void setUiData() {

        // The course image path is appended to the host string; if loading fails the test drawable
        // is shown instead.
        Glide.with(this)
             .load("http://www.app-host.example" +course_img)
             .error(R.drawable.test)
             .into(train_iv);

        train_name_tv.setText(course_title);
        train_count_tv.setText("实付¥"+order_amount);
    }

    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        setBitmap(bitmap);
    }

    /**
     *    // 设置评价图标逻辑公式
     * @param bitmap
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
                } else
                    myBitmap.set(1, bitmap);
                commonAdapter.notifyDataSetChanged();
                break;
            case 2:
                bitmap1 = myBitmap.get(0);
                Bitmap bitmap2 = myBitmap.get(1);

                if (bitmap1 == null) {
                    myBitmap.set(0, bitmap);
                } else if (bitmap2 == null) {
                    myBitmap.set(1, bitmap);
                } else {
                    myBitmap.set(2, bitmap);
                }
                commonAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     *点击提交评价之后回调
     */
    public void netAddSuccess(BaseModel baseModel) {
        Utility.showToast(this, "评价成功");
        Intent intent = new Intent();
        setResult(EVALUATEBACK, intent);
        finish();
    }

    /**
     * Configures red and gray stars 7dp apart, a range of 1–5 starting at 5, adjustable by touch,
     * and a listener for the service rating (is_attitude 0).
     */
    public void setDrawableRatingBar(DrawableRatingBar drawableRatingBar) {
        drawableRatingBar.setRatingDrawable(Li_Utils.getResource().getDrawable(R.drawable.redstar), Li_Utils.getResource().getDrawable(R.drawable.graystar));
        drawableRatingBar.setDrawablePadding(Li_Utils.dip2px(7));
        drawableRatingBar.setGravity(Gravity.CENTER);
        drawableRatingBar.setMax(5);
        drawableRatingBar.setMin(1);
        drawableRatingBar.setRating(5);
        drawableRatingBar.setManually(true);
        drawableRatingBar.setOnlyItemTouchable(true);
        drawableRatingBar.setOnRatingChangeListener(new MyRatingChangeListener(0));
    }

    @Click(R.id.order_valuate_commit_cv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_valuate_commit_cv:
                File myfiles[] = setFiles();
                // A null result means a bitmap could not be saved; setFiles has already shown a
                // toast, so the submit stops here.
                if (myfiles == null) {
                    break;
                }
                // Must follow setFiles, which fills the temPhoto list that setFileName reads.
                String myNames[] = setFileName();
                upPhoto(myfiles, myNames);
                break;

        }
    }

        /**
     * 评价上传联网添加
     * @param myfiles
     * @param myNames
     */
    private void upPhoto(File[] myfiles, String[] myNames) {

        //  接口地址
        String url = "https://www.app-host.example/api/v1/comment/add?access_token=" + AppInfo.getAccess_Token(this);

        // Runs after the photos were already written to files in setFiles; empty or
        // whitespace-only text stops here with a toast and nothing is sent.
        evaluateContent = order_train_et.getText().toString().trim();
        if("".equals(evaluateContent)){
            Li_Utils.showToast("请输入评论");
            return;
        }
        showLoadingDialog();
        // A checked box sends is_privated "1", an unchecked one "0".
        int is_privated = anonymous_chekbox.isChecked()?1:0;
        // Rating from key 1 as text, e.g. "5" when the stars were never touched.
        String commentStarMap = "" + String.valueOf(temCommentStarMap.get(1));
        // With at least one photo, the fields go out as a multipart post with parts named Image0,
        // Image1…; with none, the same fields minus HttpFileCollection go through AddPresenter.
        if (myfiles.length > 0) {
            OkHttpClientManager.getUploadDelegate().postAsyn(
                    url,
                    myNames,
                    myfiles,
                    new Param[]{
                            new Param("HttpFileCollection", "HttpFileCollection"),
                            new Param("member_id", member_id),
                            new Param("comment_id", service_id),
                            new Param("comment_type", "1"),
                            new Param("comment_content", evaluateContent),
                            new Param("is_privated", is_privated+""),
                            new Param("comment_star", commentStarMap)
                    },
                    new OkHttpClientManager.ResultCallback<BaseModel>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            cancelLoadingDialog();
                            Utility.showToast(OrderevaluateTrainActivity.this, "评价失败");
                        }

                        @Override
                        public void onResponse(BaseModel response) {
                            // errcode 0 means success: close with EVALUATEBACK; any other code
                            // shows the server's errmsg and leaves the form open for another try.
                            if (response != null) {
                                if (response.getErrcode() == 0) {
                                    Utility.showToast(OrderevaluateTrainActivity.this, "评价成功");
                                    Intent intent = new Intent();
                                    setResult(EVALUATEBACK, intent);
                                    finish();
                                } else {
                                    Utility.showToast(OrderevaluateTrainActivity.this, response.getErrmsg());
                                    cancelLoadingDialog();
                                }
                            } else {
                                cancelLoadingDialog();
                                Utility.showToast(OrderevaluateTrainActivity.this, "评价失败");
                            }

                        }
                    }, "");
        } else {
            // A new presenter is created on each submit, bound to this activity.
            addPresenter = new AddPresenter(this);
            addPresenter.getData(new Param("member_id", member_id),
                    new Param("comment_id", service_id),
                    new Param("comment_type", "1"),
                    new Param("comment_content", evaluateContent),
                    new Param("is_privated", is_privated +""),
                    new Param("comment_star", commentStarMap));
        }
    }

    /**
     * 拼接评价图片文件
     * @return
     */
    private File[] setFiles() {
        // Collects only the filled slots, so [A,B,null] leads to two files.
        temPhoto = new ArrayList<>();
        for (int i = 0; i < myBitmap.size(); i++) {
            if (myBitmap.get(i) != null) {
                temPhoto.add(myBitmap.get(i));
            }
        }
        File myfiles[] = new File[temPhoto.size()];
        for (int i = 0; i < temPhoto.size(); i++) {
            try {
                if (temPhoto.get(i) != null) {
                    // Files are named by their index among the filled images, image0.jpg,
                    // image1.jpg, in grid order.
                    myfiles[i] = MyUtils.saveFile(temPhoto.get(i), "/image" + i + ".jpg");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Li_Utils.showToast("图片保存失败");
                // Any save failure aborts the whole submit, and files saved earlier in the loop
                // are not returned.
                return null;
            }
        }
        return myfiles;
    }

    private String[] setFileName() {
        String myNames[] = new String[temPhoto.size()];
        for (int i = 0; i < temPhoto.size(); i++) {
            // Part names line up by index with the files from setFiles.
            myNames[i] = "Image" + i;
        }
        return myNames;
    }


    // 星级评分 事件监听
    class MyRatingChangeListener implements DrawableRatingBar.OnRatingChangeListener {
        /**
         * 0 selects the service rating; any other value leaves the map unchanged.
         */
        private int is_attitude = 0; // 0服务

        public MyRatingChangeListener(int is_attitude) {
            this.is_attitude = is_attitude;
        }

        @Override
        public void onRatingChanged(int rating, int oldRating) {
            if (is_attitude == 0) {
                // Keeps the map in step with every change, so the value sent is the bar's latest
                // rating.
                temCommentStarMap.put(1, rating);
            }
        }

        @Override
        public void onRatingSelected(int rating) {
            Log.e("onRatingSelected", rating + "--" + is_attitude);
        }
    }


}
