/*
 * Wraps a list of review entries beside BaseModel's errcode and errmsg; getData returns the parsed
 * list itself, not a copy, so a caller that edits it changes what every other holder of this model
 * sees.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 商品评价列表
 */
public class CommentListModel extends BaseModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * comment_time is in seconds; comment_star is the rating; comment_img holds image paths.
     */
    public static class DataEntity {

        private String member_name;
        private String portrait;
        private String comment_content;
        private String comment_time;
        /**
         * comment_star is the only int here, so a missing value reads as 0 rather than null, while
         * comment_img stays null when its key is absent.
         */
        private int comment_star;
        private List<String> comment_img;

        public String getMember_name() {
            return member_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getComment_content() {
            return comment_content;
        }

        public String getComment_time() {
            return comment_time;
        }

        public int getComment_star() {
            return comment_star;
        }

        public List<String> getComment_img() {
            return comment_img;
        }
    }
}
