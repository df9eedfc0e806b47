/*
 * Banner response: data holds an imgUrl and a list of entries, each with title, pictureUrl and
 * accessAddress. Nested objects and lists are stored by reference and stay null when missing, so
 * check data and list before iterating.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 首页广告栏
 */
public class BannerBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * imgUrl appears once per response, beside the list, while each entry carries its own
     * pictureUrl.
     */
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

        /**
         * accessAddress is plain text; nothing here checks its form.
         */
        public static class ListEntity {
            private String title;
            private String pictureUrl;
            private String accessAddress;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getAccessAddress() {
                return accessAddress;
            }

            public void setAccessAddress(String accessAddress) {
                this.accessAddress = accessAddress;
            }
        }
    }
}
