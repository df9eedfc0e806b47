/*
 * Holds one source label for an inform: its own uuid, informUuid, the sourceLabel text and a Long
 * createDate, all nullable and set through plain accessors.
 */
package com.zaldazo.imopei.model;

public class InformSourceDto {

    private String uuid;

    /**
     * Set independently of uuid; nothing here checks that it refers to an existing inform.
     */
    private String informUuid;

    private String sourceLabel;

    private Long createDate;

    public Long getCreateDate() {
        return createDate;
    }

    public String getInformUuid() {
        return informUuid;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setInformUuid(String informUuid) {
        this.informUuid = informUuid;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
