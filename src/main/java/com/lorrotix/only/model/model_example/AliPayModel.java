package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 支付宝支付
 *
 * rs is the signed order string that PayActivity hands to PayTask.
 */
public class AliPayModel extends BaseModel {

    private String rs;

    public String getRs() {
        return rs;
    }
}
