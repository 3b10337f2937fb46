/*
 * Holds a list of short records (id, name, image, application_number and an int status), along
 * with a string total, an int ending and a list of type strings. All members are plain stored
 * values with no logic.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class ServiceFindAllModel extends BaseModel {

    /**
     * total is a String while ending is an int, so comparing them needs a parse. ending reads as 0
     * until setEnding stores another value.
     */
    private String total;
    private int ending;
    private List<String> type;

    private List<ListEntity> list;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setEnding(int ending) {
        this.ending = ending;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public int getEnding() {
        return ending;
    }

    public List<String> getType() {
        return type;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String service_id;
        private String service_name;
        private String service_img;
        private String application_number;
        /**
         * The only int in the record. It reads as 0 when never set, so a 0 cannot tell an unset
         * status from a stored zero.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
        }

        public void setApplication_number(String application_number) {
            this.application_number = application_number;
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_img() {
            return service_img;
        }

        public String getApplication_number() {
            return application_number;
        }
    }
}
