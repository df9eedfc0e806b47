/*
 * Holds a customer's nickname, sex and picture path as three plain strings with getters and
 * setters and no validation.
 */
package com.zaldazo.imopei.model;

/**
 * 顾客用户
 */

public class UserDto {
    private String nickname;
    private String sex;
    private String picturepath;

    public String getNickname() {
        return nickname;
    }

    public String getPicturepath() {
        return picturepath;
    }

    public String getSex() {

        return sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicturepath(String picturepath) {
        this.picturepath = picturepath;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
