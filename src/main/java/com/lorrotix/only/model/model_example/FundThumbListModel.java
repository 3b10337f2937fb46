/*
 * Holds a list of item records in its data field, as a BaseModel subclass with no logic beyond
 * storing and returning values. Its DataEntity matches the FundPurchaseListModel record field for
 * field, except that it has no endTime. It also declares its own CrowdPriceEntity, so instances of
 * the two classes are distinct types and are not interchangeable. Fields never set read as null,
 * or 0 for the int nowTime, and text holding numbers must be parsed by the caller.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 点赞的列表信息对象列表
 */
public class FundThumbListModel extends BaseModel {

    /**
     * Null until setData is called, so readers must allow for null as well as an empty list.
     */
    private List<DataEntity> data;

    /**
     * Stores the caller's list by reference, so later changes to that list appear here.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, so edits made through it alter this model.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested record type, separate from FundPurchaseListModel.DataEntity, so converting
     * between the two means copying each field.
     */
    public static class DataEntity {

        private String good_id;

        private String good_hot;

        private String good_name;

        private String good_desc;

        private String good_specifications;

        private String good_explain;

        private String type_id;

        private String good_unit;

        /**
         * Text, not a number; parse it before arithmetic and allow for null.
         */
        private String unit_price;

        private String status;

        private String update_time;

        private String add_time;

        /**
         * The count values here and in expect_count, start_num, crowd_num and produce_num are
         * text, so string order puts "10" before "9".
         */
        private String goods_count;

        private String expect_count;

        private String start_num;

        private String crowd_num;

        /**
         * A nested object that stays null until set; check it before reading its lists.
         */
        private CrowdPriceEntity crowd_price;

        private String is_check;

        private String money_sum;

        private String crowd_uniqid;

        private String supplier_id;

        private String produce_num;

        private String inside;

        private String type_help;

        private String master_id;

        /**
         * Declared as Object, so the value may be of any type; check with instanceof before
         * casting to avoid ClassCastException.
         */
        private Object apply_id;

        /**
         * A primitive int defaulting to 0, so an unset value cannot be told apart from a real 0.
         */
        private int nowTime;

        private String picture;

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setGood_hot(String good_hot) {
            this.good_hot = good_hot;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGood_desc(String good_desc) {
            this.good_desc = good_desc;
        }

        public void setGood_specifications(String good_specifications) {
            this.good_specifications = good_specifications;
        }

        public void setGood_explain(String good_explain) {
            this.good_explain = good_explain;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setGood_unit(String good_unit) {
            this.good_unit = good_unit;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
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

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public void setExpect_count(String expect_count) {
            this.expect_count = expect_count;
        }

        public void setStart_num(String start_num) {
            this.start_num = start_num;
        }

        public void setCrowd_num(String crowd_num) {
            this.crowd_num = crowd_num;
        }

        /**
         * Keeps the given instance by reference; passing null clears the field.
         */
        public void setCrowd_price(CrowdPriceEntity crowd_price) {
            this.crowd_price = crowd_price;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public void setMoney_sum(String money_sum) {
            this.money_sum = money_sum;
        }

        public void setCrowd_uniqid(String crowd_uniqid) {
            this.crowd_uniqid = crowd_uniqid;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setProduce_num(String produce_num) {
            this.produce_num = produce_num;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public void setType_help(String type_help) {
            this.type_help = type_help;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public void setApply_id(Object apply_id) {
            this.apply_id = apply_id;
        }

        public void setNowTime(int nowTime) {
            this.nowTime = nowTime;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getGood_hot() {
            return good_hot;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGood_desc() {
            return good_desc;
        }

        public String getGood_specifications() {
            return good_specifications;
        }

        public String getGood_explain() {
            return good_explain;
        }

        public String getType_id() {
            return type_id;
        }

        public String getGood_unit() {
            return good_unit;
        }

        public String getUnit_price() {
            return unit_price;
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

        public String getGoods_count() {
            return goods_count;
        }

        public String getExpect_count() {
            return expect_count;
        }

        public String getStart_num() {
            return start_num;
        }

        public String getCrowd_num() {
            return crowd_num;
        }

        public CrowdPriceEntity getCrowd_price() {
            return crowd_price;
        }

        public String getIs_check() {
            return is_check;
        }

        public String getMoney_sum() {
            return money_sum;
        }

        public String getCrowd_uniqid() {
            return crowd_uniqid;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getProduce_num() {
            return produce_num;
        }

        public String getInside() {
            return inside;
        }

        public String getType_help() {
            return type_help;
        }

        public String getMaster_id() {
            return master_id;
        }

        public Object getApply_id() {
            return apply_id;
        }

        public int getNowTime() {
            return nowTime;
        }

        public String getPicture() {
            return picture;
        }

        /**
         * Holds two independent lists with nothing checking that their lengths match; with count
         * of size two and price of size one, price.get(1) throws IndexOutOfBoundsException.
         */
        public static class CrowdPriceEntity {

            /**
             * Elements are boxed Integer, so a null element throws NullPointerException when
             * unboxed.
             */
            private List<Integer> count;

            private List<String> price;

            public void setCount(List<Integer> count) {
                this.count = count;
            }

            /**
             * Stores the reference given, which may be null.
             */
            public void setPrice(List<String> price) {
                this.price = price;
            }

            public List<Integer> getCount() {
                return count;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<String> getPrice() {
                return price;
            }

        }

    }
}
