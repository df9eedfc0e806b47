/*
 * Binds live-square rooms to cards. Each card shows the room name, a live or playback label, and a
 * snapshot image. A strip of bound products shows up to two product images: the first with its
 * price, the second with the total product count. Visibility of the product strip and its second
 * slot is reset on every bind and then decided by how many products the room has.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LiveRoomBindingProductSkuDto;
import com.zaldazo.imopei.model.LiveSquareBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveSquareActivityAdapter extends BaseQuickAdapter<LiveSquareBean.DataEntity.RowsEntity, BaseViewHolder> {

    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    /**
     * Index 0 is the status that selects the live label. Every other status value uses the
     * playback label.
     */
    String[] playStatusValues = {"LIVE", "PLAYBACK"};

    public LiveSquareActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSquareBean.DataEntity.RowsEntity item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getRoomName());
            String playStatus = item.getPlayStatus();

            // The constant is on the left, so a null play status falls through to the playback
            // label instead of throwing.
            if (playStatusValues[0].equals(playStatus)) {
                helper.setText(R.id.tv_status, "直播中");
            } else {
                helper.setText(R.id.tv_status, "回放");
            }


            // The snapshot URL is used as returned by the item, without the image base prefix that
            // product images get.
            ImageLoader.displayThumbnail(helper.getView(R.id.profile_avatar), item.getLiveSnapshotImgUrl());
            SimpleDraweeView first_img = helper.getView(R.id.first_img);
            SimpleDraweeView two_img = helper.getView(R.id.two_img);

            List<LiveRoomBindingProductSkuDto> bindingProductSkuList = item.getBindingProductSkuList();
            // A null list is treated as empty, so the size checks below cover every case.
            if (bindingProductSkuList == null) {
                bindingProductSkuList = new ArrayList<>();
            }
            LogUtils.log("长度：" + bindingProductSkuList.size());
            // Both containers are shown first so that a recycled card starts from a known state
            // before the count-based branches hide parts of it.
            helper.setVisible(R.id.ll_img, true);
            helper.setVisible(R.id.rl_two_img, true);
            // No products hides the whole product strip.
            if (bindingProductSkuList.size() == 0) {
                helper.setVisible(R.id.ll_img, false);
            } else if (bindingProductSkuList.size() == 1) {
                helper.setVisible(R.id.ll_img, true);
                helper.setVisible(R.id.rl_two_img, false);
                LiveRoomBindingProductSkuDto liveRoomBindingProductSkuDto = bindingProductSkuList.get(0);
                ImageLoader.displayThumbnail(first_img, imageBaseUrl + liveRoomBindingProductSkuDto.getSkuMasterAppImage());
                helper.setText(R.id.first_tv, "¥" + priceFormat.format(liveRoomBindingProductSkuDto.getWholesalePrice() / 100D));
            } else if (bindingProductSkuList.size() > 1) {
                LogUtils.log("长度 进入：" + bindingProductSkuList.size());
                helper.setVisible(R.id.ll_img, true);
                helper.setVisible(R.id.rl_two_img, true);
                ImageLoader.displayThumbnail(first_img, imageBaseUrl + (bindingProductSkuList.get(0)).getSkuMasterAppImage());
                ImageLoader.displayThumbnail(two_img, imageBaseUrl + (bindingProductSkuList.get(1)).getSkuMasterAppImage());
                helper.setText(R.id.first_tv, "¥" + priceFormat.format(bindingProductSkuList.get(0).getWholesalePrice() / 100D));
                // The count is the full list size, not two. For example, five bound products show
                // "5" on one line and the label on the next.
                helper.setText(R.id.two_tv, bindingProductSkuList.size() + "\n商品");

            }

        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
