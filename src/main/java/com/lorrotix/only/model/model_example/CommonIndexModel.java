/*
 * Holds the data of one index response as five lists of nested entity types: banners, goods,
 * services, courses and news. Every entity is a plain holder whose fields are read and written
 * only through matching getters and setters, with no checks or conversions. Gson, which the
 * loaders hold an instance of, by default fills a field from the JSON key with the identical name,
 * so renaming any field here changes which key it reads. A list that was never set stays null
 * rather than empty, so callers test for null before iterating.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

public class CommonIndexModel extends BaseModel {

    /**
     * Null until setBanner is called; nothing here swaps a missing list for an empty one.
     */
    private List<BannerEntity> banner;
    private List<GoodEntity> good;
    private List<ServiceEntity> service;
    private List<CourseEntity> course;
    private List<NewsEntity> news;

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getBanner.
     */
    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public void setGood(List<GoodEntity> good) {
        this.good = good;
    }

    public void setService(List<ServiceEntity> service) {
        this.service = service;
    }

    public void setCourse(List<CourseEntity> course) {
        this.course = course;
    }

    public void setNews(List<NewsEntity> news) {
        this.news = news;
    }

    /**
     * Returns the stored reference itself, so a caller that adds or removes items changes this
     * model's data too.
     */
    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<GoodEntity> getGood() {
        return good;
    }

    public List<ServiceEntity> getService() {
        return service;
    }

    public List<CourseEntity> getCourse() {
        return course;
    }

    public List<NewsEntity> getNews() {
        return news;
    }

    /**
     * One banner item; its four fields are Strings and stay null when not provided.
     */
    public static class BannerEntity {

        private String ad_title;
        private String ad_img;
        private String ad_url;
        private String target;

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getAd_title() {
            return ad_title;
        }

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getTarget() {
            return target;
        }
    }

    /**
     * One goods item; most fields are Strings even where the names suggest numbers, so
     * goods_count, expect_count and unit_price must be parsed by the caller before any arithmetic,
     * and a non-numeric value fails that parse.
     */
    public static class GoodEntity {

        private String good_id;
        private String good_name;
        private String good_unit;
        /**
         * Camel-case unlike the snake_case fields around it; under Gson's default mapping the key
         * must match this spelling exactly.
         */
        private String marketPrice;
        /**
         * A nested object rather than a String; null when the source has no such entry.
         */
        private CrowdPriceEntity crowd_price;
        private String unit_price;
        private String status;
        private String goods_count;
        private String expect_count;
        private String progress;
        private String progress_progress;
        /**
         * An int while endTime is a String, so comparing the two means converting endTime first;
         * an absent nowTime reads as 0.
         */
        private int nowTime;
        private String endTime;
        private String picture;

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

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGood_unit(String good_unit) {
            this.good_unit = good_unit;
        }

        /**
         * Stores the nested object by reference, so edits made through getCrowd_price later affect
         * this item.
         */
        public void setCrowd_price(CrowdPriceEntity crowd_price) {
            this.crowd_price = crowd_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public void setExpect_count(String expect_count) {
            this.expect_count = expect_count;
        }

        public void setNowTime(int nowTime) {
            this.nowTime = nowTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGood_unit() {
            return good_unit;
        }

        public CrowdPriceEntity getCrowd_price() {
            return crowd_price;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getStatus() {
            return status;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getExpect_count() {
            return expect_count;
        }

        public int getNowTime() {
            return nowTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPicture() {
            return picture;
        }

        /**
         * Holds two independent lists, count of Integers and price of Strings; nothing checks that
         * their lengths match, so code pairing them by index must check both sizes, e.g. three
         * counts with two prices leaves index 2 without a price.
         */
        public static class CrowdPriceEntity {
            private List<Integer> count;
            private List<String> price;

            public void setCount(List<Integer> count) {
                this.count = count;
            }

            public void setPrice(List<String> price) {
                this.price = price;
            }

            /**
             * An Integer element can be null, and unboxing it into an int throws
             * NullPointerException.
             */
            public List<Integer> getCount() {
                return count;
            }

            public List<String> getPrice() {
                return price;
            }
        }
    }

    /**
     * One service item; status is its only int field and everything else is a String.
     */
    public static class ServiceEntity {

        private String service_id;
        private String type_id;
        private String service_type;
        private String service_img;
        private String service_name;
        private String service_desc;
        private String update_time;
        private String add_time;
        /**
         * An int, unlike GoodEntity.status, which is a String; when parsed by Gson a non-numeric
         * value here fails the parse instead of being kept as text, and an absent value reads as
         * 0.
         */
        private int status;
        private String service_brief;
        private String activity_time;
        /**
         * Kept as a String, so callers compare its text rather than testing a boolean.
         */
        private String is_hot;
        private String application_number;
        private String inside;
        private String master_id;
        private String type_help;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setService_desc(String service_desc) {
            this.service_desc = service_desc;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setService_brief(String service_brief) {
            this.service_brief = service_brief;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setApplication_number(String application_number) {
            this.application_number = application_number;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public void setType_help(String type_help) {
            this.type_help = type_help;
        }

        public String getService_id() {
            return service_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getService_type() {
            return service_type;
        }

        public String getService_img() {
            return service_img;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_desc() {
            return service_desc;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getService_brief() {
            return service_brief;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getApplication_number() {
            return application_number;
        }

        public String getInside() {
            return inside;
        }

        public String getMaster_id() {
            return master_id;
        }

        public String getType_help() {
            return type_help;
        }

    }

    /**
     * One course item; every field is a String except nowTime, including all the time fields, so
     * any date logic must parse them in the caller.
     */
    public static class CourseEntity {

        private String course_id;
        private String course_title;
        private String course_img;
        private String unit_price;
        private String location;
        private String address;
        /**
         * Both this and enter_count are Strings; comparing them as text gives the wrong order,
         * e.g. "10" sorts before "9", so parse them before comparing counts.
         */
        private String count;
        private String enter_count;
        private String enter_start_time;
        private String enter_end_time;
        private String sign_time;
        private String train_start_time;
        private String train_end_time;
        private String update_time;
        private String add_time;
        private String type_id;
        private String course_desc;
        private String cat_id;
        private String inside;
        private String master_id;
        private String type_help;
        private String is_hot;
        /**
         * Int, defaulting to 0 when absent, while the course time fields above are Strings;
         * comparing them needs one side converted first.
         */
        private int nowTime;

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public void setCourse_img(String course_img) {
            this.course_img = course_img;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setEnter_count(String enter_count) {
            this.enter_count = enter_count;
        }

        public void setEnter_start_time(String enter_start_time) {
            this.enter_start_time = enter_start_time;
        }

        public void setEnter_end_time(String enter_end_time) {
            this.enter_end_time = enter_end_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public void setTrain_start_time(String train_start_time) {
            this.train_start_time = train_start_time;
        }

        public void setTrain_end_time(String train_end_time) {
            this.train_end_time = train_end_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setCourse_desc(String course_desc) {
            this.course_desc = course_desc;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setInside(String inside) {
            this.inside = inside;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
        }

        public void setType_help(String type_help) {
            this.type_help = type_help;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setNowTime(int nowTime) {
            this.nowTime = nowTime;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getCourse_img() {
            return course_img;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getLocation() {
            return location;
        }

        public String getAddress() {
            return address;
        }

        public String getCount() {
            return count;
        }

        public String getEnter_count() {
            return enter_count;
        }

        public String getEnter_start_time() {
            return enter_start_time;
        }

        public String getEnter_end_time() {
            return enter_end_time;
        }

        public String getSign_time() {
            return sign_time;
        }

        public String getTrain_start_time() {
            return train_start_time;
        }

        public String getTrain_end_time() {
            return train_end_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType_id() {
            return type_id;
        }

        public String getCourse_desc() {
            return course_desc;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getInside() {
            return inside;
        }

        public String getMaster_id() {
            return master_id;
        }

        public String getType_help() {
            return type_help;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public int getNowTime() {
            return nowTime;
        }
    }

    /**
     * One news item of seven Strings; detailUrl is its only camel-case field, and all fields stay
     * null when missing.
     */
    public static class NewsEntity {

        private String archives_id;
        private String title;
        private String author;
        private String portrait;
        private String add_date;
        private String cover;
        private String detailUrl;

        public void setArchives_id(String archives_id) {
            this.archives_id = archives_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Takes the value as given with no format check, so getDetailUrl returns exactly what was
         * stored, including null.
         */
        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public String getArchives_id() {
            return archives_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getAdd_date() {
            return add_date;
        }

        public String getCover() {
            return cover;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
