/*
 * Holds a list of read-only records beside BaseModel's errcode and errmsg; all five fields are
 * text, so status checks use string equality and add_time needs parsing before it can be used as a
 * number.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 我提议的培训
 */
public class MineProposalTrainModel extends BaseModel {

    /**
     * Null when the key is absent; the getter returns this list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * status: "0" pending review, "1" passed, "2" not passed; add_time in seconds.
     */
    public static class ListBean {

        private String apply_id;
        private String apply_name;
        private String portrait;
        private String add_time;
        private String status;

        public String getApply_id() {
            return apply_id;
        }

        public String getApply_name() {
            return apply_name;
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
