/*
 * Holds distinct int codes 101 to 104 for image, crop, video and invoice, plus a FINISH string.
 */
package com.lorrotix.only.util;

public class Constant {
    public static final int IMGCALLBACK = 101;// 图片
    public static final int IMGCALLBACKCUT = 102;//裁剪
    public static final int VIDEOCALLBACK = 103;// 视频
    public static final int INVOICECALLBACK = 104;// 发票
    public static final String FINISH = "com.lorrotix.only.FINISH";
}
