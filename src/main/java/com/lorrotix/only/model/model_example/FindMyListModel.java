/*
 * Holds one data object wrapping a list of records beside BaseModel's errcode and errmsg. The two
 * levels of nesting mean a caller reaches the list through getData().getList(), and either step
 * can be null when the answer lacks that key.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 我的大赛 (voted / signed up)
 */
public class FindMyListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String match_id;
            private String match_name;
            private String match_img;
            private String match_brief;
            /**
             * is_photo and is_video are text, not booleans, so a test on them must compare
             * strings; a missing key yields null, and calling equals on null throws, so comparing
             * with the constant first avoids that.
             */
            private String is_photo;
            private String is_video;
            /**
             * The three time fields and status are all text, so ordering or comparing them needs
             * parsing first.
             */
            private String start_time;
            private String enter_end_time;
            private String vote_end_time;
            private String status;

            public String getMatch_id() {
                return match_id;
            }

            public String getMatch_name() {
                return match_name;
            }

            public String getMatch_img() {
                return match_img;
            }

            public String getMatch_brief() {
                return match_brief;
            }

            public String getIs_photo() {
                return is_photo;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnter_end_time() {
                return enter_end_time;
            }

            public String getVote_end_time() {
                return vote_end_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
