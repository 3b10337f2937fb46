/*
 * Holds one point object and a list of entries beside BaseModel's errcode and errmsg; the object
 * and the list parse independently, so one can be null while the other is present.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 金币明细: the balance in point, the entries in rsp.
 */
public class GoldFindModel extends BaseModel {

    private PointBean point;
    private List<RspBean> rsp;

    public PointBean getPoint() {
        return point;
    }

    public List<RspBean> getRsp() {
        return rsp;
    }

    public static class PointBean {

        private String pointAll;

        public String getPointAll() {
            return pointAll;
        }
    }

    public static class RspBean {

        private String action;
        /**
         * point is text in both nested classes, so totals need parsing first.
         */
        private String point;
        private String add_time;

        public String getAction() {
            return action;
        }

        public String getPoint() {
            return point;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
