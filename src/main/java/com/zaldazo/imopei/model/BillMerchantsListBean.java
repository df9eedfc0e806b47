/*
 * Paged response model extending BaseModel. Its data carries page, row and total counters plus a
 * result list of ResultEntity rows. Each row holds identifiers, a payee, a rate type and rate
 * text, a numeric earning, a status, and a Long end date and extend value. Everything is plain
 * mutable state behind getters and setters, and no paging arithmetic is done here.
 */
package com.zaldazo.imopei.model;

import java.util.List;

public class BillMerchantsListBean extends BaseModel {
    /**
     * Stays null until setData is called, and getData hands back the same reference.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * page, totalNum and row are doubles, so an integral count such as 20 comes back as 20.0
         * and must be cast before it is used as an index or loop bound.
         */
        private double page;
        private double totalNum;
        private double row;
        /**
         * Defaults to null, not an empty list, when it is never set.
         */
        private List<ResultEntity> result;

        public double getPage() {
            return page;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public double getRow() {
            return row;
        }

        public double getTotalNum() {
            return totalNum;
        }

        public void setPage(double page) {
            this.page = page;
        }

        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }

        public void setRow(double row) {
            this.row = row;
        }

        public void setTotalNum(double totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * Static nested, so rows can be built without a page or response object.
         */
        public static class ResultEntity {
            private String uuid;
            private String applySalePayUuid;
            private String payee;
            private String rateType;
            /**
             * The rate is text while earning is a double, and this class never parses one from the
             * other.
             */
            private String earningRate;
            private double earning;
            private String organizationUuid;
            /**
             * status is a free String, and no allowed values are checked here.
             */
            private String status;
            /**
             * Boxed Long, so endDate and extend can be null, and unboxing a null one to long
             * throws NullPointerException.
             */
            private Long endDate;
            private Long extend;
            private String extend2;

            public String getApplySalePayUuid() {
                return applySalePayUuid;
            }

            public double getEarning() {
                return earning;
            }

            public String getEarningRate() {
                return earningRate;
            }

            public Long getEndDate() {
                return endDate;
            }

            public Long getExtend() {
                return extend;
            }

            public String getExtend2() {
                return extend2;
            }

            public String getOrganizationUuid() {
                return organizationUuid;
            }

            public String getPayee() {
                return payee;
            }

            public String getRateType() {
                return rateType;
            }

            public String getStatus() {
                return status;
            }

            public String getUuid() {
                return uuid;
            }

            public void setApplySalePayUuid(String applySalePayUuid) {
                this.applySalePayUuid = applySalePayUuid;
            }

            public void setEarning(double earning) {
                this.earning = earning;
            }

            public void setEarningRate(String earningRate) {
                this.earningRate = earningRate;
            }

            public void setEndDate(Long endDate) {
                this.endDate = endDate;
            }

            public void setExtend(Long extend) {
                this.extend = extend;
            }

            public void setExtend2(String extend2) {
                this.extend2 = extend2;
            }

            public void setOrganizationUuid(String organizationUuid) {
                this.organizationUuid = organizationUuid;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }

            public void setRateType(String rateType) {
                this.rateType = rateType;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }

}
