/*
 * Collects a star rating, a text review and up to three cropped photos for one order, then submits
 * them as a comment. Order details arrive as Intent extras, photos fill a fixed three-slot list
 * shown in a grid, and the three rating bars write into a shared star map. On submit, the
 * non-empty slots are saved to files. A multipart upload is sent when there are photos, and a
 * presenter request when there are none. A successful upload returns EVALUATEBACK to the caller
 * and closes the screen.
 */
package com.lorrotix.only.ui.activity_example.Mine.order;

import am.widget.drawableratingbar.DrawableRatingBar;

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

@EActivity(R.layout.activity_orderevaluate_crowd_funding)
public class OrderevaluateCrowdFundingActivity extends BaseActivity {
    /**
     * Slot the user last tapped in the photo grid; setBitmap uses it as the highest slot a new
     * cropped image may fill.
     */
    private int current_photo = 1;
    /**
     * Always holds exactly three entries, with null marking an empty slot. Delete and insert keep
     * the filled photos packed at the front.
     */
    private List<Bitmap> myBitmap = new ArrayList<Bitmap>();
    private CommonAdapter<Bitmap> commonAdapter;
    PopupWindow popupWindow_head, popupWindow_course;
    /**
     * Non-null photos gathered by setFiles; setFileName reads its size, so it is only valid after
     * setFiles has run.
     */
    private List<Bitmap> temPhoto;
    @ViewById
    AppCompatTextView toolbar_centertv;
    @ViewById
    ImageView crowd_funding_order_detail_iv;
    @ViewById
    EditText order_services_crowd_funding_et;
    @ViewById
    CardView order_valuate_commit_cv;
    @ViewById
    DrawableRatingBar order_valuate_service_design_drb;
    @ViewById
    DrawableRatingBar order_valuate_service_quality_drb;
    @ViewById
    DrawableRatingBar order_valuate_service_speed_drb;
    @ViewById
    RecyclerView mine_crowd_funding_rcv;
    @ViewById
    TextView crowd_funding_order_detail_name_tv;
    @ViewById
    TextView crowd_funding_order_detail_prices_tv;
    @ViewById
    TextView crowd_funding_order_detail_count_tv;
    @ViewById
    CheckBox anonymous_chekbox;
    /**
     * Maps rating type (1 design, 2 quality, 3 speed) to its star count, 1 to 5; upPhoto reads
     * keys 1 to 3 to build comment_star.
     */
    private Map<Integer, Integer> temCommentStarMap = new HashMap<>();
    private String member_id;
    private String good_id;
    private String evaluateContent;
    private AddPresenter addPresenter;
    /**
     * Result code handed back to the launching screen after a successful comment.
     */
    public static final int EVALUATEBACK = 8888;
    private String order_sn = "";
    private String order_name;
    private String order_image;
    private String order_price;
    private String order_number;

    /**
     * Reads the order extras, fills the header views, configures the rating bars and builds the
     * three-slot photo grid.
     */
    @Override
    public void setUp() {
        Intent intent = getIntent();
        order_name = intent.getStringExtra("order_name");
        order_image = intent.getStringExtra("order_image");
        order_price = intent.getStringExtra("order_price");
        order_number = intent.getStringExtra("order_number");
        good_id = intent.getStringExtra("good_id");
        order_sn = intent.getStringExtra("order_sn");
        member_id = AppInfo.getMember_id(this);
        toolbar_centertv.setText("发表评论");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra holds only the path part of the image, so it is appended to the host; a failed
        // load shows the placeholder drawable.
        Glide.with(this).load("http://www.store.example" + order_image).error(R.drawable.test).into(crowd_funding_order_detail_iv);
        crowd_funding_order_detail_name_tv.setText(order_name);
        crowd_funding_order_detail_prices_tv.setText(order_price);
        crowd_funding_order_detail_count_tv.setText("×" + order_number);
        // The second argument becomes the key each bar's listener writes into temCommentStarMap.
        setDrawableRatingBar(order_valuate_service_design_drb, 1);
        setDrawableRatingBar(order_valuate_service_quality_drb, 2);
        setDrawableRatingBar(order_valuate_service_speed_drb, 3);
        // Seeds every rating with 5 so the map matches the bars' initial rating of 5 even if the
        // user never touches them.
        setRatingDefautData();
        popupWindow_head = Util_PopupWindow.setPopupWindow_CutImg(this, "头像");
        // Pre-fills three empty slots so the grid always shows three cells and setBitmap can call
        // set on indexes 0 to 2.
        for (int i = 0; i < 3; i++) {
            myBitmap.add(null);
        }
        mine_crowd_funding_rcv.setLayoutManager(new GridLayoutManager(this, 3));
        commonAdapter = new CommonAdapter<Bitmap>(this, R.layout.item_complaint_proposal_iv, myBitmap) {

            @Override
            protected void convert(final ViewHolder holder, Bitmap bitmap, final int position) {
                RelativeLayout sItem_complaint_prososal_rl = holder.getView(R.id.item_complaint_prososal_rl);
                final ImageView sComplaint_proposal_iv3 = holder.getView(R.id.complaint_proposal_iv3);
                final ImageView sComplaint_proposal_del3 = holder.getView(R.id.complaint_proposal_del3);
                // A filled slot shows its photo and a delete button; an empty slot shows the
                // upload icon with the delete button hidden.
                if (bitmap != null) {
                    sComplaint_proposal_iv3.setImageDrawable(new BitmapDrawable(bitmap));
                    sComplaint_proposal_del3.setVisibility(View.VISIBLE);
                } else {
                    sComplaint_proposal_iv3.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.upload));
                    sComplaint_proposal_del3.setVisibility(View.GONE);
                }
                sComplaint_proposal_del3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the slot and appending null shifts later photos left and keeps
                        // the list size at three. For example, deleting slot 0 of [A, B, null]
                        // gives [B, null, null].
                        myBitmap.remove(position);
                        myBitmap.add(null);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                sItem_complaint_prososal_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records which cell was tapped before the crop popup opens, so the later
                        // crop callback knows where to place the image.
                        current_photo = position;
                        Log.e("sItem_complain", current_photo + "--");
                        // The chooser only opens when the storage permission check returns true;
                        // otherwise the tap does nothing here.
                        if (MyUtils.getPermission(OrderevaluateCrowdFundingActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            Util_PopupWindow.show(popupWindow_head, OrderevaluateCrowdFundingActivity.this);
                        }
                    }
                });
            }
        };
        mine_crowd_funding_rcv.setAdapter(commonAdapter);

    }

    /**
     * Keys match the type values passed to setDrawableRatingBar in setUp.
     */
    private void setRatingDefautData() {
        temCommentStarMap.put(1, 5);
        temCommentStarMap.put(2, 5);
        temCommentStarMap.put(3, 5);
    }

    /**
     * setFiles must run before setFileName because it fills temPhoto; a null result means a save
     * failed and the submit stops.
     */
    @Click(R.id.order_valuate_commit_cv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_valuate_commit_cv:
                File[] myfiles = setFiles();
                if (myfiles == null) {
                    break;
                }
                String[] myNames = setFileName();
                upPhoto(myfiles, myNames);
                break;
        }
    }

    /**
     * Submits the comment. A blank trimmed text shows a prompt and sends nothing. A non-empty
     * photo array uses the multipart upload, and an empty one uses AddPresenter with the same
     * fields except HttpFileCollection.
     */
    private void upPhoto(File[] myfiles, String[] myNames) {
        evaluateContent = order_services_crowd_funding_et.getText().toString().trim();
        if ("".equals(evaluateContent)) {
            Li_Utils.showToast("请输入评论");
        } else {
            showLoadingDialog();
            // 1 when the anonymous box is checked, 0 otherwise, sent as a string.
            int is_privated = 0;
            if (anonymous_chekbox.isChecked()) {
                is_privated = 1;
            } else {
                is_privated = 0;
            }
            // Joins the three ratings in design, quality, speed order. For example, bars at 5, 3
            // and 4 give "5,3,4".
            String commentStarMap = String.valueOf(temCommentStarMap.get(1)) + "," + String.valueOf(temCommentStarMap.get(2)) + "," + String.valueOf(temCommentStarMap.get(3));
            String url = "https://www.store.example/api/v1/comment/add?access_token=" + AppInfo.getAccess_Token(this);
            // setFiles returns an empty array, not null, when no photo was picked, which routes
            // the request to the presenter branch.
            if (myfiles.length > 0) {
                OkHttpClientManager.getUploadDelegate().postAsyn(url, myNames, myfiles, new Param[]{
                        new Param("HttpFileCollection", "HttpFileCollection"),
                        new Param("member_id", member_id),
                        new Param("comment_id", good_id),
                        new Param("comment_type", "0"),
                        new Param("comment_content", evaluateContent),
                        new Param("is_privated", "" + is_privated),
                        new Param("comment_star", commentStarMap),
                        new Param("order_sn", order_sn)
                }, new OkHttpClientManager.ResultCallback<BaseModel>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        cancelLoadingDialog();
                        Utility.showToast(OrderevaluateCrowdFundingActivity.this, "评价失败");
                    }

                    @Override
                    public void onResponse(BaseModel response) {
                        // errcode 0 is success: it shows a toast, sets EVALUATEBACK and finishes.
                        // Any other code shows the server's errmsg and dismisses the loading
                        // dialog so the user can retry.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                Utility.showToast(OrderevaluateCrowdFundingActivity.this, "评价成功");
                                Intent intent = new Intent();
                                setResult(EVALUATEBACK, intent);
                                finish();
                            } else {
                                Utility.showToast(OrderevaluateCrowdFundingActivity.this, response.getErrmsg());
                                cancelLoadingDialog();
                            }
                        }
                    }
                }, "");
            } else {
                // A new presenter is built for each submit.
                addPresenter = new AddPresenter(this);
                addPresenter.getData(new Param("member_id", member_id),
                        new Param("comment_id", good_id),
                        new Param("comment_type", "0"),
                        new Param("comment_content", evaluateContent),
                        new Param("is_privated", "" + is_privated),
                        new Param("order_sn", order_sn),
                        new Param("comment_star", commentStarMap));
            }
        }
    }

    /**
     * Copies the non-null slots in order and writes each one to a file named by its packed index.
     * For example, [A, B, null] saves image0.jpg and image1.jpg. If any write throws, it shows a
     * toast and returns null so no request is sent.
     */
    private File[] setFiles() {
        temPhoto = new ArrayList<Bitmap>();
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
                } else {
                    myfiles[i] = new File("");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Li_Utils.showToast("图片保存失败");
                return null;
            }
        }
        return myfiles;
    }

    /**
     * Produces one part name per saved file, "Image0", "Image1" and so on, matching the order and
     * length of the array from setFiles.
     */
    private String[] setFileName() {
        String[] myNames = new String[temPhoto.size()];
        for (int i = 0; i < temPhoto.size(); i++) {
            myNames[i] = "Image" + i;
        }
        return myNames;
    }

    /**
     * Entry point for the cropped image produced after the popup chooser; the base class handling
     * runs first.
     */
    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        setBitmap(bitmap);
    }

    /**
     * Puts the image in the first empty slot at or below current_photo, so gaps never form. For
     * example, with current_photo 2 and slots [A, null, null], the image lands in slot 1, not slot
     * 2.
     */
    private void setBitmap(Bitmap bitmap) {
        switch (current_photo) {
            case 0:
                myBitmap.set(0, bitmap);
                commonAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Tapping cell 1 while cell 0 is still empty fills cell 0 instead.
                Bitmap bitmap1 = myBitmap.get(0);
                if (bitmap1 == null) {
                    myBitmap.set(0, bitmap);
                } else {
                    myBitmap.set(1, bitmap);
                }
                commonAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Checks slots 0 and 1 in turn, and overwrites slot 2 only when both are taken.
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

    /**
     * Applies the same success steps as the upload path: a toast, the EVALUATEBACK result and
     * finish.
     */
    public void netAddSuccess(BaseModel model) {
        Utility.showToast(OrderevaluateCrowdFundingActivity.this, "评价成功");
        Intent intent = new Intent();
        setResult(EVALUATEBACK, intent);
        finish();
    }

    /**
     * Uses red stars for selected and gray stars for unselected, with 7dp spacing. Touch-based
     * rating is enabled and a listener is attached that reports changes under the given type.
     */
    public void setDrawableRatingBar(DrawableRatingBar drawableRatingBar, int type) {
        //设置drawableRatingBar
        drawableRatingBar.setRatingDrawable(Li_Utils.getResource().getDrawable(R.drawable.redstar), Li_Utils.getResource().getDrawable(R.drawable.graystar));
        drawableRatingBar.setDrawablePadding(Li_Utils.dip2px(7));
        drawableRatingBar.setGravity(Gravity.CENTER);
        // A minimum of 1 means a rating can never drop to zero stars; the start value of 5 matches
        // setRatingDefautData.
        drawableRatingBar.setMax(5);
        drawableRatingBar.setMin(1);
        drawableRatingBar.setRating(5);
        drawableRatingBar.setManually(true);
        drawableRatingBar.setOnlyItemTouchable(true);
        drawableRatingBar.setOnRatingChangeListener(new MyRatingChangeListener(type));
    }

    /**
     * Writes each change to temCommentStarMap under its type, so upPhoto always sees the latest
     * star counts.
     */
    class MyRatingChangeListener implements DrawableRatingBar.OnRatingChangeListener {
        private int type = 0;

        public MyRatingChangeListener(int type) {
            this.type = type;
        }

        /**
         * Only types 1, 2 and 3 are stored; any other type is ignored.
         */
        @Override
        public void onRatingChanged(int rating, int oldRating) {
            if (type == 1) {
                temCommentStarMap.put(1, rating);
            } else if (type == 2) {
                temCommentStarMap.put(2, rating);
            } else if (type == 3) {
                temCommentStarMap.put(3, rating);
            }
        }

        @Override
        public void onRatingSelected(int rating) {
            Log.e("onRatingSelected", rating + "--" + type);
        }

    }

}
