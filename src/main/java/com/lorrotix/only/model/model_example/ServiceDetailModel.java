/*
 * Wraps one detail record, rsp. It has string fields (ids, type, image, name, description, times,
 * flags), a list of activity_time strings and an int array aryStatus. Neither class computes
 * anything: setters store references and getters return them as they are. The list and the array
 * are therefore shared with whoever passed them in or read them out.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class ServiceDetailModel extends BaseModel {

    private RspEntity rsp;

    public void setRsp(RspEntity rsp) {
        this.rsp = rsp;
    }

    public RspEntity getRsp() {
        return rsp;
    }

    /**
     * The record itself. It has no constructor that takes values, so all members are filled only
     * through the setters below.
     */
    public static class RspEntity {
        private String service_id;
        private String type_id;
        private String service_type;
        private String service_img;
        private String service_name;
        private String service_desc;
        private String update_time;
        private String add_time;
        private String service_brief;
        /**
         * A String rather than a boolean, so any check on it compares text.
         */
        private String is_hot;
        private String application_number;
        private String inside;
        private String master_id;
        private String type_help;
        /**
         * A list of strings. getActivity_time returns this very list, so adding to it from outside
         * changes the record.
         */
        private List<String> activity_time;

        /**
         * Returns the array itself, not a copy. A caller that writes getAryStatus()[i] changes the
         * value that every other holder of the record sees.
         */
        public int[] getAryStatus() {
            return aryStatus;
        }

        public void setAryStatus(int[] aryStatus) {
            this.aryStatus = aryStatus;
        }

        /**
         * Nothing in this class sets its length or links it to activity_time, and it stays null
         * until setAryStatus is called.
         */
        private int[] aryStatus;

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_desc(String service_desc) {
            this.service_desc = service_desc;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setService_brief(String service_brief) {
            this.service_brief = service_brief;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setApplication_number(String application_number) {
            this.application_number = application_number;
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
         * Keeps the caller's list reference, so later changes by the caller show through
         * getActivity_time.
         */
        public void setActivity_time(List<String> activity_time) {
            this.activity_time = activity_time;
        }

        public String getService_id() {
            return service_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getService_type() {
            return service_type;
        }

        public String getService_img() {
            return service_img;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_desc() {
            return service_desc;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getService_brief() {
            return service_brief;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getApplication_number() {
            return application_number;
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

        public List<String> getActivity_time() {
            return activity_time;
        }
    }
}
