/*
 * Holds a list of person records beside BaseModel's errcode and errmsg; each record and all eight
 * of its String fields are serializable, so a record can be written out on its own.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 我的参会/参训人
 */
public class CoursePersonListModel extends BaseModel {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Serializable: MyTrainees_ListActivity passes one to the detail screen as an extra.
     */
    public static class ListEntity implements Serializable {

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
         * removing a field changes it, and a copy written before the change cannot be read back.
         */
        private String member_person_id;
        private String name;
        private String identity_id;
        private String mobile;
        private String work;
        private String email;
        private String campus;
        private String master_name;

        public String getMember_person_id() {
            return member_person_id;
        }

        public String getName() {
            return name;
        }

        public String getIdentity_id() {
            return identity_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWork() {
            return work;
        }

        public String getEmail() {
            return email;
        }

        public String getCampus() {
            return campus;
        }

        public String getMaster_name() {
            return master_name;
        }
    }
}
