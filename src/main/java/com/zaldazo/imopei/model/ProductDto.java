/*
 * Holds one product as a mutable bean. It carries scalar fields for codes, names, audit users and
 * times, price bounds, counts and status. It also carries nested lists of SKUs, SKU categories,
 * parameters, media, labels, evaluation counts and group relations, plus one details object and
 * one unit dictionary entry. Every accessor reads or writes its field directly, with no
 * validation, conversion or defensive copy, so callers share the list and object references they
 * pass in or get back. Each reference field is null until set. Through productSkuList it links to
 * ProductSkuDto, which can point back to a product through its own productDto field.
 */
package com.zaldazo.imopei.model;

import java.util.List;

/**
 * 产品dto
 *
 */
public class ProductDto {
    private String brandcode;
    private String code;
    /**
     * createdate, delistdate, lastdate and putawaydate are boxed Long values with no unit or range
     * check here. Each is null until set, and a caller that unboxes one to a primitive while it is
     * null gets a NullPointerException.
     */
    private Long createdate;
    private String createuser;
    private Long delistdate;
    private String ecategorykeyvalue;
    private String ename;
    /**
     * Each list field holds exactly the list the setter was given, null included, and nothing here
     * turns null into an empty list. Code that iterates these lists has to handle null and empty
     * as separate states.
     */
    private List<GroupsRelationProductsDto> groupsRelationProductsList;
    private List<ProductLabel> labelList;
    private Long lastdate;
    private String lastuser;
    /**
     * maxPrice and minPrice are written independently and are never recomputed from
     * productSkuList. Nothing in this class keeps minPrice at or below maxPrice; both simply stay
     * as last set.
     */
    private Long maxPrice;
    private String memo;
    private Long minPrice;
    private String packing;
    private String pcategorykeyvalue;
    private String pname;
    private ProductDetailsDto productDetails;
    private List<ProductEvaluateCountDto> productEvaluateCountList;
    private List<ProductMediaDto> productMediaList;
    private List<ProductParamDto> productParamList;
    private List<ProductSkuCategoryDto> productSkuCategoryList;
    /**
     * A SKU in this list may carry a productDto that refers back to this same object. When both
     * directions are set, the two objects form a cycle, and any recursive walk over the graph has
     * to stop at one side.
     */
    private List<ProductSkuDto> productSkuList;
    private String promotiondescribe;
    private Long putawaydate;
    /**
     * sale and sort are boxed Integers that are null until set, so sorting on getSort() by
     * unboxing fails for products that were never given a sort value.
     */
    private Integer sale;
    private Integer sort;
    private String source;
    private String sourceUuid;
    private String status;
    private String systemflag;
    /**
     * The bean property is named tcategrorykeyvalue exactly as spelled in its getter and setter,
     * so any name-based binding has to use that same spelling.
     */
    private String tcategrorykeyvalue;
    private String tname;
    private DictionaryDto unitInfo;
    private String unitcode;
    private String uuid;
    /**
     * This product-level figure is stored apart from the vendibilityStock values in each SKU's
     * ProductSkuInventoryDto records. No code here sums those records into it or keeps the two in
     * step.
     */
    private Integer vendibilityStock;//可卖库存

    public String getBrandcode() {
        return brandcode;
    }

    public String getCode() {
        return code;
    }

    public Long getCreatedate() {
        return createdate;
    }

    public String getCreateuser() {
        return createuser;
    }

    public Long getDelistdate() {
        return delistdate;
    }

    public String getEcategorykeyvalue() {
        return ecategorykeyvalue;
    }

    public String getEname() {
        return ename;
    }

    /**
     * Returns the stored reference itself, so adding or removing elements through the result
     * changes this object's list.
     */
    public List<GroupsRelationProductsDto> getGroupsRelationProductsList() {
        return groupsRelationProductsList;
    }

    public List<ProductLabel> getLabelList() {
        return labelList;
    }

    public Long getLastdate() {
        return lastdate;
    }

    public String getLastuser() {
        return lastuser;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public String getMemo() {
        return memo;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public String getPacking() {
        return packing;
    }

    public String getPcategorykeyvalue() {
        return pcategorykeyvalue;
    }

    public String getPname() {
        return pname;
    }

    /**
     * Holds a single ProductDetailsDto rather than a list, and it stays null until
     * setProductDetails is called.
     */
    public ProductDetailsDto getProductDetails() {
        return productDetails;
    }

    public List<ProductEvaluateCountDto> getProductEvaluateCountList() {
        return productEvaluateCountList;
    }

    public List<ProductMediaDto> getProductMediaList() {
        return productMediaList;
    }

    public List<ProductParamDto> getProductParamList() {
        return productParamList;
    }

    public List<ProductSkuCategoryDto> getProductSkuCategoryList() {
        return productSkuCategoryList;
    }

    public List<ProductSkuDto> getProductSkuList() {
        return productSkuList;
    }

    public String getPromotiondescribe() {
        return promotiondescribe;
    }

    public Long getPutawaydate() {
        return putawaydate;
    }

    public Integer getSale() {
        return sale;
    }

    public Integer getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public String getStatus() {
        return status;
    }

    public String getSystemflag() {
        return systemflag;
    }

    public String getTcategrorykeyvalue() {
        return tcategrorykeyvalue;
    }

    public String getTname() {
        return tname;
    }

    /**
     * unitInfo and unitcode are held separately; setting one leaves the other untouched.
     */
    public DictionaryDto getUnitInfo() {
        return unitInfo;
    }

    public String getUnitcode() {
        return unitcode;
    }

    public String getUuid() {
        return uuid;
    }

    public Integer getVendibilityStock() {
        return vendibilityStock;
    }

    /**
     * Every setter in this class assigns its argument as given, null included, and does no range,
     * format or consistency check.
     */
    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedate(Long createdate) {
        this.createdate = createdate;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setDelistdate(Long delistdate) {
        this.delistdate = delistdate;
    }

    public void setEcategorykeyvalue(String ecategorykeyvalue) {
        this.ecategorykeyvalue = ecategorykeyvalue;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setGroupsRelationProductsList(List<GroupsRelationProductsDto> groupsRelationProductsList) {
        this.groupsRelationProductsList = groupsRelationProductsList;
    }

    public void setLabelList(List<ProductLabel> labelList) {
        this.labelList = labelList;
    }

    public void setLastdate(Long lastdate) {
        this.lastdate = lastdate;
    }

    public void setLastuser(String lastuser) {
        this.lastuser = lastuser;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPcategorykeyvalue(String pcategorykeyvalue) {
        this.pcategorykeyvalue = pcategorykeyvalue;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setProductDetails(ProductDetailsDto productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductEvaluateCountList(List<ProductEvaluateCountDto> productEvaluateCountList) {
        this.productEvaluateCountList = productEvaluateCountList;
    }

    public void setProductMediaList(List<ProductMediaDto> productMediaList) {
        this.productMediaList = productMediaList;
    }

    public void setProductParamList(List<ProductParamDto> productParamList) {
        this.productParamList = productParamList;
    }

    public void setProductSkuCategoryList(List<ProductSkuCategoryDto> productSkuCategoryList) {
        this.productSkuCategoryList = productSkuCategoryList;
    }

    /**
     * Stores the list reference only. It does not fill in productUuid or productDto on the
     * elements, so those back links stay as the caller left them.
     */
    public void setProductSkuList(List<ProductSkuDto> productSkuList) {
        this.productSkuList = productSkuList;
    }

    public void setPromotiondescribe(String promotiondescribe) {
        this.promotiondescribe = promotiondescribe;
    }

    public void setPutawaydate(Long putawaydate) {
        this.putawaydate = putawaydate;
    }

    public void setSale(Integer sale) {
        this.sale = sale;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSystemflag(String systemflag) {
        this.systemflag = systemflag;
    }

    public void setTcategrorykeyvalue(String tcategrorykeyvalue) {
        this.tcategrorykeyvalue = tcategrorykeyvalue;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setUnitInfo(DictionaryDto unitInfo) {
        this.unitInfo = unitInfo;
    }

    public void setUnitcode(String unitcode) {
        this.unitcode = unitcode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Overwrites only the product-level count; the per-SKU inventory records are not changed.
     */
    public void setVendibilityStock(Integer vendibilityStock) {
        this.vendibilityStock = vendibilityStock;
    }
}
