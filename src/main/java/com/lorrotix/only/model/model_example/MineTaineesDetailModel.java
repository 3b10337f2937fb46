/*
 * Holds one info object beside BaseModel's errcode and errmsg, rather than a list; its six text
 * fields are set only by parsing.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 我提议的培训 详情
 */
public class MineTaineesDetailModel extends BaseModel {

    /**
     * info stays null if the answer lacks the key, so getInfo().getApply_name() would throw
     * NullPointerException without a check.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String apply_name;
        private String apply_desc;
        private String member_name;
        private String portrait;
        private String add_time;
        private String status;

        public String getApply_name() {
            return apply_name;
        }

        public String getApply_desc() {
            return apply_desc;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
