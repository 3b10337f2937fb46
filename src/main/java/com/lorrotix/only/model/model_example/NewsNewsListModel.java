/*
 * Holds two lists: article records with title, author, cover and detail-link strings, and banner
 * records with a title and an image string. The model and both record types are marked
 * Serializable, so the whole graph can go through Java serialization. That only succeeds if the
 * List objects stored through the setters are themselves serializable.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * renaming a field changes it, and copies serialized before the change no longer read back.
 */
public class NewsNewsListModel extends BaseModel implements Serializable {

    private List<ListEntity> list;

    private List<BannersEntity> banners;

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setBanners(List<BannersEntity> banners) {
        this.banners = banners;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public List<BannersEntity> getBanners() {
        return banners;
    }

    /**
     * Nested classes have to be Serializable too, or writing the outer object fails when it
     * reaches an element of list.
     */
    public static class ListEntity implements Serializable {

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

    /**
     * Same rule as ListEntity: elements of banners are written along with the outer model, so this
     * class has to stay Serializable.
     */
    public static class BannersEntity implements Serializable{
        private String ad_title;
        private String ad_img;

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public String getAd_title() {
            return ad_title;
        }

        public String getAd_img() {
            return ad_img;
        }
    }
}
