/*
 * Holds cart line fields privately with no accessors, using Date timestamps, the dto.solr
 * SolrBeanDto and a whole PromotionsExtDto.
 */
package com.zaldazo.imopei.model;

import java.util.Date;

public class CarInfoqwe {

    private String status;
    private com.zaldazo.imopei.dto.solr.SolrBeanDto prodInfo;
    private Long shoppingcartPrice;
    private String uuid;
    private String skuUuid;
    private Date lastdate;
    private Date createdate;
    private Integer quantity;
    private PromotionsExtDto promotionInfo;
}
