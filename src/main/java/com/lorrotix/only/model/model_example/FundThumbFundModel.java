/*
 * Holds a single item record, not a list, as a BaseModel subclass whose data field wraps one
 * DataEntity. Every DataEntity field, including prices, counts, times, apply_id and crowd_price,
 * is a String, so the record carries only text and a field never set reads as null. Setters store
 * and getters return values unchanged, with no validation, parsing or defaults. crowd_price here
 * is plain text, while the list models of the same package use a nested object. A record therefore
 * cannot be copied between them field for field without converting that value.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

public class FundThumbFundModel extends BaseModel{
    /**
     * A single object rather than a list; it stays null until setData runs, so
     * getData().getGood_id() throws NullPointerException on a model whose data was never set.
     */
    private DataEntity data;

    /**
     * Keeps the given instance by reference, so later setter calls on that instance change what
     * this model returns.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Returns the stored instance itself rather than a copy.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * The record itself; it is static, so instances exist independently of any FundThumbFundModel.
     */
    public static class DataEntity {

        private String good_id;

        private String good_hot;

        private String good_name;

        /**
         * Present here but absent from the list models' records, which have no good_img but do
         * have picture; code moving data between them must map fields by hand.
         */
        private String good_img;

        private String good_desc;

        private String good_specifications;

        private String good_explain;

        private String type_id;

        private String good_unit;

        /**
         * Held as text; arithmetic needs the caller to parse it and to handle null or non-numeric
         * content.
         */
        private String unit_price;

        private String status;

        private String update_time;

        private String add_time;

        /**
         * goods_count, expect_count, start_num, crowd_num and produce_num are text; as strings
         * "10" sorts before "9", so compare parsed numbers.
         */
        private String goods_count;

        private String expect_count;

        /**
         * The four start and end values for sought and crowd are text, so ordering them by string
         * comparison is only correct if every value uses the same fixed-width format; otherwise
         * parse before comparing.
         */
        private String start_time_sought;

        private String end_time_sought;

        private String start_num;

        private String crowd_num;

        /**
         * Plain text in this record, while both list records type crowd_price as a nested object
         * holding count and price lists.
         */
        private String crowd_price;

        private String start_time_crowd;

        private String end_time_crowd;

        private String is_check;

        private String money_sum;

        private String crowd_uniqid;

        private String supplier_id;

        private String produce_num;

        private String inside;

        private String type_help;

        private String master_id;

        /**
         * Typed String here but Object in FundPurchaseListModel and FundThumbListModel, so values
         * read there need a type check before they can be set here.
         */
        private String apply_id;

        /**
         * Like is_bind, stored and returned as text with no check on its content; among the models
         * shown, only this record has these two fields.
         */
        private String inv_code;

        private String is_bind;

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setGood_hot(String good_hot) {
            this.good_hot = good_hot;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGood_img(String good_img) {
            this.good_img = good_img;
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

        public void setStart_time_sought(String start_time_sought) {
            this.start_time_sought = start_time_sought;
        }

        public void setEnd_time_sought(String end_time_sought) {
            this.end_time_sought = end_time_sought;
        }

        public void setStart_num(String start_num) {
            this.start_num = start_num;
        }

        public void setCrowd_num(String crowd_num) {
            this.crowd_num = crowd_num;
        }

        /**
         * Accepts any text, including null, which getCrowd_price then returns as is.
         */
        public void setCrowd_price(String crowd_price) {
            this.crowd_price = crowd_price;
        }

        public void setStart_time_crowd(String start_time_crowd) {
            this.start_time_crowd = start_time_crowd;
        }

        public void setEnd_time_crowd(String end_time_crowd) {
            this.end_time_crowd = end_time_crowd;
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

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public void setInv_code(String inv_code) {
            this.inv_code = inv_code;
        }

        /**
         * Stores the text as given; nothing restricts it to particular values.
         */
        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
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

        public String getGood_img() {
            return good_img;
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

        public String getStart_time_sought() {
            return start_time_sought;
        }

        public String getEnd_time_sought() {
            return end_time_sought;
        }

        public String getStart_num() {
            return start_num;
        }

        public String getCrowd_num() {
            return crowd_num;
        }

        public String getCrowd_price() {
            return crowd_price;
        }

        public String getStart_time_crowd() {
            return start_time_crowd;
        }

        public String getEnd_time_crowd() {
            return end_time_crowd;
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

        public String getApply_id() {
            return apply_id;
        }

        public String getInv_code() {
            return inv_code;
        }

        /**
         * Returns null when setIs_bind was never called, so calling equals on the result directly
         * throws NullPointerException; compare with the constant on the left instead.
         */
        public String getIs_bind() {
            return is_bind;
        }

    }
}
