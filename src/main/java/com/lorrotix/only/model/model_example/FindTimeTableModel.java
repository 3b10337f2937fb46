/*
 * Holds a list of groups beside BaseModel's errcode and errmsg, each group having a name, a date
 * and a nested list of session records in son. All values are text and there are no setters, so
 * the nesting mirrors the parsed answer exactly.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 培训课程表: one group a day, with its classes in son.
 */
public class FindTimeTableModel extends BaseModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String date;
        private List<SonBean> son;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        /**
         * son may be null when a group's key is missing, so a nested loop over list and then son
         * needs a null check at each level.
         */
        public List<SonBean> getSon() {
            return son;
        }

        public static class SonBean {

            private String class_name;
            private String teacher_name;
            private String start;
            private String end;
            private String class_addres;

            public String getClass_name() {
                return class_name;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getClass_addres() {
                return class_addres;
            }
        }
    }
}
