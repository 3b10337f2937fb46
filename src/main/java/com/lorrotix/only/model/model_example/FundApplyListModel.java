/*
 * Holds a list of read-only records beside BaseModel's errcode and errmsg; all five fields are
 * text, set only by parsing.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 我提议的众筹产品
 */
public class FundApplyListModel extends BaseModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * status: "0" pending review, "1" passed, "2" not passed; add_time in seconds.
     */
    public static class DataEntity {

        private String apply_id;
        private String apply_name;
        private String picture;
        /**
         * add_time is text; a seconds value must be parsed and multiplied by 1000 for
         * millisecond-based Java time APIs, e.g. "60" becomes 60000 ms.
         */
        private String add_time;
        private String status;

        public String getApply_id() {
            return apply_id;
        }

        public String getApply_name() {
            return apply_name;
        }

        public String getPicture() {
            return picture;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
