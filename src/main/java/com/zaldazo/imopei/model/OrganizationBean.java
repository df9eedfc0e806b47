/*
 * Models the vendor list. The root wraps a DataEntity holding an image URL string and a list of
 * ListEntity items, each with a uuid, a display name and a picture path. The classes only store
 * values, and nothing here joins picturePath with imgUrl.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 厂商列表
 */
public class OrganizationBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String imgUrl;
        /**
         * No default list is created, so this may be null as well as empty. It must be checked
         * before iterating.
         */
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
            /**
             * Spelled picturePath with a capital P, unlike the child item class, which uses
             * picturepath. Code that copies between them must map the two names by hand.
             */
            private String picturePath;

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

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }
        }
    }
}
