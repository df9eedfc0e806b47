/*
 * Builds rows for a section adapter from com.chad.library: a header row carries title text and a
 * groupsUuid, while a content row wraps one ShoppingCarFrontPromotionGroup. headerSel is a
 * selection flag kept for header rows and is not synced with the wrapped group.
 */
package com.zaldazo.imopei.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ShoppingCarSection extends SectionEntity<ShoppingCarFrontPromotionGroup> {
    private String groupsUuid;
    private boolean headerSel;

    /**
     * Content row: groupsUuid stays null and headerSel stays false.
     */
    public ShoppingCarSection(ShoppingCarFrontPromotionGroup group) {
        super(group);
    }

    public String getGroupsUuid() {
        return groupsUuid;
    }

    public void setGroupsUuid(String groupsUuid) {
        this.groupsUuid = groupsUuid;
    }

    public boolean isHeaderSel() {
        return headerSel;
    }

    public void setHeaderSel(boolean headerSel) {
        this.headerSel = headerSel;
    }

    /**
     * Header row: the header text goes to SectionEntity and groupsUuid is kept here for matching
     * the header to its rows.
     */
    public ShoppingCarSection(boolean isHeader, String header, String groupsUuid) {
        super(isHeader, header);
        this.groupsUuid = groupsUuid;
    }
}
