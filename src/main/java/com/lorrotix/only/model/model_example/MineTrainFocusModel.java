/*
 * Holds an int count next to a list of records, each a flat set of string fields such as course
 * titles, times, prices and ids. The class is plain data: setters store values, getters return the
 * same references, and no method checks or derives anything. Keeping count and the list in
 * agreement is up to whoever fills them. It is neither Parcelable nor Serializable, unlike
 * MessageFindModel and NewsNewsListModel, so it cannot go into a Bundle as it stands.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 我关注的学习Model
 */
public class MineTrainFocusModel extends BaseModel {

    /**
     * Kept separately from list, and nothing ties it to list.size(), so a count of 20 next to a
     * list of 10 records is accepted as is.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared below its accessors; where a field sits has no effect on how Java or the accessors
     * treat it.
     */
    private List<ListBean> list;

    /**
     * One record of the list. All its fields are strings, even count, enter_count and unit_price,
     * so callers parse them as needed.
     */
    public static class ListBean {
        private String add_time;
        private String address;
        private String cat_id;
        /**
         * A String here, while the outer count is an int. The two are separate values and are not
         * compared anywhere in this class.
         */
        private String count;
        private String course_desc;
        private String course_id;
        private String course_img;
        private String course_title;
        private String enter_count;
        private String enter_end_time;
        private String enter_start_time;
        private String inside;
        private String location;
        private String master_id;
        private String sign_time;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCourse_desc() {
            return course_desc;
        }

        public void setCourse_desc(String course_desc) {
            this.course_desc = course_desc;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_img() {
            return course_img;
        }

        public void setCourse_img(String course_img) {
            this.course_img = course_img;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getEnter_count() {
            return enter_count;
        }

        public void setEnter_count(String enter_count) {
            this.enter_count = enter_count;
        }

        public String getEnter_end_time() {
            return enter_end_time;
        }

        public void setEnter_end_time(String enter_end_time) {
            this.enter_end_time = enter_end_time;
        }

        public String getEnter_start_time() {
            return enter_start_time;
        }

        public void setEnter_start_time(String enter_start_time) {
            this.enter_start_time = enter_start_time;
        }

        public String getInside() {
            return inside;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getTrain_end_time() {
            return train_end_time;
        }

        public void setTrain_end_time(String train_end_time) {
            this.train_end_time = train_end_time;
        }

        public String getTrain_start_time() {
            return train_start_time;
        }

        public void setTrain_start_time(String train_start_time) {
            this.train_start_time = train_start_time;
        }

        public String getType_help() {
            return type_help;
        }

        public void setType_help(String type_help) {
            this.type_help = type_help;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * These six fields sit after the accessors but are ordinary members of the record, reached
         * only through the getters and setters above.
         */
        private String train_end_time;
        private String train_start_time;
        private String type_help;
        private String type_id;
        private String unit_price;
        private String update_time;
    }
}
