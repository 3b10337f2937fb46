/*
 * Shows a full-width share dialog docked at the bottom, built from the share_dialog layout, and
 * offers two small helpers. showSharePopup wires two image buttons to share umWeb to the WEIXIN or
 * WEIXIN_CIRCLE platform, reporting to the caller's listener, and wires a cancel text to closing
 * the dialog. Each of the three clicks closes the dialog unless the activity is finishing.
 * setShareDynType remaps numeric type codes, and showInvoicePopup shows a given popup.
 */
package com.lorrotix.only.ui.view;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.ui.base.BaseActivity;
import com.lorrotix.only.ui.view.basePopup.MyBasePopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class SharePopup {
	public static void showSharePopup(final BaseActivity activity, final UMWeb umWeb, final UMShareListener umShareListener){
	 	
		 AlertDialog.Builder buider= new AlertDialog.Builder(activity,R.style.Dialog_Fullscreen);
		final   AlertDialog alertDialog= buider.create();
	       View   shareDialog = View.inflate(activity, R.layout.share_dialog, null);

	          // The dialog is shown before its window content is set, because an AlertDialog
	          // installs its own layout when first shown, which would otherwise overwrite
	          // shareDialog.
	          if(!alertDialog.isShowing()){
	            alertDialog.show();
	        }
	    
	
	      Window window = alertDialog.getWindow();
	       window.setGravity(Gravity.BOTTOM);
	  
		  window.setWindowAnimations(R.style.anim_popup_dir);
		  window.setContentView(shareDialog);
		  // Zero decor padding together with the MATCH_PARENT width below lets the sheet reach
		  // both screen edges at the bottom.
		  window.getDecorView().setPadding(0, 0, 0, 0);
		  WindowManager.LayoutParams lp = window.getAttributes();
		  lp.width = WindowManager.LayoutParams.MATCH_PARENT;;
		  lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		  window.setAttributes(lp);
		  ImageView iv_shareWechat =  shareDialog.findViewById(R.id.iv_sharewechat);
		  ImageView iv_shareCircle =  shareDialog.findViewById(R.id.iv_wechat_circle);
		  TextView tv_cancleDialog =  shareDialog.findViewById(R.id.tv_dialogcancle);
		  iv_shareCircle.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb)
                                  .setCallback(umShareListener).share(); 
                      // Sharing is launched first; the dialog is then closed only while the
                      // activity is not finishing, as its window belongs to that activity.
                      if(alertDialog != null && !activity.isFinishing()){
                          alertDialog.dismiss();
                     }
              }
          });
		  iv_shareWechat.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb)
                                   .setCallback(umShareListener).share();
                    
                  if(alertDialog != null && !activity.isFinishing()){
                                alertDialog.dismiss();
                            }
              }
          });
		  tv_cancleDialog.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(alertDialog != null && !activity.isFinishing()){
                      alertDialog.dismiss();
                   }
              }
          });
				
		if(alertDialog != null && !activity.isFinishing()){
			alertDialog.show();
		}
	}
      
    //重新自定义Type
   private static int setShareDynType(int collectType) {
       // 0 becomes 1, 1 becomes 0, 2 stays 2, 3 becomes 4 and 7 becomes 3; any other code, such as
       // 5, keeps -1.
       int dynType = -1;
		switch (collectType) {
		case 0:
			dynType = 1;
			break;
		case 1:
			dynType = 0;
			break;
		case 2:
			dynType = 2;
			break;
		case 3:
			dynType = 4;
			break;
		case 7:
			dynType = 3;
			break;
		}
		return dynType;
	}

    
   private static void setCanSupport(boolean [] can_support){
   }
	
	  /**
	   * Setup of the popup is left to the caller; this only shows it.
	   */
	  public static void showInvoicePopup(final MyBasePopup basePopup) {
	        basePopup.showPopupWindow();
	    }
}
