/*
 * Holds one product listing record as a serializable bean, spanning product, vendor, brand,
 * category, sales and promotion fields plus an open ext map. Most members are plain accessors. The
 * doGet methods derive values on each call from comma-separated strings in includeNum,
 * includePrice, prodAppImages and prodPcImages by dropping the first and last characters and
 * splitting on commas. The two master-image methods build on the image-list methods and take the
 * first entry. Nothing is cached, so the next doGet call sees any setter change.
 */
package com.zaldazo.imopei.model;

import com.zaldazo.imopei.dto.solr.utils.MyStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 *
 */
public class SolrBeanDto implements Serializable {
    //////////////////////////全局信息
    private String id;
    //////////////////////////商品信息
    private String prodId;
    private String prodTitle;
    private String promotionDescribe;
    private String pname;
    private Integer vendibilityStock;
    /**
     * Wholesale, minimum and maximum prices are whole-number Long values, unlike the double prices
     * of the tally types, and nothing here relates them to one another.
     */
    private Long wholesalePrice;
    private Long minPrice;
    private Long maxPrice;
    private String unitCodeName;
    /**
     * Both image fields are raw strings in the wrapped comma-list form read by
     * doGetProdPcImagesList and doGetProdAppImagesList.
     */
    private String prodPcImages;
    private String prodAppImages;
    /**
     * These master-image fields stand apart: doGetProdPcMasterImage and doGetProdAppMasterImage do
     * not read them and take the first entry of the image lists instead.
     */
    private String skuMasterPcImage;
    private String skuMasterAppImage;
    /**
     * Three separate sort keys kept as boxed integers, which this class never compares or
     * combines.
     */
    private Integer orgSort;
    private Integer brandSort;
    private Integer sort;
    //////////////////////////商家信息
    private String vendorId;
    private String vendorName;
    private String vendorImage;
    //////////////////////////品牌信息
    private String brandId;
    private String brandName;
    private String brandImage;
    //////////////////////////分类信息
    private String categorysId;
    /**
     * Kept as a single raw string, and this class does not split it into ids and names.
     */
    private String categoryAncestryIdAndName;
    private Map<String, String> categoryImageMap;
    //////////////////////////关联信息
    private String skuPivotalParams;
    private String suitableModels;
    private String inUnit;
    /**
     * Wrapped comma list of counts, e.g. "[1, 6, 12]", parsed by doGetIncludeNumList, while
     * includePrice uses the same form for doGetIncludePriceList.
     */
    private String includeNum;
    private String includePrice;
    /**
     * Parses includeNum into integers: the first and last characters are dropped, the rest is
     * split on commas, and each trimmed non-empty piece goes through Integer.valueOf. For "[1, 6,
     * 12]" the inner text "1, 6, 12" splits into "1", " 6" and " 12" and yields [1, 6, 12]. For
     * "[]" the single empty piece is skipped and an empty list is returned. Returns null when
     * MyStringUtils.isNotBlank rejects the field.
     */
    public List<Integer> doGetIncludeNumList() {
        List<Integer> includeNumList = null;
        if (MyStringUtils.isNotBlank(includeNum)) {
            // A one-character value makes substring(1, 0) throw StringIndexOutOfBoundsException,
            // so the value must be at least two characters long.
            String[] includeNumArray = includeNum.substring(1, includeNum.length() - 1).split(",");
            includeNumList = new ArrayList<>();
            for(String s : includeNumArray){
                if (!s.trim().isEmpty()) {
                    // A piece that is not an integer, such as "a" or "1.5", makes Integer.valueOf
                    // throw NumberFormatException, which aborts the whole parse.
                    includeNumList.add(Integer.valueOf(s.trim()));
                }
            }
        }
        return includeNumList;
    }
    /**
     * Same parsing as doGetIncludeNumList but into Long values, so "[100,250]" yields [100, 250].
     * The same null, empty-list and exception cases apply.
     */
    public List<Long> doGetIncludePriceList() {
        List<Long> includePriceList = null;
        if (MyStringUtils.isNotBlank(includePrice)) {
            String[] includePriceArray = includePrice.substring(1, includePrice.length() - 1).split(",");
            includePriceList = new ArrayList<>();
            for(String s : includePriceArray){
                if (!s.trim().isEmpty()) {
                    includePriceList.add(Long.valueOf(s.trim()));
                }
            }
        }
        return includePriceList;
    }
    /**
     * Splits prodAppImages after dropping its first and last characters, without trimming or
     * skipping empty pieces. "[a.jpg,b.jpg]" yields [a.jpg, b.jpg], while "[a.jpg, b.jpg]" keeps a
     * leading space on the second entry. "[]" yields a one-element list holding an empty string.
     * Returns null when MyStringUtils.isNotBlank rejects the field.
     */
    public List<String> doGetProdAppImagesList() {
        List<String> prodAppImageList = null;
        if (MyStringUtils.isNotBlank(this.prodAppImages)) {
            String[] prodAppImageArray = prodAppImages.substring(1, prodAppImages.length() - 1).split(",");
            // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
            // remove entries.
            prodAppImageList = Arrays.asList(prodAppImageArray);
        }
        return prodAppImageList;
    }
    /**
     * Reparses prodAppImages on every call and returns the first entry, or null when the list is
     * null. For "[]" it returns an empty string, because that list has one empty element.
     */
    public String doGetProdAppMasterImage() {
        String prodAppMasterImage = null;
        List<String> prodAppImageList = this.doGetProdAppImagesList();
        if (prodAppImageList != null && prodAppImageList.size() > 0) {
            prodAppMasterImage = prodAppImageList.get(0);
        }
        return prodAppMasterImage;
    }
    /**
     * Applies the same splitting as doGetProdAppImagesList to prodPcImages, with the same
     * untrimmed entries, fixed-size result and null case.
     */
    public List<String> doGetProdPcImagesList() {
        List<String> prodPcImageList = null;
        if (MyStringUtils.isNotBlank(this.prodPcImages)) {
            String[] prodPcImageArray = prodPcImages.substring(1, prodPcImages.length() - 1).split(",");
            prodPcImageList = Arrays.asList(prodPcImageArray);
        }
        return prodPcImageList;
    }
    /**
     * Returns the first entry of doGetProdPcImagesList, reparsing prodPcImages each time, and
     * returns null when that list is null.
     */
    public String doGetProdPcMasterImage() {
        String prodPcMasterImage = null;
        List<String> prodPcImageList = this.doGetProdPcImagesList();
        if (prodPcImageList != null && prodPcImageList.size() > 0) {
            prodPcMasterImage = prodPcImageList.get(0);
        }
        return prodPcMasterImage;
    }
    /**
     * Total and current sales counts, both boxed and null until set.
     */
    private Integer totalSaleValume;
    private Integer saleValume;
    private String skuKeyValue;
    //////////////////////////页面所需
    private Integer theOne;//是否最实惠(0=否,1=是)
    private String packing;//包装
    private String allot;//配比
    //////////////////////////其他
    private String prodPreferentialType;//商品优惠类型
    private String skuPreferentialType;//个体优惠类型
    private String prodLabel;//标签
    private String status;//状态
    //////////////////////////扩展
    private Map<String, Object> ext;
    /**
     * Selection flag exposed as the bean property sel through isSel and setSel. toString leaves it
     * out.
     */
    private boolean isSel;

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

    public Map<String, String> getCategoryImageMap() {
        return categoryImageMap;
    }

    public String getCategorysId() {
        return categorysId;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by this object.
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

    public boolean isSel() {
        return isSel;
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
     * Keeps the caller's map reference as the field, so later changes to that map show here too.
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
     * Stores the text as is, so a malformed value only fails later, when doGetIncludeNumList
     * parses it.
     */
    public void setIncludeNum(String includeNum) {
        this.includeNum = includeNum;
    }

    /**
     * Like setIncludeNum, stores the text unparsed, and errors surface only in
     * doGetIncludePriceList.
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
     * Replaces the raw image list, and doGetProdAppImagesList and doGetProdAppMasterImage read the
     * new value on their next call.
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

    public void setSel(boolean sel) {
        isSel = sel;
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

    /**
     * No range check is made, so the 0 and 1 named in the field comment are not enforced here.
     */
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

    @Override
    public String toString() {
        // Prints every field except isSel. Derived lists are not included, only the raw strings
        // they come from.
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
