/*
 * Section list entry over CollectProductDtoListEntity. The three-argument constructor makes a
 * header that carries a group uuid, the one-argument constructor wraps a product row, and
 * headerSel holds a selection flag for the header.
 */
package com.zaldazo.imopei.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<CollectProductDtoListEntity> {
    private String groupsUuid;
    private boolean headerSel;

    public MySection(boolean isHeader, String header,String groupsUuid) {
        super(isHeader, header);
        this.groupsUuid = groupsUuid;
    }

    /**
     * Product rows get no groupsUuid, so it stays null unless it is set later.
     */
    public MySection(CollectProductDtoListEntity product) {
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
