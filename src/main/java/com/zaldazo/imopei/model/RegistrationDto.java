/*
 * Holds the fields for a registration, inviteCode, orgNname, passWord and phoneNumber, with a
 * nested OrgExtendDto for region and address. Compared with RegisterBean it keeps fewer
 * organisation fields and uses inviteCode, passWord and phoneNumber where RegisterBean's account
 * part has inviteCodeUuid, pwd and mobile. All values are stored and returned as given with no
 * checks.
 */
package com.zaldazo.imopei.model;

public class RegistrationDto {
    /**
     * Static nested, so an instance can be built alone and passed to setOrgExtendDto; it holds
     * only region and address Strings.
     */
    public static class OrgExtendDto {

        private String areaChinese;
        private String city;
        private String county;
        private String detailedAddress;

        public String getAreaChinese() {
            return areaChinese;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getProvince() {
            return province;
        }

        /**
         * Declared after its getter, which Java allows; it starts null like the others.
         */
        private String province;

        public void setAreaChinese(String areaChinese) {
            this.areaChinese = areaChinese;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Outer fields come after the nested class; all start null, and getOrgExtendDto returns null
     * until one is set.
     */
    private String inviteCode;
    private OrgExtendDto orgExtendDto;
    private String orgNname;
    private String passWord;
    private String phoneNumber;

    public String getInviteCode() {
        return inviteCode;
    }

    public OrgExtendDto getOrgExtendDto() {
        return orgExtendDto;
    }

    public String getOrgNname() {
        return orgNname;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setOrgExtendDto(OrgExtendDto orgExtendDto) {
        this.orgExtendDto = orgExtendDto;
    }

    public void setOrgNname(String orgNname) {
        this.orgNname = orgNname;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
