/*
 * Binds one promotion row: title, an optional marketing description and a logo. Taps on the
 * add-to-cart icon and the title are registered as child clicks for the owning screen.
 */
package com.zaldazo.imopei.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionBean;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;

public class PromotionListActivityAdapter extends BaseQuickAdapter<PromotionBean.DataEntity, BaseViewHolder> {

    /**
     * Starts at 0 and is only stored and returned for callers; convert does not read it.
     */
    private int selectedPosition=0;
    private String imageHost="https://img.mall.example";

    DecimalFormat priceFormat =new DecimalFormat("######0.00");

    public PromotionListActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionBean.DataEntity item) {
        if(item!=null){

            helper.setText(R.id.tv_title, item.getTitle());
            //促销描述
            String marketingDesc=item.getMarketingDesc();

            TextView tv_des=(TextView) helper.getView(R.id.tv_des);

            // An empty or null description hides the text view.
            if(!TextUtils.isEmpty(marketingDesc)){
                tv_des.setVisibility(View.VISIBLE);
                tv_des.setText(marketingDesc);
            }else {
                // INVISIBLE rather than GONE keeps the view's space, so rows with and without a
                // description keep the same layout height.
                tv_des.setVisibility(View.INVISIBLE);
            }

            // Logo URL is the host prefix, fixed by default or set by setImageHost, joined to the
            // relative logo path.
            ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageHost + item.getLogo());

            helper.addOnClickListener(R.id.iv_search_add_shopping);
            helper.addOnClickListener(R.id.tv_title);

        }
    }

    /**
     * Changing the value does not refresh any row; callers notify the adapter themselves.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
    }

    public void setImageHost(String imageHost) {
        this.imageHost =imageHost;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
