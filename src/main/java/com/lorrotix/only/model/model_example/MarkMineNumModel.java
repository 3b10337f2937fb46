/*
 * Wraps one RspBean that holds two String fields, service_count and level_name. rsp is null until
 * setRsp is called, so getRsp().getService_count() throws NullPointerException on a model that
 * never received one.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class MarkMineNumModel extends BaseModel {
    private RspBean rsp;

    public RspBean getRsp() {
        return rsp;
    }

    public void setRsp(RspBean rsp) {
        this.rsp = rsp;
    }

    public static class RspBean {
        /**
         * Kept as text. Convert it, for example with Integer.parseInt, before doing any
         * arithmetic.
         */
        private String service_count;
        private String level_name;

        public String getService_count() {
            return service_count;
        }

        public void setService_count(String service_count) {
            this.service_count = service_count;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}
