/*
 * Wraps one offer record in its data field. The record keeps twenty-two String values and one
 * List<String> of pictures, each with a setter and a getter that only store or return the field.
 * All setters come first and the getters follow, nothing depends on call order, and unset values
 * read as null.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class FundGetOfferDetailModel extends BaseModel {

    /**
     * Null until setData is called, so getData can return null on a model that was never filled.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * apply_id here is a String, unlike the Object-typed field of the same name in
         * FundDetailModel's record, so values do not move between the two without conversion.
         */
        private String apply_id;
        private String member_id;
        private String apply_type;
        private String type_id;
        private String inside;
        private String apply_name;
        private String apply_desc;
        /**
         * apply_price, goods_count and comment_count are kept as text; a caller doing arithmetic
         * must parse them and handle null or non-numeric values.
         */
        private String apply_price;
        private String goods_count;
        private String comment_count;
        /**
         * apply_img is a single String while picList holds several; nothing here keeps them in
         * step.
         */
        private String apply_img;
        private String keywords;
        private String proposal_id;
        private String support_id;
        private String user_id;
        private String status;
        private String update_time;
        private String add_time;
        private String is_hot;
        private String member_name;
        private String portrait;
        private String type_name;
        /**
         * Null until set; setPicList stores the caller's list itself, so later changes the caller
         * makes to that list show up here.
         */
        private List<String> picList;

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setApply_type(String apply_type) {
            this.apply_type = apply_type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setInside(String inside) {
            this.inside = inside;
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

        public void setApply_img(String apply_img) {
            this.apply_img = apply_img;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setProposal_id(String proposal_id) {
            this.proposal_id = proposal_id;
        }

        public void setSupport_id(String support_id) {
            this.support_id = support_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getApply_type() {
            return apply_type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getInside() {
            return inside;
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

        public String getApply_img() {
            return apply_img;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getProposal_id() {
            return proposal_id;
        }

        public String getSupport_id() {
            return support_id;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * status is stored as text, so a check against a value compares Strings with equals, not
         * numbers.
         */
        public String getStatus() {
            return status;
        }

        public String getUpdate_time() {
            return update_time;
        }

        /**
         * update_time and add_time are text; ordering records by them needs parsing by the caller.
         */
        public String getAdd_time() {
            return add_time;
        }

        /**
         * is_hot is text as well, so the same String comparison rule as status applies.
         */
        public String getIs_hot() {
            return is_hot;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getType_name() {
            return type_name;
        }

        /**
         * Returns the stored list, so code that clears or sorts it alters this record; copy it
         * first when that matters.
         */
        public List<String> getPicList() {
            return picList;
        }
    }
}
