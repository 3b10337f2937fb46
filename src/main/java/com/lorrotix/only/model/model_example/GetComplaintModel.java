/*
 * Holds two lists beside BaseModel's errcode and errmsg: rsp records with a portrait and a
 * position name, and comment records with text, a date, a position name and a status. Each list is
 * parsed independently, so either can be null or empty while the other is filled.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 投诉与建议详情: the complaint in rsp, the thread in comment.
 */
public class GetComplaintModel extends BaseModel {

    private List<RspBean> rsp;
    private List<CommentBean> comment;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class RspBean {

        private String portrait;
        private String position_name;

        public String getPortrait() {
            return portrait;
        }

        public String getPosition_name() {
            return position_name;
        }
    }

    /**
     * status "1" marks a reply from the service side; add_date is in seconds.
     */
    public static class CommentBean {

        private String synopsis;
        private String add_date;
        private String position_name;
        /**
         * status is text, so a test against "1" must use string equality; == would compare
         * references.
         */
        private String status;

        public String getSynopsis() {
            return synopsis;
        }

        public String getAdd_date() {
            return add_date;
        }

        public String getPosition_name() {
            return position_name;
        }

        public String getStatus() {
            return status;
        }
    }
}
