/*
 * Holds the detail of one support-service order as a list of RspBean entries, read through
 * getters. Each entry carries the order number and statuses, the service, the member, the amount,
 * time and addresses, the contact and customer-service phones, the payment and invoice choices and
 * a remark. Only expire_time and service_time are numbers; every other value stays text. It has
 * the fields of SupportOrderModel's list entry plus support_time, contact_phone, pay_type, the
 * invoice fields and remark, but unlike that entry it is not Parcelable.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 支持服务订单详情
 */
public class SupportOrderDetailModel extends BaseModel {

    /**
     * The detail arrives as a list, so a reader takes the entry it needs from rsp.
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
        private String is_receive;
        private String status;
        private String add_time_str;
        private String service_id;
        private String service_type_name;
        private String service_name;
        private String service_count;
        private String member_name;
        private String sex;
        private String level_name;
        /**
         * The amount is text, shown as it comes; parse it before doing any arithmetic.
         */
        private String order_amount;
        private String support_time;
        private String service_address;
        private String address;
        private String contact_phone;
        private String pay_type;
        private String invoice_type;
        private String invoice_title;
        private String remark;
        private String customer_service_phone;
        /**
         * With expire_time 1800 and service_time 1200, the time left to pay is 1800 - 1200 = 600
         * seconds, ten minutes. Both are int fields, so they read 0 when nothing set them.
         */
        private int expire_time;
        private int service_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getIs_receive() {
            return is_receive;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time_str() {
            return add_time_str;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_type_name() {
            return service_type_name;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_count() {
            return service_count;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getSex() {
            return sex;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getSupport_time() {
            return support_time;
        }

        public String getService_address() {
            return service_address;
        }

        public String getAddress() {
            return address;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getRemark() {
            return remark;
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
