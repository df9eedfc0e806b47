/*
 * Holds one product specification choice as two raw strings, the specification text and its
 * included count, with the upper-case field names carried into the accessor names.
 */
package com.zaldazo.imopei.model;

//商品规格
public class SkuSelectBean {
    /**
     * 规格
     */
    private String SPECIFICATION;
    /**
     * 包含数量
     */
    private String INCLUDE_NUM;

    public String getINCLUDE_NUM() {
        return INCLUDE_NUM;
    }

    public String getSPECIFICATION() {
        return SPECIFICATION;
    }

    public void setINCLUDE_NUM(String INCLUDE_NUM) {
        this.INCLUDE_NUM = INCLUDE_NUM;
    }

    public void setSPECIFICATION(String SPECIFICATION) {
        this.SPECIFICATION = SPECIFICATION;
    }
}
