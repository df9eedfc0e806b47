package com.zaldazo.imopei.views;

/**
 * 物流单图片浏览：与商品大图浏览相同，传入图片列表 imgs 和当前位置 position
 */
public class LogisticsImgActivity extends GoodsImgActivity {
}
