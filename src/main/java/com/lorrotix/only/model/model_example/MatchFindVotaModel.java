/*
 * Holds a list of RspEntity records, one per participant in a vote listing. The records have the
 * same fields as MatchFindMemberInfoModel.RspEntity except video and picture, plus an extra count
 * field. Nothing here sorts or totals the entries. Any ranking by vote_count must parse the
 * strings first, because as strings "9" sorts above "10". Setters store references unchanged and
 * getters return them.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 投票列表
 */

public class MatchFindVotaModel extends BaseModel {

    /**
     * Null until setRsp. The list keeps the order the caller passed in.
     */
    private List<RspEntity> rsp;

    public void setRsp(List<RspEntity> rsp) {
        this.rsp = rsp;
    }

    public List<RspEntity> getRsp() {
        return rsp;
    }

    /**
     * One participant row. Every field, including the counters, is a String that may be null.
     */
    public static class RspEntity {
        private String match_member_id;
        /**
         * The vote number as text. Sorting or summing needs Integer.parseInt or similar, with
         * NumberFormatException handled for non-numeric text.
         */
        private String vote_count;
        private String match_id;
        private String member_id;
        private String name;
        private String mobile;
        private String brief;
        private String user_id;
        private String status;
        private String update_time;
        private String add_time;
        private String member_portrait;
        /**
         * A separate field from vote_count. Both are strings, and no code here keeps them
         * consistent with each other.
         */
        private String count;

        public void setMatch_member_id(String match_member_id) {
            this.match_member_id = match_member_id;
        }

        public void setVote_count(String vote_count) {
            this.vote_count = vote_count;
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

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setMember_portrait(String member_portrait) {
            this.member_portrait = member_portrait;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getMatch_member_id() {
            return match_member_id;
        }

        public String getVote_count() {
            return vote_count;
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

        public String getUpdate_time() {
            return update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMember_portrait() {
            return member_portrait;
        }

        public String getCount() {
            return count;
        }
    }
}
