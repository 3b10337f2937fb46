/*
 * Holds a detail response made of one nested InfoEntity record, on top of the fields BaseModel
 * provides. InfoEntity is a plain holder whose field names mirror the keys of the sample record in
 * its comment. Every value is kept as a String, including the numeric-looking ones.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 课程详情
 */
public class CourseAddDetailModel extends BaseModel {


    /**
     * info : {"apply_id":"221","type_id":"18","apply_name":"机械安装","apply_desc":"","apply_price":"0","goods_count":"1","keywords":"","status":"0","update_time":"0","add_time":"1481634111","member_name":"","member_id":"51","support_name":"","portrait":"/data/upload/Portrait/img_1482551249.jpg"}
     */

    private InfoEntity info;

    /**
     * Stores the reference as given. Null is accepted, and getInfo then returns null, so callers
     * should check before reading fields.
     */
    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Every field is a String even where the sample value is a number, such as apply_price,
     * goods_count and member_id, so callers must parse before doing arithmetic or comparisons.
     * Several text fields are empty strings in the sample rather than absent.
     */
    public static class InfoEntity {
        /**
         * apply_id : 221
         * type_id : 18
         * apply_name : 机械安装
         * apply_desc :
         * apply_price : 0
         * goods_count : 1
         * keywords :
         * status : 0
         * update_time : 0
         * add_time : 1481634111
         * member_name :
         * member_id : 51
         * support_name :
         * portrait : /data/upload/Portrait/img_1482551249.jpg
         */

        private String apply_id;
        private String type_id;
        private String apply_name;
        private String apply_desc;
        private String apply_price;
        private String goods_count;
        private String keywords;
        /**
         * Kept as text. The sample holds "0", so a check against it must use String.equals rather
         * than a numeric or reference comparison.
         */
        private String status;
        private String update_time;
        private String add_time;
        private String member_name;
        private String member_id;
        private String support_name;
        /**
         * In the sample this is a path relative to the server root, with no scheme or host, so a
         * full address has to be built before it can be loaded.
         */
        private String portrait;

        /**
         * Each setter stores its argument as is, with no trimming, parsing or null check, so empty
         * strings from the server reach callers unchanged.
         */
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

        /**
         * A field whose setter was never called stays null, which is different from the empty
         * strings the sample shows for blank values.
         */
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
    }
}
