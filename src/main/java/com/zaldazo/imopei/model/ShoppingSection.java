/*
 * Builds section-adapter rows like ShoppingCarSection, but content rows wrap a CarInfo instead of
 * a promotion group. headerSel is kept only on this object.
 */
package com.zaldazo.imopei.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ShoppingSection extends SectionEntity<CarInfo> {
    private String groupsUuid;
    private boolean headerSel;

    /**
     * Content row: groupsUuid stays null and headerSel false.
     */
    public ShoppingSection(CarInfo cardinfo) {
        super(cardinfo);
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
     * Header row: the text goes to SectionEntity, and groupsUuid links the header to its group.
     */
    public ShoppingSection(boolean isHeader, String header, String groupsUuid) {
        super(isHeader, header);
        this.groupsUuid = groupsUuid;
    }
}
