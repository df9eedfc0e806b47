/*
 * Response to a verification code check: the inherited base fields plus a data object whose
 * userUuid identifies the user.
 */
package com.zaldazo.imopei.model;

/**
 * 验证码校验结果
 */
public class VerifyRespon extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Stays null if the response omitted it.
         */
        private String userUuid;

        public String getUserUuid() {
            return userUuid;
        }

        public void setUserUuid(String userUuid) {
            this.userUuid = userUuid;
        }
    }
}
