/*
 * Builds and configures a popup window through a fluent Builder, then hands the configured pieces
 * to the BasePopupWindow superclass through overrides. The builder only collects values. build()
 * passes them all to the private constructor, which stores them, calls the inherited initView at
 * full width and height, pre-caches the requested child views, and attaches click listeners. Child
 * views are looked up lazily inside the popup's own view and cached by id in a SparseArray, which
 * getView, findViewIds and setClicks all share.
 */
package com.lorrotix.only.ui.view.basePopup;

import android.animation.Animator;
import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public class MyBasePopup extends BasePopupWindow{
	
	private Activity mActivity;
	private Animation showAnimation;
	private Animator showAnimator;
	private View initAnimaView;
	private View clickToDismissView;
	private View poppupView;
	private int[] viewIds;
	private int[] clickIds;
	private View.OnClickListener[] clickListeners;
	private SparseArray<View> mViews;

	/**
	 * Private so instances come only from Builder.build(). Every field is assigned before
	 * initView, findViewIds and setClicks run, because getView reads poppupView and mViews.
	 */
	private MyBasePopup (Activity context ,View poppupView,View initAnimaView,
						Animation showAnimation, Animator showAnimator,View clickToDismissView,
						int[] viewIds,int[] clickIds,View.OnClickListener[] clickListeners) {
		
		super(context);
		this.mActivity = context;
		this.showAnimation = showAnimation;
		this.showAnimator = showAnimator;
		this.poppupView = poppupView;
		this.initAnimaView = initAnimaView;
		this.clickToDismissView = clickToDismissView;
		this.viewIds = viewIds;
		this.clickIds = clickIds;
		this.clickListeners = clickListeners;


		mViews = new SparseArray<>();

		initView(context, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Pre-fills the view cache. Because getView dereferences poppupView, any non-null id array
		// needs a popup view to have been set.
		findViewIds(viewIds);
		setClicks();
	}
	
	private void setClicks() {
		
		// Pairs clickIds[i] with clickListeners[i] by index. The listener array must be at least
		// as long as clickIds, and each id must resolve to a view inside poppupView. Otherwise the
		// index or the setOnClickListener call fails.
		if(clickIds!=null && clickListeners!=null)
			for (int i = 0; i < clickIds.length; i++)
			getView(clickIds[i]).setOnClickListener(clickListeners[i]);
		
	}

	private void findViewIds(int[] viewIds) {
		if(viewIds!=null)
		for (int i = 0; i < viewIds.length; i++) 
			getView(viewIds[i]);
	}
	
	/**
	 * Returns the cached view for the id, or finds it in poppupView and caches it. A lookup that
	 * finds nothing stores null, so the next call searches again.
	 */
	public View getView(int viewId) {
		View view = mViews.get(viewId);
		
		if (view==null) {
			view = poppupView.findViewById(viewId);
			
			mViews.put(viewId, view);

		}
		return view;
	}
	
	@Override
	protected Animation initShowAnimation() {
		
		return showAnimation;
	}

	@Override
	protected Animator initShowAnimator() {
		return showAnimator;
	}
		
	@Override
	public View getClickToDismissView() {
		return clickToDismissView;
	}

	@Override
	public View onCreatePopupView() {
		return poppupView;
	}

	@Override
	public View initAnimaView() {
		return initAnimaView;
	}

	/**
	 * Every setter overwrites its field, and the varargs and array variants write the same field,
	 * so the last call wins. Unset values reach the popup as null.
	 */
	public static class Builder{

		private Activity mActivity;
		private Animation showAnimation;
		private Animator showAnimator;
		private View initAnimaView;
		private View clickToDismissView;
		private View poppupView;
		private int[] viewIds;
		private int[] clickIds;
		private View.OnClickListener[] clickListeners;
		
		public Builder(Activity mActivity){
			this.mActivity = mActivity;
		}

		 public Builder setShowAnimation(Animation showAnimation) {
		 	this.showAnimation = showAnimation;
		 	return this;
		 }

		 public Builder setShowAnimator(Animator showAnimator) {
		 	this.showAnimator = showAnimator;
		 	return this;
		 }

		 public Builder setPoppupView(View poppupView) {
		 	this.poppupView = poppupView;
		 	return this;
		 }
		 
		 public Builder setPoppupViewById(@LayoutRes int poppupViewId) {
			 // Inflates with the activity and no parent, so the layout's root gets no parent
			 // layout parameters.
			 poppupView = View.inflate(mActivity, poppupViewId, null);
			 return this;
		 }

		 public Builder setInitAnimaView(View initAnimaView) {
			 this.initAnimaView = initAnimaView;
			 return this;
		 }

		 public Builder setInitAnimaViewById(@IdRes int initAnimaViewId) {
			 // Searches the activity's current content, not the popup view.
			 initAnimaView = mActivity.findViewById(initAnimaViewId);
			 return this;
		 }

		 public Builder setClickToDismissView(View clickToDismissView) {
			 this.clickToDismissView = clickToDismissView;
			 return this;
		 }

		 public Builder setViewIds(@IdRes int... viewIds) {
		 	this.viewIds = viewIds;
		 	return this;
		 }
		 
		 public Builder setViewIdsArray(@IdRes int[] viewIds) {
		 	this.viewIds = viewIds;
		 	return this;
		 }
		 
		 public Builder setClickIds(@IdRes int... clickIds) {
			 this.clickIds = clickIds;
			 return this;
		 }
		 
		 public Builder setClickIdsArray(@IdRes int[] clickIds) {
			 this.clickIds = clickIds;
			 return this;
		 }
		 
		 public Builder setClickListeners(View.OnClickListener... clickListeners) {
			 this.clickListeners = clickListeners;
			 return this;
		 }
		 
		 public Builder setClickListenersArray(View.OnClickListener[] clickListeners) {
			 this.clickListeners = clickListeners;
			 return this;
		 }
		 
		 public MyBasePopup build () {
			 return new MyBasePopup(mActivity, poppupView,initAnimaView,
					 				showAnimation, showAnimator, clickToDismissView,
					 				viewIds,clickIds,clickListeners);
		 }
	}

}
