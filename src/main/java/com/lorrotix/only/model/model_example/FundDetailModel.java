/*
 * Wraps one goods record in its data field. The record is a flat set of accessor pairs plus a
 * nested CrowdPriceEntity that keeps a list of Integer counts beside a list of String prices. No
 * method does more than read or write its own field, so there is no required call order and no
 * shared state beyond the objects themselves. Most values are Strings, a few are ints that read 0
 * when never set, and apply_id is an untyped Object, so callers do their own parsing and type
 * checks.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class FundDetailModel extends BaseModel {

    /**
     * Stays null until setData runs, so getData can return null on a model that was built but
     * never filled.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Fields are declared in several groups between the accessors; since none has an initializer,
     * their order has no effect, and each reference field is null until set.
     */
    public static class DataEntity {

        private String good_id;
        private String good_name;
        private String good_desc;
        private String good_specifications;
        private String good_explain;
        private String type_id;
        private String good_unit;
        private String good_hot;
        private String unit_price;
        private String status;
        private String update_time;
        private String add_time;
        private String goods_count;
        private String expect_count;
        private String start_num;
        private String crowd_num;
        /**
         * The only nested object in the record; it is null unless set, so code reading its lists
         * must check it first.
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
         * Typed as Object, unlike the other ids, so the getter hands back whatever was stored and
         * a caller needing a String or number must check the runtime type before casting.
         */
        private Object apply_id;
        private String progress;
        private String progress_progress;
        /**
         * marketPrice and market_price are two separate fields with their own accessors; setting
         * one leaves the other unchanged, so a reader must use the one that was filled.
         */
        private String marketPrice;
        private String market_price;

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        /**
         * progress and progress_progress are independent Strings; nothing here derives one from
         * the other.
         */
        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getProgress_progress() {
            return progress_progress;
        }

        public void setProgress_progress(String progress_progress) {
            this.progress_progress = progress_progress;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getGood_hot() {
            return good_hot;
        }

        public void setGood_hot(String good_hot) {
            this.good_hot = good_hot;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getGood_desc() {
            return good_desc;
        }

        public void setGood_desc(String good_desc) {
            this.good_desc = good_desc;
        }

        public String getGood_specifications() {
            return good_specifications;
        }

        public void setGood_specifications(String good_specifications) {
            this.good_specifications = good_specifications;
        }

        public String getGood_explain() {
            return good_explain;
        }

        public void setGood_explain(String good_explain) {
            this.good_explain = good_explain;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getGood_unit() {
            return good_unit;
        }

        public void setGood_unit(String good_unit) {
            this.good_unit = good_unit;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getExpect_count() {
            return expect_count;
        }

        public void setExpect_count(String expect_count) {
            this.expect_count = expect_count;
        }

        public String getStart_num() {
            return start_num;
        }

        public void setStart_num(String start_num) {
            this.start_num = start_num;
        }

        public String getCrowd_num() {
            return crowd_num;
        }

        public void setCrowd_num(String crowd_num) {
            this.crowd_num = crowd_num;
        }

        /**
         * Returns the stored object itself, not a copy, so edits to its lists show through this
         * record.
         */
        public CrowdPriceEntity getCrowd_price() {
            return crowd_price;
        }

        public void setCrowd_price(CrowdPriceEntity crowd_price) {
            this.crowd_price = crowd_price;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getMoney_sum() {
            return money_sum;
        }

        public void setMoney_sum(String money_sum) {
            this.money_sum = money_sum;
        }

        public String getCrowd_uniqid() {
            return crowd_uniqid;
        }

        public void setCrowd_uniqid(String crowd_uniqid) {
            this.crowd_uniqid = crowd_uniqid;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getProduce_num() {
            return produce_num;
        }

        public void setProduce_num(String produce_num) {
            this.produce_num = produce_num;
        }

        public String getInside() {
            return inside;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public String getType_help() {
            return type_help;
        }

        public void setType_help(String type_help) {
            this.type_help = type_help;
        }

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        /**
         * Returns the raw Object; for example a value stored as an Integer comes back as that
         * Integer, and casting it to String would throw ClassCastException.
         */
        public Object getApply_id() {
            return apply_id;
        }

        public void setApply_id(Object apply_id) {
            this.apply_id = apply_id;
        }

        /**
         * count and price are kept as two parallel lists, and the class does not tie their lengths
         * together, so code pairing count.get(i) with price.get(i) must check both sizes first.
         */
        public static class CrowdPriceEntity {
            private List<Integer> count;
            private List<String> price;

            /**
             * Elements are boxed Integers; unboxing a null element into an int throws
             * NullPointerException.
             */
            public List<Integer> getCount() {
                return count;
            }

            public void setCount(List<Integer> count) {
                this.count = count;
            }

            /**
             * Prices are kept as text, so a total needs the caller to parse each entry, for
             * example "12.50", into a number.
             */
            public List<String> getPrice() {
                return price;
            }

            public void setPrice(List<String> price) {
                this.price = price;
            }
        }

        /**
         * Declared after the nested class but still an ordinary instance field of DataEntity; it
         * is null until setInv_code runs.
         */
        private String inv_code;

        public String getInv_code() {
            return inv_code;
        }

        public void setInv_code(String inv_code) {
            this.inv_code = inv_code;
        }

        private String is_bind;

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        /**
         * department, subject and product are three independent Strings with no link to product_id
         * below.
         */
        private String department;
        private String subject;
        private String product;

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        private String product_id;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        private String stock_type;

        public String getStock_type() {
            return stock_type;
        }

        public void setStock_type(String stock_type) {
            this.stock_type = stock_type;
        }

        //分享所需的参数
        private String thumbURL;//缩略图地址
        /**
         * The four share values are separate Strings; nothing here builds webpageUrl or shareTitle
         * from the goods fields.
         */
        private String shareTitle;//分享标题
        private String shareDescr;//分享描述
        private String webpageUrl;//网页地址

        public String getThumbURL() {
            return thumbURL;
        }

        public void setThumbURL(String thumbURL) {
            this.thumbURL = thumbURL;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDescr() {
            return shareDescr;
        }

        public void setShareDescr(String shareDescr) {
            this.shareDescr = shareDescr;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        //系统当前时间
        private int nowTime;

        /**
         * Returns 0 when the value was never set, since int fields default to 0; endTime is a
         * String, so comparing the two needs a conversion by the caller.
         */
        public int getNowTime() {
            return nowTime;
        }

        public void setNowTime(int nowTime) {
            this.nowTime = nowTime;
        }

        //商品图片
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        //众筹结束时间
        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        //收藏数量
        private String focusCount;

        /**
         * focusCount is text while is_focused is an int; the two are set independently and nothing
         * keeps them consistent.
         */
        public String getFocusCount() {
            return focusCount;
        }

        public void setFocusCount(String focusCount) {
            this.focusCount = focusCount;
        }

        //是否已参与
        private int is_clicked;

        /**
         * is_clicked reads 0 if never set, so an unset record cannot be told apart from one
         * explicitly set to 0.
         */
        public int getIs_clicked() {
            return is_clicked;
        }

        public void setIs_clicked(int is_clicked) {
            this.is_clicked = is_clicked;
        }

        //是否被关注
        private int is_focused;

        /**
         * Same rule as is_clicked: 0 both when unset and when set to 0.
         */
        public int getIs_focused() {
            return is_focused;
        }

        public void setIs_focused(int is_focused) {
            this.is_focused = is_focused;
        }

        //购物车数量
        private int cartCount;

        /**
         * cartCount and commentCount are ints while goods_count and focusCount are Strings, so
         * arithmetic mixing them needs parsing of the String side.
         */
        public int getCartCount() {
            return cartCount;
        }

        public void setCartCount(int cartCount) {
            this.cartCount = cartCount;
        }

        //评论数量
        private int commentCount;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

    }
}
