/*
 * Holds one profile object beside BaseModel's errcode and errmsg. The profile has sixteen text
 * fields and a single boolean, none with setters, so its values are exactly those parsing
 * produced.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 手机号登录: the member's profile, which MobileLoginLoader stores in AppInfo.
 */
public class MobileLoginModel extends BaseModel {

    /**
     * rsp is null when the answer lacks the key, so reading a field through getRsp() needs a null
     * check first.
     */
    private RspBean rsp;

    public RspBean getRsp() {
        return rsp;
    }

    /**
     * type_id tells whether the member has chosen interests.
     */
    public static class RspBean {

        private String member_id;
        private String status;
        private String member_name;
        private String mobile;
        private String email;
        private String sex;
        private String address;
        private String portrait;
        private String vip;
        private String department;
        /**
         * point, service_count and service_price are text, so arithmetic on them needs parsing,
         * and a null or blank value makes the parse throw.
         */
        private String point;
        private String service_count;
        private String service_price;
        /**
         * type_id is a boolean, so its getter takes the is-prefix bean form isType_id; a missing
         * key reads as false, which cannot be told apart from a sent false.
         */
        private boolean type_id;
        private String birthday;
        private String type;
        private String campus_name;

        public String getMember_id() {
            return member_id;
        }

        public String getStatus() {
            return status;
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

        public boolean isType_id() {
            return type_id;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getType() {
            return type;
        }

        public String getCampus_name() {
            return campus_name;
        }
    }
}
