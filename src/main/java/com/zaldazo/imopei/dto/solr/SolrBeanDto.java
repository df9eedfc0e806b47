/*
 * Holds one flat, mutable record of SKU, product, vendor, brand, category, stock and price data.
 * Most fields are plain values read and written through accessors. A few are lists packed into one
 * string, wrapped in square brackets and comma separated, and the do-prefixed helpers unpack them
 * on each call. equals and hashCode compare the full field set, so two records are equal only when
 * every value matches.
 */
package com.zaldazo.imopei.dto.solr;

import com.zaldazo.imopei.dto.solr.utils.MyStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Declares no constructor, so instances come from the implicit no-arg constructor and are filled
 * through setters. Every field is a wrapper or reference type and may be null, and the helpers
 * guard against that before parsing.
 */
public class SolrBeanDto {
    //skuId
    private String id;

    //SPU主键
    private String prodId;

    //SPU标题
    private String prodTitle;

    //SKU的标题
    private String promotionDescribe;

    //SKU名称
    private String pname;

    //SKU的库存
    private Integer vendibilityStock;

    //SKU的批发价
    private Long wholesalePrice;

    //最小价格
    private Long minPrice;

    //最大价格
    private Long maxPrice;

    //计量单位
    private String unitCodeName;

    //商品图片集合PC
    private String prodPcImages;

    //商品图片集合APP
    private String prodAppImages;

    //sku图片PC
    private String skuMasterPcImage;

    //sku图片APP
    private String skuMasterAppImage;

    //中转站级别
    private Integer orgSort;

    //品牌级排序
    private Integer brandSort;

    //商品级别
    private Integer sort;

    //供应商主键
    private String vendorId;

    //供应商名称
    private String vendorName;

    //供应商图片
    private String vendorImage;

    //品牌主键
    private String brandId;

    //品牌名称
    private String brandName;

    //品牌图片
    private String brandImage;

    //分类主键集合
    private String categorysId;

    //分类主键和名称
    private String categoryAncestryIdAndName;

    /**
     * Compared with Map.equals inside equals and hashCode, so two records with the same entries
     * are equal even when the map implementations differ.
     */
    private Map<String,String> categoryImageMap;

    //SKU的重点属性键
    private String skuPivotalParams;

    //SKU的适用机型
    private String suitableModels;

    //SKU库存单位
    private String inUnit;

    /**
     * 库存数量，方括号包裹、逗号分隔
     */
    private String includeNum;

    /**
     * 库存价格，方括号包裹、逗号分隔
     */
    private String includePrice;

    //SKU规格键值
    private String skuKeyValue;

    //总销售量
    private Integer totalSaleValume;

    //销售量
    private Integer saleValume;

    private Integer theOne;

    //包装方式 选填
    private String packing;

    //分货规则 选填
    private String allot;

    //SPU优惠类型
    //[1,2]
    private String prodPreferentialType;

    //SKU优惠类型
    //[1,2]
    private String skuPreferentialType;

    //商品标签
    private String prodLabel;

    //状态
    private String status;

    /**
     * Part of equals and hashCode, so its values need sensible equals and hashCode of their own
     * for record comparison to work.
     */
    private Map<String,Object> ext;

    /**
     * Re-parses includeNum on every call and returns a new ArrayList each time. Blank input gives
     * null rather than an empty list. For example, "[10,,20]" becomes "10,,20", splits to "10", ""
     * and "20", and yields [10, 20]. "[]" yields an empty list.
     */
    public List<Integer> doGetIncludeNumList(){
        if (MyStringUtils.isNotBlank(includeNum)){
            // The first and last characters are dropped on the assumption that they are the
            // brackets, and nothing checks that they really are. String.split also discards
            // trailing empty pieces, so "[5,]" yields just [5].
            String[] ss = includeNum.substring(1, includeNum.length() - 1).split(",");
            List<Integer> integers = new ArrayList<>();
            for (String s : ss) {
                // Empty pieces come from doubled commas, a leading comma, or the "[]" form, where
                // split returns one empty string. Skipping them keeps valueOf from throwing on
                // them.
                if (s.isEmpty()) continue;
                // Pieces are not trimmed, so "[1, 2]" gives " 2", and Integer.valueOf throws
                // NumberFormatException for it. The same happens for any piece that is not a plain
                // integer or is outside int range.
                integers.add(Integer.valueOf(s));
            }
            return integers;
        }
        // Null here means the field was blank, which callers must tell apart from a non-null empty
        // list.
        return null;
    }

    /**
     * Same parsing as doGetIncludeNumList, but into Long values. For example, "[1999,2500]" yields
     * [1999L, 2500L]. Pieces must be untrimmed decimal longs, or Long.valueOf throws
     * NumberFormatException.
     */
    public List<Long> doGetIncludePriceList(){
        if (MyStringUtils.isNotBlank(includePrice)){
            String[] ss = includePrice.substring(1, includePrice.length() - 1).split(",");
            List<Long> longs = new ArrayList<>();
            for (String s : ss) {
                if (s.isEmpty()) continue;
                longs.add(Long.valueOf(s));
            }
            return longs;
        }
        return null;
    }

    /**
     * Strips the outer characters and splits on commas, but unlike the numeric helpers it keeps
     * empty pieces and does not trim. So "[a.png,b.png]" gives ["a.png", "b.png"], "[]" gives a
     * list holding one empty string, and a blank field gives null.
     */
    public List<String> doGetProdAppImagesList(){
        if (MyStringUtils.isNotBlank(prodAppImages)){
            String substring = prodAppImages.substring(1, prodAppImages.length() - 1);
            // Arrays.asList returns a fixed-size list backed by the split array, so callers can
            // replace elements but add or remove throws UnsupportedOperationException.
            return Arrays.asList(substring.split(","));
        }
        return null;
    }

    /**
     * Returns the first piece of the app image list, or null when the field is blank. Because "[]"
     * parses to [""], that input returns an empty string, not null. The list is rebuilt from the
     * string on each call, so the field is scanned again every time.
     */
    public String doGetProdAppMasterImage(){
        List<String> list = doGetProdAppImagesList();
        if (list==null || list.size()<=0) return null;
        return list.get(0);
    }

    /**
     * Parses prodPcImages the same way doGetProdAppImagesList parses prodAppImages, including
     * keeping empty and untrimmed pieces.
     */
    public List<String> doGetProdPcImagesList(){
        if (MyStringUtils.isNotBlank(prodPcImages)){
            String substring = prodPcImages.substring(1, prodPcImages.length() - 1);
            return Arrays.asList(substring.split(","));
        }
        return null;
    }

    /**
     * Takes the first PC image by the same rules as doGetProdAppMasterImage, so a "[]" field gives
     * "" and a blank field gives null.
     */
    public String doGetProdPcMasterImage(){
        List<String> list = doGetProdPcImagesList();
        if (list==null || list.size()<=0) return null;
        return list.get(0);
    }

    /**
     * Hashes the same fields that equals compares, which keeps equal records hashing alike. Every
     * field is mutable, so a record used as a HashMap key or HashSet element must not be changed
     * while it is stored, or lookups will miss it.
     */
    @Override
    public int hashCode(){
        return Objects.hash(id,prodId,prodTitle,promotionDescribe,pname,vendibilityStock,wholesalePrice,minPrice,maxPrice,unitCodeName,prodPcImages,prodAppImages,skuMasterPcImage,skuMasterAppImage,orgSort,brandSort,sort,vendorId,vendorName,vendorImage,brandId,brandName,brandImage,categorysId,categoryAncestryIdAndName,categoryImageMap,skuPivotalParams,suitableModels,inUnit,includeNum,includePrice,skuKeyValue,totalSaleValume,saleValume,theOne,packing,allot,prodPreferentialType,skuPreferentialType,prodLabel,status,ext);
    }

    /**
     * Compares field by field with Objects.equals, so two nulls in the same field count as equal.
     * The maps are compared by their entries.
     */
    @Override
    public boolean equals(Object obj){
        if (this==obj) return true;
        // The exact-class test means an instance of a subclass is never equal to a SolrBeanDto,
        // even with identical fields. That keeps equals symmetric.
        if (obj==null || SolrBeanDto.class!=obj.getClass()) return false;
        SolrBeanDto p = (SolrBeanDto) obj;
        // The conditional operator binds looser than ||, so the whole chain is evaluated first.
        // Any mismatching field makes the result false, and only a full match returns true. The ||
        // stops at the first mismatch, so later fields are not compared.
        return
                ! Objects.equals(id,p.id) ||
                ! Objects.equals(prodId,p.prodId) ||
                ! Objects.equals(prodTitle,p.prodTitle) ||
                ! Objects.equals(promotionDescribe,p.promotionDescribe) ||
                ! Objects.equals(pname,p.pname) ||
                ! Objects.equals(vendibilityStock,p.vendibilityStock) ||
                ! Objects.equals(wholesalePrice,p.wholesalePrice) ||
                ! Objects.equals(minPrice,p.minPrice) ||
                ! Objects.equals(maxPrice,p.maxPrice) ||
                ! Objects.equals(unitCodeName,p.unitCodeName) ||
                ! Objects.equals(prodPcImages,p.prodPcImages) ||
                ! Objects.equals(prodAppImages,p.prodAppImages) ||
                ! Objects.equals(skuMasterPcImage,p.skuMasterPcImage) ||
                ! Objects.equals(skuMasterAppImage,p.skuMasterAppImage) ||
                ! Objects.equals(orgSort,p.orgSort) ||
                ! Objects.equals(brandSort,p.brandSort) ||
                ! Objects.equals(sort,p.sort) ||
                ! Objects.equals(vendorId,p.vendorId) ||
                ! Objects.equals(vendorName,p.vendorName) ||
                ! Objects.equals(vendorImage,p.vendorImage) ||
                ! Objects.equals(brandId,p.brandId) ||
                ! Objects.equals(brandName,p.brandName) ||
                ! Objects.equals(brandImage,p.brandImage) ||
                ! Objects.equals(categorysId,p.categorysId) ||
                ! Objects.equals(categoryAncestryIdAndName,p.categoryAncestryIdAndName) ||
                ! Objects.equals(categoryImageMap,p.categoryImageMap) ||
                ! Objects.equals(skuPivotalParams,p.skuPivotalParams) ||
                ! Objects.equals(suitableModels,p.suitableModels) ||
                ! Objects.equals(inUnit,p.inUnit) ||
                ! Objects.equals(includeNum,p.includeNum) ||
                ! Objects.equals(includePrice,p.includePrice) ||
                ! Objects.equals(skuKeyValue,p.skuKeyValue) ||
                ! Objects.equals(totalSaleValume,p.totalSaleValume) ||
                ! Objects.equals(saleValume,p.saleValume) ||
                ! Objects.equals(theOne,p.theOne) ||
                ! Objects.equals(packing,p.packing) ||
                ! Objects.equals(allot,p.allot) ||
                ! Objects.equals(prodPreferentialType,p.prodPreferentialType) ||
                ! Objects.equals(skuPreferentialType,p.skuPreferentialType) ||
                ! Objects.equals(prodLabel,p.prodLabel) ||
                ! Objects.equals(status,p.status) ||
                ! Objects.equals(ext,p.ext) ? false : true;
    }

    public String getAllot() {
        return allot;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrandName() {
        return brandName;
    }

    public Integer getBrandSort() {
        return brandSort;
    }

    public String getCategoryAncestryIdAndName() {
        return categoryAncestryIdAndName;
    }

    /**
     * Returns the stored map itself, so changes made through it also change this record's equals
     * and hashCode results.
     */
    public Map<String, String> getCategoryImageMap() {
        return categoryImageMap;
    }

    public String getCategorysId() {
        return categorysId;
    }

    /**
     * Hands out the live ext map, with the same effect on equality and hashing as the category
     * image map.
     */
    public Map<String, Object> getExt() {
        return ext;
    }

    public String getId() {
        return id;
    }

    public String getInUnit() {
        return inUnit;
    }

    public String getIncludeNum() {
        return includeNum;
    }

    public String getIncludePrice() {
        return includePrice;
    }

    public Long getMaxPrice() {
        return maxPrice;
    }

    public Long getMinPrice() {
        return minPrice;
    }

    public Integer getOrgSort() {
        return orgSort;
    }

    public String getPacking() {
        return packing;
    }

    public String getPname() {
        return pname;
    }

    public String getProdAppImages() {
        return prodAppImages;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdLabel() {
        return prodLabel;
    }

    public String getProdPcImages() {
        return prodPcImages;
    }

    public String getProdPreferentialType() {
        return prodPreferentialType;
    }

    public String getProdTitle() {
        return prodTitle;
    }

    public String getPromotionDescribe() {
        return promotionDescribe;
    }

    public Integer getSaleValume() {
        return saleValume;
    }

    public String getSkuKeyValue() {
        return skuKeyValue;
    }

    public String getSkuMasterAppImage() {
        return skuMasterAppImage;
    }

    public String getSkuMasterPcImage() {
        return skuMasterPcImage;
    }

    public String getSkuPivotalParams() {
        return skuPivotalParams;
    }

    public String getSkuPreferentialType() {
        return skuPreferentialType;
    }

    public Integer getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getSuitableModels() {
        return suitableModels;
    }

    public Integer getTheOne() {
        return theOne;
    }

    public Integer getTotalSaleValume() {
        return totalSaleValume;
    }

    public String getUnitCodeName() {
        return unitCodeName;
    }

    public Integer getVendibilityStock() {
        return vendibilityStock;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    public String getVendorName() {
        return vendorName;
    }

    public Long getWholesalePrice() {
        return wholesalePrice;
    }

    public void setAllot(String allot) {
        this.allot = allot;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandSort(Integer brandSort) {
        this.brandSort = brandSort;
    }

    public void setCategoryAncestryIdAndName(String categoryAncestryIdAndName) {
        this.categoryAncestryIdAndName = categoryAncestryIdAndName;
    }

    /**
     * Keeps the caller's map reference, so later changes the caller makes to that map show through
     * this record.
     */
    public void setCategoryImageMap(Map<String, String> categoryImageMap) {
        this.categoryImageMap = categoryImageMap;
    }

    public void setCategorysId(String categorysId) {
        this.categorysId = categorysId;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInUnit(String inUnit) {
        this.inUnit = inUnit;
    }

    /**
     * doGetIncludeNumList expects the bracketed form, such as "[10,20]". A non-blank value of one
     * character makes substring throw StringIndexOutOfBoundsException there.
     */
    public void setIncludeNum(String includeNum) {
        this.includeNum = includeNum;
    }

    /**
     * Read back by doGetIncludePriceList, which needs the same bracketed, comma-separated,
     * space-free form as includeNum.
     */
    public void setIncludePrice(String includePrice) {
        this.includePrice = includePrice;
    }

    public void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public void setOrgSort(Integer orgSort) {
        this.orgSort = orgSort;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * doGetProdAppImagesList and doGetProdAppMasterImage read this value and drop its first and
     * last characters, so it must carry its wrapping brackets.
     */
    public void setProdAppImages(String prodAppImages) {
        this.prodAppImages = prodAppImages;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdLabel(String prodLabel) {
        this.prodLabel = prodLabel;
    }

    /**
     * Read back by doGetProdPcImagesList, which, like the app image parser, drops the first and
     * last characters whatever they are.
     */
    public void setProdPcImages(String prodPcImages) {
        this.prodPcImages = prodPcImages;
    }

    public void setProdPreferentialType(String prodPreferentialType) {
        this.prodPreferentialType = prodPreferentialType;
    }

    public void setProdTitle(String prodTitle) {
        this.prodTitle = prodTitle;
    }

    public void setPromotionDescribe(String promotionDescribe) {
        this.promotionDescribe = promotionDescribe;
    }

    public void setSaleValume(Integer saleValume) {
        this.saleValume = saleValume;
    }

    public void setSkuKeyValue(String skuKeyValue) {
        this.skuKeyValue = skuKeyValue;
    }

    public void setSkuMasterAppImage(String skuMasterAppImage) {
        this.skuMasterAppImage = skuMasterAppImage;
    }

    public void setSkuMasterPcImage(String skuMasterPcImage) {
        this.skuMasterPcImage = skuMasterPcImage;
    }

    public void setSkuPivotalParams(String skuPivotalParams) {
        this.skuPivotalParams = skuPivotalParams;
    }

    public void setSkuPreferentialType(String skuPreferentialType) {
        this.skuPreferentialType = skuPreferentialType;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuitableModels(String suitableModels) {
        this.suitableModels = suitableModels;
    }

    public void setTheOne(Integer theOne) {
        this.theOne = theOne;
    }

    public void setTotalSaleValume(Integer totalSaleValume) {
        this.totalSaleValume = totalSaleValume;
    }

    public void setUnitCodeName(String unitCodeName) {
        this.unitCodeName = unitCodeName;
    }

    public void setVendibilityStock(Integer vendibilityStock) {
        this.vendibilityStock = vendibilityStock;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setWholesalePrice(Long wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }


    /**
     * String fields are printed in single quotes and numbers and maps are printed bare. A null
     * String therefore prints as 'null', which looks the same as the literal text "null". The
     * packed list fields are printed raw, not parsed.
     */
    @Override
    public String toString() {
        return "SolrBeanDto{" +
                "id='" + id + '\'' +
                ", prodId='" + prodId + '\'' +
                ", prodTitle='" + prodTitle + '\'' +
                ", promotionDescribe='" + promotionDescribe + '\'' +
                ", pname='" + pname + '\'' +
                ", vendibilityStock=" + vendibilityStock +
                ", wholesalePrice=" + wholesalePrice +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", unitCodeName='" + unitCodeName + '\'' +
                ", prodPcImages='" + prodPcImages + '\'' +
                ", prodAppImages='" + prodAppImages + '\'' +
                ", skuMasterPcImage='" + skuMasterPcImage + '\'' +
                ", skuMasterAppImage='" + skuMasterAppImage + '\'' +
                ", orgSort=" + orgSort +
                ", brandSort=" + brandSort +
                ", sort=" + sort +
                ", vendorId='" + vendorId + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", vendorImage='" + vendorImage + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandImage='" + brandImage + '\'' +
                ", categorysId='" + categorysId + '\'' +
                ", categoryAncestryIdAndName='" + categoryAncestryIdAndName + '\'' +
                ", categoryImageMap=" + categoryImageMap +
                ", skuPivotalParams='" + skuPivotalParams + '\'' +
                ", suitableModels='" + suitableModels + '\'' +
                ", inUnit='" + inUnit + '\'' +
                ", includeNum='" + includeNum + '\'' +
                ", includePrice='" + includePrice + '\'' +
                ", skuKeyValue='" + skuKeyValue + '\'' +
                ", totalSaleValume=" + totalSaleValume +
                ", saleValume=" + saleValume +
                ", theOne=" + theOne +
                ", packing='" + packing + '\'' +
                ", allot='" + allot + '\'' +
                ", prodPreferentialType='" + prodPreferentialType + '\'' +
                ", skuPreferentialType='" + skuPreferentialType + '\'' +
                ", prodLabel='" + prodLabel + '\'' +
                ", status='" + status + '\'' +
                ", ext=" + ext +
                '}';
    }

}
