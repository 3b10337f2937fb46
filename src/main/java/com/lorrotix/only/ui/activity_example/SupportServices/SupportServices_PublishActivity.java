/*
 * Collects a service proposal made of a name, a category picked from a popup, a description with a
 * live character counter, and up to three images, then sends it through ServiceAddPresenter. setUp
 * creates both presenters and requests the category list, and netFundTypeListSuccess later builds
 * the category popup from that result. Until the popup exists, tapping the category row only shows
 * a toast. Tapping an image slot records its index in imagefilekey before the image popup opens,
 * and onImageCutCallBack reads that index to save the bitmap into the matching files slot. submit
 * validates the fields, uploads every filled slot with the form parameters, and
 * netServiceAddSuccess closes the screen.
 */
package com.lorrotix.only.ui.activity_example.SupportServices;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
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
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.model.model_example.ServiceAddModel;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.presenter.presenter_example.ServiceAddPresenter;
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

@EActivity(R.layout.activity_supportsevices_publish)
public class SupportServices_PublishActivity extends BaseActivity {

    /**
     * Stays null until netFundTypeListSuccess runs, which is why the category click checks it
     * before showing it.
     */
    PopupWindow popupWindow_typelist;
    @ViewById
    TextView num;
    @ViewById(R.id.toolbar_centertv)//中间布局的title
            protected TextView center_tv;
    @ViewById(R.id.activity_supportservice_ll0_ed)
    EditText ll0_ed;
    @ViewById(R.id.activity_supportservice_ll1_tv)
    TextView ll1_tv;
    @ViewById(R.id.activity_supportservice_ll2_ed)
    EditText ll2_ed;
    @ViewById(R.id.activity_supportservice_ll3_ed)
    EditText ll3_ed;
    @ViewById(R.id.activity_supportservice_ll4_iv0)
    ImageView ll4_iv0;
    @ViewById(R.id.activity_supportservice_ll4_iv1)
    ImageView ll4_iv1;
    @ViewById(R.id.activity_supportservice_ll4_iv2)
    ImageView ll4_iv2;
    @ViewById(R.id.activity_supportservice_ll4_ivdel0)
    ImageView ll4_ivdel0;
    @ViewById(R.id.activity_supportservice_ll4_ivdel1)
    ImageView ll4_ivdel1;
    @ViewById(R.id.activity_supportservice_ll4_ivdel2)
    ImageView ll4_ivdel2;
    FundTypeListPresenter fundTypeListPresenter;
    ServiceAddPresenter serviceAddPresenter;
    FundTypeListModel.DataEntity typelist;
    /**
     * Id of the category chosen in the popup, sent as type_id on submit; it starts as "0" and is
     * replaced when a popup row is tapped.
     */
    String type_id = "0";
    /**
     * One slot per image view, indexed 0 to 2 in the same order as ll4_iv0..2; null means the slot
     * is empty and submit skips it.
     */
    File[] files = new File[3];
    /**
     * Slot that the next cut image belongs to; at -1 no slot has been tapped yet, so
     * onImageCutCallBack matches no case and the bitmap is not stored.
     */
    int imagefilekey = -1;

    /**
     * A single handler for every clickable view on the form, dispatched by view id.
     */
    @Click({R.id.activity_supportservice_ll1, R.id.activity_supportservice_ll4_iv0, R.id.activity_supportservice_ll4_iv1, R.id.activity_supportservice_ll4_iv2, R.id.activity_supportservice_ll4_ivdel0, R.id.activity_supportservice_ll4_ivdel1, R.id.activity_supportservice_ll4_ivdel2, R.id.activity_supportservice_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_supportservice_ll1:
                if (popupWindow_typelist != null) {
                    Util_PopupWindow.show(popupWindow_typelist, this);
                } else {
                    Utility.showToast(this, "正在加载类别数据");
                }
                break;
            case R.id.activity_supportservice_ll4_iv0:
                // The slot index is set before the permission check, so it is recorded even when
                // no popup opens and the next cut image still lands in this slot.
                imagefilekey = 0;
                if (MyUtils.getPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this, "原图"), this);
                }
                break;
            case R.id.activity_supportservice_ll4_iv1:
                imagefilekey = 1;
                if (MyUtils.getPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this, "原图"), this);
                }
                break;
            case R.id.activity_supportservice_ll4_iv2:
                imagefilekey = 2;
                if (MyUtils.getPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this, "原图"), this);
                }
                break;
            case R.id.activity_supportservice_ll4_ivdel0:
                // The delete button hides itself, puts the placeholder back and empties the slot,
                // so the image is neither shown nor uploaded.
                view.setVisibility(View.GONE);
                ll4_iv0.setImageResource(R.drawable.upload);
                files[0] = null;
                break;
            case R.id.activity_supportservice_ll4_ivdel1:
                view.setVisibility(View.GONE);
                ll4_iv1.setImageResource(R.drawable.upload);
                files[1] = null;
                break;
            case R.id.activity_supportservice_ll4_ivdel2:
                view.setVisibility(View.GONE);
                ll4_iv2.setImageResource(R.drawable.upload);
                files[2] = null;
                break;
            case R.id.activity_supportservice_submit:
                submit();
                break;
        }
    }

    @Override
    public void setUp() {
        // Presenters are created before getData, which calls fundTypeListPresenter and would fail
        // on a null field otherwise.
        serviceAddPresenter = new ServiceAddPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        setTopView();
        setCenterView();
        showLoadingDialog();
        getData();
        MyUtils.getPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void setTopView() {
        center_tv.setText("服务提议");
        toolbar.setNavigationIcon(R.drawable.back_w);//返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCenterView() {
        // When the description box has text to scroll, the parent is told not to intercept touches
        // so the drag scrolls the box, and this is released on ACTION_UP; returning false lets the
        // EditText still handle the event.
        ll2_ed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.activity_supportservice_ll2_ed) { //假设v是用来显示滚动文字的view
                    if (canVerticalScroll(ll2_ed)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        ll2_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every edit, e.g. 120 characters shows "120/3000"; the counter only
                // displays the length and does not cut off input.
                num.setText(s.length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Compares the text layout height with the visible height minus compound padding, e.g. layout
     * 800, view 500 and padding 20+20 give an extent of 460 and a difference of 340. Content
     * shorter than the box gives a negative difference, and then both tests below are false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // True when the box is not at its top (scrollY > 0) or not yet at its bottom, e.g. scrollY
        // 0 with a difference of 340 gives 0 < 339, which is true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public void getData() {
        // Requests categories with type "0"; netFundTypeListSuccess is the handler that turns such
        // a list into the popup.
        fundTypeListPresenter.getData(
                new OkHttpClientManager.Param("type", "0"));
    }

    private void submit() {
        // Checks run in order (name, category text, description, then images), and only the first
        // failing one shows its toast.
        if ("".equals(ll0_ed.getText().toString().trim())) {
            Utility.showToast(this, "请输入产品名称");
        } else if ("".equals(ll1_tv.getText().toString().trim())) {
            Utility.showToast(this, "请选择学科类别");
        } else if ("".equals(ll2_ed.getText().toString().trim())) {
            Utility.showToast(this, "请输入描述");
        } else {
            // One non-null slot is enough to pass the image check.
            boolean hasfile = false;
            for (File f : files) {
                if (f != null) {
                    hasfile = true;
                }
            }
            if (!hasfile) {
                Utility.showToast(this, "请上传图片");
            } else {
                // Name and description are sent untrimmed even though they were checked after
                // trimming.
                String apply_name = ll0_ed.getText().toString();
                String apply_desc = ll2_ed.getText().toString();
                // Keys and files are filled in step, so key i names file i, and empty slots are
                // dropped; e.g. slots 0 and 2 filled give the keys image0.jpg and image2.jpg in
                // two-element arrays.
                List<String> keys = new ArrayList();
                List<File> files_up = new ArrayList();
                for (File f : files) {
                    if (f != null) {
                        keys.add(f.getName());
                        files_up.add(f);
                        Log.i("TAG", "key=====" + f.getName());
                        Log.i("TAG", "f=====" + f.getPath());
                    }
                }

                serviceAddPresenter.getData(keys.toArray(new String[keys.size()]),
                        files_up.toArray(new File[files_up.size()]),
                        new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                        new OkHttpClientManager.Param("apply_type", "2"),
                        new OkHttpClientManager.Param("type_id", type_id),
                        new OkHttpClientManager.Param("apply_name", apply_name),
                        new OkHttpClientManager.Param("apply_desc", apply_desc)
                );
            }
        }
    }

    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        // The base handling runs before the bitmap is stored in a slot.
        super.onImageCutCallBack(bitmap);
        switch (imagefilekey) {
            case 0:
                try {
                    // Each slot saves to its own file name, so the three images do not overwrite
                    // one another. If saving throws IOException, the slot goes back to its empty
                    // state with the placeholder shown and the delete button hidden.
                    files[0] = MyUtils.saveFile(bitmap, "/image0.jpg");
                    ll4_iv0.setImageBitmap(bitmap);
                    ll4_ivdel0.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    files[0] = null;
                    ll4_iv0.setImageResource(R.drawable.upload);
                    ll4_ivdel0.setVisibility(View.GONE);
                }
                break;
            case 1:
                try {
                    files[1] = MyUtils.saveFile(bitmap, "/image1.jpg");
                    ll4_iv1.setImageBitmap(bitmap);
                    ll4_ivdel1.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    files[1] = null;
                    ll4_iv1.setImageResource(R.drawable.upload);
                    ll4_ivdel1.setVisibility(View.GONE);
                }
                break;
            case 2:
                try {
                    files[2] = MyUtils.saveFile(bitmap, "/image2.jpg");
                    ll4_iv2.setImageBitmap(bitmap);
                    ll4_ivdel2.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    files[2] = null;
                    ll4_iv2.setImageResource(R.drawable.upload);
                    ll4_ivdel2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shows a success toast and closes the form.
     */
    public void netServiceAddSuccess(ServiceAddModel m) {
        Utility.showToast(this, "添加成功！");
        finish();
    }


    public void netFundTypeListSuccess(FundTypeListModel m) {
        // Only the first data entry's list is used to build the popup.
        typelist = m.getData().get(0);
        // The popup comes from a base layout, and one row is appended to its LinearLayout for each
        // category.
        Util_PopupWindow.SetPopModel setPopModel = Util_PopupWindow.setBasePopupWindow(
                this, R.layout.popupwindow_base_linearlayout, null, null);
        popupWindow_typelist = setPopModel.getPopupWindow();
        View contentView = setPopModel.getContentView();

        LinearLayout linearlayout = (LinearLayout) contentView.findViewById(R.id.popupwindow_base_linearlayout);
        // Each row captures its own entity. Tapping a row shows the category name, stores its id
        // for submit and dismisses the popup.
        for (final FundTypeListModel.DataEntity.ListEntity entity : typelist.getList()) {
            View view_entity = getLayoutInflater().inflate(R.layout.item_popupwindow_baselinearlayout, null);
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
        // Cancel dismisses the popup and leaves the current category unchanged.
        View view_cancel = contentView.findViewById(R.id.popupwindow_button_cancel);
        view_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_typelist.dismiss();
            }
        });
    }

}
