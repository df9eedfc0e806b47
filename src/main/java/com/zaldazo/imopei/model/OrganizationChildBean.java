/*
 * Has the same shape as OrganizationBean: a root wrapping an image URL and a list of items with a
 * uuid, a name and a picture path. Each item here also carries a sel flag. The picture field is
 * spelled picturepath in lower case, so the two item classes do not match by field name.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 下级分类（组别）
 */
public class OrganizationChildBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String imgUrl;
        private List<ListEntity> list;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private String uuid;
            private String pname;
            private String picturepath;
            /**
             * Selection state kept on the item itself. It starts false because a boolean field
             * defaults to false. Nothing here clears other items when one is set, so single choice
             * has to be kept by the code that sets it.
             */
            private boolean sel;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getPicturepath() {
                return picturepath;
            }

            public void setPicturepath(String picturepath) {
                this.picturepath = picturepath;
            }

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }
        }
    }
}
