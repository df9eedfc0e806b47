/*
 * Lists resources by code, each with a show flag, so a caller can look up a code to decide whether
 * to show it.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 首页资源（如直播广场入口）是否显示
 */
public class ResourceListBean extends BaseModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String code;
        /**
         * A boxed Boolean, so it can be null as well as true or false. Using a null value directly
         * in an if throws NullPointerException.
         */
        private Boolean show;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Boolean getShow() {
            return show;
        }

        public void setShow(Boolean show) {
            this.show = show;
        }
    }
}
