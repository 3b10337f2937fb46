/*
 * Activity that collects an entry for a match: a cropped portrait, a name, contact and description
 * text, up to three cropped photos and an optional video, then uploads them all through
 * MatchAddPresenter. setUp reads match_id, is_photo and is_video from the launching Intent, and
 * the two flags decide both which sections are shown and which are required by submit. Tapping an
 * image slot stores a slot number in imagefilekey before opening the crop popup, and
 * onImageCutCallBack uses that number to save the returned bitmap into the matching file. The
 * picked video arrives in onVideoCallBack. submit checks the form, pairs each file with an upload
 * key and hands them to the presenter; netMatchAddSuccess closes the screen.
 */
package com.lorrotix.only.ui.activity_example.DualMeet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import caesar.feng.framework.net.OkHttpClientManager;
import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.model.model_example.MatchAddModel;
import com.lorrotix.only.presenter.presenter_example.MatchAddPresenter;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.CircleImageView;
import com.lorrotix.only.ui.view.MyVideoView;
import com.lorrotix.only.util.MyUtils;
import com.lorrotix.only.util.Util_PopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dualmeet_add)
public class DualMeet_AddActivity extends BaseActivity {

    @ViewById(R.id.toolbar_centertv)
    protected TextView center_tv;
    @ViewById(R.id.activity_dualmeet_add_civ)
    CircleImageView civ;//上传头像

    @ViewById(R.id.activity_dualmeet_add_ll0_ed)
    EditText ll0_ed;
    @ViewById(R.id.activity_dualmeet_add_ll1_ed)
    EditText ll1_ed;//联系方式
    @ViewById(R.id.activity_dualmeet_add_ll2_ed)
    EditText ll2_ed;//描述

    @ViewById(R.id.activity_dualmeet_add_photoll)
    View photoll;
    @ViewById(R.id.activity_dualmeet_add_ll4_iv0)
    ImageView ll4_iv0;
    @ViewById(R.id.activity_dualmeet_add_ll4_ivdel0)
    ImageView ll4_ivdel0;
    @ViewById(R.id.activity_dualmeet_add_ll4_iv1)
    ImageView ll4_iv1;
    @ViewById(R.id.activity_dualmeet_add_ll4_ivdel1)
    ImageView ll4_ivdel1;
    @ViewById(R.id.activity_dualmeet_add_ll4_iv2)
    ImageView ll4_iv2;
    @ViewById(R.id.activity_dualmeet_add_ll4_ivdel2)
    ImageView ll4_ivdel2;
    @ViewById(R.id.activity_dualmeet_add_videoll)
    View videoll;//上传视频

    @ViewById(R.id.activity_dualmeet_add_video)
    MyVideoView videoView;
    @ViewById(R.id.activity_dualmeet_add_video_iv)
    ImageView videoView_iv;
    @ViewById(R.id.activity_dualmeet_add_addvideo)
    View addvideo;
    @ViewById(R.id.activity_dualmeet_add_video_ll)
    View video_ll;

    /**
     * Created in setUp; submit calls it, and netMatchAddSuccess is its success entry point on this
     * screen.
     */
    MatchAddPresenter matchAddPresenter;
    /**
     * All three come from Intent extras; is_photo and is_video count as on only when they equal
     * "1", so a missing extra (null) counts as off.
     */
    String match_id,is_video,is_photo;

    /**
     * files holds the three photo slots by index 0 to 2, and a null entry means the slot is empty;
     * headfile and videofile stay null until something is picked or after a delete.
     */
    File headfile,videofile,files[] = new File[3];
    /**
     * Slot chosen by the last image tap: 0 to 2 for the photos, 3 for the portrait, and -1 until
     * any tap, in which case onImageCutCallBack matches no case and does nothing.
     */
    int imagefilekey = -1;

    @Click({R.id.activity_dualmeet_add_civ,R.id.activity_dualmeet_add_ll4_iv0,R.id.activity_dualmeet_add_ll4_iv1,
            R.id.activity_dualmeet_add_ll4_iv2,R.id.activity_dualmeet_add_ll4_ivdel0,R.id.activity_dualmeet_add_ll4_ivdel1,
            R.id.activity_dualmeet_add_ll4_ivdel2,R.id.activity_dualmeet_add_addvideo,R.id.activity_dualmeet_add_video_del,
            R.id.activity_dualmeet_add_submit
    })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_dualmeet_add_civ:
                // The key is set even if the permission check fails and no popup opens; the next
                // tap sets it again.
                imagefilekey = 3;
                if (MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this,"头像"),this);
                break;
            case R.id.activity_dualmeet_add_ll4_iv0:
                imagefilekey = 0;
                if (MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this,"原图"),this);
                break;
            case R.id.activity_dualmeet_add_ll4_ivdel0:
                // Clears one photo slot: hides the delete icon, puts back the upload placeholder
                // and nulls the file so submit neither counts nor uploads it.
                view.setVisibility(View.GONE);
                ll4_iv0.setImageResource(R.drawable.upload);
                files[0] = null;
                break;
            case R.id.activity_dualmeet_add_ll4_iv1:
                imagefilekey = 1;
                if (MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this,"原图"),this);
                break;
            case R.id.activity_dualmeet_add_ll4_ivdel1:
                view.setVisibility(View.GONE);
                ll4_iv1.setImageResource(R.drawable.upload);
                files[1] = null;
                break;
            case R.id.activity_dualmeet_add_ll4_iv2:
                imagefilekey = 2;
                if (MyUtils.getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    Util_PopupWindow.show(Util_PopupWindow.setPopupWindow_CutImg(this,"原图"),this);
                break;
            case R.id.activity_dualmeet_add_ll4_ivdel2:
                view.setVisibility(View.GONE);
                ll4_iv2.setImageResource(R.drawable.upload);
                files[2] = null;
                break;
            case R.id.activity_dualmeet_add_addvideo:
                Intent i = new Intent();
                i.setType("video/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                // Opens any app that can pick a video; the result is handled outside this class,
                // and onVideoCallBack receives the chosen path.
                startActivityForResult(i, 103);
                break;
            case R.id.activity_dualmeet_add_video_del:
                // Shows the add button again and drops the video, so a required video must be
                // picked again before submit passes.
                addvideo.setVisibility(View.VISIBLE);
                video_ll.setVisibility(View.GONE);
                videofile = null;
                break;
            case R.id.activity_dualmeet_add_submit:
                submit();
                break;
        }
    }

    @Override
    public void setUp() {
        match_id = getIntent().getStringExtra("match_id");
        is_video = getIntent().getStringExtra("is_video");//是否有视频
        is_photo = getIntent().getStringExtra("is_photo");//是否有照片
        matchAddPresenter = new MatchAddPresenter(this);
        setTopView();
        setCenterView();
        // Setup order matters only in that the presenter exists before any click can call submit.
        setVideoView();
        getData();
        MyUtils.getPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void setTopView(){
        center_tv.setText("报名");
        toolbar.setNavigationIcon(R.drawable.back_w);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setCenterView(){

        // The description box can scroll its own text inside a scrolling parent, so this listener
        // controls who handles the drag.
        ll2_ed.setOnTouchListener(
                new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.getId() == R.id.activity_dualmeet_add_ll2_ed && canVerticalScroll(ll2_ed)) {
                            // While the text can still scroll, the parent is told not to steal the
                            // gesture, so the drag scrolls the text instead of the page.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            // On finger up the parent gets interception back, so later touches
                            // outside the text scroll the page normally.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        // Returning false leaves the event to the EditText, so cursor placement
                        // and focus still work.
                        return false;
                    }
                });

        if(!"1".equals(is_photo)){
            photoll.setVisibility(View.GONE);
        }
        if(!"1".equals(is_video)){
            videoll.setVisibility(View.GONE);
        }

    }

    /**
     * EditText竖直方向是否可以滚动
     * @param editText  需要判断的EditText
     * @return  true：可以滚动   false：不可以滚动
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

        // The difference is content height minus visible height; when the two match exactly there
        // is nothing to scroll.
        if(scrollDifference == 0) {
            return false;
        }

        // Example: content 300, visible 200, difference 100; scrollY 0 gives 0 < 99 and is true,
        // scrollY 100 gives scrollY > 0 and is true. If the content is shorter, say difference
        // -50, scrollY 0 gives 0 < -51 and is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void setVideoView(){
        videoView.setMediaController(new MediaController(this));
        videoView.setPlayPauseListener(new MyVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                videoView_iv.setVisibility(View.GONE);
            }
            @Override
            public void onPause() {

            }
        });
    }

    public void getData(){

    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast, so the user sees
     * one missing item at a time.
     */
    private void submit(){
        if(headfile==null){
            Utility.showToast(this,"请上传头像");
            return;
        }
        if("".equals(ll0_ed.getText().toString().trim())){
            Utility.showToast(this,"请输入参评人姓名");
            return;
        }
        if("".equals(ll1_ed.getText().toString().trim())){
            Utility.showToast(this,"请选择联系方式");
            return;
        }
        if("".equals(ll2_ed.getText().toString().trim())){
            Utility.showToast(this,"请输入描述");
            return;
        }
        // When photos are required, at least one of the three slots must be filled; any single
        // filled slot passes.
        if("1".equals(is_photo)){
            boolean iss = false;
            for (File f : files){
                if(f!=null){
                    iss = true;
                }
            }
            if(!iss){
                Utility.showToast(this,"请上传图片");
                return;
            }
        }
        if("1".equals(is_video)){
            if(videofile==null){
                Utility.showToast(this,"请上传视频");
                return;
            }
        }

        // keys and files_up are kept in step, so the key at each position names the file at the
        // same position.
        List<String> keys = new ArrayList<>();
        List<File> files_up = new ArrayList<>();

        keys.add("portrait1");
        files_up.add(headfile);
        int index = 1;
        // Photo keys are numbered by filled slots, not by slot index. Example: files = {null, A,
        // B} gives img1 = A and img2 = B.
        for (File f : files){
            if(f != null){
                keys.add("img"+index);
                files_up.add(f);
                index++;
                Log.i("TAG","f========"+f.getPath());
            }
        }
        // The video is added whenever one was picked, even if is_video is off and its section is
        // hidden.
        if(videofile!=null){
            keys.add("video1");
            files_up.add(videofile);
        }

        // The keys and files go as matching arrays, and the text fields go as plain parameters;
        // name, mobile and brief are sent untrimmed, although the checks above trimmed them.
        matchAddPresenter.getData(
                keys.toArray(new String[keys.size()]),
                files_up.toArray(new File[files_up.size()]),
                new OkHttpClientManager.Param("match_id",match_id),
                new OkHttpClientManager.Param("member_id", AppInfo.getMember_id(this)),
                new OkHttpClientManager.Param("name",ll0_ed.getText().toString()),
                new OkHttpClientManager.Param("mobile",ll1_ed.getText().toString()),
                new OkHttpClientManager.Param("brief",ll2_ed.getText().toString())
                );
    }


    @Override
    public void onImageCutCallBack(Bitmap bitmap) {
        super.onImageCutCallBack(bitmap);
        // imagefilekey, set by the last slot tap, says where this bitmap belongs.
        switch (imagefilekey){
            case 0:
                try {
                    // Each slot has its own fixed file name, so cropping the same slot again
                    // replaces the earlier file. The preview and delete icon update only if the
                    // save succeeds.
                    files[0] = MyUtils.saveFile(bitmap,"/img1.jpg");
                    ll4_iv0.setImageBitmap(bitmap);
                    ll4_ivdel0.setVisibility(View.VISIBLE);
                }catch (IOException e){
                    e.printStackTrace();
                    // On a failed save the slot keeps its previous file and preview.
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            case 1:
                try {
                    files[1] = MyUtils.saveFile(bitmap,"/img2.jpg");
                    ll4_iv1.setImageBitmap(bitmap);
                    ll4_ivdel1.setVisibility(View.VISIBLE);
                }catch (IOException e){
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            case 2:
                try {
                    files[2] = MyUtils.saveFile(bitmap,"/img3.jpg");
                    ll4_iv2.setImageBitmap(bitmap);
                    ll4_ivdel2.setVisibility(View.VISIBLE);
                }catch (IOException e){
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
            case 3:
                try {
                    // The portrait has no delete button; a new crop replaces it.
                    headfile = MyUtils.saveFile(bitmap,"/portrait1.jpg");
                    civ.setImageBitmap(bitmap);
                }catch (IOException e){
                    e.printStackTrace();
                    Utility.showToast(this, "图片保存失败");
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onVideoCallBack(String path, double size) {
        super.onVideoCallBack(path, size);
        // Videos with size 50 or more are rejected with a toast that names 50M as the limit, and
        // the form is left unchanged.
        if(size<50){
            addvideo.setVisibility(View.GONE);
            video_ll.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(path));
            // A single frame is pulled from the video and shown as a preview until playback
            // starts, when the play listener hides it.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            Bitmap bitmap = mmr.getFrameAtTime();
            videoView_iv.setImageBitmap(bitmap);
            // release() declares IOException on newer SDKs.
            try { mmr.release(); } catch (IOException e) { e.printStackTrace(); }
            // The path is wrapped as a File and sent as is by submit.
            videofile = new File(path);
        }else{
            Utility.showToast(this, "视频超过了50M,上传失败了哟~~~!");
        }
    }

    /**
     * Called when the upload succeeds; it confirms with a toast and closes the form.
     */
    public void netMatchAddSuccess(MatchAddModel matchAddModel) {
        Utility.showToast(this,"提交成功");
        finish();
    }
}
