/*
 * Bundles two groups of fields, an organisation part and a user account part, into one object as
 * plain data. RegisterBean only holds and returns the two nested objects; each nested type keeps
 * its own private String fields behind getters and setters. Nothing validates, trims or formats
 * any value, and both parts start null until set, so a caller must set both before reading through
 * them. Accessor names follow the field spellings exactly, as in getBusinessLincenseParh and
 * getOrgNname.
 */
package com.zaldazo.imopei.model;

public class RegisterBean {

    /**
     * Both parts are held by reference; changes made through a returned nested object show up in
     * this bean.
     */
    private OrgExtendDtoEntity orgExtendDto;
    private UserAccountEntity userAccount;

    public OrgExtendDtoEntity getOrgExtendDto() {
        return orgExtendDto;
    }

    public UserAccountEntity getUserAccount() {
        return userAccount;
    }

    public void setOrgExtendDto(OrgExtendDtoEntity orgExtendDto) {
        this.orgExtendDto = orgExtendDto;
    }

    public void setUserAccount(UserAccountEntity userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Static nested, so it can be built on its own and then passed to setOrgExtendDto.
     */
    public static class OrgExtendDtoEntity {

        /**
         * Region fields province, city, county and areaChinese sit beside detailedAddress; nothing
         * here keeps them consistent with each other.
         */
        private String areaChinese;
        private String businessLincenseNumber;
        private String businessLincenseParh;
        private String city;
        /**
         * contacts and contactsPhone are independent Strings; either may be set without the other.
         */
        private String contacts;
        private String contactsPhone;
        private String county;
        private String detailedAddress;
        /**
         * idcard, idcardFrontPath, idcardBackPath and idcardUserName are four separate Strings,
         * each set on its own with no check that all are present.
         */
        private String idcard;
        private String idcardBackPath;
        private String idcardFrontPath;
        private String idcardUserName;
        private String operatorName;
        private String province;

        public String getAreaChinese() {
            return areaChinese;
        }

        public String getBusinessLincenseNumber() {
            return businessLincenseNumber;
        }

        public String getBusinessLincenseParh() {
            return businessLincenseParh;
        }

        public String getCity() {
            return city;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getCounty() {
            return county;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIdcardBackPath() {
            return idcardBackPath;
        }

        public String getIdcardFrontPath() {
            return idcardFrontPath;
        }

        public String getIdcardUserName() {
            return idcardUserName;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getProvince() {
            return province;
        }

        public void setAreaChinese(String areaChinese) {
            this.areaChinese = areaChinese;
        }

        public void setBusinessLincenseNumber(String businessLincenseNumber) {
            this.businessLincenseNumber = businessLincenseNumber;
        }

        public void setBusinessLincenseParh(String businessLincenseParh) {
            this.businessLincenseParh = businessLincenseParh;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIdcardBackPath(String idcardBackPath) {
            this.idcardBackPath = idcardBackPath;
        }

        public void setIdcardFrontPath(String idcardFrontPath) {
            this.idcardFrontPath = idcardFrontPath;
        }

        public void setIdcardUserName(String idcardUserName) {
            this.idcardUserName = idcardUserName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Static nested holder for the account fields, passed in through setUserAccount.
     */
    public static class UserAccountEntity {

        private String inviteCodeUuid;
        private String mobile;
        private String orgNname;
        private String picturepath;
        /**
         * Held as the String it was given; getPwd returns that same value.
         */
        private String pwd;

        public String getInviteCodeUuid() {
            return inviteCodeUuid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrgNname() {
            return orgNname;
        }

        public String getPicturepath() {
            return picturepath;
        }

        public String getPwd() {
            return pwd;
        }

        public void setInviteCodeUuid(String inviteCodeUuid) {
            this.inviteCodeUuid = inviteCodeUuid;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrgNname(String orgNname) {
            this.orgNname = orgNname;
        }

        public void setPicturepath(String picturepath) {
            this.picturepath = picturepath;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}
