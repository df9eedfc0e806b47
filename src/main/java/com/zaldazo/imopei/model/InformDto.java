/*
 * Carries one inform as a flat bean: scalar fields for title, counts, dates, status and type, plus
 * nested lists of replies, attentions, sources, media and contents and a string-keyed map of
 * InformSkuDto. It implements the adapter library's MultiItemEntity, so a multi-type list adapter
 * asks getItemType which layout to use, and that method turns the coverType string into one of the
 * four int constants. Every other method is a plain accessor with no validation or defaults.
 */
package com.zaldazo.imopei.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Map;

public class InformDto implements MultiItemEntity {

    private String uuid;

    private String title;

    /**
     * Counts and dates are boxed, so they are null when never set, and unboxing a null into int or
     * long throws NullPointerException.
     */
    private Integer pageViewNum;

    private Integer replyNum;

    private Long publishDate;

    private String status;

    /**
     * getItemType matches this case-sensitively against the strings ONECOVER, THREECOVER,
     * MAXICONTITLE and FULLMAXICON.
     */
    private String coverType;

    /**
     * The view types run 1 to 4, each one more than the last, so inserting a new constant between
     * them shifts every later value.
     */
    public static final int ONECOVER = 1;//一封面

    public static final int THREECOVER = ONECOVER + 1;//三封面

    public static final int MAXICONTITLE = THREECOVER + 1;//大图标题

    public static final int FULLMAXICON = MAXICONTITLE + 1;//全大图

    private String informGroupUuid;

    private Long lastDate;

    private String authoUuid;

    private Long sort;

    /**
     * Stored and returned by reference, as are the lists below, so changes made through a getter's
     * result show up in this object.
     */
    private Map<String, InformSkuDto> contentSkuDetail;

    private List<InformReplyDto> informReplyDtos;

    private List<InformAttentionDto> informAttentionDtos;

    private List<InformSourceDto> informSources;

    private List<InformMediaDto> informMedias;

    private List<InformContentDto> informContents;

    private Integer giveLikeNum;

    private String informType;

    private String nickName;

    public String getAuthoUuid() {
        return authoUuid;
    }

    public Map<String, InformSkuDto> getContentSkuDetail() {
        return contentSkuDetail;
    }

    public String getCoverType() {
        return coverType;
    }

    public Integer getGiveLikeNum() {
        return giveLikeNum;
    }

    public List<InformAttentionDto> getInformAttentionDtos() {
        return informAttentionDtos;
    }

    public List<InformContentDto> getInformContents() {
        return informContents;
    }

    public String getInformGroupUuid() {
        return informGroupUuid;
    }

    public List<InformMediaDto> getInformMedias() {
        return informMedias;
    }

    public List<InformReplyDto> getInformReplyDtos() {
        return informReplyDtos;
    }

    public List<InformSourceDto> getInformSources() {
        return informSources;
    }

    public String getInformType() {
        return informType;
    }

    /**
     * Returns the adapter view type for this inform, falling back to ONECOVER for any coverType it
     * does not recognise, so the result is always between 1 and 4.
     */
    @Override
    public int getItemType() {
        // This guard also keeps null out of the switch below, since switching on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(getCoverType())) {
            return ONECOVER;
        }

        int type;

        // Matching is exact and case-sensitive: "THREECOVER" gives 2, while "threecover" or "
        // THREECOVER" fall to the default.
        switch (getCoverType()) {
            case "ONECOVER":
                type = ONECOVER;
                break;
            case "THREECOVER":
                type = THREECOVER;
                break;
            case "MAXICONTITLE":
                type = MAXICONTITLE;
                break;
            case "FULLMAXICON":
                type = FULLMAXICON;
                break;
            default:
                // -1 marks an unknown coverType; it is never returned, because the chain below
                // turns it into ONECOVER.
                type = -1;
                break;
        }
        // Trace: coverType "FULLMAXICON" sets type to 4 and returns 4, while coverType "BANNER"
        // sets -1, fails every test and returns 1.
        if (type == ONECOVER) return ONECOVER;
        else if (type == THREECOVER) return THREECOVER;
        else if (type == MAXICONTITLE) return MAXICONTITLE;
        else if (type == FULLMAXICON) return FULLMAXICON;
        else return ONECOVER;//默认显示一封面样式

    }

    public Long getLastDate() {
        return lastDate;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getPageViewNum() {
        return pageViewNum;
    }

    public Long getPublishDate() {
        return publishDate;
    }

    public Integer getReplyNum() {
        return replyNum;
    }

    public Long getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthoUuid(String authoUuid) {
        this.authoUuid = authoUuid;
    }

    public void setContentSkuDetail(Map<String, InformSkuDto> contentSkuDetail) {
        this.contentSkuDetail = contentSkuDetail;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setGiveLikeNum(Integer giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public void setInformAttentionDtos(List<InformAttentionDto> informAttentionDtos) {
        this.informAttentionDtos = informAttentionDtos;
    }

    public void setInformContents(List<InformContentDto> informContents) {
        this.informContents = informContents;
    }

    public void setInformGroupUuid(String informGroupUuid) {
        this.informGroupUuid = informGroupUuid;
    }

    public void setInformMedias(List<InformMediaDto> informMedias) {
        this.informMedias = informMedias;
    }

    public void setInformReplyDtos(List<InformReplyDto> informReplyDtos) {
        this.informReplyDtos = informReplyDtos;
    }

    public void setInformSources(List<InformSourceDto> informSources) {
        this.informSources = informSources;
    }

    public void setInformType(String informType) {
        this.informType = informType;
    }

    public void setLastDate(Long lastDate) {
        this.lastDate = lastDate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPageViewNum(Integer pageViewNum) {
        this.pageViewNum = pageViewNum;
    }

    public void setPublishDate(Long publishDate) {
        this.publishDate = publishDate;
    }

    public void setReplyNum(Integer replyNum) {
        this.replyNum = replyNum;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
