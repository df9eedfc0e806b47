/*
 * Lists the items that failed an order check, drawing each failure either as a coupon card or as a
 * product row within the same item layout. A non-null coupon UUID selects the coupon card and
 * hides the SKU block; otherwise the SKU block shows the name, the quantity, an optional
 * goods-type tag and a thumbnail loaded from the image host joined with the SKU image path.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CheckOrderResponseDto;
import com.zaldazo.imopei.utils.ImageLoader;

public class ErrorListShoppingAdapter extends BaseQuickAdapter<CheckOrderResponseDto.FailDetail, BaseViewHolder> {

    /**
     * Set only through setLimitCount.
     */
    private Integer limitCount;

    /**
     * Default prefix for SKU image paths; it is joined to the path with plain concatenation, so
     * the path must start with its own separator.
     */
    private String imageHost = "https://img.shop.example";

    public ErrorListShoppingAdapter(@LayoutRes int layoutResId) {
       super(layoutResId);
    }

    /**
     * A null row leaves the recycled views untouched.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CheckOrderResponseDto.FailDetail rowsEntity) {
        if(rowsEntity!=null){
            RelativeLayout rl_parent = baseViewHolder.getView(R.id.rl_parent);
            LinearLayout ll_sku = baseViewHolder.getView(R.id.ll_sku);
            // The two blocks are toggled together so exactly one of them is visible for each row.
            if(rowsEntity.getCouponUuid()!=null){
                rl_parent.setVisibility(View.VISIBLE);
                ll_sku.setVisibility(View.GONE);
                baseViewHolder.setText(R.id.tv_money,rowsEntity.getCouponMoney());
                baseViewHolder.setText(R.id.tv_min,rowsEntity.getConfineTips());
                // The coupon title shows the same confine tips text as tv_min.
                baseViewHolder.setText(R.id.coupon_title,rowsEntity.getConfineTips());
                baseViewHolder.setText(R.id.coupon_tip,rowsEntity.getType());
                baseViewHolder.setText(R.id.tv_date,rowsEntity.getExpiryDate());
            }else{
                rl_parent.setVisibility(View.GONE);
                ll_sku.setVisibility(View.VISIBLE);
                String goodsType = rowsEntity.getGoodsType();
                TextView tv_tip = baseViewHolder.getView(R.id.tv_tip);
                // TextUtils.isEmpty treats null and "" alike, so either hides the tag.
                if(TextUtils.isEmpty(goodsType)){
                    tv_tip.setVisibility(View.GONE);
                }else{
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText(goodsType);
                }
                baseViewHolder.setText(R.id.tv_title,rowsEntity.getSkuName());
                // Quantity is prefixed with "x", so 3 shows as "x3".
                baseViewHolder.setText(R.id.tv_num,"x"+rowsEntity.getQuantity());
                SimpleDraweeView view = baseViewHolder.getView(R.id.iv_item);
                ImageLoader.displayThumbnail(view, imageHost + rowsEntity.getSkuImage());
            }
        }
    }
    /**
     * Affects only rows bound after the call; rows already on screen keep their images until they
     * are rebound.
     */
    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }
    /**
     * Stores the limit on the adapter instance.
     */
    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }
}
