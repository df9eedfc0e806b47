/*
 * Collection list response: data holds an imgUrl and a list of groups, each with groupsName,
 * groupsUuid and a list of collected products. Access runs data, then list, then group, then
 * collectProductDtoList. Any level is null when never set, and lists are stored by reference, so
 * edits made through a getter change the bean.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 收藏列表，按分组
 */
public class CollectListBean extends BaseModel {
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
            private String groupsName;
            private String groupsUuid;
            /**
             * Items use the top-level CollectProductDtoListEntity class rather than a nested one,
             * so the same item type can be used outside this response.
             */
            private List<CollectProductDtoListEntity> collectProductDtoList;

            public String getGroupsName() {
                return groupsName;
            }

            public void setGroupsName(String groupsName) {
                this.groupsName = groupsName;
            }

            public String getGroupsUuid() {
                return groupsUuid;
            }

            public void setGroupsUuid(String groupsUuid) {
                this.groupsUuid = groupsUuid;
            }

            public List<CollectProductDtoListEntity> getCollectProductDtoList() {
                return collectProductDtoList;
            }

            public void setCollectProductDtoList(List<CollectProductDtoListEntity> collectProductDtoList) {
                this.collectProductDtoList = collectProductDtoList;
            }
        }
    }
}
