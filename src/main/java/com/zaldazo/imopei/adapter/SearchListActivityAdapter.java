/*
 * Binds each product search result into a list row. Pipe-separated promotion and label codes
 * become tag texts through getPreferentialLabel, and price fields in hundredths become two-decimal
 * strings through priceFormat. The row's click targets are wired here too. Each row has a packing
 * panel: the see-details icon slides it in from the right, and tapping the panel or the image
 * slides it out. Tapping the image while the panel is hidden opens goods detail through the owning
 * activity instead.
 */
package com.zaldazo.imopei.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchListActivityAdapter extends BaseQuickAdapter<SolrBeanDto, BaseViewHolder> {

    /**
     * Joined to each item's image path by plain concatenation. setImgBaseUrl replaces it, and the
     * change only affects rows bound afterwards.
     */
    private String imgBaseUrl="https://img.mall.example";
    /**
     * Always gives two decimals and at least one integer digit: 1250 / 100 = 12.5 formats as
     * "12.50", and 0.5 as "0.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * Used to inflate tag views, read colours and open goods detail.
     */
    private SearchListActivity activity;
    public SearchListActivityAdapter(SearchListActivity act, int layoutResId) {
        super(layoutResId);
        this.activity=act;
    }

    /**
     * Maps one code to its tag text; any code without a case returns "", which the callers treat
     * as "no tag". Callers only pass non-empty codes, and a switch on a null String would throw.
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
            case "OWN":
                conString="自营";
                break;
        }
        return conString;
    }
    @Override
    protected void convert(BaseViewHolder helper, final SolrBeanDto item) {

        if(item!=null){
            // Captured at bind time and used later by the image click to rebind this row.
            final int position=helper.getLayoutPosition();
            String prodPreferentialType;
            TextView tv_title=(TextView)helper.getView(R.id.tv_title);
            TextView tv_ziying=(TextView)helper.getView(R.id.tv_ziying);
            prodPreferentialType=item.getProdPreferentialType();

            String prodLabel=item.getProdLabel();
            // split takes a regex, so the pipe is escaped. For example "LIMIT|COUPON" yields two
            // codes and two tags, while empty pieces such as those from "||" are skipped by the
            // continue.
            String[] PLArray=prodPreferentialType.split("\\|");
            List<String> dataList=new ArrayList<>();
            String isLimit="";
            for(int i=0;i<PLArray.length;i++){
                String pType=PLArray[i];
                if(!TextUtils.isEmpty(pType)){
                    pType=getPreferentialLabel(pType);
                }else{
                    continue;
                }
                if(!TextUtils.isEmpty(pType)){
                    dataList.add(pType);
                    // A non-empty isLimit later switches the row into strike-through price mode.
                    if("秒杀".equals(pType)){
                        isLimit=pType;
                    }
                }
            }
            boolean isziying=false;
            if(prodLabel!=null){
                // OWN is detected anywhere in the label string and then removed, so it is shown as
                // the tv_ziying badge and not as a tag.
                if (prodLabel.indexOf("OWN") != -1) isziying = true;
                // replace removes every occurrence. For example "OWN|HOT" becomes "|HOT", which
                // splits into "" (skipped) and "HOT" (one tag).
                prodLabel=prodLabel.replace("OWN","");
                String[] plArray=prodLabel.split("\\|");
                for(int j=0;j<plArray.length;j++){
                    String pType=plArray[j];
                    LogUtils.log("拆解："+pType);
                    if(!TextUtils.isEmpty(pType)){
                        pType=getPreferentialLabel(pType);
                    } else {
                        continue;
                    }
                    if(!TextUtils.isEmpty(pType)){
                        dataList.add(pType);
                    }
                }
            }

            TagFlowLayout flowLayout=(TagFlowLayout)helper.getView(R.id.id_flowlayout);


            // INVISIBLE rather than GONE keeps the tag area's layout space when the row has no
            // tags.
            if(dataList.size()>0){
                flowLayout.setVisibility(View.VISIBLE);
                // A fresh TagAdapter is set on every bind because the row view is recycled across
                // items.
                flowLayout.setAdapter(new TagAdapter<String>(dataList )
                {
                    @Override
                    public View getView(FlowLayout parent, int position, String s)
                    {
                        // Passes flowLayout only for layout params; false leaves attaching the
                        // view to TagFlowLayout.
                        TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_search_list_key,
                                flowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }else{
                flowLayout.setVisibility(View.INVISIBLE);
            }

            String title=item.getProdTitle();
            if(isziying){
                // Colour 0 is fully transparent, so the two prefix characters take up width but
                // are not drawn. This shifts the visible title right while tv_ziying is shown.
                SpannableStringBuilder builder = new SpannableStringBuilder("缩进"+title);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(0);
                // Indices 0 to 2 cover exactly the prefix; the title after it keeps the TextView's
                // colour.
                builder.setSpan(redSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_title.setText(builder);
                tv_ziying.setVisibility(View.VISIBLE);
            }else{
                tv_title.setText(title);
                tv_ziying.setVisibility(View.GONE);
            }
            // A minimum price of exactly -1001 selects colorTextG2 and any other value selects
            // colorTextG4. getMinPrice must not be null here.
            if(item.getMinPrice().longValue()==-1001L){
                tv_title.setTextColor(activity.getResources().getColor(R.color.colorTextG2));
            }else{
                tv_title.setTextColor(activity.getResources().getColor(R.color.colorTextG4));
            }
            helper.setText(R.id.packing_content,item.getPacking());
            String incnum = item.getIncludeNum();
            String includeNum="";
            if (incnum != null) {
                // Drops the first and last character, splits on commas and shows first～last when
                // there is more than one value. For example "[6, 12, 24]" becomes "6～24", and
                // "[12]" stays "12".
                includeNum = incnum.substring(1, incnum.length() - 1);
                String[] array = includeNum.split(",");
                int size = array.length;
                if (size > 1) {
                    includeNum = array[0].trim() + "～" + array[size - 1].trim();
                }
            }
            double price;
            String includePrice = item.getIncludePrice();
            String iprice="";
            if (includePrice != null) {
                // Same trimming, with values in hundredths. "[1200, 1850]" gives "12.00～18.50",
                // "[990]" gives "9.90", and "[]" trims to empty and shows "无". If parsing fails,
                // the error is printed and iprice stays "".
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
            // Combines the pack count, the inner unit and the unit price into one description
            // line.
            tv_des.setText("内含"+includeNum+item.getInUnit()+"/单价¥"+iprice);
            // setFlags replaces all paint flags rather than adding one. That is why the other
            // branch sets 0, which clears a strike-through left from a recycled row.
            if(!TextUtils.isEmpty(isLimit)){
                tv_des.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                other_price.setVisibility(View.VISIBLE);
                other_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                Map<String, Object> ext = item.getExt();
                if(ext!=null){
                    // The ext value must be a Double. It is divided by 100 and shown through
                    // Double.toString rather than priceFormat, so 1250.0 shows as "12.5".
                    Double originalPrice = (Double) ext.get("originalPrice");
                    if(originalPrice==null)other_price.setText("");
                    else other_price.setText(originalPrice/100+"");
                }
            }else {
                tv_des.getPaint().setFlags(0 );
                other_price.setVisibility(View.GONE);
            }


            // Truncated to a whole number of hundredths, then divided by 100.0. For example 2599
            // shows as "¥25.99/" followed by the unit name.
            price=item.getWholesalePrice().longValue();
            helper.setText(R.id.tv_price,"¥"+priceFormat.format(price / 100.0)+"/"+item.getUnitCodeName());
            // A status of "select" shows the highlighted cart icon; any other status shows the
            // normal one.
            if("select".equals(item.getStatus())){
                helper.setImageResource(R.id.iv_search_add_shopping,R.mipmap.ic_home_shoppingh);
            }else{
                helper.setImageResource(R.id.iv_search_add_shopping,R.mipmap.ic_home_shoppingn);
            }
            Integer stock=item.getVendibilityStock();
            Integer sellnum=item.getSaleValume();
            // A null stock or sales count is shown as 0.
            if(sellnum==null)sellnum=0;
            if(stock==null)stock=0;
            helper.setText(R.id.tv_num,"库存"+stock+"  销量"+sellnum);
            SimpleDraweeView draweeView=helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(draweeView, imgBaseUrl + item.getSkuMasterAppImage());
            // Clicks on the cart icon and the title go to the item-child click listener registered
            // by the owner.
            helper.addOnClickListener(R.id.iv_search_add_shopping);
            helper.addOnClickListener(R.id.tv_title);

            final LinearLayout packingLayout=helper.getView(R.id.ll_packing);

             // Ignored while the panel is already visible. Otherwise the panel is made visible and
             // translationX animates from its measured width to 0 over 300 ms, so it slides in
             // from the right.
             helper.getView(R.id.iv_search_see_des) .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(packingLayout.getVisibility()==View.VISIBLE){
                        return;
                    }
                    packingLayout.setVisibility(View.VISIBLE);
                    float firstWidth=packingLayout.getMeasuredWidth();
                    LogUtils.log("显示111    "+firstWidth);
                    // slide the packing panel in from the right
                    ObjectAnimator animator = ObjectAnimator.ofFloat(packingLayout,
                            "translationX", firstWidth, 0);
                    animator.setDuration(300);
                    animator.start();
                }
            });

            // Slides the panel from 0 to its width, then hides it once the animation ends. The
            // listener added after start() still fires because the animation runs on later frames.
            packingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.log("显示2222");
                    if(packingLayout.getVisibility()!=View.VISIBLE){
                        return;
                    }
                    float firstWidth=packingLayout.getMeasuredWidth();
                    LogUtils.log("显示111    "+firstWidth);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(packingLayout,
                            "translationX",  0,firstWidth);
                    animator.setDuration(300);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            LogUtils.log("隐藏");
                            packingLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });
            // With the panel hidden, opens goods detail and rebinds this row at the captured
            // position. With the panel shown, performs the same slide-out as a tap on the panel.
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.log("显示2222");
                    if(packingLayout.getVisibility()!=View.VISIBLE){
                        activity.openGoodsDetail(item);
                        notifyItemChanged(position);
                    }else{
                        float firstWidth=packingLayout.getMeasuredWidth();
                        LogUtils.log("显示111    "+firstWidth);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(packingLayout,
                                "translationX",  0,firstWidth);
                        animator.setDuration(300);
                        animator.start();
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                LogUtils.log("隐藏");
                                packingLayout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * Only rows bound after this call use the new prefix.
     */
    public void setImgBaseUrl(String baseurl){
        this.imgBaseUrl=baseurl;
    }
}
