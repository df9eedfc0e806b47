package com.zaldazo.imopei.dto.solr.condition;

/**
 * @ClassName: ExtSearchParamsEnum
 * @Description: 额外lucene查询参数枚举
 *
 */
public enum ExtSearchParamsEnum {

    /** 转售限定价格 */
    CONVERT_LIMIT_PRICE,

    /** 不进行转售限定价格 */
    NO_CONVERT_LIMIT_PRICE;

}
