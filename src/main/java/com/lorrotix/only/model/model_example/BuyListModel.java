/*
 * Holds a list of course entries beside BaseModel's errcode and errmsg; no setters exist, so
 * parsing by reflection fills every field and an omitted key stays null.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 我已购买的培训
 */
public class BuyListModel extends BaseModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String course_id;
        private String course_title;
        private String course_img;
        /**
         * unit_price, count and enter_count are text, so arithmetic or ordering needs parsing
         * first; compared as strings, "9" sorts after "30".
         */
        private String unit_price;
        private String location;
        private String count;
        private String enter_count;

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

        public String getCount() {
            return count;
        }

        public String getEnter_count() {
            return enter_count;
        }
    }
}
