/*
 * Holds a list of service order detail records beside BaseModel's errcode and errmsg. Records are
 * read-only after parsing and nearly every field is text; order_status and service_time are the
 * only ints, so they default to 0 when absent, while expire_time is text.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 市场人员 服务订单详情
 */
public class MarketSupportDetailModel extends BaseModel {

    /**
     * rsp is a list even for one order; a null or empty list makes get(0) fail, so it needs
     * checking first.
     */
    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    /**
     * order_status 0 waits to be taken; expire_time (text) and service_time are seconds.
     */
    public static class RspBean {

        private String order_sn;
        /**
         * order_status is an int, unlike the text status fields in the other order models here, so
         * it compares with ==, and it reads 0 both for a sent 0 and for a missing key, which the
         * code cannot tell apart.
         */
        private int order_status;
        private String is_receive;
        private String status;
        private String add_time_str;
        private String service_type_name;
        private String service_name;
        private String order_amount;
        private String member_name;
        private String contact_phone;
        private String support_time;
        private String service_address;
        private String address;
        private String pay_type;
        private String invoice_type;
        private String invoice_title;
        private String remark;
        /**
         * Being text, expire_time must be parsed before it can be combined with the int
         * service_time, e.g. "1800" becomes 1800, minus 600 gives 1200; a null or non-numeric
         * value makes Integer.parseInt throw.
         */
        private String expire_time;
        private int service_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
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

        public String getService_type_name() {
            return service_type_name;
        }

        public String getService_name() {
            return service_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getContact_phone() {
            return contact_phone;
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

        public String getExpire_time() {
            return expire_time;
        }

        public int getService_time() {
            return service_time;
        }
    }
}
