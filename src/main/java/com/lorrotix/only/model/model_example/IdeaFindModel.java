/*
 * Holds one response made of a single RspEntity record and a list of ReplyEntity comment records,
 * on top of whatever BaseModel declares. Both nested types are plain holders with one setter and
 * one getter per field. No method checks, copies or converts a value, so every field stays null
 * until its setter runs. Each getter hands back the exact object that was stored. Every scalar
 * field is a String, so any counting, pricing or time logic belongs to the caller, which must
 * parse these values and handle null itself.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 创意发现列表的实体类
 */

public class IdeaFindModel extends BaseModel{

    /**
     * Null until setReply is called. The list reference is stored as given, so later changes made
     * through the caller's list are also seen through getReply.
     */
    private List<ReplyEntity> reply;
    /**
     * A single object here, unlike the list-valued rsp in the neighbouring models. Code that reads
     * this response must not iterate it as a list.
     */
    private RspEntity rsp;
    public void setRsp(RspEntity rsp) {
        this.rsp = rsp;
    }
    public void setReply(List<ReplyEntity> reply) {
        this.reply = reply;
    }

    public RspEntity getRsp() {
        return rsp;
    }

    public List<ReplyEntity> getReply() {
        return reply;
    }
    /**
     * One comment entry. comment_time is kept as the raw string, so any sort or display by time
     * has to parse it first. Comparing the raw strings orders correctly only if every value has
     * the same fixed-width format.
     */
    public static class ReplyEntity {
        private String member_comment_id;
        private String comment_content;
        private String comment_time;
        private String member_name;
        private String portrait;

        public void setMember_comment_id(String member_comment_id) {
            this.member_comment_id = member_comment_id;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getMember_comment_id() {
            return member_comment_id;
        }

        public String getComment_content() {
            return comment_content;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * One record with price, stock, counter and image fields. Fields such as apply_price,
     * goods_count, comment_count and collect_count are Strings. A caller doing arithmetic must
     * parse them, for example Integer.parseInt(getComment_count()), and must handle null or
     * non-numeric text, which throws NumberFormatException.
     */
    public static class RspEntity {
        private String apply_id;
        private String type_id;
        private String apply_name;
        private String apply_desc;
        private String apply_price;
        private String goods_count;
        private String keywords;
        private String status;
        private String update_time;
        private String add_time;
        private String member_id;
        private String support_name;
        private String portrait;
        /**
         * collect and good are Strings, not booleans. Any test on them has to be a string
         * comparison such as "1".equals(getGood()), never a truthiness check.
         */
        private String collect;
        private String good;
        private String comment_count;
        private String collect_count;
        private String member_name;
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

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setSupport_name(String support_name) {
            this.support_name = support_name;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setCollect_count(String collect_count) {
            this.collect_count = collect_count;
        }

        /**
         * Java lets this method use apply_img even though the field is declared below it.
         * Declaration order matters only for field initializers.
         */
        public void setApply_img(List<String> apply_img) {
            this.apply_img = apply_img;
        }

        /**
         * Null unless setApply_img was called. getApply_img returns this same list, so adding to
         * the returned list changes the model.
         */
        private List<String> apply_img;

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

        public String getMember_id() {
            return member_id;
        }

        public String getSupport_name() {
            return support_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getCollect() {
            return collect;
        }

        public String getGood() {
            return good;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public List<String> getApply_img() {
            return apply_img;
        }
    }
}
