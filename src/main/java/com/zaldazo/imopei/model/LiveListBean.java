/*
 * Holds a live-room list response: a code, message and success flag around a list of DataEntity
 * items. Each DataEntity carries a room's name, uuid, orgUuid, status, liveSpace, start and end
 * times as strings, one push URL and three playback URLs. It also holds a list of
 * BindingProductSkuListEntity rows linking that room to SKU uuids. All members are plain
 * accessors; nothing here parses, validates or relates the fields.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 直播列表实体类
 */
public class LiveListBean {

    /**
     * code is a String, not a number, so compare it with equals; nothing here keeps it consistent
     * with success.
     */
    private String code;
    private String message;
    /**
     * Primitive, so it is false until set and never null.
     */
    private boolean success;
    /**
     * Null when never set, so check before iterating.
     */
    private List<DataEntity> data;

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so instances can be built without a LiveListBean.
     */
    public static class DataEntity {

        /**
         * Times are kept as raw strings; any parsing or comparison is left to callers.
         */
        private String endTime;
        private String liveSpace;
        private String orgUuid;
        /**
         * One playback URL per stream format in the field name, stored as given, with no check
         * that any of them is set.
         */
        private String playStreamUrlFlv;
        private String playStreamUrlHls;
        private String playStreamUrlRtmp;
        private String pushStreamUrl;
        private String roomName;
        private String startTime;
        private String status;
        /**
         * Primitive boolean, false by default; nothing here ties it to startTime or endTime.
         */
        private boolean timeNow;
        private String uuid;
        /**
         * Null unless set; an empty list and null are distinct.
         */
        private List<BindingProductSkuListEntity> bindingProductSkuList;

        public String getEndTime() {
            return endTime;
        }

        public String getLiveSpace() {
            return liveSpace;
        }

        public String getOrgUuid() {
            return orgUuid;
        }

        public String getPlayStreamUrlFlv() {
            return playStreamUrlFlv;
        }

        public String getPlayStreamUrlHls() {
            return playStreamUrlHls;
        }

        public String getPlayStreamUrlRtmp() {
            return playStreamUrlRtmp;
        }

        public String getPushStreamUrl() {
            return pushStreamUrl;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getUuid() {
            return uuid;
        }

        public boolean isTimeNow() {
            return timeNow;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLiveSpace(String liveSpace) {
            this.liveSpace = liveSpace;
        }

        public void setOrgUuid(String orgUuid) {
            this.orgUuid = orgUuid;
        }

        public void setPlayStreamUrlFlv(String playStreamUrlFlv) {
            this.playStreamUrlFlv = playStreamUrlFlv;
        }

        public void setPlayStreamUrlHls(String playStreamUrlHls) {
            this.playStreamUrlHls = playStreamUrlHls;
        }

        public void setPlayStreamUrlRtmp(String playStreamUrlRtmp) {
            this.playStreamUrlRtmp = playStreamUrlRtmp;
        }

        public void setPushStreamUrl(String pushStreamUrl) {
            this.pushStreamUrl = pushStreamUrl;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTimeNow(boolean timeNow) {
            this.timeNow = timeNow;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public List<BindingProductSkuListEntity> getBindingProductSkuList() {
            return bindingProductSkuList;
        }

        public void setBindingProductSkuList(List<BindingProductSkuListEntity> bindingProductSkuList) {
            this.bindingProductSkuList = bindingProductSkuList;
        }

        /**
         * Each row joins liveRoomUuid to skuUuid under its own uuid; nothing checks that
         * liveRoomUuid equals the enclosing DataEntity's uuid.
         */
        public static class BindingProductSkuListEntity {

            private String liveRoomUuid;
            private String skuUuid;
            private String uuid;

            public String getLiveRoomUuid() {
                return liveRoomUuid;
            }

            public String getSkuUuid() {
                return skuUuid;
            }

            public String getUuid() {
                return uuid;
            }

            public void setLiveRoomUuid(String liveRoomUuid) {
                this.liveRoomUuid = liveRoomUuid;
            }

            public void setSkuUuid(String skuUuid) {
                this.skuUuid = skuUuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
