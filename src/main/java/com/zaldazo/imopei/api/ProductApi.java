/*
 * Static entry points for product search and cart requests. Each method fetches the NetServer
 * singleton and passes its condition or cart body and the listener on unchanged. Nothing is
 * returned or kept here, so results arrive only through the BaseCallBackListener.
 */
package com.zaldazo.imopei.api;

import com.zaldazo.imopei.dto.solr.condition.SolrCondition;
import com.zaldazo.imopei.model.AddShoppingCarDto;

/**
 * 商品检索的请求，交给 NetServer
 */
public class ProductApi {

    //solr过滤条件列表
    public static void filterList(SolrCondition condition, BaseCallBackListener listener) {
        NetServer.getInstance().filterList(condition, listener);
    }

    //专供solr 过滤接口
    public static void factoryFilterList(SolrCondition condition, BaseCallBackListener listener) {
        NetServer.getInstance().factoryFilterList(condition, listener);
    }

    //专供搜索
    public static void searchFactory(SolrCondition condition, BaseCallBackListener listener) {
        NetServer.getInstance().searchFactory(condition, listener);
    }

    //solr检索商品
    public static void search(SolrCondition condition, BaseCallBackListener listener) {
        NetServer.getInstance().search(condition, listener);
    }

    //添加商品到购物车
    public static void insert(AddShoppingCarDto shoppingCartDto, BaseCallBackListener listener) {
        // Forwarded the same way as the search calls, with the cart body passed as given.
        NetServer.getInstance().insert(shoppingCartDto, listener);
    }
}
