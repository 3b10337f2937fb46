/*
 * Collects a training proposal (title, category, description and up to three images) and posts it
 * with the member id. setUp creates the presenters, requests the category list and asks for
 * storage permission. The list response builds the category popup, and each of its rows sets both
 * the shown category and type_id. The image slots share imagefilekey: tapping a slot records its
 * index before the picker opens, and onImageCutCallBack saves the cropped bitmap into files at
 * that index. submit reads the text fields, type_id and the non-null entries of files, and a
 * successful upload closes the screen.
 */
package com.lorrotix.only.ui.activity_example.MeetingTraining;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.CourseAddModel;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.presenter.presenter_example.CourseAddPresenter;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_meetingtraining_publish)
public class MeetingTraining_PublishActivity extends BaseActivity {

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    @ViewById(R.id.activity_meetingtraining_ll0_ed)
    EditText ll0_ed;
    @ViewById(R.id.activity_meetingtraining_ll1_tv)
    TextView ll1_tv;
    @ViewById(R.id.activity_meetingtraining_ll2_ed)
    EditText ll2_ed;
    @ViewById(R.id.activity_meetingtraining_ll2_textnumber)
    TextView ll2_textnumber;

    @ViewById(R.id.activity_meetingtraining_ll4_iv0)
    ImageView ll4_iv0;
    @ViewById(R.id.activity_meetingtraining_ll4_iv1)
    ImageView ll4_iv1;
    @ViewById(R.id.activity_meetingtraining_ll4_iv2)
    ImageView ll4_iv2;
    @ViewById(R.id.activity_meetingtraining_ll4_ivdel0)
    ImageView ll4_ivdel0;
    @ViewById(R.id.activity_meetingtraining_ll4_ivdel1)
    ImageView ll4_ivdel1;
    @ViewById(R.id.activity_meetingtraining_ll4_ivdel2)
    ImageView ll4_ivdel2;


    CourseAddPresenter courseAddPresenter;
    FundTypeListPresenter fundTypeListPresenter;
    /**
     * First entry of the type-list data; its list supplies the popup rows.
     */
    FundTypeListModel.DataEntity typelist;

    /**
     * Stays null until netFundTypeListSuccess builds it, which the category click checks before
     * showing it.
     */
    PopupWindow popupWindow_typelist;

    /**
     * Category id sent on submit; it stays "0" until a popup row is chosen.
     */
    String type_id = "0";

    /**
     * One saved image per slot, indexed 0 to 2; null means the slot is empty.
     */
    File[] files = new File[3];
    /**
     * Slot waiting for a cropped image; -1 means none, and a callback while it is -1 falls to the
     * default case and saves nothing.
     */
    int imagefilekey = -1;

    @Override
    public void setUp() {
        courseAddPresenter = new CourseAddPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);

        setTopView();
        setCenterView();
        setBottomView();

        getData();

        // Asks for storage permission up front; each image tap checks it again before opening the
        // picker.
        MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void setTopView() {
        center_tv.setText("培训提议");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCenterView() {
        ll2_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit; for example, 120 characters show
                // "120/3000". The watcher only updates the label.
                ll2_textnumber.setText(s.length() + "/3000");
            }
        });
    }

    private void setBottomView() {

    }

    public void getData() {
        // Requests the category list with type "0"; the answer arrives in netFundTypeListSuccess.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "0"));
    }

    @Click({R.id.activity_meetingtraining_ll1, R.id.activity_meetingtraining_ll4_iv0, R.id.activity_meetingtraining_ll4_iv1, R.id.activity_meetingtraining_ll4_iv2, R.id.activity_meetingtraining_ll4_ivdel0, R.id.activity_meetingtraining_ll4_ivdel1, R.id.activity_meetingtraining_ll4_ivdel2, R.id.activity_meetingtraining_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_meetingtraining_submit:
                submit();
                break;
            case R.id.activity_meetingtraining_ll1:
                // The popup exists only after the category list has loaded; until then a toast
                // says it is still loading.
                if (popupWindow_typelist != null) {
                    Util_PopupWindow.show(popupWindow_typelist, this);
                } else {
                    Utility.showToast(this, "正在加载类别数据");
                }
                break;
            case R.id.activity_meetingtraining_ll4_iv0:
                // Records slot 0 before the picker opens so onImageCutCallBack knows where to
                // store the result; slots 1 and 2 repeat the same pattern.
                imagefilekey = 0;
                if (MyUtils.getPermission(MeetingTraining_PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(MeetingTraining_PublishActivity.this, "原图"), MeetingTraining_PublishActivity.this);
                }
                break;
            case R.id.activity_meetingtraining_ll4_iv1:
                imagefilekey = 1;
                if (MyUtils.getPermission(MeetingTraining_PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(MeetingTraining_PublishActivity.this, "原图"), MeetingTraining_PublishActivity.this);
                }
                break;
            case R.id.activity_meetingtraining_ll4_iv2:
                imagefilekey = 2;
                if (MyUtils.getPermission(MeetingTraining_PublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(MeetingTraining_PublishActivity.this, "原图"), MeetingTraining_PublishActivity.this);
                }
                break;
            case R.id.activity_meetingtraining_ll4_ivdel0:
                // Removing an image hides the delete button itself, restores the upload
                // placeholder and clears the file so submit skips this slot.
                view.setVisibility(View.GONE);
                ll4_iv0.setImageResource(R.drawable.upload);
                files[0] = null;
                break;
            case R.id.activity_meetingtraining_ll4_ivdel1:
                view.setVisibility(View.GONE);
                ll4_iv1.setImageResource(R.drawable.upload);
                files[1] = null;
                break;
            case R.id.activity_meetingtraining_ll4_ivdel2:
                view.setVisibility(View.GONE);
                ll4_iv2.setImageResource(R.drawable.upload);
                files[2] = null;
                break;
            default:
                break;
        }
    }

    /**
     * Checks title, category and description in that order and shows a toast for the first empty
     * one, then requires at least one image before posting.
     */
    private void submit() {
        // The checks use trimmed text, so whitespace-only input counts as empty, while the values
        // sent below are the untrimmed text.
        if ("".equals(ll0_ed.getText().toString().trim())) {
            Utility.showToast(this, "请输入标题");
        } else if ("".equals(ll1_tv.getText().toString().trim())) {
            Utility.showToast(this, "请选择学科类别");
        } else if ("".equals(ll2_ed.getText().toString().trim())) {
            Utility.showToast(this, "请输入描述");
        } else {
            boolean hasfile = false;
            for (File f : files) {
                if (f != null) {
                    hasfile = true;
                }
            }
            if (!hasfile) {
                Utility.showToast(this, "请上传图片");
            } else {
                String apply_name = ll0_ed.getText().toString();
                String apply_desc = ll2_ed.getText().toString();
                List<String> keys = new ArrayList<>();
                List<File> files_up = new ArrayList<>();
                // Builds keys and files_up in slot order so the two arrays stay parallel; for
                // example, images in slots 0 and 2 give two-element arrays with slot 1 skipped.
                for (File f : files) {
                    if (f != null) {
                        keys.add(f.getName());
                        files_up.add(f);
                        Log.i("TAG", "key=====" + f.getName());
                        Log.i("TAG", "f=====" + f.getPath());
                    }
                }

                courseAddPresenter.getData(keys.toArray(new String[keys.size()])
                        , files_up.toArray(new File[files_up.size()])
                        , new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext()))
                        , new OkHttpClientManager.Param("type_id", type_id)
                        , new OkHttpClientManager.Param("apply_name", apply_name)
                        , new OkHttpClientManager.Param("apply_desc", apply_desc));
            }
        }
    }

    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        // Stores the bitmap for the slot chosen in onClick; each slot passes a fixed file name to
        // saveFile, so picking again for the same slot reuses that name.
        switch (imagefilekey) {
            case 0:
                try {
                    // The preview and delete button update only after the save returns; on
                    // IOException the slot keeps its previous file and a toast reports the
                    // failure.
                    files[0] = MyUtils.saveFile(bitmap, "/image0.jpg");
                    ll4_iv0.setImageBitmap(bitmap);
                    ll4_ivdel0.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            case 1:
                try {
                    files[1] = MyUtils.saveFile(bitmap, "/image1.jpg");
                    ll4_iv1.setImageBitmap(bitmap);
                    ll4_ivdel1.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            case 2:
                try {
                    files[2] = MyUtils.saveFile(bitmap, "/image2.jpg");
                    ll4_iv2.setImageBitmap(bitmap);
                    ll4_ivdel2.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * On a successful upload the screen reports success and closes.
     */
    public void netCourseAddSuccess(CourseAddModel m) {
        Utility.showToast(this, "提交成功");
        finish();
    }

    public void netFundTypeListSuccess(FundTypeListModel m) {
        // Uses only the first data entry; an empty data list throws IndexOutOfBoundsException
        // here.
        typelist = m.getData().get(0);
        Util_PopupWindow.SetPopModel setPopModel = Util_PopupWindow.setBasePopupWindow(this, R.layout.popupwindow_base_linearlayout, null, null);
        popupWindow_typelist = setPopModel.getPopupWindow();
        View contentView = setPopModel.getContentView();
        LinearLayout linearlayout = (LinearLayout) contentView.findViewById(R.id.popupwindow_base_linearlayout);

        // Adds one popup row per category; each click sets the shown name and type_id together,
        // then closes the popup.
        for (final FundTypeListModel.DataEntity.ListEntity entity : typelist.getList()) {
            View view_entity = this.getLayoutInflater().inflate(R.layout.item_popupwindow_baselinearlayout, null);
            TextView view_entity_tv = (TextView) view_entity.findViewById(R.id.popupwindow_tv);
            view_entity_tv.setText(entity.getType_name());
            view_entity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll1_tv.setText(entity.getType_name());
                    type_id = entity.getType_id();
                    popupWindow_typelist.dismiss();
                }
            });
            linearlayout.addView(view_entity);
        }
        // The cancel button only closes the popup and leaves the current selection unchanged.
        contentView.findViewById(R.id.popupwindow_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_typelist.dismiss();
            }
        });
    }
}
