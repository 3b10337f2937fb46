/*
 * Holds one RspEntity record for a single participant entry, on top of BaseModel. The record
 * carries identifiers, a name, a mobile string, a brief, a status, a vote count, one video string,
 * a list of picture strings and two time strings. Each field has a setter that stores the value
 * unchanged and a getter that returns it. Every field is null until set, and no method checks or
 * converts anything.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 参赛报名信息
 */

public class MatchFindMemberInfoModel extends BaseModel {

    /**
     * A single object, not a list. Callers reading one participant's details get null here if
     * setRsp was never called.
     */
    private RspEntity rsp;

    public void setRsp(RspEntity rsp) {
        this.rsp = rsp;
    }

    public RspEntity getRsp() {
        return rsp;
    }

    /**
     * Shares most fields with MatchFindVotaModel.RspEntity, but the two are separate classes with
     * no common type. This one adds video and picture and lacks count.
     */
    public static class RspEntity {
        private String match_member_id;
        private String match_id;
        private String member_id;
        private String name;
        private String mobile;
        private String brief;
        private String user_id;
        private String status;
        /**
         * The vote total as text. Parse it before incrementing or comparing; "100" versus "99"
         * compares wrongly as strings.
         */
        private String vote_count;
        /**
         * A single String, while picture just below is a list, so a caller handles one video value
         * but any number of pictures.
         */
        private String video;
        private String add_time;
        private String update_time;

        /**
         * Named member_portrait here, whereas the IdeaFind models use portrait. Code shared across
         * models cannot rely on a common getter name.
         */
        private String member_portrait;
        /**
         * The list is stored and returned by reference. It stays null, not empty, when setPicture
         * was never called.
         */
        private List<String> picture;

        public void setMatch_member_id(String match_member_id) {
            this.match_member_id = match_member_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVote_count(String vote_count) {
            this.vote_count = vote_count;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setMember_portrait(String member_portrait) {
            this.member_portrait = member_portrait;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public String getMatch_member_id() {
            return match_member_id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBrief() {
            return brief;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getStatus() {
            return status;
        }

        public String getVote_count() {
            return vote_count;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMember_portrait() {
            return member_portrait;
        }

        public String getVideo() {
            return video;
        }

        public List<String> getPicture() {
            return picture;
        }
    }
}
