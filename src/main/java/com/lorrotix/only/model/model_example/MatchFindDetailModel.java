package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

/**
 * 大赛详情: 0 in vote or participate closes voting or entering for this member.
 */
public class MatchFindDetailModel extends BaseModel {

    private RspBean rsp;

    public RspBean getRsp() {
        return rsp;
    }

    public static class RspBean {

        private int vote;
        private int participate;

        public int getVote() {
            return vote;
        }

        public int getParticipate() {
            return participate;
        }
    }
}
