/*
 * User info used for sharing: a data object with a numeric id and a username. It does not extend
 * BaseModel, so it has only the fields shown here.
 */
package com.zaldazo.imopei.model;

/**
 * 用户信息（分享用）
 */
public class UserInfoBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Because the id is a primitive int, a missing id reads as 0.
         */
        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
