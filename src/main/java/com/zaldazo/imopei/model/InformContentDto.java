/*
 * Carries one content string, stored and returned as given with no processing.
 */
package com.zaldazo.imopei.model;

/**
 * 资讯内容
 */
public class InformContentDto {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
