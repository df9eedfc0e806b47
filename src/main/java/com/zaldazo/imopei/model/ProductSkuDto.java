/*
 * Holds one SKU of a product. It carries identifiers and a barcode, names, app and pc media paths,
 * packing, status, audit users and times, a quantity and a selection flag. It also holds lists of
 * inventory, price and sales-volume records, an optional promotion info object and an optional
 * owning ProductDto. The class implements Serializable, and its plain accessors read and write
 * fields directly. productUuid and productDto are two separate links to a product, one by value
 * and one by reference, and nothing here keeps them in agreement.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品sku dto
 *
 */
public class ProductSkuDto implements Serializable {
    private String barcode;
    private Long createdate;
    private String createuser;
    /**
     * This field is primitive, so it reads false until setSel(true) is called. Its accessors are
     * isSel() and setSel(), which under JavaBeans naming expose the property as sel rather than
     * isSel.
     */
    private boolean isSel;//是否选中
    private String keyvalue;
    private Long lastdate;
    private String lastuser;
    private String mediapathapp;
    private String mediapathpc;
    /**
     * A primitive int that defaults to 0 rather than null, so an unset quantity cannot be told
     * apart from an explicit zero. No check rejects negative values.
     */
    private int num;
    private String packing;
    /**
     * This product's productSkuList may contain this very SKU, giving a reference cycle that graph
     * walkers must break.
     */
    private ProductDto productDto;
    /**
     * The inventory, price and sales-volume lists are stored as given and may be null. The
     * inventory and sales-volume entries each carry their own skuUuid, and nothing here checks
     * that value against this uuid.
     */
    private List<ProductSkuInventoryDto> productSkuInventoryList;
    private List<ProductSkuPriceDto> productSkuPriceList;
    private List<ProductSkuSaleValumeDto> productSkuSaleValumeList;
    private String productUuid;
    /**
     * Holds the same type as the entries in PromotionFrontDto.DataEntity's infoList, and is null
     * when no promotion info has been set.
     */
    private PromotionFrontInfoDto promotionsExtDto;
    private String shortName;
    private String skuName;
    private String status;
    private String uuid;

    public String getBarcode() {
        return barcode;
    }

    public Long getCreatedate() {
        return createdate;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getKeyvalue() {
        return keyvalue;
    }

    public Long getLastdate() {
        return lastdate;
    }

    public String getLastuser() {
        return lastuser;
    }

    public String getMediapathapp() {
        return mediapathapp;
    }

    public String getMediapathpc() {
        return mediapathpc;
    }

    public int getNum() {
        return num;
    }

    public String getPacking() {
        return packing;
    }

    public ProductDto getProductDto() {
        return productDto;
    }

    public List<ProductSkuInventoryDto> getProductSkuInventoryList() {
        return productSkuInventoryList;
    }

    public List<ProductSkuPriceDto> getProductSkuPriceList() {
        return productSkuPriceList;
    }

    public List<ProductSkuSaleValumeDto> getProductSkuSaleValumeList() {
        return productSkuSaleValumeList;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public PromotionFrontInfoDto getPromotionsExtDto() {
        return promotionsExtDto;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCreatedate(Long createdate) {
        this.createdate = createdate;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setKeyvalue(String keyvalue) {
        this.keyvalue = keyvalue;
    }

    public void setLastdate(Long lastdate) {
        this.lastdate = lastdate;
    }

    public void setLastuser(String lastuser) {
        this.lastuser = lastuser;
    }

    public void setMediapathapp(String mediapathapp) {
        this.mediapathapp = mediapathapp;
    }

    public void setMediapathpc(String mediapathpc) {
        this.mediapathpc = mediapathpc;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    /**
     * Stores the reference only. It neither adds this SKU to the product's productSkuList nor
     * updates productUuid.
     */
    public void setProductDto(ProductDto productDto) {
        this.productDto = productDto;
    }

    public void setProductSkuInventoryList(List<ProductSkuInventoryDto> productSkuInventoryList) {
        this.productSkuInventoryList = productSkuInventoryList;
    }

    public void setProductSkuPriceList(List<ProductSkuPriceDto> productSkuPriceList) {
        this.productSkuPriceList = productSkuPriceList;
    }

    public void setProductSkuSaleValumeList(List<ProductSkuSaleValumeDto> productSkuSaleValumeList) {
        this.productSkuSaleValumeList = productSkuSaleValumeList;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public void setPromotionsExtDto(PromotionFrontInfoDto promotionsExtDto) {
        this.promotionsExtDto = promotionsExtDto;
    }

    /**
     * The write side of the sel property that pairs with isSel(). Because the parameter is named
     * sel, assigning isSel needs no this qualifier.
     */
    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
