/*
 * Holds a list of records in a field named rsp, not data as in the Fund models, as a BaseModel
 * subclass with no logic. Each RspEntity carries text fields plus apply_img, a list of strings.
 * Values are stored and returned unchanged, and unset fields read as null.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class IdeaFindAllApplyModel extends BaseModel {

    /**
     * Null until setRsp is called, so readers must handle null as well as an empty list.
     */
    private List<RspEntity> rsp;

    /**
     * Keeps the caller's list reference, so later changes to that list show here.
     */
    public void setRsp(List<RspEntity> rsp) {
        this.rsp = rsp;
    }

    public List<RspEntity> getRsp() {
        return rsp;
    }

    /**
     * Static nested record, distinct from IdeaFindCollectionModel.RspEntity even though both are
     * named RspEntity and share several fields.
     */
    public static class RspEntity {

        private String apply_id;

        private String type_id;

        private String apply_name;

        private String apply_desc;

        /**
         * Held as text, like goods_count and comment_count; parse it before arithmetic and allow
         * for null.
         */
        private String apply_price;

        private String goods_count;

        private String comment_count;

        private String keywords;

        private String status;

        private String update_time;

        private String add_time;

        private String member_name;

        private String support_name;

        private String portrait;

        /**
         * The only list field in the record; it may be null or empty, so check both before reading
         * the first image with get(0), which throws IndexOutOfBoundsException on an empty list.
         */
        private List<String> apply_img;

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setApply_name(String apply_name) {
            this.apply_name = apply_name;
        }

        public void setApply_desc(String apply_desc) {
            this.apply_desc = apply_desc;
        }

        public void setApply_price(String apply_price) {
            this.apply_price = apply_price;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setSupport_name(String support_name) {
            this.support_name = support_name;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setApply_img(List<String> apply_img) {
            this.apply_img = apply_img;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getApply_name() {
            return apply_name;
        }

        public String getApply_desc() {
            return apply_desc;
        }

        public String getApply_price() {
            return apply_price;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getSupport_name() {
            return support_name;
        }

        public String getPortrait() {
            return portrait;
        }

        /**
         * Returns the stored list itself, so edits made through it change this record.
         */
        public List<String> getApply_img() {
            return apply_img;
        }
    }
}
