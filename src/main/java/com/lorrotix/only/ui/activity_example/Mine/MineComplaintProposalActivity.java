/*
 * Lets a member send a complaint or suggestion with a chosen type, a description, a contact and up
 * to three images, and also open past feedback or dial a support number. setUp asks
 * FindPositionPresenter for the feedback types, which netFindPositionSuccess stores. It also
 * builds a three-cell image grid backed by myBitmap, where null marks an empty cell. Tapping a
 * cell records its index in current_photo and opens an image-picking popup; the bitmap later
 * passed to onImageCutCallBack is placed into a cell by setBitmap. Submitting writes the images to
 * files, then sends either a multipart upload or, with no images, a request through
 * ComplaintProposalPresenter.
 */
package com.lorrotix.only.ui.activity_example.Mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.lorrotix.only.model.model_example.FindPositionModel;
import com.lorrotix.only.presenter.presenter_example.ComplaintProposalPresenter;
import com.lorrotix.only.presenter.presenter_example.FindPositionPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.Dialog_Utils;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;
import com.squareup.okhttp.Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的-投诉与提议
 */
@EActivity(R.layout.activity_mine_complaint_proposal)
public class MineComplaintProposalActivity extends BaseActivity{

    @ViewById
    AppCompatTextView toolbar_centertv, toolbar_righttv;
    private String member_id; //会员id
    private String evaluateContent; //投诉内容
    private String mobileQQ; //联系方式
    /**
     * Type id picked in the type popup; it stays null until a choice is made, and submitData
     * refuses to send while it is null.
     */
    private String proposalType; //投诉类型
    //popupWindow
    PopupWindow popupWindow_head, popupWindow_course;
    @ViewById
    RelativeLayout mine_complaint_proposal_type_rl;
    /**
     * Null until netFindPositionSuccess stores the server's list, which is why the type click
     * checks it first.
     */
    private List<FindPositionModel.RspBean> rspPositionBeans; //反馈类型
    private FindPositionPresenter findPositionPresenter;
    @ViewById
    TextView mine_complaint_proposal_type_tv;
    @ViewById
    CardView mine_complaint_proposal_contact_cv;
    //RecyclerView
    private CommonAdapter<Bitmap> commonAdapter;
    /**
     * myBitmap always holds exactly three entries, one per grid cell: setUp seeds three nulls,
     * deletion removes one and appends a null, and setBitmap only overwrites existing indices.
     * temPhoto holds the non-null bitmaps gathered by the last setFiles call.
     */
    private List<Bitmap> myBitmap = new ArrayList<>(), temPhoto;
    @ViewById
    RecyclerView mine_complaint_proposal_rcv;
    private ComplaintProposalPresenter complaintProposalPresenter;
    @ViewById
    EditText mine_complaint_proposal_detail_et, mine_complaint_proposal_contact_et;
    @ViewById CardView mine_commit_et;


    @Override
    public void setUp() {
        toolbar_centertv.setText("投诉建议");
        member_id = AppInfo.getMember_id(MineComplaintProposalActivity.this);
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_righttv.setVisibility(View.VISIBLE);
        toolbar_righttv.setText("历史反馈");

        findPositionPresenter = new FindPositionPresenter(this);
        findPositionPresenter.getData();

        popupWindow_head = Util_PopupWindow.setPopupWindow_CutImg(this, "头像");
        for (int x = 0; x<3; x++){
            myBitmap.add(null);
        }

        mine_complaint_proposal_rcv.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given the myBitmap list itself, so changing the list and then calling
        // notifyDataSetChanged is how every cell change reaches the screen.
        commonAdapter = new CommonAdapter<Bitmap>(this, R.layout.item_complaint_proposal_iv, myBitmap) {
            @Override
            protected void convert(ViewHolder holder, final Bitmap s, final int position) {
                RelativeLayout sItem_complaint_prososal_rl = holder.getView(R.id.item_complaint_prososal_rl);
                ImageView sComplaint_proposal_iv = holder.getView(R.id.complaint_proposal_iv3);
                ImageView sComplaint_proposal_del = holder.getView(R.id.complaint_proposal_del3);

                // A filled cell shows its bitmap and a delete button; an empty cell shows the
                // upload icon with no delete button.
                if (s!=null){
                    sComplaint_proposal_iv.setImageDrawable(new BitmapDrawable(s));
                    sComplaint_proposal_del.setVisibility(View.VISIBLE);
                }else{
                    sComplaint_proposal_iv.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.upload));
                    sComplaint_proposal_del.setVisibility(View.GONE);
                }

                sComplaint_proposal_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing and then appending null keeps three cells and shifts later
                        // images forward; for example, deleting A from [A, B, null] gives [B,
                        // null, null].
                        myBitmap.remove(position);
                        myBitmap.add(null);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
                sItem_complaint_prososal_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered so setBitmap knows which cell was tapped when the picked
                        // image comes back.
                        current_photo = position;
                        Log.e("sItem_complain", current_photo+"--");
                        // The picker opens only when MyUtils.getPermission reports that storage
                        // write permission is granted.
                        if (MyUtils.getPermission(MineComplaintProposalActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            Util_PopupWindow.show(popupWindow_head, MineComplaintProposalActivity.this);
                    }
                });
            }
        };
        mine_complaint_proposal_rcv.setAdapter(commonAdapter);
    }
    /**
     * Index of the last tapped grid cell, 0 to 2; it is 1 before any tap.
     */
    private int current_photo = 1;
    @Click({R.id.mine_complaint_proposal_type_rl, R.id.mine_commit_et, R.id.toolbar_righttv, R.id.mine_connect_tv})
    public void onClick(View view){
        // Only the history branch uses this intent; the dial branch builds its own.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.mine_complaint_proposal_type_rl:
                // The types load asynchronously, so a tap before they arrive, or after an empty
                // response, shows an error toast instead of an empty popup.
                if (rspPositionBeans ==null || rspPositionBeans.size()==0){
                    Li_Utils.showToast("参数错误");
                    return;
                }
                PopupWindow popupWindow = Util_PopupWindow.setCommonPopupWindow7(MineComplaintProposalActivity.this, rspPositionBeans, new Util_PopupWindow.OnPopClickListener5() {
                    @Override
                    public void onPopClick(View view, String s, int x) {
                        // x is the tapped row's index into rspPositionBeans; its type id is what
                        // gets submitted, and its name is shown on screen.
                        proposalType = rspPositionBeans.get(x).getType_id();
                        mine_complaint_proposal_type_tv.setText(rspPositionBeans.get(x).getType_name());
                    }
                }, "选择课程");
                Util_PopupWindow.show(popupWindow, MineComplaintProposalActivity.this);
                break;
            case R.id.mine_connect_tv:
                // The number is dialed only after the user confirms this dialog.
                Dialog_Utils.showComfigDialog(this, "确定反馈？");
                Dialog_Utils.setDialogConfirmListener(new Dialog_Utils.DialogConfirmListener() {
                    @Override
                    public void dialogConfirm() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12345678900"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.mine_commit_et:
                // The images are written to files before anything is sent; a null return means a
                // save failed, and setFiles has already shown a toast.
                File[] myfiles = setFiles();
                if (myfiles == null) return;
                // This must run after setFiles, because setFileName sizes its array from the
                // temPhoto list that setFiles rebuilds.
                String[] myNames = setFileName();
                submitData(myfiles, myNames);
                break;
            case R.id.toolbar_righttv:
                intent.setClass(this, MineComplaintHistoryActivity_.class);
                startActivity(intent);
                break;
        }
    }
    private void submitData(File[] myfiles, String[] myNames){
        // The stored access token is appended as a query parameter, and the text fields are read
        // only at submit time.
        String url = "https://www.shop.example/api/v1/complaint/add?access_token=" + AppInfo.getAccess_Token(this);
        evaluateContent = mine_complaint_proposal_detail_et.getText().toString().trim();
        mobileQQ = mine_complaint_proposal_contact_et.getText().toString().trim();

        // The checks run in the order type, content, contact, and each stops at the first missing
        // value with its own toast; trimming means whitespace-only input counts as empty.
        if (proposalType ==null) {Li_Utils.showToast("请选择投诉类型"); return;}
        if ("".equals(evaluateContent)){Li_Utils.showToast("请输入投诉的内容"); return;}
        if ("".equals(mobileQQ)){Li_Utils.showToast("请输入您的联系方式"); return;}

        showLoadingDialog();
        // With at least one image, the form goes out as a multipart upload carrying the files
        // under the names from setFileName; with none, it goes through the presenter with the same
        // four text parameters.
        if (myfiles.length>0){
            OkHttpClientManager.getUploadDelegate().postAsyn(url, myNames, myfiles, new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("HttpFileCollection","HttpFileCollection"),
                    new OkHttpClientManager.Param("member_id", member_id),
                    new OkHttpClientManager.Param("synopsis", evaluateContent),
                    new OkHttpClientManager.Param("mobile", mobileQQ),
                    new OkHttpClientManager.Param("position_id", proposalType)
            }, new OkHttpClientManager.ResultCallback<BaseModel>(){
                @Override
                public void onError(Request request, Exception e) {
                    cancelLoadingDialog();
                    Utility.showToast(MineComplaintProposalActivity.this, "反馈失败");
                }
                @Override
                public void onResponse(BaseModel o) {
                    if (o!=null){
                        // errcode 0 means success and closes the screen; any other code shows the
                        // server's errmsg and hides the loading dialog so the user can try again.
                        if (o.getErrcode()==0){
                            Utility.showToast(MineComplaintProposalActivity.this, "反馈成功");
                            finish();
                        }else{
                            Utility.showToast(MineComplaintProposalActivity.this, o.getErrmsg());
                            cancelLoadingDialog();
                        }
                    }
                }
            },"");
        }else{
            complaintProposalPresenter = new ComplaintProposalPresenter(this);
            complaintProposalPresenter.getData(
                    new OkHttpClientManager.Param("member_id", member_id),
                    new OkHttpClientManager.Param("synopsis", evaluateContent),
                    new OkHttpClientManager.Param("mobile", mobileQQ),
                    new OkHttpClientManager.Param("position_id", proposalType)
            );
        }
    }
    private File[] setFiles(){
        // Collects the non-null cells in slot order, skipping empty ones.
        temPhoto = new ArrayList<>();
        for (int x = 0; x<myBitmap.size();x++){
            if (myBitmap.get(x)!=null){
                temPhoto.add(myBitmap.get(x));
            }
        }

        // One file per image, saved as image0.jpg, image1.jpg and so on by position in temPhoto;
        // two images give an array of length 2.
        File[] myfiles = new File[temPhoto.size()];

        for (int x = 0; x<temPhoto.size();x++){
            try {
                if (temPhoto.get(x)!=null)
                    myfiles[x] = MyUtils.saveFile(temPhoto.get(x), "/image"+x+".jpg");
            } catch (IOException e) {
                e.printStackTrace();
                Li_Utils.showToast("图片保存失败");
                // A failure to save any single image abandons the whole submission.
                return null;
            }
        }
        return myfiles;
    }
    private String[] setFileName(){
        // The names image0, image1 and so on match the files from setFiles index for index.
        String[] myNames = new String[temPhoto.size()];

        for (int x =0; x<temPhoto.size(); x++){
            myNames[x]="image"+x;
        }
        return myNames;
    }
    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        setBitmap(bitmap);
    }
    private void setBitmap(Bitmap bitmap){
        // The tapped index picks the cell, but an image never lands after an empty cell. It goes
        // to the first empty cell before the tapped one, or to the tapped cell when all earlier
        // cells are filled. For example, with [A, null, null] and cell 2 tapped, cell 0 is filled
        // and cell 1 is empty, so the bitmap goes to cell 1.
        switch (current_photo){
            case 0:
                myBitmap.set(0, bitmap);
                commonAdapter.notifyDataSetChanged();
                break;
            case 1:
                Bitmap bitmap1 = myBitmap.get(0);
                if (bitmap1 == null){
                    myBitmap.set(0, bitmap);
                }else{
                    myBitmap.set(1, bitmap);
                }
                commonAdapter.notifyDataSetChanged();
                break;
            case 2:
                Bitmap bitmap2 = myBitmap.get(0);
                Bitmap bitmap3 = myBitmap.get(1);
                Log.e("lalala", bitmap2+"--"+bitmap3);
                if (bitmap2 == null){
                    myBitmap.set(0, bitmap);
                }else{
                    if (bitmap3==null){
                        myBitmap.set(1, bitmap);
                    }else{
                        myBitmap.set(2, bitmap);
                    }
                }
                commonAdapter.notifyDataSetChanged();
                break;

        }
    }
    //反馈类型
    public void netFindPositionSuccess(FindPositionModel findPositionModel){
        // Stores the type list that the type popup reads; until this runs, the popup refuses to
        // open.
        rspPositionBeans = findPositionModel.getRsp();
    }
    //投诉与提议提交
    public void netComplainProposalSuccess(BaseModel baseModel){
        // Shows the same success toast as the upload path and closes the screen; the BaseModel is
        // not inspected.
        Utility.showToast(this, "反馈成功");
        finish();
    }
}
