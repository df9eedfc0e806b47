/*
 * Binds bank card rows with the bank name, a type label with the last four digits of the card
 * number, and the bank logo parsed from the card's JSON extend field; the unbind button is a child
 * click target for the host.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;

/**
 * 我的银行卡列表，侧滑出解绑按钮
 */
public class BankCardsListActivityAdapter extends BaseQuickAdapter<BankCardsListBean.DataEntity, BaseViewHolder> {

    private String imageBaseUrl = "https://img.shop.example";

    public BankCardsListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardsListBean.DataEntity item) {
        if (item != null) {
            helper.setText(R.id.item_name, item.getBankName());
            // Any card type other than 1 is labelled as a credit card.
            String cardType = item.getCardType() == 1 ? "储蓄卡" : "信用卡";
            String cardNo = item.getBankCardNo();
            // Only numbers longer than four characters get the tail, so 12345678 of type 1 shows
            // 尾号5678储蓄卡, while a null or four-character number shows just the type.
            if (cardNo != null && cardNo.length() > 4) {
                helper.setText(R.id.item_type, "尾号" + cardNo.substring(cardNo.length() - 4) + cardType);
            } else {
                helper.setText(R.id.item_type, cardType);
            }

            BankCardsListBean.ExtendStr extendStr = JsonUtils.fromJson(item.getExtend(), BankCardsListBean.ExtendStr.class);
            // When fromJson yields null the logo view is not updated, so a recycled row keeps the
            // image it last showed.
            if (extendStr != null) {
                SimpleDraweeView sv = helper.getView(R.id.iv_item);
                ImageLoader.displayThumbnail(sv, imageBaseUrl + extendStr.getBankLogo());
            }

            helper.addOnClickListener(R.id.tv_remove);
        }
    }
}
