package com.lorrotix.only.ui.view;

/**
 * One entry of the TextViewAd ticker: the text shown is mFront followed by mBack; mUrl is the
 * entry's link (the ticker does not open it).
 */
public class ADEnity {
    private String mFront;
    private String mBack;
    private String mUrl;

    public ADEnity(String mFront, String mBack, String mUrl) {
        this.mFront = mFront;
        this.mBack = mBack;
        this.mUrl = mUrl;
    }

    public String getmFront() {
        return mFront;
    }

    public String getmBack() {
        return mBack;
    }
}
