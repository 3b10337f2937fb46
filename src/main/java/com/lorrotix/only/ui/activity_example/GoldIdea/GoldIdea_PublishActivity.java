/*
 * Runs a form screen for publishing an idea: title, keywords, two category picks, a description
 * with a live character counter, and up to three images. setUp creates the presenters, wires the
 * views and requests the category lists. netFundTypeListSuccess turns a FundTypeListModel into two
 * popup menus, whose picks fill support_id and type_id. Tapping an image slot records its index in
 * imagefilekey and then opens the crop popup. onImageCutCallBack stores the saved file in files at
 * that index, so the index must be set before the crop starts. submit validates the fields and
 * sends the text and any stored images through IdeaAddPresenter; netIdeaAddSuccess closes the
 * screen.
 */
package com.lorrotix.only.ui.activity_example.GoldIdea;

import android.Manifest;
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
import com.lorrotix.only.model.model_example.IdeaAddModel;
import com.lorrotix.only.presenter.presenter_example.FundTypeListPresenter;
import com.lorrotix.only.presenter.presenter_example.IdeaAddPresenter;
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

@EActivity(R.layout.activity_goldidea_publish)
public class GoldIdea_PublishActivity extends BaseActivity {
    /**
     * Loads the category lists that netFundTypeListSuccess turns into the two pickers.
     */
    FundTypeListPresenter fundTypeListPresenter;
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    IdeaAddPresenter ideaAddPresenter;
    
    @ViewById(R.id.activity_goldidea_publish_ll0_ed)
    protected EditText ll0_ed;
    @ViewById(R.id.activity_goldidea_publish_ll1_ed)
    protected EditText ll1_ed;
    @ViewById(R.id.activity_goldidea_publish_ll2_tv)
    protected TextView ll2_tv;
    @ViewById(R.id.activity_goldidea_publish_ll3_tv)
    protected TextView ll3_tv;
    @ViewById(R.id.activity_goldidea_publish_ll4_ed)
    protected EditText ll4_ed;
    @ViewById(R.id.activity_goldidea_ll4_iv0)
    ImageView ll4_iv0;
    @ViewById(R.id.activity_goldidea_ll4_iv1)
    ImageView ll4_iv1;
    @ViewById(R.id.activity_goldidea_ll4_iv2)
    ImageView ll4_iv2;
    @ViewById(R.id.activity_goldidea_ll4_ivdel0)
    ImageView ll4_ivdel0;
    @ViewById(R.id.activity_goldidea_ll4_ivdel1)
    ImageView ll4_ivdel1;
    @ViewById(R.id.activity_goldidea_ll4_ivdel2)
    ImageView ll4_ivdel2;
    @ViewById(R.id.activity_goldidea_publish_num)
    protected TextView num;

    /**
     * Both entry and popup fields stay null until category data arrives; onClick uses the null
     * popup to tell the user the data is still loading.
     */
    FundTypeListModel.DataEntity typelist0;
    PopupWindow popupWindow_typelist0;
    FundTypeListModel.DataEntity typelist1;
    PopupWindow popupWindow_typelist1;

    /**
     * One slot per image view, matched by index (0 to 2); a null slot means no image, and submit
     * skips null slots.
     */
    File[] files = new File[3];
    // index of the image slot that the next cut image goes into
    int imagefilekey = -1;
    /**
     * Filled by tapping a row in the first popup, and type_id by the second; both stay null until
     * the user picks.
     */
    String support_id;
    String type_id;


    @Override
    public void setUp() {
        // The presenters are created first because getData, the last call here, uses
        // fundTypeListPresenter.
        ideaAddPresenter = new IdeaAddPresenter(this);
        fundTypeListPresenter = new FundTypeListPresenter(this);
        setTopView();
        setCenterView();
        setBottomView();
        getData();
    }

    private void setTopView() {
        center_tv.setText("金点子");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setCenterView() {
        // When the description box can scroll vertically, the parent is told not to intercept
        // touches, so a drag scrolls the text instead of the enclosing view. The request is
        // released on ACTION_UP. Returning false lets the EditText still handle the touch
        // normally.
        ll4_ed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.activity_goldidea_publish_ll4_ed){
                    if (MyUtils.canVerticalScroll(ll4_ed)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() ==  MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } }
                return false;
            }
        });

        ll4_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads s after the change, so typing the 42nd character shows "42/3000".
            num.setText( ""+s.length()+"/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setBottomView() {

    }

    public void getData() {
        // Asks for the category lists with type "3"; the response is read as two lists, indexes 0
        // and 1.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "3"));
    }

    @Click({R.id.activity_goldidea_publish_ll2, R.id.activity_goldidea_publish_ll3, R.id.activity_goldidea_ll4_iv0,
            R.id.activity_goldidea_ll4_iv1, R.id.activity_goldidea_ll4_iv2,
            R.id.activity_goldidea_ll4_ivdel0, R.id.activity_goldidea_ll4_ivdel1,
            R.id.activity_goldidea_ll4_ivdel2, R.id.activity_goldidea_submit})
    public void onClick(View v) {
        // The image-slot cases set imagefilekey before anything else, so the crop callback knows
        // which slot to fill. The crop popup opens only when getPermission returns true. If it
        // returns false, the key is still updated but no popup appears.
        switch (v.getId()) {
            case R.id.activity_goldidea_publish_ll2:
                if (popupWindow_typelist0!=null){
                    Util_PopupWindow.show(popupWindow_typelist0,this);
                }else Utility.showToast(this,"正在加载类别数据");
                break;
            case R.id.activity_goldidea_publish_ll3:
                if (popupWindow_typelist1!=null){
                    Util_PopupWindow.show(popupWindow_typelist1,this);
                }else Utility.showToast(this,"正在加载类别数据");
                break;
            case R.id.activity_goldidea_ll4_iv0:
                imagefilekey = 0;
                if (MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this, "原图"), this);
                }
                break;
            // Each delete button hides itself, restores the upload placeholder and clears its
            // slot, so submit no longer sends that image.
            case R.id.activity_goldidea_ll4_ivdel0:
                v.setVisibility(View.GONE);
                ll4_iv0.setImageResource(R.drawable.upload);
                files[0] = null;
                break;
            case R.id.activity_goldidea_ll4_iv1:
                imagefilekey = 1;
                if (MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this, "原图"), this);
                }
                break;
            case R.id.activity_goldidea_ll4_ivdel1:
                v.setVisibility(View.GONE);
                ll4_iv1.setImageResource(R.drawable.upload);
                files[1] = null;
                break;
            case R.id.activity_goldidea_ll4_iv2:
                imagefilekey = 2;
                if (MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this, "原图"), this);
                }
                break;
            case R.id.activity_goldidea_ll4_ivdel2:
                v.setVisibility(View.GONE);
                ll4_iv2.setImageResource(R.drawable.upload);
                files[2] =null;
                break;
            case R.id.activity_goldidea_submit:
                submit();
                break;
        }

    }

    /**
     * Reads getData().get(0) for the first picker and get(1) for the second, so the model needs at
     * least two entries. Each ListEntity becomes one row. Tapping a row copies its name to the
     * label, stores its id and dismisses the popup. Calling this again builds fresh popups and
     * replaces the old ones.
     */
    public void netFundTypeListSuccess(FundTypeListModel fundTypeListModel) {
        typelist0 = fundTypeListModel.getData().get(0);
        Util_PopupWindow.SetPopModel setPopModel0 = Util_PopupWindow.setBasePopupWindow(this, R.layout.popupwindow_base_linearlayout, null, null);
        popupWindow_typelist0 = setPopModel0.getPopupWindow();
        View contentView0 = setPopModel0.getContentView();
        LinearLayout linearlayout0 = (LinearLayout) contentView0.findViewById(R.id.popupwindow_base_linearlayout);
        // entity is final so each row's click listener captures its own entry.
        for (final FundTypeListModel.DataEntity.ListEntity entity : typelist0.getList()) {
            View view_entity = getLayoutInflater().inflate(R.layout.item_popupwindow_baselinearlayout, null);
            TextView view_entity_tv = (TextView) view_entity.findViewById(R.id.popupwindow_tv);
            view_entity_tv.setText(entity.getType_name());
            view_entity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll2_tv.setText(entity.getType_name());
                    support_id = entity.getType_id();
                    popupWindow_typelist0.dismiss();
                }
            });
            linearlayout0.addView(view_entity);
        }
        // The cancel button only dismisses; the previous selection and id are kept.
        contentView0.findViewById(R.id.popupwindow_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_typelist0.dismiss();
            }
        });
        // The second list drives the subject-category field (ll3_tv) and type_id, mirroring the
        // block above.
        typelist1 = fundTypeListModel.getData().get(1);
        Util_PopupWindow.SetPopModel setPopModel1 = Util_PopupWindow.setBasePopupWindow(this, R.layout.popupwindow_base_linearlayout, null, null);
        popupWindow_typelist1 = setPopModel1.getPopupWindow();
        View contentView1 = setPopModel1.getContentView();
        LinearLayout linearlayout1 = (LinearLayout) contentView1.findViewById(R.id.popupwindow_base_linearlayout);
        for (final FundTypeListModel.DataEntity.ListEntity entity : typelist1.getList()) {
            View view_entity = getLayoutInflater().inflate(R.layout.item_popupwindow_baselinearlayout, null);
            TextView view_entity_tv = (TextView) view_entity.findViewById(R.id.popupwindow_tv);
            view_entity_tv.setText(entity.getType_name());
            view_entity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll3_tv.setText(entity.getType_name());
                    type_id = entity.getType_id();
                    popupWindow_typelist1.dismiss();
                }
            });
            linearlayout1.addView(view_entity);
        }
        contentView1.findViewById(R.id.popupwindow_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_typelist1.dismiss();
            }
        });

    }

    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        // Any imagefilekey other than 0, 1 or 2 (such as the initial -1) matches no case, and the
        // bitmap is ignored.
        switch (imagefilekey) {
            case 0:
                try {
                    // Each slot saves under its own fixed name, so picking a new image for the
                    // same slot reuses that name. If saveFile throws, the assignment never happens
                    // and the slot keeps its previous file. The break inside the catch also skips
                    // the preview and the delete button.
                    files[0] = MyUtils.saveFile(bitmap, "/image0.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                    break;
                }
                ll4_iv0.setImageBitmap(bitmap);
                ll4_ivdel0.setVisibility(View.VISIBLE);
                break;
            case 1:
                try {
                    files[1] = MyUtils.saveFile(bitmap, "/image1.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                    break;
                }
                ll4_iv1.setImageBitmap(bitmap);
                ll4_ivdel1.setVisibility(View.VISIBLE);
                break;
            case 2:
                try {
                    files[2] = MyUtils.saveFile(bitmap, "/image2.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                    break;
                }
                ll4_iv2.setImageBitmap(bitmap);
                ll4_ivdel2.setVisibility(View.VISIBLE);
                break;
        }
    }



    /**
     * Checks the five fields in order and stops at the first empty one with a toast. trim() makes
     * whitespace-only input count as empty. The values actually sent are the untrimmed text.
     */
    private void submit() {
        if ("".equals(ll0_ed.getText().toString().trim())){
            Utility.showToast(this,"请输入标题");
            return;
        }
        if ("".equals(ll1_ed.getText().toString().trim())){
            Utility.showToast(this,"请输入关键词");
            return;
        }
        if ("".equals(ll2_tv.getText().toString().trim())){
            Utility.showToast(this,"请选择提议类型");
            return;
        }
        if ("".equals(ll3_tv.getText().toString().trim())){
            Utility.showToast(this,"请填写学科类别");
            return;
        }
        if ("".equals(ll4_ed.getText().toString().trim())){
            Utility.showToast(this,"请填写描述");
            return;
        }
        for (File f : files) {
        }
        String apply_name = ll0_ed.getText().toString();
        String keywords = ll1_ed.getText().toString();
        String apply_desc = ll4_ed.getText().toString();
        List<String> keys = new ArrayList<>();
        List<File> files_up = new ArrayList<>();
        // Builds two parallel lists from the non-null slots: keys[i] is the name of files_up[i].
        // For example, if only slots 0 and 2 hold files, both arrays have length 2, in slot order.
        for (File f: files){
            if (f!=null){
                keys.add(f.getName());
                files_up.add(f);
                Log.i("TAG","f========"+f.getPath());
            }
        }
        // The key and file arrays go first, followed by form parameters. The member id comes from
        // AppInfo, and the two category ids come from the popup picks.
        ideaAddPresenter.getData(keys.toArray(new String[keys.size()])
                , files_up.toArray(new File[files_up.size()])
                , new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext()))
                , new OkHttpClientManager.Param("apply_name", apply_name)
                , new OkHttpClientManager.Param("keywords", keywords)
                , new OkHttpClientManager.Param("support_id", support_id)
                , new OkHttpClientManager.Param("type_id", type_id)
                , new OkHttpClientManager.Param("apply_desc", apply_desc));
    }

    /**
     * Shows a success toast and closes the form, so a second submit cannot come from this screen.
     */
    public void netIdeaAddSuccess(IdeaAddModel ideaAddModel) {
        Utility.showToast(this,"添加成功");
        finish();
    }

}
