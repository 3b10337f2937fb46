/*
 * Models a three-level response: this class holds a DataEntity, which holds a count string and a
 * list of ListEntity entries. Each entry describes one item with an id, media flags, a brief, a
 * name, an image and three time strings. All three classes implement Serializable, so the whole
 * tree can be serialized as long as the list is a serializable implementation. Setters store
 * values unchanged, so a reader walking getData().getList() must handle null at both steps.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 参赛列表
 */

public class MatchFindListModel extends BaseModel implements Serializable {

    /**
     * Null until setData. Call chains through it need a null check first.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity  implements Serializable {
        /**
         * Nothing ties this value to list.size(). A caller that needs the number of entries
         * actually held should use getList().size(), not parse this field.
         */
        private String count;
        private List<ListEntity> list;

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }
        /**
         * A static nested class, so it can be created without any outer instance, as new
         * MatchFindListModel.DataEntity.ListEntity().
         */
        public static class ListEntity implements Serializable {
            private String match_id;
            /**
             * is_video and is_photo are Strings, not booleans. A check on them must compare text,
             * for example "1".equals(getIs_video()).
             */
            private String is_video;
            private String is_photo;
            private String match_brief;
            private String match_name;
            private String match_img;
            /**
             * start_time, enter_end_time and vote_end_time are raw strings. Deciding whether a
             * given moment falls before or after one of them requires parsing. Plain string
             * comparison is correct only when every value shares one fixed-width format.
             */
            private String start_time;
            private String enter_end_time;
            private String vote_end_time;

            public void setMatch_id(String match_id) {
                this.match_id = match_id;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }

            public void setIs_photo(String is_photo) {
                this.is_photo = is_photo;
            }

            public void setMatch_brief(String match_brief) {
                this.match_brief = match_brief;
            }

            public void setMatch_name(String match_name) {
                this.match_name = match_name;
            }

            public void setMatch_img(String match_img) {
                this.match_img = match_img;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnter_end_time(String enter_end_time) {
                this.enter_end_time = enter_end_time;
            }

            public void setVote_end_time(String vote_end_time) {
                this.vote_end_time = vote_end_time;
            }

            public String getMatch_id() {
                return match_id;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getIs_photo() {
                return is_photo;
            }

            public String getMatch_brief() {
                return match_brief;
            }

            public String getMatch_name() {
                return match_name;
            }

            public String getMatch_img() {
                return match_img;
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
        }
    }
}
