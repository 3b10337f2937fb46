/*
 * Holds a list of named groups, each with a list of id and name pairs, beside BaseModel's errcode
 * and errmsg. Unlike most models here, the inner list and its entries have setters, so code can
 * rebuild a group's list or change its entries after parsing.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 分类列表: named groups of types, for the filter drawer and the publish pickers.
 */
public class FundTypeListModel extends BaseModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String name;
        private List<ListEntity> list;

        public String getName() {
            return name;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Replaces the reference outright, so anyone still holding the old list keeps seeing the
         * old entries.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {

            private String type_id;
            private String type_name;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }
}
