/*
 * Wraps a token string and its expires value; expires is a primitive long, so a response without
 * it reads as 0.
 */
package com.zaldazo.imopei.model;

public class MyToken extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String token;
        /**
         * No unit is set here; the value is stored exactly as given.
         */
        private long expires;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getExpires() {
            return expires;
        }

        public void setExpires(long expires) {
            this.expires = expires;
        }
    }
}
