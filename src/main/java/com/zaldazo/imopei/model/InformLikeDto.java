/*
 * Holds one like record, informReplyUuid, likeUserUuid and a Long createDate, written and read
 * through plain accessors.
 */
package com.zaldazo.imopei.model;

public class InformLikeDto {

    private String informReplyUuid;

    private String likeUserUuid;

    private Long createDate;

    public Long getCreateDate() {
        return createDate;
    }

    public String getInformReplyUuid() {
        return informReplyUuid;
    }

    public String getLikeUserUuid() {
        return likeUserUuid;
    }

    /**
     * Setters take snake_case parameter names but store into the camelCase fields unchanged.
     */
    public void setCreateDate(Long create_date) {
        this.createDate = create_date;
    }

    public void setInformReplyUuid(String inform_reply_uuid) {
        this.informReplyUuid = inform_reply_uuid;
    }

    public void setLikeUserUuid(String like_user_uuid) {
        this.likeUserUuid = like_user_uuid;
    }

}
