/*
 * Holds a list of order summaries beside BaseModel's errcode and errmsg; each has five text
 * fields, no setters, and keeps what parsing gave it.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 市场人员 服务订单列表
 */
public class MarketSupportOrdersModel extends BaseModel {

    /**
     * Null if the key is missing and empty if the answer sent an empty array; code iterating it
     * has to handle both.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public static class RspBean {

        private String order_sn;
        private String status;
        private String service_name;
        private String member_name;
        private String contact_phone;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus() {
            return status;
        }

        public String getService_name() {
            return service_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }
    }
}
