/*
 * Binds product search results to a row that shows the title, the brand name, a yuan price and a
 * thumbnail. The price is the wholesale value divided by 100 and printed with two decimals. The
 * image URL is the base prefix followed by the product's master image path.
 */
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
public class HomeChildIndexSelfAdapter extends BaseQuickAdapter<SolrBeanDto, BaseViewHolder> {

    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public HomeChildIndexSelfAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SolrBeanDto item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getProdTitle());
            helper.setText(R.id.tv_des, item.getBrandName());
            // Dividing by 100.0 keeps the cents. For example, 2599 becomes 25.99, which formats as
            // ¥25.99, and 300 becomes 3.0, which formats as ¥3.00.
            double aLong = item.getWholesalePrice() / 100.0;
            helper.setText(R.id.tv_money, "¥" + priceFormat.format(aLong));
            String skuMasterAppImage = item.getSkuMasterAppImage();
            // The URL is the raw concatenation of the prefix and the path. Changing the prefix
            // through setImageBaseUrl affects rows bound afterwards.
            String imageUrl = imageBaseUrl + skuMasterAppImage;
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(iv_item, imageUrl);
        }
    }


    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
