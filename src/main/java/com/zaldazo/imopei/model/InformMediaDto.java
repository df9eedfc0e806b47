/*
 * Carries one media address string, unchecked, exactly as given to setMediaUrl.
 */
package com.zaldazo.imopei.model;

/**
 * 资讯的图片/视频
 */
public class InformMediaDto {
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
