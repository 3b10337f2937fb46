/*
 * Holds a staff listing as two separate lists: level entries and per-member records. Each record
 * is a plain holder of String values with a setter and a getter for each field. Both nested
 * classes are static, so they can be created without an outer instance. Nothing in these classes
 * links a member record to a level entry, because each member record keeps its own copies of
 * service_level and level_name. Getters return the stored list references, so changes made through
 * them are seen by everyone holding the same model.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

//staff list
public class ServicePersonListModel extends BaseModel {
    /**
     * Stays null until setLevel is called, so callers that iterate over it should check for null
     * first.
     */
    private List<LevelEntity> level;
    /**
     * Follows the same null-until-set rule as level and holds one ListEntity per member.
     */
    private List<ListEntity> list;

    /**
     * Stores the caller's list reference without copying it, so later edits to that list show up
     * here.
     */
    public void setLevel(List<LevelEntity> level) {
        this.level = level;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Returns the stored reference rather than a copy, and returns null if setLevel was never
     * called.
     */
    public List<LevelEntity> getLevel() {
        return level;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One selectable level, made of an id, a display name and an ordering key, all kept as
     * Strings.
     */
    public static class LevelEntity {
        /**
         * level_id : 0
         * level_name : 请选择等级
         * sort : 1
         */

        private String level_id;
        private String level_name;
        /**
         * The ordering key is kept as text, so String.compareTo puts "10" before "9". Parse it to
         * a number first when numeric order is needed.
         */
        private String sort;

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getSort() {
            return sort;
        }
    }

    /**
     * One member record with a String field and a getter and setter for each value. No field is
     * checked or converted, so empty or null values pass through unchanged.
     */
    public static class ListEntity {
        private String member_id;
        private String mobile;
        private String email;
        private String member_name;
        private String password;
        private String portrait;
        private String sex;
        private String birthday;
        private String reg_time;
        private String last_log_ip;
        private String department;
        private String vip;
        /**
         * Flag-like fields such as is_froze, is_status, is_single and is_company are Strings, so
         * tests on them must compare text, not booleans.
         */
        private String is_froze;
        private String is_status;
        private String guid;
        private String last_log_date;
        private String address;
        private String is_single;
        private String is_company;
        /**
         * service_count, service_price and point hold numbers as text. Any parsing must handle
         * null and non-numeric text, because the setters accept both without checks.
         */
        private String service_count;
        private String service_price;
        private String point;
        private String type_id;
        private String manager_type_id;
        /**
         * service_level and level_name sit side by side in each record but are set independently,
         * so updating one leaves the other unchanged.
         */
        private String service_level;
        private String level_name;

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setLast_log_ip(String last_log_ip) {
            this.last_log_ip = last_log_ip;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public void setIs_froze(String is_froze) {
            this.is_froze = is_froze;
        }

        public void setIs_status(String is_status) {
            this.is_status = is_status;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setLast_log_date(String last_log_date) {
            this.last_log_date = last_log_date;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIs_single(String is_single) {
            this.is_single = is_single;
        }

        public void setIs_company(String is_company) {
            this.is_company = is_company;
        }

        public void setService_count(String service_count) {
            this.service_count = service_count;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setManager_type_id(String manager_type_id) {
            this.manager_type_id = manager_type_id;
        }

        public void setService_level(String service_level) {
            this.service_level = service_level;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        /**
         * Each getter returns the raw stored value, which is null for any field that was never
         * set.
         */
        public String getMember_id() {
            return member_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getPassword() {
            return password;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getReg_time() {
            return reg_time;
        }

        public String getLast_log_ip() {
            return last_log_ip;
        }

        public String getDepartment() {
            return department;
        }

        public String getVip() {
            return vip;
        }

        public String getIs_froze() {
            return is_froze;
        }

        public String getIs_status() {
            return is_status;
        }

        public String getGuid() {
            return guid;
        }

        public String getLast_log_date() {
            return last_log_date;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_single() {
            return is_single;
        }

        public String getIs_company() {
            return is_company;
        }

        public String getService_count() {
            return service_count;
        }

        public String getService_price() {
            return service_price;
        }

        public String getPoint() {
            return point;
        }

        public String getType_id() {
            return type_id;
        }

        public String getManager_type_id() {
            return manager_type_id;
        }

        public String getService_level() {
            return service_level;
        }

        /**
         * Returns this record's own level name. It may differ from the name in any LevelEntity,
         * since nothing here keeps the two in step.
         */
        public String getLevel_name() {
            return level_name;
        }
    }
}
