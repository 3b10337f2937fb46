/*
 * Carries a list of RspEntity records, each with text fields, a thumbs value, a comment count,
 * status, time, member name, portrait and an image list. Both the outer class and the nested
 * entity implement Serializable, so an instance can go through Java object serialization. That
 * works only while every field it reaches is serializable too. Strings always are, but each List
 * field must hold a serializable implementation such as ArrayList.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class IdeaFindProposalModel extends BaseModel implements Serializable {

    /**
     * Null until setRsp is called. The list is stored by reference, and its order is exactly the
     * order the caller supplied.
     */
    private List<RspEntity> rsp;

    public void setRsp(List<RspEntity> rsp) {
        this.rsp = rsp;
    }

    public List<RspEntity> getRsp() {
        return rsp;
    }

    /**
     * This class must stay Serializable while the outer class is. If a field here held a
     * non-serializable object, writing the outer model would throw NotSerializableException.
     */
    public static class RspEntity implements Serializable {
        private String apply_id;
        private String apply_name;
        private String apply_desc;
        /**
         * Stored as a String like the other counts. Parse it before comparing numerically: as
         * strings, "9" sorts after "10".
         */
        private String thumbs;
        private String comment_count;
        private String status;
        private String add_time;
        private String member_name;
        private String portrait;
        private List<String> apply_img;

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setApply_name(String apply_name) {
            this.apply_name = apply_name;
        }

        public void setThumbs(String thumbs) {
            this.thumbs = thumbs;
        }

        public void setApply_desc(String apply_desc) {
            this.apply_desc = apply_desc;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setApply_img(List<String> apply_img) {
            this.apply_img = apply_img;
        }

        public String getApply_id() {
            return apply_id;
        }

        public String getApply_name() {
            return apply_name;
        }

        public String getThumbs() {
            return thumbs;
        }

        public String getApply_desc() {
            return apply_desc;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getPortrait() {
            return portrait;
        }

        public List<String> getApply_img() {
            return apply_img;
        }
    }
}
