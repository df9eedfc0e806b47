/*
 * Models a response listing live rooms. The outer bean carries a status code, a message and a
 * success flag, and its DataEntity carries a total and a list of rows. Each RowsEntity describes
 * one room with its stream addresses, a LiveStorageDto and the SKUs bound to it as
 * LiveRoomBindingProductSkuDto items. All members are plain field accessors with no logic.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;

public class LiveSquareBean implements Serializable{

    private String code;
    private String message;
    private DataEntity data;
    /**
     * success and code are independent fields, and nothing ties a true success to any particular
     * code. An unset success reads false.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public  static class DataEntity implements Serializable {

        /**
         * total is a double held apart from rows, so it need not equal rows.size(). It reads 0.0
         * when unset.
         */
        private double total;
        /**
         * rows stays null until setRows is called, and getRows returns the stored list itself, not
         * a copy.
         */
        private List<RowsEntity> rows;

        public double getTotal() {
            return total;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public static class RowsEntity implements Serializable{

            /**
             * demandUrl and liveRoomUuid appear both on this row and inside liveStorage. Each copy
             * is set on its own, and nothing here keeps them equal.
             */
            private LiveStorageDto liveStorage;
            private String roomName;
            /**
             * The HLS, FLV and RTMP play URLs are three separate strings, and none is derived from
             * another.
             */
            private String playStreamUrlHls;
            private String liveSnapshotImgUrl;
            private String playStreamUrlFlv;
            private String playStreamUrlRtmp;
            private String liveRoomUuid;
            private String playStatus;
            /**
             * Stores the list reference as given, so it is null when the setter was never called
             * and shares any later changes made to that list.
             */
            private List<LiveRoomBindingProductSkuDto> bindingProductSkuList;
            private String demandUrl;

            public List<LiveRoomBindingProductSkuDto> getBindingProductSkuList() {
                return bindingProductSkuList;
            }

            public LiveStorageDto getLiveStorage() {
                return liveStorage;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getPlayStreamUrlHls() {
                return playStreamUrlHls;
            }

            public String getLiveSnapshotImgUrl() {
                return liveSnapshotImgUrl;
            }

            public String getPlayStreamUrlFlv() {
                return playStreamUrlFlv;
            }

            public String getPlayStreamUrlRtmp() {
                return playStreamUrlRtmp;
            }

            public String getLiveRoomUuid() {
                return liveRoomUuid;
            }

            public String getPlayStatus() {
                return playStatus;
            }

            public String getDemandUrl() {
                return demandUrl;
            }

            public void setBindingProductSkuList(List<LiveRoomBindingProductSkuDto> bindingProductSkuList) {
                this.bindingProductSkuList = bindingProductSkuList;
            }

            public void setLiveStorage(LiveStorageDto liveStorage) {
                this.liveStorage = liveStorage;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setPlayStreamUrlHls(String playStreamUrlHls) {
                this.playStreamUrlHls = playStreamUrlHls;
            }

            public void setLiveSnapshotImgUrl(String liveSnapshotImgUrl) {
                this.liveSnapshotImgUrl = liveSnapshotImgUrl;
            }

            public void setPlayStreamUrlFlv(String playStreamUrlFlv) {
                this.playStreamUrlFlv = playStreamUrlFlv;
            }

            public void setPlayStreamUrlRtmp(String playStreamUrlRtmp) {
                this.playStreamUrlRtmp = playStreamUrlRtmp;
            }

            public void setLiveRoomUuid(String liveRoomUuid) {
                this.liveRoomUuid = liveRoomUuid;
            }

            public void setPlayStatus(String playStatus) {
                this.playStatus = playStatus;
            }

            public void setDemandUrl(String demandUrl) {
                this.demandUrl = demandUrl;
            }
        }
    }
}
