/*
 * Holds a list of download records, each with a name, download address, time, size and source
 * path. Every field is stored as a String. The sample comment shows the keys of one ListEntity
 * even though it sits above the outer list field.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.util.List;

/**
 * 查找下载记录
 */
public class DownloadFindMyRecordsModel extends BaseModel {


    /**
     * data_name : 点滴公益法规政策_50096.rar
     * download_url : http://files.example/demo/data/upload/avatar/1_2.jpg
     * download_time : 1476794242
     * size : 10M
     * src : /data/upload/avatar/1.jpg
     */

    private List<ListEntity> list;

    /**
     * Keeps the caller's list reference, so the list is null until this is called.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One download record. All values stay as strings.
     */
    public static class ListEntity {
        private String data_name;
        private String download_url;
        private String download_time;
        /**
         * In the sample the size includes its unit as text, so it cannot be parsed as a plain
         * number until the unit is stripped.
         */
        private String size;
        private String src;

        public void setData_name(String data_name) {
            this.data_name = data_name;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setDownload_time(String download_time) {
            this.download_time = download_time;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getData_name() {
            return data_name;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getDownload_time() {
            return download_time;
        }

        public String getSize() {
            return size;
        }

        public String getSrc() {
            return src;
        }
    }
}
