/*
 * Models a validation error body in which errors holds, per input field, a list of message
 * strings; a list that was never set reads as null.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 接口返回的字段校验错误
 */
public class ErrorBean {
    private ErrorsEntity errors;

    public ErrorsEntity getErrors() {
        return errors;
    }

    public void setErrors(ErrorsEntity errors) {
        this.errors = errors;
    }

    /**
     * Each list can hold several messages for one field; any list never set is null, so check it
     * before taking the first message.
     */
    public static class ErrorsEntity {
        private List<String> username;
        private List<String> verify;
        /**
         * Named with an underscore, unlike its siblings; the getter and setter keep the same
         * spelling.
         */
        private List<String> phone_number;
        private List<String> balance;

        public List<String> getUsername() {
            return username;
        }

        public void setUsername(List<String> username) {
            this.username = username;
        }

        public List<String> getVerify() {
            return verify;
        }

        public void setVerify(List<String> verify) {
            this.verify = verify;
        }

        public List<String> getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(List<String> phone_number) {
            this.phone_number = phone_number;
        }

        public List<String> getBalance() {
            return balance;
        }

        public void setBalance(List<String> balance) {
            this.balance = balance;
        }
    }
}
