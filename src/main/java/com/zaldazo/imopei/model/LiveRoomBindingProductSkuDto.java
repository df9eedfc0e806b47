/*
 * Holds one product SKU entry as a plain serializable data carrier. It has a flat set of text and
 * numeric fields plus a nested ExtEntity that groups a LimitPromotionInfoEntity and a
 * VendorExtInfoEntity. Every accessor only reads or writes its own field, so nothing here is
 * checked, converted or derived. Instances are filled by calling the no-argument constructor and
 * then any setters in any order. LiveSquareBean rows carry lists of these objects.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Under default Java serialization, every non-transient field reachable from an instance must
 * itself be serializable. That is why the nested entity classes also implement Serializable, and
 * whatever Map is passed to setCategoryImageMap must be serializable too, or writing the object
 * fails.
 */
public class LiveRoomBindingProductSkuDto implements Serializable{

    /**
     * Identifier fields are plain strings with no format check, and any one never set stays null.
     */
    private String id;
    private String prodId;
    private String categorysId;
    private String brandId;
    private String skuKeyValue;
    private String vendorId;
    private String skuMasterAppImage;
    private String skuMasterPcImage;
    private String skuPivotalParams;
    private String vendorImage;
    private String brandName;
    /**
     * ext is null until setExt is called. A caller reaching through
     * getExt().getLimitPromotionInfo() therefore needs a null check at each level.
     */
    private ExtEntity ext;
    private String skuPreferentialType;
    private String vendorName;
    /**
     * The numeric fields are primitive doubles, so an unset value reads as 0.0 and cannot be told
     * apart from a real zero. For example, a SKU never given a wholesale price returns 0.0 from
     * getWholesalePrice.
     */
    private double wholesalePrice;
    /**
     * includeNum and includePrice are held as strings, unlike the double price fields, so any
     * arithmetic on them needs the caller to parse them first.
     */
    private String includeNum;
    private double theOne;
    private String prodLabel;
    private String status;
    private String inUnit;
    /**
     * maxPrice and minPrice are stored independently, and nothing in this class makes minPrice
     * stay at or below maxPrice.
     */
    private double maxPrice;
    private String unitCodeName;
    private String pname;
    private String prodTitle;
    private double minPrice;
    private String categoryAncestryIdAndName;
    private String includePrice;
    private Map<String,String> categoryImageMap; // 分类
    private String prodPreferentialType;
    /**
     * saleValume and totalSaleValume are separate fields, and neither is computed from the other
     * here.
     */
    private double saleValume;
    private String suitableModels;
    private String packing;
    private double vendibilityStock;
    private String promotionDescribe;
    /**
     * orgSort, sort and brandSort are only stored values; no ordering is applied in this class, so
     * any sorting happens wherever they are read.
     */
    private double orgSort;
    private double sort;
    private double totalSaleValume;
    /**
     * Image fields hold raw strings with no splitting or URL checking, so any list format inside
     * them is left to the reader.
     */
    private String prodAppImages;
    private double brandSort;
    private String brandImage;
    private String prodPcImages;

    public String getProdPcImages() {
        return prodPcImages;
    }

    public void setProdPcImages(String prodPcImages) {
        this.prodPcImages = prodPcImages;
    }

    public String getId() {
        return id;
    }

    public String getProdId() {
        return prodId;
    }

    public String getCategorysId() {
        return categorysId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSkuKeyValue() {
        return skuKeyValue;
    }

    public String getVendorId() {
        return vendorId;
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

    public String getVendorImage() {
        return vendorImage;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this DTO as well.
     */
    public ExtEntity getExt() {
        return ext;
    }

    public String getSkuPreferentialType() {
        return skuPreferentialType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public double getWholesalePrice() {
        return wholesalePrice;
    }

    public String getIncludeNum() {
        return includeNum;
    }

    public double getTheOne() {
        return theOne;
    }

    public String getProdLabel() {
        return prodLabel;
    }

    public String getStatus() {
        return status;
    }

    public String getInUnit() {
        return inUnit;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public String getUnitCodeName() {
        return unitCodeName;
    }

    public String getPname() {
        return pname;
    }

    public String getProdTitle() {
        return prodTitle;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getCategoryAncestryIdAndName() {
        return categoryAncestryIdAndName;
    }

    public String getIncludePrice() {
        return includePrice;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller that changes it changes this
     * DTO.
     */
    public Map<String, String> getCategoryImageMap() {
        return categoryImageMap;
    }

    public String getProdPreferentialType() {
        return prodPreferentialType;
    }

    public double getSaleValume() {
        return saleValume;
    }

    public String getSuitableModels() {
        return suitableModels;
    }

    public String getPacking() {
        return packing;
    }

    public double getVendibilityStock() {
        return vendibilityStock;
    }

    public String getPromotionDescribe() {
        return promotionDescribe;
    }

    public double getOrgSort() {
        return orgSort;
    }

    public double getSort() {
        return sort;
    }

    public double getTotalSaleValume() {
        return totalSaleValume;
    }

    public String getProdAppImages() {
        return prodAppImages;
    }

    public double getBrandSort() {
        return brandSort;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setCategorysId(String categorysId) {
        this.categorysId = categorysId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setSkuKeyValue(String skuKeyValue) {
        this.skuKeyValue = skuKeyValue;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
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

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setExt(ExtEntity ext) {
        this.ext = ext;
    }

    public void setSkuPreferentialType(String skuPreferentialType) {
        this.skuPreferentialType = skuPreferentialType;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setWholesalePrice(double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public void setIncludeNum(String includeNum) {
        this.includeNum = includeNum;
    }

    public void setTheOne(double theOne) {
        this.theOne = theOne;
    }

    public void setProdLabel(String prodLabel) {
        this.prodLabel = prodLabel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInUnit(String inUnit) {
        this.inUnit = inUnit;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setUnitCodeName(String unitCodeName) {
        this.unitCodeName = unitCodeName;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setProdTitle(String prodTitle) {
        this.prodTitle = prodTitle;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setCategoryAncestryIdAndName(String categoryAncestryIdAndName) {
        this.categoryAncestryIdAndName = categoryAncestryIdAndName;
    }

    public void setIncludePrice(String includePrice) {
        this.includePrice = includePrice;
    }

    /**
     * Keeps the caller's map reference as given: later changes to that map show up here, and
     * passing null clears the field.
     */
    public void setCategoryImageMap(Map<String, String> categoryImageMap) {
        this.categoryImageMap = categoryImageMap;
    }

    public void setProdPreferentialType(String prodPreferentialType) {
        this.prodPreferentialType = prodPreferentialType;
    }

    public void setSaleValume(double saleValume) {
        this.saleValume = saleValume;
    }

    public void setSuitableModels(String suitableModels) {
        this.suitableModels = suitableModels;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setVendibilityStock(double vendibilityStock) {
        this.vendibilityStock = vendibilityStock;
    }

    public void setPromotionDescribe(String promotionDescribe) {
        this.promotionDescribe = promotionDescribe;
    }

    public void setOrgSort(double orgSort) {
        this.orgSort = orgSort;
    }

    public void setSort(double sort) {
        this.sort = sort;
    }

    public void setTotalSaleValume(double totalSaleValume) {
        this.totalSaleValume = totalSaleValume;
    }

    public void setProdAppImages(String prodAppImages) {
        this.prodAppImages = prodAppImages;
    }

    public void setBrandSort(double brandSort) {
        this.brandSort = brandSort;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    /**
     * Groups the promotion and vendor extras under one field. Either part stays null until its
     * setter is called, and neither depends on the other.
     */
    public static class ExtEntity implements Serializable{

        private LimitPromotionInfoEntity limitPromotionInfo;
        private VendorExtInfoEntity vendorExtInfo;

        public LimitPromotionInfoEntity getLimitPromotionInfo() {
            return limitPromotionInfo;
        }

        public VendorExtInfoEntity getVendorExtInfo() {
            return vendorExtInfo;
        }

        public void setLimitPromotionInfo(LimitPromotionInfoEntity limitPromotionInfo) {
            this.limitPromotionInfo = limitPromotionInfo;
        }

        public void setVendorExtInfo(VendorExtInfoEntity vendorExtInfo) {
            this.vendorExtInfo = vendorExtInfo;
        }

        /**
         * Holds a limited promotion as a price with start and end timestamps, all doubles that
         * read 0.0 when unset. Nothing checks that start comes before end or that the price lies
         * inside the SKU's min and max. A double keeps exact whole numbers only up to 2^53, which
         * bounds the timestamps it can store without rounding.
         */
        public static class LimitPromotionInfoEntity  implements Serializable{

            private double price;
            private double startTimestamp;
            private double endTimestamp;

            public double getPrice() {
                return price;
            }

            public double getStartTimestamp() {
                return startTimestamp;
            }

            public double getEndTimestamp() {
                return endTimestamp;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setStartTimestamp(double startTimestamp) {
                this.startTimestamp = startTimestamp;
            }

            public void setEndTimestamp(double endTimestamp) {
                this.endTimestamp = endTimestamp;
            }
        }

        /**
         * Holds vendor location data as unchecked strings. Any of the four may be null, and the
         * codes are not cross-checked against each other.
         */
        public static class VendorExtInfoEntity  implements Serializable{

            private String countyCode;
            private String cityCode;
            private String warehouse;
            private String provinceCode;

            public String getCountyCode() {
                return countyCode;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getWarehouse() {
                return warehouse;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setCountyCode(String countyCode) {
                this.countyCode = countyCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }
        }
    }
}
