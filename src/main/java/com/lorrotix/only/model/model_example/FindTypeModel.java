/*
 * Holds a list of type records beside BaseModel's errcode and errmsg; three fields come as text,
 * and one int can be changed after parsing.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 兴趣分类
 */
public class FindTypeModel extends BaseModel {

    private List<RspBean> rsp;

    public List<RspBean> getRsp() {
        return rsp;
    }

    /**
     * isSelect is the screen's own mark (1 chosen, 0 not); the server does not send it.
     */
    public static class RspBean {

        private String type_id;
        private String type_name;
        private String type_img;
        /**
         * isSelect defaults to 0 whenever the answer lacks it, and setIsSelect changes the very
         * object held in the list, so the mark persists for anyone reading that list.
         */
        private int isSelect;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_img() {
            return type_img;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
