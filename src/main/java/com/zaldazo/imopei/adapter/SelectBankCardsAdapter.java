/*
 * Binds each bank card entry to a list row. The title joins the bank name with a card-type label,
 * and the logo path comes from JSON held in the entry's extend field. A radio-style icon marks the
 * row whose layout position equals selectedPosition, and the constructor flag decides whether that
 * icon is shown at all.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;

public class SelectBankCardsAdapter extends BaseQuickAdapter<BankCardsListBean.DataEntity, BaseViewHolder> {

    int selectedPosition = 0;
    boolean showDefaultButton = true;
    private String imageBaseUrl = "https://img.shop.example";


    public SelectBankCardsAdapter(@LayoutRes int layoutResId, boolean showDefaultBtn) {
        super(layoutResId);
        showDefaultButton = showDefaultBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardsListBean.DataEntity item) {

        if (item != null) {
            String accountType = "";
            // Only card type 1 gets the 储蓄卡 (debit card) label; every other value falls to 信用卡
            // (credit card).
            if (item.getCardType() == 1d) {
                accountType = "储蓄卡";
            } else {
                accountType = "信用卡";

            }
            helper.setText(R.id.item_name, item.getBankName() + accountType);

            // extend holds a JSON string, and only its bankLogo path is used, appended to
            // imageBaseUrl to form the thumbnail address.
            BankCardsListBean.ExtendStr extendStr = JsonUtils.fromJson(item.getExtend(), BankCardsListBean.ExtendStr.class);

            //使用ImageLoad 显示小图
            SimpleDraweeView sv = (SimpleDraweeView) helper.getView(R.id.iv_item);
            String url = imageBaseUrl + extendStr.getBankLogo();
            ImageLoader.displayThumbnail(sv, url);

            int position = helper.getLayoutPosition();
            ImageView select = (ImageView) helper.getView(R.id.iv_default_btn);
            if (selectedPosition == position) {
                select.setImageResource(R.mipmap.ic_selecth);
            } else {
                select.setImageResource(R.mipmap.ic_selectn);
            }
            // Visibility is set both ways on every bind so a recycled row never keeps an earlier
            // row's state.
            if (showDefaultButton) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the index; icons change on the next bind, so the caller must notify the adapter
     * for the new selection to appear.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
