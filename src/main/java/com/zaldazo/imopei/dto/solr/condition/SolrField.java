/*
 * Maps each Solr field constant to the field name string sent to Solr. SolrCondition reads it
 * through getField() when it builds filter queries, sort keys, the returned-field list and the
 * grouping field. The constant name is only a Java handle, so changing a string changes the query.
 */
package com.zaldazo.imopei.dto.solr.condition;

/**
 * 
 * Description: solr字段映射的枚举对象
 */
public enum SolrField {
	// solr字段 枚举
	SKU_ID("id")

	, PROD_ID("prodId")

	, PROD_TITLE("prodTitle")

	, PROMOTION_DESCRIBE("promotionDescribe")

	, PROVINCIALISM("provincialism")// 地域名

	, MNEMONIC("mnemonic")// 助记词

	, PNAME("pname")

	, VENDIBILITY_STOCK("vendibilityStock")

	 , WHOLESALE_PRICE("wholesalePrice")

	 , MIN_PRICE("minPrice")

	 , MAX_PRICE("maxPrice")

	, UNIT_CODE_NAME("unitCodeName")

	, PROD_PC_IMAGES("prodPcImages")

	, PROD_APP_IMAGES("prodAppImages")

	, PROD_MASTER_PC_IMAGES("prodMasterPcImage") // prod主图(pc端)

	, PROD_MASTER_APP_IMAGES("prodMasterAppImage") // prod主图(移动端)

	, SKU_MASTER_PC_IMAGES("skuMasterPcImage") // sku主图(pc端)

	, SKU_MASTER_APP_IMAGES("skuMasterAppImage") // sku主图(移动端)

	, ORG_SORT("orgSort") // 店铺排列顺序

	, BRAND_SORT("brandSort")// 品牌排列顺序

	, SORT("sort") // 产品排列顺序

	, VENDOR_ID("vendorId")

	, VENDOR_NAME("vendorName")

	, BRAND_ID("brandId")

	, BRAND_NAME("brandName")

	, CATEGORYS_ID("categorysId")

	, CATEGORYS_ANCESTRY_ID_AND_NAME("categoryAncestryIdAndName") // 类目列表id与名称组合

	, SKU_PIVOTAL_PARAMS("skuPivotalParams") // 关键参数

	, SUITABLE_MODELS("suitableModels") // 适用车系

	, IN_UNIT("inUnit") // 内单位

	, INCLUDE_NUM("includeNum") // 包装数量

	, INCLUDE_PRICE("includePrice") // 套餐价

	, SKU_KEY_VALUE("skuKeyValue")

	, TOTAL_SALE_VALUME("totalSaleValume")

	, SKU_SALE_VALUME("saleValume")
	
	, THE_ONE("theOne") //1 个 , 对应同一个产品的不同规格

	, PACKING("packing") //有无包装(1 有,2 散装)

	, ALLOT("allot") //配货时间

	, PROD_PREFERENTIAL_TYPE("prodPreferentialType") //1 为阶梯价格 , 2为套餐

	, SKU_PREFERENTIAL_TYPE("skuPreferentialType") //阶梯价格规则的价格字段 , 包含kv, k为数量 , v为对应此数量的价格

	, PROD_LABEL("prodLabel") //产品标签

	, STATUS("status") //产品状态
	
	, EXT_IMAGE("extImage") // 商品图
	;




	/**
	 * Solr field name for this constant, assigned once by the constructor from the constant's
	 * declaration.
	 */
	String field;

	private SolrField(String field) {
		this.field = field;
	}

	/**
	 * Returns the name unchanged; for example, betweenFilter(MIN_PRICE, "1", "9") adds the filter
	 * minPrice:[1 TO 9].
	 */
	public String getField() {
		return field;
	}
}
