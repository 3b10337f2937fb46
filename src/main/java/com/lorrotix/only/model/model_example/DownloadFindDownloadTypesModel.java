/*
 * Holds a list of categories beside BaseModel's errcode and errmsg, each category owning a list of
 * document records. Both levels implement Serializable, so a category can be written out together
 * with its whole content list; the getters hand back the parsed lists themselves, not copies.
 */
package com.lorrotix.only.model.model_example;

import com.lorrotix.only.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 资料下载分类, each with its documents
 */
public class DownloadFindDownloadTypesModel extends BaseModel {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Serializable, with its content: FileDownload_ListActivity passes one to the item list
     * as an extra.
     */
    public static class ListEntity implements Serializable {

        private String name;
        private String iconUrl;
        private String add_time;
        private List<ContentEntity> content;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<ContentEntity> getContent() {
            return content;
        }

        /**
         * ContentEntity has to stay Serializable: serializing a ListEntity walks its content list,
         * and any element that was not serializable would make the write fail with
         * NotSerializableException.
         */
        public static class ContentEntity implements Serializable {

            private String data_name;
            private String add_time;
            private String size;
            private String download_url;

            public String getData_name() {
                return data_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getSize() {
                return size;
            }

            public String getDownload_url() {
                return download_url;
            }
        }
    }
}
