/*
 * Carries one storage record for a live room: its creation time, demand URL, start and end
 * timestamps, expiry in days, format and room identifier. Each value is read and written by a
 * plain accessor.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;

public class LiveStorageDto implements Serializable {
    /**
     * Every field is a boxed type, so each reads null rather than 0 until set, and unboxing an
     * unset one into a long or int throws NullPointerException. createTime is a Long while both
     * timestamps are Integers, and no conversion between them happens here.
     */
    private Long createTime;
    private String demandUrl;
    private Integer endTimestamp;
    private Integer expireDays;
    private String format;
    private String liveRoomUuid;
    private Integer startTimestamp;

    public Long getCreateTime() {
        return createTime;
    }

    public String getDemandUrl() {
        return demandUrl;
    }

    public Integer getEndTimestamp() {
        return endTimestamp;
    }

    public Integer getExpireDays() {
        return expireDays;
    }

    public String getFormat() {
        return format;
    }

    public String getLiveRoomUuid() {
        return liveRoomUuid;
    }

    public Integer getStartTimestamp() {
        return startTimestamp;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDemandUrl(String demandUrl) {
        this.demandUrl = demandUrl;
    }

    public void setEndTimestamp(Integer endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setExpireDays(Integer expireDays) {
        this.expireDays = expireDays;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLiveRoomUuid(String liveRoomUuid) {
        this.liveRoomUuid = liveRoomUuid;
    }

    public void setStartTimestamp(Integer startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
