/*
 * Plain holder for a list of complaint summaries, each an RspBean with three String fields whose
 * names match the keys in its Javadoc; rsp stays null until setRsp is called.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class FindComplaintModel extends BaseModel {

    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    public void setRsp(List<RspBean> rsp) {
        this.rsp = rsp;
    }

    /**
     * add_date is kept as text, so any sorting or date arithmetic needs parsing by the caller.
     */
    public static class RspBean {
        /**
         * add_date : 添加时间
         * complaint_id : 投诉id
         * synopsis : 摘要
         */

        private String add_date;
        private String complaint_id;
        private String synopsis;

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getComplaint_id() {
            return complaint_id;
        }

        public void setComplaint_id(String complaint_id) {
            this.complaint_id = complaint_id;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }
    }
}
