/*
 * Carries one dictionary entry's display name in pname, null until set.
 */
package com.zaldazo.imopei.model;

/**
 * 数据字典项（如计量单位）
 */
public class DictionaryDto {
    private String pname;

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
