/*
 * Holds the detail of one support-service proposal the member made. info gives its texts: name,
 * description, price, the support it targets, the proposer's name and portrait, add time and
 * status. attach lists its pictures, each only a src string. Every value is kept as a String and
 * reached only through getters, so nothing here parses, converts or checks it.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 我提议的支持服务 详情, with its pictures in attach
 */
public class ServiceAddDetailModel extends BaseModel {

    private InfoEntity info;
    private List<AttachEntity> attach;

    public InfoEntity getInfo() {
        return info;
    }

    public List<AttachEntity> getAttach() {
        return attach;
    }

    public static class InfoEntity {

        private String apply_name;
        private String apply_desc;
        /**
         * The price stays text; a caller that needs a number has to parse it itself.
         */
        private String apply_price;
        private String support_name;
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

        public String getApply_price() {
            return apply_price;
        }

        public String getSupport_name() {
            return support_name;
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

    public static class AttachEntity {

        private String src;

        public String getSrc() {
            return src;
        }
    }
}
