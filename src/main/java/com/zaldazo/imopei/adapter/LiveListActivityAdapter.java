/*
 * Binds the user's live rooms to rows. Each row shows the room name and the start-to-end time
 * range, and its icon and hint text depend on whether the current time falls inside the room's
 * valid window.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LiveListBean;

import java.text.DecimalFormat;

public class LiveListActivityAdapter extends BaseQuickAdapter<LiveListBean.DataEntity, BaseViewHolder> {

    private String imageBaseUrl;

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public LiveListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.DataEntity item) {
        if (item != null) {
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            // The icon and hint are always set in pairs, so a recycled row shows the state of its
            // own item only.
            if(item.isTimeNow()){
                helper.setImageResource(R.id.iv_img,R.mipmap.ic_me_live);
                helper.setText(R.id.tv_tip,"点击开始你的直播");
            }else{
                helper.setImageResource(R.id.iv_img,R.mipmap.ic_me_live_t);
                helper.setText(R.id.tv_tip,"开播时间不在有效期内");
            }
            helper.setText(R.id.tv_title,item.getRoomName());
            // The start and end strings are joined as they come from the item, with no parsing or
            // formatting.
            helper.setText(R.id.tv_time,"开始时间："+startTime+"至"+endTime);

        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
