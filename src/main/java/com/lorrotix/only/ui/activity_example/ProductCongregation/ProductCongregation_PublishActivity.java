/*
 * Collects a crowdfunding proposal (product name, category, description, reference price and up to
 * three images) and posts it with the files as a multipart request. setUp creates both presenters
 * and asks for the category list; netFundTypeListSuccess then builds the category popup, and
 * picking a row fills ll1_tv and type_id. For images, a click on slot 0, 1 or 2 stores that index
 * in imagefilekey before opening the crop popup, so onImageCutCallBack knows which entry of files
 * to fill. submit checks the fields in order, sends only the non-null files, and netFundAddSuccess
 * closes the screen.
 */
package com.lorrotix.only.ui.activity_example.ProductCongregation;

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
import com.lorrotix.only.model.base.BaseModel;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.presenter.presenter_example.FundAddPresenter;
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

/** 众筹提议-发布 */
@EActivity(R.layout.activity_productcongregation_publish)
public class ProductCongregation_PublishActivity extends BaseActivity {

    /**
     * The fields below are bound to the layout views by the annotation processor, so they are only
     * usable once setUp runs.
     */
    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;

    @ViewById(R.id.activity_productcongregation_ll0_ed)
    EditText ll0_ed;
    @ViewById(R.id.activity_productcongregation_ll1_tv)
    TextView ll1_tv;
    @ViewById(R.id.activity_productcongregation_ll2_ed)
    EditText ll2_ed;
    @ViewById
    TextView num;
    @ViewById(R.id.activity_productcongregation_ll3_ed)
    EditText ll3_ed;
    @ViewById(R.id.activity_productcongregation_ll4_ivdel0)
    ImageView ll4_ivdel0;
    @ViewById(R.id.activity_productcongregation_ll4_iv0)
    ImageView ll4_iv0;
    @ViewById(R.id.activity_productcongregation_ll4_ivdel1)
    ImageView ll4_ivdel1;
    @ViewById(R.id.activity_productcongregation_ll4_iv1)
    ImageView ll4_iv1;
    @ViewById(R.id.activity_productcongregation_ll4_ivdel2)
    ImageView ll4_ivdel2;
    @ViewById(R.id.activity_productcongregation_ll4_iv2)
    ImageView ll4_iv2;

    /**
     * Stays null until the category list arrives, which is how a click on the category row tells
     * whether the list is ready yet.
     */
    PopupWindow popupWindow_typelist;

    FundTypeListPresenter fundTypeListPresenter;
    FundAddPresenter fundAddPresenter;

    /**当前列表显示数据*/
    FundTypeListModel.DataEntity typelist;

    /**
     * One entry per image slot, indexed 0..2 in step with the ll4_iv0..2 previews; a null entry
     * means the slot is empty.
     */
    File[]files=new File[3];
    /**
     * Index of the slot the next cropped image goes into; -1 until an image slot is tapped, and
     * while it is -1 the crop callback stores nothing.
     */
    int imagefilekey=-1;
    /**
     * Category id sent on submit, set only together with the ll1_tv label when a popup row is
     * picked.
     */
    String type_id;

    @Override
    public void setUp() {
        fundAddPresenter=new FundAddPresenter(this);
        fundTypeListPresenter=new FundTypeListPresenter(this);

        setTopView();
        setCenterView();
        // The loading dialog is shown before the category request goes out.
        showLoadingDialog();
        getData();
        // Asks for storage permission up front; each image-slot click checks it again and opens
        // the picker only if it is granted.
        MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    private void setTopView() {
        center_tv.setText("众筹提议");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void setCenterView() {
        // Lets the multi-line description scroll inside itself when it sits in a scrolling parent.
        ll2_ed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.activity_productcongregation_ll2_ed) {
                    if (canVerticalScroll(ll2_ed)) {
                        // While the editor can still scroll, the parent is told not to steal the
                        // gesture; ACTION_UP gives control back so later gestures reach the parent
                        // again.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == event.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves normal EditText handling (cursor, selection, scrolling)
                // in place.
                return false;
            }
        });

        ll2_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 3000, e.g. 12 characters gives "12/3000"; the
                // counter only displays the count and does not stop typing past it.
                num.setText(s.length()+"/"+"3000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Scrolling is possible when the text is taller than the visible area and the view is not
     * pinned at the matching edge. Example: layout height 500, view height 300, top and bottom
     * padding 10 each, so the extent is 280 and the difference 220; at scrollY 0 the test 0 < 219
     * holds, so it returns true.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY=editText.getScrollY();
        //控件内容的总高度
        int scrollRange=editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent=editText.getHeight()-editText.getCompoundPaddingTop()-editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference=scrollRange-scrollExtent;
        // Equal heights mean nothing to scroll. When the text is shorter, the difference is
        // negative, so at scrollY 0 both tests fail and the result is false as well.
        if(scrollDifference==0) {
            return false;
        }
        return (scrollY>0)||(scrollY<scrollDifference-1);
    }

    public void getData(){
        // Type "0" selects the category list this screen offers; the reply arrives in
        // netFundTypeListSuccess.
        fundTypeListPresenter.getData(new OkHttpClientManager.Param("type", "0"));
    }

    @Click({R.id.activity_productcongregation_ll1,
            R.id.activity_productcongregation_ll4_iv0,
            R.id.activity_productcongregation_ll4_iv1,
            R.id.activity_productcongregation_ll4_iv2,
            R.id.activity_productcongregation_ll4_ivdel0,
            R.id.activity_productcongregation_ll4_ivdel1,
            R.id.activity_productcongregation_ll4_ivdel2,
            R.id.activity_productcongregation_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_productcongregation_ll1:
                // Tapping the category row before the list has loaded only shows a "loading
                // categories" toast.
                if(popupWindow_typelist!=null){
                    Util_PopupWindow.show(popupWindow_typelist,this);
                }else {
                    Utility.showToast(this,"正在加载类别数据");
                }
                break;
            case R.id.activity_productcongregation_ll4_ivdel0:
                // Delete hides its own button, puts the upload placeholder back and clears the
                // slot, so submit skips that slot.
                view.setVisibility(View.GONE);
                ll4_iv0.setImageResource(R.drawable.upload);
                files[0]=null;
                break;
            case R.id.activity_productcongregation_ll4_iv0:
                // The slot index must be set before the crop popup opens, because the crop result
                // carries no slot of its own.
                imagefilekey=0;
                if(MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this,"原图"),this);
                }
                break;
            case R.id.activity_productcongregation_ll4_ivdel1:
                view.setVisibility(View.GONE);
                ll4_iv1.setImageResource(R.drawable.upload);
                files[1]=null;
                break;
            case R.id.activity_productcongregation_ll4_iv1:
                imagefilekey=1;
                if(MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this,"原图"),this);
                }
                break;
            case R.id.activity_productcongregation_ll4_ivdel2:
                view.setVisibility(View.GONE);
                ll4_iv2.setImageResource(R.drawable.upload);
                files[2]=null;
                break;
            case R.id.activity_productcongregation_ll4_iv2:
                imagefilekey=2;
                if(MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this,"原图"),this);
                }
                break;
            case R.id.activity_productcongregation_submit:
                submit();
                break;
        }
    }

    private void submit(){
        // Checks run top to bottom and the first empty field stops the chain with its own toast;
        // text of only whitespace counts as empty after trim.
        if("".equals(ll0_ed.getText().toString().trim())){
            Utility.showToast(this,"请输入产品名称");
        }else if("".equals(ll1_tv.getText().toString().trim())){
            Utility.showToast(this,"请选择学科类别");
        }else if("".equals(ll2_ed.getText().toString().trim())){
            Utility.showToast(this,"请输入描述");
        }else if("".equals(ll3_ed.getText().toString().trim())){
            Utility.showToast(this,"请输入参考价格");
        }else {
            // At least one of the three slots must hold a file.
            boolean hasfile=false;
            for(File f:files){
                if(f!=null) hasfile=true;
            }
            if(!hasfile){
                Utility.showToast(this,"请上传图片");
            }else {
                // The values are sent as typed, without the trim the checks used.
                String apply_name=ll0_ed.getText().toString();
                String apply_desc=ll2_ed.getText().toString();
                String apply_price=ll3_ed.getText().toString();

                // keys and files_up are parallel lists filled in slot order with empty slots
                // skipped, so only slots 0 and 2 filled gives two entries, each keyed by its
                // file's name.
                List<String>keys=new ArrayList<>();
                List<File> files_up=new ArrayList<>();
                for(File f:files) {
                    if(f!=null){
                        keys.add(f.getName());
                        files_up.add(f);
                        Log.i("TAG", "f========" + f.getPath());
                    }
                }
                fundAddPresenter.getData((String[])keys.toArray(new String[keys.size()]),
                        (File[])files_up.toArray(new File[files_up.size()]),
                        new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(getApplicationContext())),
                        new OkHttpClientManager.Param("apply_type", 0+""),
                        new OkHttpClientManager.Param("type_id", type_id),
                        new OkHttpClientManager.Param("apply_name", apply_name),
                        new OkHttpClientManager.Param("apply_desc", apply_desc),
                        new OkHttpClientManager.Param("apply_price", apply_price));
            }
        }
    }

    /**
     * 回调函数
     */

    public void netFundAddSuccess(BaseModel m) {
        Utility.showToast(this, "添加成功！");
        // The screen closes only after the add request succeeds.
        finish();
    }
    public void netFundTypeListSuccess(FundTypeListModel m) {
        // Only the first entry of the returned data is used for the category choices.
        typelist=m.getData().get(0);
        Util_PopupWindow.SetPopModel setPopModel = Util_PopupWindow.setBasePopupWindow(this, R.layout.popupwindow_base_linearlayout, null, null);
        popupWindow_typelist = setPopModel.getPopupWindow();
        View contentView = setPopModel.getContentView();

        LinearLayout linearlayout = (LinearLayout) contentView.findViewById(R.id.popupwindow_base_linearlayout);
        // One inflated row per category; each row's listener captures its own entity, so picking a
        // row sets both the shown name and the matching type_id.
        for (final FundTypeListModel.DataEntity.ListEntity entity : typelist.getList()) {
            View view_entity = getLayoutInflater().inflate(R.layout.item_popupwindow_baselinearlayout, null);
            TextView view_entity_tv = (TextView) view_entity.findViewById(R.id.popupwindow_tv);
            view_entity_tv.setText(entity.getType_name());
            view_entity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll1_tv.setText(entity.getType_name());
                    type_id=entity.getType_id();
                    popupWindow_typelist.dismiss();
                }
            });
            linearlayout.addView(view_entity);
        }
        contentView.findViewById(R.id.popupwindow_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup and leaves any earlier choice in place.
                popupWindow_typelist.dismiss();
            }
        });
    }

    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        // Each case saves to a fixed per-slot file name, so picking a new image for a slot
        // replaces the earlier file for that slot; an imagefilekey of -1 matches no case and the
        // bitmap is not kept.
        super.onImageCutCallBack(bitmap);
        switch (imagefilekey){
            case 0:
                try {
                    // The preview and delete button are shown only once the save succeeds; a failed
                    // save shows a toast instead.
                    files[0]=MyUtils.saveFile(bitmap,"/image0.jpg");
                    ll4_iv0.setImageBitmap(bitmap);
                    ll4_ivdel0.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            case 1:
                try {
                    files[1]=MyUtils.saveFile(bitmap,"/image1.jpg");
                    ll4_iv1.setImageBitmap(bitmap);
                    ll4_ivdel1.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            case 2:
                try {
                    files[2]=MyUtils.saveFile(bitmap,"/image2.jpg");
                    ll4_iv2.setImageBitmap(bitmap);
                    ll4_ivdel2.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
        }
    }
}
