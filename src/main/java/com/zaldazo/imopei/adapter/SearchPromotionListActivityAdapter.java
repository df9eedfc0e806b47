/*
 * Binds product records into rows of the promotion listing. The promotion type and limit status
 * are read from the activity once, at construction, and decide which price or tag view a row
 * shows. Promotion and label codes become tag texts, but only the first tag is displayed. Prices
 * in hundredths are formatted to two decimals with priceFormat. LIMIT rows show a struck-through
 * price and a button background chosen by promoFlag, "GIV" rows show the tag, and any other type
 * hides both.
 */
package com.zaldazo.imopei.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SearchPromotionListActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPromotionListActivityAdapter extends BaseQuickAdapter<SolrBeanDto, BaseViewHolder> {

    private String imgBaseUrl="https://img.mall.example";
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private SearchPromotionListActivity activity;
    /**
     * Copied in the constructor, so a later reassignment of the activity's field is not seen by
     * this adapter.
     */
    private String promoType;
    /**
     * 0 selects the bg_promotion_list_btn background for LIMIT rows; any other value selects the
     * alternative.
     */
    private int promoFlag;
    public SearchPromotionListActivityAdapter(SearchPromotionListActivity act, int layoutResId) {
        super(layoutResId);
        this.activity=act;
        promoType=activity.promotionType;
        promoFlag=activity.limitStatus;
    }

    /**
     * Same mapping as the search list, but with no OWN case, so OWN maps to "" and is dropped.
     */
    private String getPreferentialLabel(String pType){
        String conString="";
        switch (pType){
            case "PROMOTION_CUT":
                conString="满减";
                break;
            case "PROMOTION_GIVE":
                conString="满赠";
                break;
            case "PROMOTION_DISCOUNT":
                conString="满折";
                break;
            case "COUPON":
                conString="优惠券";
                break;
            case "SUIT":
                conString="套装";
                break;
            case "PROMOTION_DISCOUNT_GIVE":
                conString="满折赠";
                break;
            case "LIMIT":
                conString="秒杀";
                break;
            case "PROMOTION_CUT_GIVE":
                conString="满减赠";
                break;
            case "HOT":
                conString="热卖";
                break;
            case "NEW":
                conString="新品";
                break;
            case "BOMB":
                conString="爆款";
                break;
        }
        return conString;
    }
    @Override
    protected void convert(BaseViewHolder helper, final SolrBeanDto item) {

        if(item!=null){
            final int position=helper.getLayoutPosition();
            String prodPreferentialType;
            TextView tv_title=(TextView)helper.getView(R.id.tv_title);
            prodPreferentialType=item.getProdPreferentialType();

            String prodLabel=item.getProdLabel();
            // Empty pieces are not mapped and stay empty, so the second isEmpty check filters them
            // out.
            String[] PLArray=prodPreferentialType.split("\\|");
            List<String> dataList=new ArrayList<>();
            String isLimit="";
            for(int i=0;i<PLArray.length;i++){
                String pType=PLArray[i];
                if(!TextUtils.isEmpty(pType)){
                    pType=getPreferentialLabel(pType);
                }
                if(!TextUtils.isEmpty(pType)){
                    dataList.add(pType);
                    if("秒杀".equals(pType)){
                        isLimit=pType;
                    }
                }
            }
            // OWN is not removed here; it has no case and produces no tag.
            if(prodLabel!=null){
                String[] plArray=prodLabel.split("\\|");
                for(int j=0;j<plArray.length;j++){
                    String pType=plArray[j];
                    LogUtils.log("拆解："+pType);
                    if(!TextUtils.isEmpty(pType)){
                        pType=getPreferentialLabel(pType);
                    }
                    if(!TextUtils.isEmpty(pType)){
                        dataList.add(pType);
                    }
                }
            }


            TextView promotion= helper.getView(R.id.tv_prod);

            // Only the first tag is shown. For example "PROMOTION_CUT|COUPON" shows the
            // PROMOTION_CUT text.
            if(dataList.size()>0){
                promotion.setText(""+dataList.get(0));
            }
            helper.setText(R.id.tv_title,item.getProdTitle());
            // A minimum price of -1001 selects colorTextG2 and any other value colorTextG4;
            // getMinPrice must be non-null.
            if(item.getMinPrice().longValue()==-1001L){
                tv_title.setTextColor(activity.getResources().getColor(R.color.colorTextG2));
            }else{
                tv_title.setTextColor(activity.getResources().getColor(R.color.colorTextG4));
            }

            double price;
            String includePrice = item.getIncludePrice();
            String iprice="";
            if (includePrice != null) {
                // Drops the first and last character and converts from hundredths. "[1200, 1850]"
                // gives "12.00～18.50", a single value gives one price, and an empty list gives
                // "无". A parse failure is printed and leaves "".
                includePrice = includePrice.substring(1, includePrice.length() - 1);

                String[] array = includePrice.split(",");
                int size = array.length;
                if (size > 1) {
                    try {
                        String pricet1 = array[0].trim();
                        String pricet2 = array[size - 1].trim();
                        String p1 = priceFormat.format(Double.parseDouble(pricet1) / 100);
                        String p2 = priceFormat.format(Double.parseDouble(pricet2) / 100);
                        iprice = p1 + "～" + p2;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                } else{
                    try {
                        String iprices = includePrice.trim();
                        if(!TextUtils.isEmpty(iprices)){
                            String p1 = priceFormat.format(Double.parseDouble(iprices) / 100);
                            iprice = p1 ;
                        }else{
                            iprice="无";
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            TextView other_price = helper.getView(R.id.tv_original_price);

            TextView tv_des=helper.getView(R.id.tv_des);
            // Shows the included price per unit, for example "¥12.00～18.50/" followed by the unit
            // name.
            tv_des.setText("¥"+iprice+"/"+item.getUnitCodeName());
            // Strike-through applies when a LIMIT tag was found. setFlags replaces all paint
            // flags, so the else branch resets them to 0 for recycled rows.
            if(!TextUtils.isEmpty(isLimit)){
                tv_des.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                other_price.setVisibility(View.VISIBLE);
                other_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                Map<String, Object> ext = item.getExt();
                if(ext!=null){
                    // Must be a Double; it is shown divided by 100 through Double.toString, so
                    // 990.0 shows as "9.9".
                    Double originalPrice = (Double) ext.get("originalPrice");
                    if(originalPrice==null)other_price.setText("");
                    else other_price.setText(originalPrice/100+"");
                }
            }else {
                tv_des.getPaint().setFlags(0 );
                other_price.setVisibility(View.GONE);
            }
            // Truncated to whole hundredths, then divided by 100.0: 2599 shows as "¥25.99/"
            // followed by the unit name.
            price=item.getWholesalePrice().longValue();
            helper.setText(R.id.tv_price,"¥"+priceFormat.format(price / 100.0)+"/"+item.getUnitCodeName());
            SimpleDraweeView draweeView=helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(draweeView, imgBaseUrl + item.getSkuMasterAppImage());
            // Title and go-button clicks go to the owner's item-child click listener.
            helper.addOnClickListener(R.id.tv_title);
            helper.addOnClickListener(R.id.iv_goto);
            TextView goView=(TextView)helper.getView(R.id.iv_goto);
            // For LIMIT the tag is hidden and the price line shown, with the button background
            // picked by promoFlag.
            if("LIMIT".equals(promoType)){
                promotion.setVisibility(View.INVISIBLE);
                tv_des.setVisibility(View.VISIBLE);
                if(promoFlag==0){
                    goView.setBackgroundResource(R.drawable.bg_promotion_list_btn);

                }else{
                    goView.setBackgroundResource(R.drawable.bg_promotion_list_btn_nroml);
                }
            }else if("GIV".equals(promoType)){
                promotion.setVisibility(View.VISIBLE);
                tv_des.setVisibility(View.INVISIBLE);
            }else{
                promotion.setVisibility(View.INVISIBLE);
                tv_des.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * Only rows bound after this call use the new prefix.
     */
    public void setImgBaseUrl(String baseurl){
        this.imgBaseUrl=baseurl;
    }
}
