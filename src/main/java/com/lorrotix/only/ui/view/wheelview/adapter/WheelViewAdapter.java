/*
 * Supplies a wheel with item views by index and a filler view. Each call receives a convertView
 * for reuse. Observers can be registered and unregistered for data changes.
 */
package com.lorrotix.only.ui.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器提供了访问所需的数据项目的所有视图对象
 */
public interface WheelViewAdapter {
    /**
     *返回滚轮上可以显示的项数目
     */
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);


    View getEmptyItem(View convertView, ViewGroup parent);


    void registerDataSetObserver(DataSetObserver observer);


    void unregisterDataSetObserver(DataSetObserver observer);
}
