/*
 * Wraps an InformDto as a list item whose type comes from its cover type string, or takes a bare
 * type number when there is no content; the adapter library reads the type through getItemType to
 * pick a layout.
 */
package com.zaldazo.imopei.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {

    public static final int ONECOVER = 1;
    public static final int THREECOVER = 2;
    public static final int MAXICONTITLE = 3;
    public static final int FULLMAXICON = 4;
    private int itemType;
    private InformDto content;
    /**
     * Leaves content null, so getContent() returns null for items built this way.
     */
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public MultipleItem(InformDto content) {
        String coverType = content.getCoverType();//封面图样式 ‘ONECOVER’:一张封面图 'THREECOVER':三张封面图 ‘MAXICONTITLE’：大图标标题 ‘FULLMAXICON’:整个大图标
        // A null cover type makes this switch throw NullPointerException. Any other string that
        // matches no case leaves itemType at its default 0, which equals none of the four
        // constants.
        switch (coverType){
            case "ONECOVER":
                itemType =  ONECOVER;
                break;
            case "THREECOVER":
                itemType =  THREECOVER;
                break;
            case "MAXICONTITLE":
                itemType = MAXICONTITLE;
                break;
            case "FULLMAXICON":
                itemType = FULLMAXICON;
                break;
        }
        this.content = content;
    }


    public InformDto getContent() {
        return content;
    }

    public void setContent(InformDto content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
