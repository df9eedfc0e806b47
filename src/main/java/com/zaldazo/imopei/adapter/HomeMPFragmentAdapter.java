package com.zaldazo.imopei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;

/**
 * ============================================================
 * <p>
 * 主页分页子分页适配器
 * ============================================================
 */
public class HomeMPFragmentAdapter extends BaseQuickAdapter<SolrBeanDto, BaseViewHolder> {
    private int selectedIndex = 0;

    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public HomeMPFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SolrBeanDto item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getProdTitle());
            // The price is in hundredths: 250 / 100D = 2.5, printed as "¥2.50". DecimalFormat
            // rounds half-even past the second decimal.
            helper.setText(R.id.tv_price, "¥" + priceFormat.format(item.getWholesalePrice() / 100D));
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            // The SKU image field is a path relative to imageBaseUrl.
            String imageUrl = imageBaseUrl + item.getSkuMasterAppImage();
            ImageLoader.displayThumbnail(iv_item, imageUrl);

        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
