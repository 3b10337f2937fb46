/*
 * Text-based wheel data: item string by index, item count, maximum length.
 */
package com.lorrotix.only.ui.view.wheelview;

/**
 * 滚轮适配器
 */
public interface WheelAdapter {

    /**
     *返回指定位置的项
     *
     * @return 项的文字
     */
    String getItem(int index);


    int getItemsCount();


    int getMaximumLength();
}
