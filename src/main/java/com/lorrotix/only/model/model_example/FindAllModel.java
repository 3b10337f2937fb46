/*
 * Holds one object wrapping a list of cart item records, beside BaseModel's errcode and errmsg.
 * Unlike most records here, an item can change after parsing: goods_number and selected have
 * setters, and since the getters return the same objects, an edit made through any holder of the
 * list is seen by every other.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 购物车
 */
public class FindAllModel extends BaseModel {

    private RspBean rsp;

    public RspBean getRsp() {
        return rsp;
    }

    public static class RspBean {

        private List<InfosBean> infos;

        public List<InfosBean> getInfos() {
            return infos;
        }

        /**
         * selected is "1" for a ticked item, "0" otherwise. The cart screen changes it and
         * goods_number.
         */
        public static class InfosBean {

            private String cart_id;
            private String good_id;
            private String good_name;
            private String good_img;
            private String unit_price;
            /**
             * goods_number and start_num are text, so comparing them needs parsing; compared as
             * strings, "10" sorts before "9".
             */
            private String goods_number;
            private String start_num;
            private String selected;

            public String getCart_id() {
                return cart_id;
            }

            public String getGood_id() {
                return good_id;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getGood_img() {
                return good_img;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            /**
             * Stores the given text as-is with no check, so a non-numeric or empty value is kept
             * and only fails later where it is parsed.
             */
            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getStart_num() {
                return start_num;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }
}
