/*
 * Models member status as data → memberInfo, which holds name, phone and id card strings plus four
 * boolean checks. The class declares its own success flag beside data. Every boolean defaults to
 * false, so a missing flag reads the same as an unset or failed one.
 */
package com.zaldazo.imopei.model;

/**
 * 会员（实名、手机、签约）信息
 */
public class MemberInfoBean extends BaseModel {
    private boolean success;
    private DataEntity data;

    /**
     * Reads this class's own success field, set separately from data.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private MemberInfoEntity memberInfo;

        public MemberInfoEntity getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoEntity memberInfo) {
            this.memberInfo = memberInfo;
        }

        /**
         * The boolean fields themselves start with is, so the getters come out as isIsPhoneChecked
         * and similar while the setters drop the doubled prefix; as JavaBeans properties both map
         * to isPhoneChecked and so on.
         */
        public static class MemberInfoEntity {
            private String name;
            private String phone;
            /**
             * Kept as a plain string with no format or length check.
             */
            private String identityCardNo;
            /**
             * Defaults to false, as do the three flags below.
             */
            private boolean isPhoneChecked;
            private boolean isIdentityChecked;
            private boolean isSignContract;
            private boolean isSetPayPwd;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIdentityCardNo() {
                return identityCardNo;
            }

            public void setIdentityCardNo(String identityCardNo) {
                this.identityCardNo = identityCardNo;
            }

            public boolean isIsPhoneChecked() {
                return isPhoneChecked;
            }

            public void setIsPhoneChecked(boolean isPhoneChecked) {
                this.isPhoneChecked = isPhoneChecked;
            }

            public boolean isIsIdentityChecked() {
                return isIdentityChecked;
            }

            public void setIsIdentityChecked(boolean isIdentityChecked) {
                this.isIdentityChecked = isIdentityChecked;
            }

            public boolean isIsSignContract() {
                return isSignContract;
            }

            public void setIsSignContract(boolean isSignContract) {
                this.isSignContract = isSignContract;
            }

            public boolean isIsSetPayPwd() {
                return isSetPayPwd;
            }

            public void setIsSetPayPwd(boolean isSetPayPwd) {
                this.isSetPayPwd = isSetPayPwd;
            }
        }
    }
}
