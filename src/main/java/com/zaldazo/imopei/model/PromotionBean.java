/*
 * Models a list of promotions placed directly under data, with no wrapper object in between. Each
 * entry names a vendor by uuid and gives a title, a marketing description and a logo string.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 促销活动列表
 */
public class PromotionBean extends BaseModel {
    /**
     * Nothing here creates a default list, so a null value must be checked before iterating. Null
     * and empty both mean there is nothing to show.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String vendorUuid;
        private String title;
        private String marketingDesc;
        /**
         * A plain string. Whether it holds a full URL or a relative path is not decided here.
         */
        private String logo;

        public String getVendorUuid() {
            return vendorUuid;
        }

        public void setVendorUuid(String vendorUuid) {
            this.vendorUuid = vendorUuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMarketingDesc() {
            return marketingDesc;
        }

        public void setMarketingDesc(String marketingDesc) {
            this.marketingDesc = marketingDesc;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
