/*
 * Static entry points for the product-detail requests. Each call takes a fresh NetServer from
 * getInstance and forwards its arguments unchanged, so results arrive on the main thread through
 * the given listener.
 */
package com.zaldazo.imopei.api;

import com.zaldazo.imopei.model.AddShoppingCarDto;

import java.util.List;
import java.util.Map;

/**
 * 商品详情页的请求，交给 NetServer
 */
public class ApiRequest {

    //领取优惠券
    public static void userGetCoupon(Map params, BaseCallBackListener listener) {
        // The NetServer instance is not kept, so the caller cannot cancel these requests through
        // removeDisposable; the Disposable handed to the listener's onBefore is the only way to
        // stop one.
        NetServer.getInstance().userGetCoupon(params, listener);
    }

    //取消商品收藏
    public static void deleteCollectProductInfo(Map params, BaseCallBackListener listener) {
        NetServer.getInstance().deleteCollectProductInfo(params, listener);
    }

    //查询机构信息
    public static void organization(String orgPuuid, BaseCallBackListener listener) {
        NetServer.getInstance().organization(orgPuuid, listener);
    }

    //商品收藏
    public static void saveCollectProductInfo(Map params, BaseCallBackListener listener) {
        NetServer.getInstance().saveCollectProductInfo(params, listener);
    }

    //查询商品是否已经收藏
    public static void selectIfCollectProductInfo(Map params, BaseCallBackListener listener) {
        NetServer.getInstance().selectIfCollectProductInfo(params, listener);
    }

    //批量加入购物车
    public static void insertBatchShopping(List<AddShoppingCarDto> shoppingCartDtos, BaseCallBackListener listener) {
        NetServer.getInstance().insertBatchShopping(shoppingCartDtos, listener);
    }
}
