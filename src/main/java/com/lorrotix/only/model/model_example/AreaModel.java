package com.lorrotix.only.model.model_example;

import java.util.List;

/**
 * 省市区 for the city picker: provinces, each with its cities, each with its areas.
 * Made by MyUtils.formatAreaJson and read by Util_PopupWindow.setCityPopupWindow; it is
 * not a server answer.
 */
public class AreaModel {

    private List<ProvinceBean> rsp;

    public List<ProvinceBean> getRsp() {
        return rsp;
    }

    public static class ProvinceBean {

        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
