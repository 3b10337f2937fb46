/*
 * Shows the signed-in member's profile (portrait, name, sex, birthday) from the values cached in
 * AppInfo and lets each one be edited. A name edit goes to MineDataNameActivity through
 * startActivityForResult, and the new name comes back in onActivityResult. Sex and birthday are
 * chosen in popups and sent through UpdatePresenter, and currentType records which field the
 * pending request is for, so netSaveSuccess knows what to store. The portrait arrives as a cropped
 * bitmap in onImageCutCallBack, is written to a file and uploaded as a multipart post, and AppInfo
 * is updated only after the server reports success.
 */
package com.lorrotix.only.ui.activity_example.SettingDetail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.bumptech.glide.Glide;
import com.lorrotix.only.R;
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.UpdateIconModel;
import com.lorrotix.only.presenter.presenter_example.UpdatePresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.base.BaseApplicatoin;
import com.lorrotix.only.ui.fragment_example.MineFragment;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.util.Li_FileUtils;
import com.lorrotix.only.util.Li_Utils;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;
import com.squareup.okhttp.Request;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_data)
public class MineDataActivity extends BaseActivity {
    @ViewById
    RelativeLayout mine_data_mine_icon_rl;
    @ViewById
    CircleImageView mine_data_icon_iv;
    @ViewById
    RelativeLayout mine_data_mine_name_rl;
    @ViewById
    TextView mine_data_mine_name_tv;
    @ViewById
    RelativeLayout mine_data_mine_sex_rl;
    @ViewById
    TextView mine_data_mine_sex_tv;
    @ViewById
    RelativeLayout mine_data_mine_birth_rl;
    @ViewById
    TextView mine_data_mine_birth_tv;
    @ViewById
    AppCompatTextView toolbar_centertv;

    /**
     * The head popup is built once in setUp; the sex and birthday popups are rebuilt on every
     * click so that each one gets a fresh listener and the birthday picker starts from the date
     * currently shown.
     */
    PopupWindow popupWindow_head;
    PopupWindow popupWindow_sex;
    PopupWindow popupWindow_Birthday;

    /**
     * Pending sex code, "0" or "1", set in the popup callback; netSaveSuccess copies it into
     * AppInfo and the view only after the server accepts it.
     */
    private String sex = "";
    private String memberName = "";
    /**
     * 1 means a sex update is pending and 2 means a birthday update; it is set just before each
     * request and netSaveSuccess switches on it.
     */
    private int currentType;
    /**
     * Chosen birthday as a "yyyy-MM-dd" string, held only until netSaveSuccess stores and shows
     * it.
     */
    private String birthday;

    private UpdatePresenter updatePresenter;

    /**
     * GOTONAME is the request code for the name screen; BACKNAME is public because
     * MineDataNameActivity returns it as its result code after a successful save.
     */
    private static final int GOTONAME = 201;
    public static final int BACKNAME = 202;




    @Override
    public void setUp() {
        // The portrait popup is built once because its content never depends on the current
        // profile values.
        popupWindow_head=Util_PopupWindow.setPopupWindow_CutImg(MineDataActivity.this,"头像");
        toolbar_centertv.setText("我的资料");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {finish();}
        });
        // Fills the views only from AppInfo's cached values, so the screen shows whatever was last
        // stored locally, with no network call.
        setInfoData();
    }

    private void setInfoData() {
        // The portrait is stored as a relative path and appended to a fixed host prefix; if
        // loading fails, the gray drawable is shown instead.
        Glide.with(this).load("http://www.shop.example" + AppInfo.getPortrait(this)).error(R.drawable.gray).into(mine_data_icon_iv);
        mine_data_mine_name_tv.setText(AppInfo.getMember_name(this));

        // This local variable hides the sex field; code "0" shows male, "1" shows female, and any
        // other value leaves the text as the layout set it.
        String sex = AppInfo.getSex(this);
        if ("0".equals(sex)) {
            mine_data_mine_sex_tv.setText("男");
        } else if("1".equals(sex)){
            mine_data_mine_sex_tv.setText("女");
        }

        mine_data_mine_birth_tv.setText(AppInfo.getBirth(this));
    }

    @Click({R.id.mine_data_mine_icon_rl, R.id.mine_data_mine_name_rl, R.id.mine_data_mine_sex_rl, R.id.mine_data_mine_birth_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_data_mine_icon_rl:
                // The popup opens only when getPermission returns true for external storage, which
                // saveBitmapFile later writes to; otherwise this click does nothing.
                if(MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Util_PopupWindow.show(popupWindow_head,MineDataActivity.this);
                }
                break;
            case R.id.mine_data_mine_name_rl:
                Intent intent=new Intent();
                intent.setClass(MineDataActivity.this, MineDataNameActivity_.class);
                // The result is handled in onActivityResult under GOTONAME.
                startActivityForResult(intent, GOTONAME);
                break;
            case R.id.mine_data_mine_sex_rl:
                popupWindow_sex = Util_PopupWindow.setCommonPopupWindow4(this, "性别", "男", "女", "取消", "性别", new Util_PopupWindow.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view, String str) {
                        // currentType is set before the request so that netSaveSuccess takes the
                        // sex branch for this save.
                        currentType = 1;
                        updatePresenter = new UpdatePresenter(MineDataActivity.this);
                        // Only the two sex labels send a request; any other string from the popup
                        // sends nothing and leaves the sex field as it was.
                        if (str.equals("女")) {
                            // Only the pending code changes here; the shown text and AppInfo are
                            // left as they are until netSaveSuccess runs.
                            sex = "1";
                            updatePresenter.getData(new OkHttpClientManager.Param("id", AppInfo.getMember_id(MineDataActivity.this)), new OkHttpClientManager.Param("sex", sex));
                        } else if (str.equals("男")) {
                            sex = "0";
                            updatePresenter.getData(new OkHttpClientManager.Param("id", AppInfo.getMember_id(MineDataActivity.this)), new OkHttpClientManager.Param("sex", sex));
                        }
                    }
                });
                Util_PopupWindow.show(popupWindow_sex, MineDataActivity.this);
                break;
            case R.id.mine_data_mine_birth_rl:
                // The picker is seeded with the birthday text shown now, so it opens on the stored
                // date.
                popupWindow_Birthday = Util_PopupWindow.setPopupWindow_Date_picker(MineDataActivity.this, mine_data_mine_birth_tv.getText().toString(), "生日", new Util_PopupWindow.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view, String str) {
                        currentType = 2;
                        // The picker's string must parse as yyyy-MM-dd; a parse failure falls into
                        // the empty catch, so no request is sent and nothing is shown.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date chooseDate = format.parse(str);
                            Date currentDate = new Date();
                            // Picking tomorrow gives a midnight time later than now, so a toast is
                            // shown and no request is sent; today's date parses to midnight, which
                            // is not later than now, so it is accepted.
                            if (chooseDate.getTime() > currentDate.getTime()) {
                                Li_Utils.showToast("不能选择今天之后的日期");
                            } else {
                                // Kept in the field so netSaveSuccess can store and display
                                // exactly the date that was sent.
                                birthday = str;
                                updatePresenter = new UpdatePresenter(MineDataActivity.this);
                                updatePresenter.getData(new OkHttpClientManager.Param("id", AppInfo.getMember_id(MineDataActivity.this)), new OkHttpClientManager.Param("birthday", str));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                Util_PopupWindow.show(popupWindow_Birthday, MineDataActivity.this);
                break;
        }
    }


    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        // The image goes into the icon directory under the fixed name userIcon.jpg, so each new
        // portrait overwrites the previous file.
        File path = Li_FileUtils.getIconDir();
        String pathString = path.getPath();

        final File file = saveBitmapFile(bitmap, pathString);
        // saveBitmapFile deletes the file when writing throws, so a missing file here means the
        // save failed, and the upload is skipped.
        if (!file.exists()) {
            Utility.showToast(MineDataActivity.this, "保存失败");
            return;
        }
        // The loading dialog opens before the asynchronous post, and each callback branch below
        // closes it.
        showLoadingDialog();
        // The access token travels in the query string; the form carries the mobile, the member id
        // and the file name, and the file itself goes under the "HttpFileCollection" field.
        OkHttpClientManager.getUploadDelegate().postAsyn("https://www.shop.example/api/v1/user/uploadImg?access_token=" + AppInfo.getAccess_Token(BaseApplicatoin.getApplication()), "HttpFileCollection", file, new OkHttpClientManager.Param[]{
                        new OkHttpClientManager.Param("mobile", AppInfo.getMobile(this) + ""),
                        new OkHttpClientManager.Param("id", AppInfo.getMember_id(this) + ""),
                new OkHttpClientManager.Param("HttpFileCollection", file.getName())
                    },
                new OkHttpClientManager.ResultCallback<UpdateIconModel>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Utility.showToast(MineDataActivity.this, "保存失败");
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onResponse(UpdateIconModel updateIconModel) {
                        // A null model only closes the dialog, with no toast and no change to the
                        // portrait.
                        if (updateIconModel == null) {
                            cancelLoadingDialog();
                        } else if (updateIconModel.getErrcode() == 0) {
                            Glide.with(MineDataActivity.this).load("http://www.shop.example" + updateIconModel.getSuccess()).error
                                    (R.drawable.about_icon).into
                                    (mine_data_icon_iv);
                            AppInfo.setPortrait(MineDataActivity.this, updateIconModel.getSuccess());

                            // Static flag on MineFragment marking the portrait as changed.
                            MineFragment.photoChange = true;
                            Utility.showToast(MineDataActivity.this, "保存成功");
                            cancelLoadingDialog();
                        } else {
                            // A non-zero errcode shows the server's own error message.
                            Utility.showToast(MineDataActivity.this, updateIconModel.getErrmsg());
                            cancelLoadingDialog();
                        }
                    }
                }, "");
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 into pathString/userIcon.jpg. The File is
     * returned even when writing failed, so callers must check exists().
     */
    public File saveBitmapFile(Bitmap bitmap, String pathString) {
        File file = new File(pathString + "/userIcon.jpg");//将要保存图片的路径
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Deleting the partly written file makes exists() report the failure to the caller.
            file.delete();
        } finally {
            // The finally block still closes the stream when compress or flush threw; after a
            // normal run it closes a stream that is already closed, and any IOException from that
            // second close is ignored.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a GOTONAME request that ends with BACKNAME changes the name; any other result, such
        // as leaving the name screen with back, keeps the name shown now.
        switch (requestCode){
            case GOTONAME:
                switch (resultCode){
                    case BACKNAME:
                        Log.e("onActivityResult",data+"--");
                        if(data!=null) {
                            memberName = data.getStringExtra("memberName");
                            // MineDataNameActivity already wrote the name to AppInfo before
                            // returning it, so only the view needs updating here.
                            mine_data_mine_name_tv.setText(memberName);
                        }
                        break;
                }
                break;
        }
        // super runs after this handling, so the base class still receives every result, including
        // the ones handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies a sex or birthday change locally only after a successful save, using currentType to
     * choose which one; any other value does nothing.
     */
    public void netSaveSuccess(BaseModel baseModel) {
        switch (currentType) {
            case 1:
                // Static flag on MineFragment marking the sex as changed.
                MineFragment.sexChange = true;
                AppInfo.setSex(this, sex);
                if ("0".equals(sex)) {
                    mine_data_mine_sex_tv.setText("男");
                } else if("1".equals(sex)){
                    mine_data_mine_sex_tv.setText("女");
                }
                Utility.showToast(this, "修改成功");
                break;
            case 2:
                // The stored value is the picker's string, for example "1990-05-12", saved
                // unchanged.
                AppInfo.setBirth(this, birthday);
                mine_data_mine_birth_tv.setText(birthday);
                Utility.showToast(this, "修改成功");
                break;
        }
    }
}
