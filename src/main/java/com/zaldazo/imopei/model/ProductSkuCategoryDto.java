/*
 * Holds one SKU category entry of a product as a mutable bean. It carries a key, the strings
 * evalue, pvalue and tvalue, three skucategorydetail key-value strings named with the same E, P
 * and T letters, a sort position and a list of value strings. productUuid links the entry to a
 * product by value only. The accessors set and return fields directly, without validation or
 * copying.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 商品规格dto
 *
 */
public class ProductSkuCategoryDto {
    private String evalue;
    private String key;
    private String productUuid;
    private String pvalue;
    private String skucategorydetailEkeyvalue;
    private String skucategorydetailPkeyvalue;
    private String skucategorydetailTkeyvalue;
    /**
     * Boxed, so it is null for an entry that was never given a sort; a comparator that unboxes
     * getSort() fails on such an entry.
     */
    private Integer sort;
    private String tvalue;
    private String uuid;
    /**
     * setValues keeps the caller's list reference. Nothing checks these entries against evalue,
     * pvalue or tvalue, or guards against duplicates in the list.
     */
    private List<String> values;

    public String getEvalue() {
        return evalue;
    }

    public String getKey() {
        return key;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getPvalue() {
        return pvalue;
    }

    public String getSkucategorydetailEkeyvalue() {
        return skucategorydetailEkeyvalue;
    }

    public String getSkucategorydetailPkeyvalue() {
        return skucategorydetailPkeyvalue;
    }

    public String getSkucategorydetailTkeyvalue() {
        return skucategorydetailTkeyvalue;
    }

    public Integer getSort() {
        return sort;
    }

    public String getTvalue() {
        return tvalue;
    }

    public String getUuid() {
        return uuid;
    }

    public List<String> getValues() {
        return values;
    }

    public void setEvalue(String evalue) {
        this.evalue = evalue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setPvalue(String pvalue) {
        this.pvalue = pvalue;
    }

    public void setSkucategorydetailEkeyvalue(String skucategorydetailEkeyvalue) {
        this.skucategorydetailEkeyvalue = skucategorydetailEkeyvalue;
    }

    public void setSkucategorydetailPkeyvalue(String skucategorydetailPkeyvalue) {
        this.skucategorydetailPkeyvalue = skucategorydetailPkeyvalue;
    }

    public void setSkucategorydetailTkeyvalue(String skucategorydetailTkeyvalue) {
        this.skucategorydetailTkeyvalue = skucategorydetailTkeyvalue;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTvalue(String tvalue) {
        this.tvalue = tvalue;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
