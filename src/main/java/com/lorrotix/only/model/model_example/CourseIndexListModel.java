/*
 * Holds a course list response: an int count and a list of ListEntity course rows, on top of
 * BaseModel's shared fields. The count is stored apart from the list and nothing ties the two
 * together, so count need not equal list.size(). Each row keeps every value as a String named
 * after a key in the sample record.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 首页 培训活动
 */
public class CourseIndexListModel  extends BaseModel {

    /**
     * 数量
     */
    private int count;

    /**
     * Null until setList is called. A response with no rows may instead give an empty list, so
     * callers should handle both.
     */
    private List<ListEntity> list;

    /**
     * Stores the number as given. Being an int, it is 0 when never set.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list reference, not a copy, so changes to that list appear through
     * getList.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Has the same course fields as CourseDetailModel.InfoEntity minus url and sign_end_time, but
     * is a separate type and not Serializable. Moving values between the two means copying them
     * field by field.
     */
    public static class ListEntity {
        /**
         * course_id : 100
         * course_title : 哈哈
         * course_img : /data/upload/public/default_goods_image_60.gif
         * unit_price : 100
         * location : 测试培训活动;无锡市
         * address : 测试培训活动
         * count : 200
         * enter_count : 200
         * enter_start_time : 2016-12-22
         * enter_end_time : 2016-12-31
         * sign_time : 2016-12-22
         * train_start_time : 2016-12-22
         * train_end_time : 2016-12-31
         * update_time : 1482394247
         * add_time : 1482394247
         * type_id : 6
         * course_desc : 内部简介
         * cat_id : 40
         * inside : 内部简介
         * master_id : 0
         * type_help : 内部简介
         */

        private String course_id;
        private String course_title;
        private String course_img;
        private String unit_price;
        /**
         * As in the sample, this may hold two parts joined by a semicolon, with the first part
         * equal to address.
         */
        private String location;
        private String address;
        /**
         * A separate String field from the outer int count of the same name, so setting one never
         * changes the other.
         */
        private String count;
        private String enter_count;
        /**
         * The enter, sign and train fields are yyyy-MM-dd text in the sample, while update_time
         * and add_time are digit strings, so each group needs its own parsing.
         */
        private String enter_start_time;
        private String enter_end_time;
        private String sign_time;
        private String train_start_time;
        private String train_end_time;
        private String update_time;
        private String add_time;
        private String type_id;
        private String course_desc;
        private String cat_id;
        private String inside;
        private String master_id;
        private String type_help;

        /**
         * Setters store values unchanged, with no parsing or null checks.
         */
        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public void setCourse_img(String course_img) {
            this.course_img = course_img;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setEnter_count(String enter_count) {
            this.enter_count = enter_count;
        }

        public void setEnter_start_time(String enter_start_time) {
            this.enter_start_time = enter_start_time;
        }

        public void setEnter_end_time(String enter_end_time) {
            this.enter_end_time = enter_end_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public void setTrain_start_time(String train_start_time) {
            this.train_start_time = train_start_time;
        }

        public void setTrain_end_time(String train_end_time) {
            this.train_end_time = train_end_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setCourse_desc(String course_desc) {
            this.course_desc = course_desc;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public void setType_help(String type_help) {
            this.type_help = type_help;
        }

        /**
         * Getters return the stored strings as they are, or null for fields never set.
         */
        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getCourse_img() {
            return course_img;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getLocation() {
            return location;
        }

        public String getAddress() {
            return address;
        }

        public String getCount() {
            return count;
        }

        public String getEnter_count() {
            return enter_count;
        }

        public String getEnter_start_time() {
            return enter_start_time;
        }

        public String getEnter_end_time() {
            return enter_end_time;
        }

        public String getSign_time() {
            return sign_time;
        }

        public String getTrain_start_time() {
            return train_start_time;
        }

        public String getTrain_end_time() {
            return train_end_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType_id() {
            return type_id;
        }

        public String getCourse_desc() {
            return course_desc;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getInside() {
            return inside;
        }

        public String getMaster_id() {
            return master_id;
        }

        public String getType_help() {
            return type_help;
        }
    }
}
