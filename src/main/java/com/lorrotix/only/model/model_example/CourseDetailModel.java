/*
 * Carries one course's detail response: the course record in InfoEntity, the current favourite
 * flag, the favourite count, and a list of TeacherEntity records. The outer class and both nested
 * types implement Serializable, so the whole object graph can go through Java serialization.
 * Adding a field of a non-serializable type to any of the three would make that fail with
 * NotSerializableException.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailModel extends BaseModel implements Serializable{

    private InfoEntity info;//课程详情
    /**
     * Stored as a String holding "1" or "0" per its note, not as a boolean. A null value (never
     * set) or any other string fits neither state, so test it with "1".equals(...).
     */
    private String is_focus;//是否收藏1--收藏0--取消收藏
    /**
     * Unlike the other values, this one is an int, so a missing value leaves it 0 rather than
     * null.
     */
    private int focus_count;//收藏人数
    /**
     * Null until setTeacher is called, and may also be empty, so code that loops over it must
     * handle both cases.
     */
    private List<TeacherEntity> teacher;//老师详情

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }

    public void setFocus_count(int focus_count) {
        this.focus_count = focus_count;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up through
     * getTeacher.
     */
    public void setTeacher(List<TeacherEntity> teacher) {
        this.teacher = teacher;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public String getIs_focus() {
        return is_focus;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public List<TeacherEntity> getTeacher() {
        return teacher;
    }

    /**
     * Holds the course record. Every field, including counts, prices and dates, is a String named
     * after a key in the sample below. It also has one field the sample lacks, sign_end_time.
     */
    public static class InfoEntity implements Serializable{
        /**
         * course_id : 132
         * course_title : 住院医师规范化培训-儿科
         * course_img : /data/upload/public/default_goods_image_60.gif
         * unit_price : 100
         * location : 低调低调滴滴;北京市北京市东城区
         * address : 低调低调滴滴
         * count : 100000
         * enter_count : 100000
         * enter_start_time : 2016-12-03
         * enter_end_time : 2016-12-03
         * sign_time : 2016-12-03
         * train_start_time : 2016-12-03
         * train_end_time : 2016-12-03
         * update_time : 1481614020
         * add_time : 1483612380
         * type_id : 15
         * course_desc : 主刀
         * cat_id : 49
         * inside : 低调低调滴滴!!!!
         * master_id : 0
         * type_help : 低调
         * url : www.baidu.com
         */

        private String course_id;
        private String course_title;
        private String course_img;
        private String unit_price;
        /**
         * In the sample this is two parts joined by a semicolon, the first repeating address, so
         * splitting on ';' gives the address and then the region.
         */
        private String location;
        private String address;
        private String count;
        private String enter_count;
        /**
         * The four enter/train date fields and sign_time are yyyy-MM-dd text in the sample, while
         * update_time and add_time are plain digit strings, so the two groups need different
         * parsing.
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
         * The sample value has a host but no scheme, so it cannot be used as a full address
         * without adding one.
         */
        private String url;
        /**
         * The only field not shown in the sample record. Its accessors are declared ahead of the
         * others but behave the same way.
         */
        private String sign_end_time;

        public void setSign_end_time(String sign_end_time) {
            this.sign_end_time = sign_end_time;
        }

        public String getSign_end_time() {
            return sign_end_time;
        }

        /**
         * Every setter in this class stores its argument unchanged. No field is validated or
         * converted, so a bad date or number only fails where a caller parses it.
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

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Getters return the stored strings directly, and return null for any field that was never
         * set.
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

        public String getUrl() {
            return url;
        }
    }

    /**
     * One entry of the teacher list. teacher_desc and teacher_img are empty strings in the sample,
     * so display code should expect blanks as well as nulls.
     */
    public static class TeacherEntity  implements Serializable{
        /**
         * teacher_id : 2
         * teacher_name : 北京大学第一医院
         * teacher_desc :
         * teacher_img :
         */

        private String teacher_id;
        private String teacher_name;
        private String teacher_desc;
        private String teacher_img;

        /**
         * Like the course record, these setters store values as is, with no conversion.
         */
        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc;
        }

        public void setTeacher_img(String teacher_img) {
            this.teacher_img = teacher_img;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public String getTeacher_img() {
            return teacher_img;
        }
    }
}
