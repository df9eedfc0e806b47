/*
 * Shows one brand per row: its name as the title, the name plus a fixed welcome phrase as the
 * content, and a thumbnail loaded from the image base URL joined with the brand's image path.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.BrandBean;
import com.zaldazo.imopei.utils.ImageLoader;

import java.util.List;

/**
 * 品牌界面
 */
public class HomeChildFragmentAdapter extends BaseQuickAdapter<BrandBean.DataEntity.RowsEntity, BaseViewHolder> {

    private String imageBaseUrl = "https://images.example";

    /**
     * datas becomes the adapter's initial list; if it is null, BaseQuickAdapter starts with an
     * empty list.
     */
    public HomeChildFragmentAdapter(@LayoutRes int layoutResId, @Nullable List datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.DataEntity.RowsEntity item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getBrandName());
            helper.setText(R.id.tv_content, item.getBrandName() + "欢迎您选购");
            ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageBaseUrl + item.getBrandImage());
        }
    }

    /**
     * The URL is read during each bind, so rows already on screen keep their old image until they
     * are rebound.
     */
    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
