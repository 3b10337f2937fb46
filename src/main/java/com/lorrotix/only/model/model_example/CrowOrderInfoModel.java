/*
 * Holds a list of order summary records beside BaseModel's errcode and errmsg; each record carries
 * a subset of CrowOrderDetailModel's record fields, with the same types and likewise no setters.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 众筹订单列表
 */
public class CrowOrderInfoModel extends BaseModel {

    /**
     * rsp stays null when the answer lacks the key, so iterating it without a check throws
     * NullPointerException; an empty array gives an empty list.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    /**
     * expire_time and service_time are seconds; their difference is the time left to pay.
     */
    public static class RspBean {

        private String order_sn;
        private String order_status;
        private String order_type;
        private String status;
        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * Prices, counts and amounts are Strings, so any arithmetic parses them first: "3" times
         * "9.90" gives 29.7 only after conversion, and a null value makes the parse throw.
         */
        private String goods_price;
        private String goods_number;
        private String goods_amount;
        private String has_pay_amount;
        private String customer_service_phone;
        /**
         * expire_time and service_time are ints, so an absent key yields 0, not null.
         */
        private int expire_time;
        private int service_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getStatus() {
            return status;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getHas_pay_amount() {
            return has_pay_amount;
        }

        public String getCustomer_service_phone() {
            return customer_service_phone;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public int getService_time() {
            return service_time;
        }
    }
}
