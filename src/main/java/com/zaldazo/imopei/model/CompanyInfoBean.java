/*
 * Company profile response: data holds companyPresentation, logo, a list of awardsPicture strings,
 * businessManagement and afterSalesService. Each value is kept exactly as given; nothing here
 * parses, trims or checks it, and a missing field stays null.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 厂商（公司）介绍
 */
public class CompanyInfoBean extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String companyPresentation;
        private String logo;
        /**
         * A list, unlike the single logo string; getAwardsPicture returns the stored list itself,
         * which can be null or empty.
         */
        private List<String> awardsPicture;
        private String businessManagement;
        private String afterSalesService;

        public String getCompanyPresentation() {
            return companyPresentation;
        }

        public void setCompanyPresentation(String companyPresentation) {
            this.companyPresentation = companyPresentation;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<String> getAwardsPicture() {
            return awardsPicture;
        }

        public void setAwardsPicture(List<String> awardsPicture) {
            this.awardsPicture = awardsPicture;
        }

        public String getBusinessManagement() {
            return businessManagement;
        }

        public void setBusinessManagement(String businessManagement) {
            this.businessManagement = businessManagement;
        }

        public String getAfterSalesService() {
            return afterSalesService;
        }

        public void setAfterSalesService(String afterSalesService) {
            this.afterSalesService = afterSalesService;
        }
    }
}
