/*
 * Login request body: seven string fields covering the username and password, the device id, the
 * login platform and type, and the phone's version and model, each with a plain getter and setter.
 * Nothing is validated or filled in here, so callers must set every field they need, and any field
 * left unset stays null.
 */
package com.zaldazo.imopei.model;

/**
 * 登录请求体
 */
public class VerifyBean {
    private String username;
    private String password;
    private String deviceId;
    private String loginPlatform;
    private String loginType;
    private String phoneVersion;
    /**
     * phoneVersion and phoneType are free-form strings, and nothing in this class ties them to any
     * system values.
     */
    private String phoneType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
