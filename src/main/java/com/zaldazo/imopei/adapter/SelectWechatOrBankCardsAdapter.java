/*
 * Binds bank card entries, and entries of card type 1001, to selectable list rows. Type 1001 rows
 * show only the bank name and the bundled ic_weixin icon. Other rows show the bank name, a
 * card-type label and the last four card digits, with a logo loaded from the address built from
 * the entry's extend JSON. Selection is a single stored layout position, compared on each bind and
 * changed through setSelectedPosition.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;

public class SelectWechatOrBankCardsAdapter extends BaseQuickAdapter<BankCardsListBean.DataEntity, BaseViewHolder> {


    /**
     * Layout position of the row drawn with the selected icon; the first row starts selected.
     */
    int selectedPosition = 0;
    private String imageBaseUrl = "https://img.shop.example";


    public SelectWechatOrBankCardsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardsListBean.DataEntity item) {

        if (item != null) {

            double cardType = item.getCardType();

            String accountType = "";
            // Type 1 is labelled 储蓄卡, type 1001 gets no label, and any other type is labelled 信用卡.
            if (cardType == 1d) {
                accountType = "储蓄卡";
            } else if (cardType == 1001d) {
                accountType = "";
            } else {
                accountType = "信用卡";
            }

            if (cardType == 1001d) {
                helper.setText(R.id.item_name, item.getBankName());
            } else {
                // Keeps only the last four characters of the card number, so a debit card ending
                // in 1234 shows as the bank name followed by 储蓄卡(1234).
                String tempStr = item.getBankCardNo();
                String cardNumForShow = tempStr.substring(tempStr.length() - 4);
                helper.setText(R.id.item_name, item.getBankName() + accountType + "(" + cardNumForShow + ")");
            }

            BankCardsListBean.ExtendStr extendStr = JsonUtils.fromJson(item.getExtend(), BankCardsListBean.ExtendStr.class);

            //使用ImageLoad 显示小图
            SimpleDraweeView sv = (SimpleDraweeView) helper.getView(R.id.iv_item);
            if (cardType == 1001d) {
                sv.setImageResource(R.mipmap.ic_weixin);
            } else {
                String url = imageBaseUrl + extendStr.getBankLogo();
                ImageLoader.displayThumbnail(sv, url);
            }

            int position = helper.getLayoutPosition();
            ImageView select = (ImageView) helper.getView(R.id.iv_default_btn);
            if (selectedPosition == position) {
                select.setImageResource(R.mipmap.ic_selecth);
            } else {
                select.setImageResource(R.mipmap.ic_selectn);
            }
        }
    }

    /**
     * Stores the index only; the caller has to notify the adapter so rows rebind and the selected
     * icon moves.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
