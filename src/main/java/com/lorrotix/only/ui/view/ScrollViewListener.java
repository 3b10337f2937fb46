/*
 * Callback for scroll changes of an ObservableScrollView, with new and old offsets.
 */
package com.lorrotix.only.ui.view;

/**
 * 监听ScrollView
 */

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
