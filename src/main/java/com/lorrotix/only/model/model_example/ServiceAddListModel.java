/*
 * Holds an int count and a list of records, each a flat set of string fields: ids, name,
 * description, price, counts, image, keywords, status, times, and a member name and portrait.
 * Setters keep the given references and getters return them unchanged. The class does no paging,
 * filtering or checks of its own.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 添加分类 返回数据
 */
public class ServiceAddListModel extends BaseModel {

    /**
     * An int kept apart from list, and nothing here sets it from list.size(), so the two can
     * disagree. For example, count stays 0 next to a non-empty list if only setList was called.
     */
    private int count;

    private List<ListEntity> list;

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, or null if setList was never called, so callers that iterate
     * it need a null check.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One record of the list. apply_price, goods_count and comment_count are strings like the
     * rest, so sorting them as text puts "10" before "9"; parse them first to compare them as
     * numbers.
     */
    public static class ListEntity {
        private String apply_id;
        private String type_id;
        private String apply_name;
        private String apply_desc;
        private String apply_price;
        private String goods_count;
        private String comment_count;
        private String apply_img;
        private String keywords;
        /**
         * A String here, unlike the int status in ServiceFindAllModel.ListEntity, so code shared
         * between the two has to convert.
         */
        private String status;
        private String update_time;
        private String add_time;
        private String member_name;
        private String portrait;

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

        public void setApply_img(String apply_img) {
            this.apply_img = apply_img;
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

        public void setPortrait(String portrait) {
            this.portrait = portrait;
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

        public String getApply_img() {
            return apply_img;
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

        public String getPortrait() {
            return portrait;
        }
    }
}
