/*
 * Wraps one object, rsp, that holds a member's profile and account fields such as name, mobile,
 * email, vip, point and service totals, all kept as strings. The outer class only stores and
 * returns that object. The inner one is plain getters and setters with no checks, so no field is
 * validated or converted here.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class RegisterModel extends BaseModel {

    /**
     * Null until setRsp runs. getRsp hands back this same object, so edits made through it change
     * the model.
     */
    private RspEntity rsp;

    public void setRsp(RspEntity rsp) {
        this.rsp = rsp;
    }

    public RspEntity getRsp() {
        return rsp;
    }

    /**
     * Every field is a String, including point, service_count and service_price. Arithmetic on
     * them needs parsing by the caller, which also has to handle null for any field never set.
     */
    public static class RspEntity {
        private String member_id;
        private String member_name;
        private String mobile;
        private String email;
        private String sex;
        private String address;
        private String portrait;
        /**
         * vip is a String like the rest, not a boolean, so callers compare its text rather than
         * test it as a flag.
         */
        private String vip;
        private String department;
        private String point;
        private String service_count;
        private String service_price;
        private String type_id;
        private String status;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setService_count(String service_count) {
            this.service_count = service_count;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getStatus() {
            return status;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getSex() {
            return sex;
        }

        public String getAddress() {
            return address;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getVip() {
            return vip;
        }

        public String getDepartment() {
            return department;
        }

        public String getPoint() {
            return point;
        }

        public String getService_count() {
            return service_count;
        }

        public String getService_price() {
            return service_price;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
