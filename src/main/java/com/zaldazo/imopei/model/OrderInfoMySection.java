/*
 * Section list entry over ListProductSkuDetailsDtoEntity. The three-argument constructor makes a
 * header that carries a group uuid, the one-argument constructor wraps an item row, and headerSel
 * keeps a selection flag that starts false.
 */
package com.zaldazo.imopei.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class OrderInfoMySection extends SectionEntity<ListProductSkuDetailsDtoEntity> {
    private String groupsUuid;
    private boolean headerSel;
    public OrderInfoMySection(boolean isHeader, String header, String groupsUuid) {
        super(isHeader, header);
        this.groupsUuid = groupsUuid;
    }

    /**
     * Item rows get no groupsUuid, so it stays null unless setGroupsUuid is called.
     */
    public OrderInfoMySection(ListProductSkuDetailsDtoEntity product) {
        super(product);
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
}
