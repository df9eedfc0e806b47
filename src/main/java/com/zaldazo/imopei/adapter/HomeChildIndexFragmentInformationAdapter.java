/*
 * Binds information articles to rows. Each row shows the article title and a thumbnail taken from
 * the article's first media entry. The thumbnail URL is that media URL joined to a base prefix,
 * which setImageBaseUrl can replace. A selected index is stored and returned through its setter
 * and getter.
 */
package com.zaldazo.imopei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.InformDto;
import com.zaldazo.imopei.model.InformMediaDto;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * ============================================================
 * <p>
 * 主页分页子分页适配器
 * ============================================================
 */
public class HomeChildIndexFragmentInformationAdapter extends BaseQuickAdapter<InformDto, BaseViewHolder> {
    private int selectedIndex = 0;

    /**
     * Default prefix for thumbnail URLs. A call to setImageBaseUrl changes it for every row bound
     * after that call.
     */
    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public HomeChildIndexFragmentInformationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformDto item) {
        String imageUrl = "ddd";
        if (item != null) {
            helper.setText(R.id.tv_title, item.getTitle());
            List<InformMediaDto> informMedias = item.getInformMedias();
            // Only the first media entry is used. When the list is null or empty, the fixed
            // starting value stays in imageUrl, so the view still receives a URL built on the base
            // prefix.
            if (informMedias != null && informMedias.size() > 0) {
                imageUrl = informMedias.get(0).getMediaUrl();
            }
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            // The prefix is added after the media entry is chosen, so both paths (media found or
            // not) produce a URL that starts with the base.
            imageUrl = imageBaseUrl + imageUrl;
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
