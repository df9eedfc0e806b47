/*
 * Models the login result as a user record whose organizationDto nests the user's organization,
 * which in turn lists extra attributes as key-value entries. The three levels are plain holders:
 * setters store references, getters return them, and any level not set reads as null. So code
 * reading organization attributes must null-check data, organizationDto and orgeavstringList in
 * turn.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 登录结果：用户信息及所属机构
 */
public class LoginResponse extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * User record; all fields are strings apart from the nested organization, and none is
     * validated here.
     */
    public static class DataEntity {
        private String uuid;
        private String username;
        private String password;
        private String nickname;
        private String picturepath;
        private String sex;
        /**
         * Null until set; every organization field is reached through this reference.
         */
        private OrganizationDtoEntity organizationDto;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicturepath() {
            return picturepath;
        }

        public void setPicturepath(String picturepath) {
            this.picturepath = picturepath;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public OrganizationDtoEntity getOrganizationDto() {
            return organizationDto;
        }

        public void setOrganizationDto(OrganizationDtoEntity organizationDto) {
            this.organizationDto = organizationDto;
        }

        /**
         * Organization node; orgPuuid is a separate string, so any parent link is by id value and
         * resolving it needs a lookup by that id.
         */
        public static class OrganizationDtoEntity {
            private String uuid;
            private String pname;
            private String orgtype;
            private String orgPuuid;
            /**
             * Attributes are kept as a list of pairs rather than a map, so finding one key takes a
             * linear scan and a repeated key stays as two entries; with entries [a=1, a=2] a
             * first-match scan returns 1.
             */
            private List<OrgeavstringListEntity> orgeavstringList;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getOrgtype() {
                return orgtype;
            }

            public void setOrgtype(String orgtype) {
                this.orgtype = orgtype;
            }

            public String getOrgPuuid() {
                return orgPuuid;
            }

            public void setOrgPuuid(String orgPuuid) {
                this.orgPuuid = orgPuuid;
            }

            public List<OrgeavstringListEntity> getOrgeavstringList() {
                return orgeavstringList;
            }

            public void setOrgeavstringList(List<OrgeavstringListEntity> orgeavstringList) {
                this.orgeavstringList = orgeavstringList;
            }

            /**
             * One attribute pair; key and value are both free strings.
             */
            public static class OrgeavstringListEntity {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
