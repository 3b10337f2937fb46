/*
 * Base list screen with a SwipeRefreshLayout wrapping a RecyclerView. setUp only forwards to the
 * empty setUpView hook, which subclasses override to configure the injected views.
 */
package com.lorrotix.only.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.lorrotix.only.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baselistalone)
public class BaseListAloneActivity extends BaseActivity{
	@ViewById(R.id.swiperefreshlayout)protected SwipeRefreshLayout swipeRefreshLayout;
	@ViewById(R.id.recyclerview)protected RecyclerView recyclerView;



	@Override
	public void setUp() {
		setUpView();
	}

	protected void setUpView(){}

}
