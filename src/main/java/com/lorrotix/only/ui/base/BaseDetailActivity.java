/*
 * Base detail screen with a collapsing toolbar. setUp shows the up arrow, blanks the collapsing
 * title and then calls the setUpView hook, which subclasses override to fill the center and bottom
 * layouts.
 */
package com.lorrotix.only.ui.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrotix.only.R;
import com.lorrotix.only.util.MyUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_basedetail)
public class BaseDetailActivity extends BaseActivity{
	@ViewById(R.id.bottomlayout)protected RelativeLayout bottom_layout;
	@ViewById(R.id.centerlayout)protected LinearLayout center_layout;
	@ViewById(R.id.bottom_relativelayout)protected RelativeLayout bottom_relativelayout;

	@Override
	public void setUp() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_layout)).setTitle("");
		setUpView();
	}

	protected void setUpView() {
	}
	public Drawable getBackDrawable(float alpha){
		View view = getLayoutInflater().inflate(R.layout.item_back, null);
		// alpha is a 0..1 fraction scaled to the 0..255 range, e.g. 0.5 gives (int) 127.5 = 127;
		// the inflated view is then rendered to a bitmap that backs the returned drawable.
		view.getBackground().setAlpha((int) (255 * alpha));
		Bitmap bitmap = MyUtils.convertViewToBitmap(this, view);
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}
}
