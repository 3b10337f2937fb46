/*
 * Holds a list of records, each with two text fields, beside BaseModel's errcode and errmsg;
 * nothing sets them but parsing.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 物流信息: the carrier code and the tracking number of an order.
 */
public class ExpressInfoModel extends BaseModel {

    /**
     * Null when the key is absent; may be empty.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public static class RspBean {

        private String logistics_code;
        private String logistics_no;

        public String getLogistics_code() {
            return logistics_code;
        }

        public String getLogistics_no() {
            return logistics_no;
        }
    }
}
