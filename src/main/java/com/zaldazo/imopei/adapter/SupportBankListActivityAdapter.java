/*
 * Binds each supported bank entry to a row with the bank's name and a logo. The logo is loaded
 * from the image base URL plus the bank's logo path. Null entries leave the recycled holder
 * unchanged.
 */
package com.zaldazo.imopei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SupportBankListBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.views.SupportBankListActivity;

import java.text.DecimalFormat;

public class SupportBankListActivityAdapter extends BaseQuickAdapter<SupportBankListBean.DataEntity, BaseViewHolder> {
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private SupportBankListActivity activity;
    private int currentIndex = 0;
    /**
     * Default host prefix for logos; setImageBaseUrl replaces it for rows bound afterwards.
     */
    private String imageBaseUrl = "https://img.mall.example";

    /**
     * The activity comes first and the row layout resource second, unlike the other adapters here,
     * whose constructors take the layout first.
     */
    public SupportBankListActivityAdapter(SupportBankListActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBankListBean.DataEntity item) {
        // Both views are only written for non-null entries, so a recycled row keeps its old name
        // and logo otherwise.
        if (item != null) {
            helper.setText(R.id.item_name, item.getBankName());
            SimpleDraweeView icon = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(icon, imageBaseUrl + item.getBankLogo());
        }

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
