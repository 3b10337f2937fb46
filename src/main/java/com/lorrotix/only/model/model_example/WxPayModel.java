/*
 * Holds the WeChat pay parameters from the server in SignBean: app id, partner id, prepay id,
 * package, nonce string, timestamp and signature, each read through a getter to build the pay
 * request.
 */
package com.lorrotix.only.model.model_example;

import com.google.gson.annotations.SerializedName;
import com.lorrotix.only.model.base.BaseModel;

/**
 * 微信支付: the signed request in sign, handed to the WeChat SDK.
 */
public class WxPayModel extends BaseModel {

    private SignBean sign;

    public SignBean getSign() {
        return sign;
    }

    /**
     * The key "package" is a Java keyword, hence the field packageX.
     */
    public static class SignBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Without this annotation Gson would look for a key named packageX, find none and leave
         * the field null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private int timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
