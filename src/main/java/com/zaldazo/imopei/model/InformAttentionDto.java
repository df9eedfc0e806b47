/*
 * Holds three nullable fields, informUuid, attentionUserUuid and a Long createDate, written and
 * read through plain accessors with no validation or defaults.
 */
package com.zaldazo.imopei.model;

public class InformAttentionDto {

    private String informUuid;

    private String attentionUserUuid;

    /**
     * Boxed Long, so an unset date reads back as null rather than zero.
     */
    private Long createDate;

    public String getAttentionUserUuid() {
        return attentionUserUuid;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public String getInformUuid() {
        return informUuid;
    }

    public void setAttentionUserUuid(String attentionUserUuid) {
        this.attentionUserUuid = attentionUserUuid;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setInformUuid(String informUuid) {
        this.informUuid = informUuid;
    }

}
