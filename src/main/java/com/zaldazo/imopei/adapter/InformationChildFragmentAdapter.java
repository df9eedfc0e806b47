/*
 * Renders information articles in four layouts. The library picks the layout from each item's
 * type: 1, 2, 3 or 4, registered in the constructor. convert branches on the holder's view type to
 * fill title, author name, view count and one or three thumbnails from the article's media list.
 * Each thumbnail URL is the base prefix joined to a media URL, or to a fixed default when that
 * media slot is missing.
 */
package com.zaldazo.imopei.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.InformDto;
import com.zaldazo.imopei.model.InformMediaDto;
import com.zaldazo.imopei.utils.ImageLoader;

import java.util.List;

/**
 * ============================================================
 * <p>
 * 主页分页子分页适配器
 * ============================================================
 */
public class InformationChildFragmentAdapter extends BaseMultiItemQuickAdapter<InformDto, BaseViewHolder> {
    private int selectedIndex = 0;

    private String imageBaseUrl = "https://img.mall.example";

    public InformationChildFragmentAdapter(List data) {
        super(data);
        // Each addItemType call maps a type number to a layout. The numbers must match what the
        // items report as their type, or a row has no layout registered.
        addItemType(1, R.layout.item_information_child_onecover_fragment);
        addItemType(2, R.layout.item_information_child_threecover_fragment);
        addItemType(3, R.layout.item_information_child_maxicontitle_fragment);
        addItemType(4, R.layout.item_information_child_fullmaxicon_fragment);
    }

    @Override
    protected void convert(BaseViewHolder holder, InformDto item) {
        // The media list is read once and shared by every branch below.
        List<InformMediaDto> informMedias = item.getInformMedias();

        String imageUrl = "ddd";
        // The holder's view type equals the item type used to inflate it, so each branch only
        // looks up view ids that exist in its own layout.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1:
                if (item != null) {
                    // The empty-string concatenation turns a null title into the text "null"
                    // instead of passing null to setText; the same applies to the name and view
                    // count.
                    holder.setText(R.id.tv_title, "" + item.getTitle());

                    holder.setText(R.id.tv_name, "" + item.getNickName());
                    holder.setText(R.id.tv_look, "" + item.getPageViewNum());
                    // Single-cover layouts use only the first media entry.
                    if (informMedias != null && informMedias.size() > 0) {
                        imageUrl = informMedias.get(0).getMediaUrl();
                    }
                    SimpleDraweeView iv_item = holder.getView(R.id.iv_item);
                    imageUrl = imageBaseUrl + imageUrl;
                    ImageLoader.displayThumbnail(iv_item, imageUrl);

                }
                break;
            case 2:
                if (item != null) {
                    holder.setText(R.id.tv_title, "" + item.getTitle());
                    holder.setText(R.id.tv_name, "" + item.getNickName());
                    holder.setText(R.id.tv_look, "" + item.getPageViewNum());
                    if (informMedias != null && informMedias.size() > 0) {
                        imageUrl = informMedias.get(0).getMediaUrl();
                    }
                    // The three-cover layout fills three image views from media positions 0, 1 and
                    // 2 in order.
                    SimpleDraweeView iv_item_one = holder.getView(R.id.iv_item_one);
                    imageUrl = imageBaseUrl + imageUrl;
                    ImageLoader.displayThumbnail(iv_item_one, imageUrl);

                    // Resetting before each slot stops a missing second or third media entry from
                    // reusing the previous slot's URL. For example, with two media entries, the
                    // third view gets the default while the first two get their own URLs.
                    imageUrl = "ddd";
                    if (informMedias != null && informMedias.size() > 1) {
                        imageUrl = informMedias.get(1).getMediaUrl();
                    }
                    SimpleDraweeView iv_item_two = holder.getView(R.id.iv_item_two);
                    imageUrl = imageBaseUrl + imageUrl;
                    ImageLoader.displayThumbnail(iv_item_two, imageUrl);

                    imageUrl = "ddd";
                    if (informMedias != null && informMedias.size() > 2) {
                        imageUrl = informMedias.get(2).getMediaUrl();
                    }
                    SimpleDraweeView iv_item_three = holder.getView(R.id.iv_item_three);
                    imageUrl = imageBaseUrl + imageUrl;
                    ImageLoader.displayThumbnail(iv_item_three, imageUrl);

                }
                break;
            case 3:
                if (item != null) {
                    holder.setText(R.id.tv_title, "" + item.getTitle());

                    holder.setText(R.id.tv_name, "" + item.getNickName());
                    holder.setText(R.id.tv_look, "" + item.getPageViewNum());
                    if (informMedias != null && informMedias.size() > 0) {
                        imageUrl = informMedias.get(0).getMediaUrl();
                    }
                    SimpleDraweeView iv_item = holder.getView(R.id.iv_item);
                    imageUrl = imageBaseUrl + imageUrl;
                    ImageLoader.displayThumbnail(iv_item, imageUrl);

                }
                break;
            case 4:
                // This layout sets no title, only name, view count and one image from the first
                // media entry.
                if (item != null) {

                    holder.setText(R.id.tv_name, "" + item.getNickName());
                    holder.setText(R.id.tv_look, "" + item.getPageViewNum());
                    if (informMedias != null && informMedias.size() > 0) {
                        imageUrl = informMedias.get(0).getMediaUrl();
                    }
                    SimpleDraweeView iv_item = holder.getView(R.id.iv_item);
                    imageUrl = imageBaseUrl + imageUrl;
                    ImageLoader.displayThumbnail(iv_item, imageUrl);

                }
                break;
            // Any other item type binds nothing.
            default:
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
