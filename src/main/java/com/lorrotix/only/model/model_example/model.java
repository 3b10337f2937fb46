/*
 * Holds a nested record: an errcode string and one ModelEntity. ModelEntity holds a list of
 * InfoEntity items, and each item has its own list of OptionlistEntity choices. Every class is a
 * plain holder with setters, getters and no checks, so lists and strings stay null until set.
 * Unlike the other models in this package, it neither extends BaseModel nor implements Parcelable.
 */
package com.lorrotix.only.model.model_example;

import java.util.List;

public class model {

    /**
     * Kept as a String, so tests on it must compare text, not numbers.
     */
    private String errcode;
    /**
     * Null until setModel is called, so a chain such as getModel().getInfo() needs a null check at
     * each step.
     */
    private ModelEntity model;

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }

    public String getErrcode() {
        return errcode;
    }

    public ModelEntity getModel() {
        return model;
    }

    /**
     * Header fields for one record, plus its info list.
     */
    public static class ModelEntity {
        /**
         * A primitive int, so it is 0 rather than null when never set.
         */
        private int safemessageid;
        private String staffname;
        private String createtime;
        private String projectname;
        private String buildnumber;
        /**
         * Stored and returned as the same reference, with no copy made.
         */
        private List<InfoEntity> info;

        public void setSafemessageid(int safemessageid) {
            this.safemessageid = safemessageid;
        }

        public void setStaffname(String staffname) {
            this.staffname = staffname;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }

        public void setBuildnumber(String buildnumber) {
            this.buildnumber = buildnumber;
        }

        public void setInfo(List<InfoEntity> info) {
            this.info = info;
        }

        public int getSafemessageid() {
            return safemessageid;
        }

        public String getStaffname() {
            return staffname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getBuildnumber() {
            return buildnumber;
        }

        public List<InfoEntity> getInfo() {
            return info;
        }

        /**
         * One item holding text, two image source strings, two imgDate strings, a question id and
         * its text, the chosen option, and the list of options to pick from.
         */
        public static class InfoEntity {
            private String infocontent;
            private String imgsrc;
            private String imgsrc2;
            private int questionid;
            private String questioncontent;
            /**
             * An int that is 0 until set. Nothing here checks it against the optionid values in
             * optionlist.
             */
            private int selectoption;
            private String imgDate1;
            private String imgDate2;
            /**
             * May be null. Each entry pairs an int optionid with its display name.
             */
            private List<OptionlistEntity> optionlist;

            public void setInfocontent(String infocontent) {
                this.infocontent = infocontent;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            public void setImgsrc2(String imgsrc2) {
                this.imgsrc2 = imgsrc2;
            }

            public void setQuestionid(int questionid) {
                this.questionid = questionid;
            }

            public void setQuestioncontent(String questioncontent) {
                this.questioncontent = questioncontent;
            }

            public void setSelectoption(int selectoption) {
                this.selectoption = selectoption;
            }

            public void setImgDate1(String imgDate1) {
                this.imgDate1 = imgDate1;
            }

            public void setImgDate2(String imgDate2) {
                this.imgDate2 = imgDate2;
            }

            public void setOptionlist(List<OptionlistEntity> optionlist) {
                this.optionlist = optionlist;
            }

            public String getInfocontent() {
                return infocontent;
            }

            public String getImgsrc() {
                return imgsrc;
            }

            public String getImgsrc2() {
                return imgsrc2;
            }

            public int getQuestionid() {
                return questionid;
            }

            public String getQuestioncontent() {
                return questioncontent;
            }

            public int getSelectoption() {
                return selectoption;
            }

            public String getImgDate1() {
                return imgDate1;
            }

            public String getImgDate2() {
                return imgDate2;
            }

            public List<OptionlistEntity> getOptionlist() {
                return optionlist;
            }

            /**
             * One choice with an int id and a String name. The sample values in its comment show
             * the expected shape.
             */
            public static class OptionlistEntity {
                /**
                 * optionid : 1072
                 * optionname : 完好
                 */

                private int optionid;
                private String optionname;

                public void setOptionid(int optionid) {
                    this.optionid = optionid;
                }

                public void setOptionname(String optionname) {
                    this.optionname = optionname;
                }

                /**
                 * Returns 0 when never set, since optionid is a primitive int.
                 */
                public int getOptionid() {
                    return optionid;
                }

                public String getOptionname() {
                    return optionname;
                }
            }
        }
    }
}
