/*
 * Server answer listing feedback types, each a type_id and a type_name held as strings, with the
 * errcode and errmsg it inherits from BaseModel.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 反馈类型
 */
public class FindPositionModel extends BaseModel {

    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public static class RspBean {

        private String type_id;
        private String type_name;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
