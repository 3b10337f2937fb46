/*
 * Base list screen that combines a tabbed ViewPager with a right-side filter drawer. setUp gives
 * the toolbar a back icon that finishes the activity and then calls the setUpView hook, from which
 * subclasses call setViewpager and setDrawer. setDrawer builds one titled grid of check boxes per
 * filter group, allows one choice per group, and records the chosen type_id in key at that group's
 * index. The query button closes the drawer and calls onSearch, which subclasses override to read
 * key.
 */
package com.lorrotix.only.ui.base;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import caesar.feng.framework.utils.Utility;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FundTypeListModel;
import com.lorrotix.only.util.MyPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselist)
public class BaseListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
	@ViewById
	protected ViewPager viewpager;
	@ViewById
	protected TabLayout tablayout;
	@ViewById(R.id.drawer_layout)
	protected DrawerLayout drawerLayout;
	@ViewById
	protected RelativeLayout right_drawer;
	@ViewById
	protected LinearLayout right_drawer_centerlinearlayout;
	@ViewById
	protected CardView right_drawer_bottomlayout_cv0;
	@ViewById
	protected CardView right_drawer_bottomlayout_cv1;
	@ViewById
	protected Toolbar right_drawer_toolbar;
	//筛选的key值
	public String key[] = {"0","0"};
	//checkBoxs
	List<List<CheckBox>> checkBoxs = new ArrayList<>();

	@Override
	public void setUp() {
		toolbar.setNavigationIcon(R.drawable.back_w);
		toolbar.setOnMenuItemClickListener(this);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setUpView();
	}

	protected void setUpView() {
	}

	//设置筛选控件
	protected void setDrawer(List<FundTypeListModel.DataEntity> ds) {
		//拦截点击事件
		right_drawer.setOnClickListener(new View.OnClickListener() {
			// The empty handler makes the drawer panel clickable, so taps on its background are
			// consumed instead of reaching the content underneath.
			@Override
			public void onClick(View v) {

			}
		});
		//toolbar
		((AppCompatTextView) right_drawer_toolbar.findViewById(R.id.toolbar_centertv)).setText("筛选");
		right_drawer_toolbar.setNavigationIcon(R.drawable.close_search);
		right_drawer_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.closeDrawer(Gravity.RIGHT);
			}
		});
		//重置
		right_drawer_bottomlayout_cv0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each box that was checked fires its listener when cleared, which sets its
				// group's key entry to an empty string; groups never touched keep null.
				for(List<CheckBox> c : checkBoxs){
					for(CheckBox b : c){
						b.setChecked(false);
					}
				}
			}
		});
		//查询
		right_drawer_bottomlayout_cv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("TAG", "key[]=====" + Arrays.toString(key));
				drawerLayout.closeDrawer(Gravity.RIGHT);
				// onSearch does nothing here; subclasses override it to run the query with key.
				onSearch();
			}
		});
		// Replaces the initial two-element array with one slot per group, each null until a box in
		// that group is toggled; for example, three groups give {null, null, null}.
		key = new String[ds.size()];
		//数据赋值
		right_drawer_centerlinearlayout.removeAllViews();
		for (int i = 0; i < ds.size(); i++) {
			View v = getLayoutInflater().inflate(R.layout.item_searchlayout, null);
			TextView title = (TextView) v.findViewById(R.id.item_searchlayout_title);
			title.setText(ds.get(i).getName());
			GridLayout gridLayout = (GridLayout) v.findViewById(R.id.item_searchlayout_gridlayout);
			List<FundTypeListModel.DataEntity.ListEntity> dss = ds.get(i).getList();
			// Final copies let the listeners below capture the group index and that group's box
			// list.
			final int ii = i;
			final List<CheckBox> cbs = new ArrayList<>();
			checkBoxs.add(cbs);
			for (int j = 0; j < dss.size(); j++) {
				final String type_id = dss.get(j).getType_id();
				View v_j = getLayoutInflater().inflate(R.layout.item_searchlayout_item, null);
				GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(this, null);
				// Each cell is 79 by 34 dip, converted to pixels by Utility.dip2px.
				layoutParams.width = Utility.dip2px(this, 79);
				layoutParams.height = Utility.dip2px(this, 34);
				v_j.setLayoutParams(layoutParams);
				final CheckBox checkBox = (CheckBox) v_j.findViewById(R.id.item_searchlayout_item_checkbox);
				checkBox.setText(dss.get(j).getType_name());
				cbs.add(checkBox);
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Clearing every box in the group and then re-checking the tapped one
						// keeps at most one box checked per group. Clearing a box that was checked
						// before fires its own listener with false, which blanks key[ii] before
						// this call stores type_id.
						for(CheckBox b : cbs){
							b.setChecked(false);
						}
						if (isChecked) {
							checkBox.setChecked(true);
							key[ii] = type_id;
						}else {
							// Unchecking the only selected box leaves the group's entry as an
							// empty string.
							key[ii] = "";
						}
					}
				});
				gridLayout.addView(v_j);
			}
			right_drawer_centerlinearlayout.addView(v);
		}
	}
	protected void onSearch(){}

	protected void setViewpager(List<View> views, List<String> titles,int indicatormargin) {
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, titles);
		viewpager.setAdapter(myPagerAdapter);
		//TabLayout关联ViewPager，当ViewPager的page改变的时候，TabLayout会关联改变
		tablayout.setupWithViewPager(viewpager);
		//设置indicator的宽度

		setIndicator(this,tablayout,indicatormargin,indicatormargin);
	}

	/**
	 * Relies on TabLayout declaring a field named slidingTabIndicator (support library 28) that
	 * holds the LinearLayout of tabs.
	 * leftDip and rightDip are set directly as margins.
	 */
	public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
		// Reads the private tab-strip field by reflection and gives each tab width 0 with weight
		// 1, so all tabs share the strip width equally. The values are applied unconverted as
		// pixel margins, e.g. indicatormargin 20 from setViewpager puts 20 px left and right of
		// every tab.
		Class<?> tabLayout = tabs.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		tabStrip.setAccessible(true);
		LinearLayout ll_tab = null;
		try {
			ll_tab = (LinearLayout) tabStrip.get(tabs);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			View child = ll_tab.getChildAt(i);
			// Padding is zeroed so that only the margins set here space the tabs.
			child.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = leftDip;
			params.rightMargin = rightDip;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Returning false reports the menu item as not handled.
		return false;
	}
}
