/*
 * Binds one product SKU per row: a spec line decoded from the keyvalue JSON, stock, price and a
 * title colour that depends on selection. When promotionMap has an entry for the SKU's uuid, the
 * row also gets promotion tags and a flash-sale price. The quantity EditText works in both
 * directions: convert writes the stored num into it, and a per-row TextWatcher parses edits,
 * clamps them between 0 and the stock, and writes the result back into the ProductSkuDto held in
 * getData(). The promotion map is read at bind time, so after setPromotionMap the list must be
 * rebound before the change shows.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.ProductSkuDto;
import com.zaldazo.imopei.model.ProductSkuInventoryDto;
import com.zaldazo.imopei.model.ProductSkuPriceDto;
import com.zaldazo.imopei.model.PromotionFrontInfoDto;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsInfoSelectAdapter extends BaseQuickAdapter<ProductSkuDto, BaseViewHolder> {

    private String imageBaseUrl = "https://images.example";

    /**
     * Promotion details keyed by SKU uuid. When this is null, every row hides ll_pro and keeps its
     * regular price.
     */
    private Map<String, PromotionFrontInfoDto> promotionMap;

    private String remark;

    /**
     * Supplies the layout inflater for the promotion tag views.
     */
    GoodsInfoActivity activity;

    public GoodsInfoSelectAdapter(@LayoutRes int layoutResId, GoodsInfoActivity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSkuDto item) {
        if (item != null) {
            String uuid = item.getUuid();
            // The position is captured at bind time; the watcher below uses this value, not a
            // fresh read of the holder, to find the row's ProductSkuDto in getData().
            final int position = helper.getAdapterPosition();

            TextView tv = helper.getView(R.id.tv_title);
            Context context = tv.getContext();
            String keyvalue = item.getKeyvalue();
            Gson gson = new Gson();
            Type t = new TypeToken<Map<String, String>>() {
            }.getType();
            // Gson turns the keyvalue JSON object into a string map. A null keyvalue yields null,
            // and the else branch then shows an empty title.
            Map<String, String> listMap = gson.fromJson(keyvalue, t);
            //取出map 显示
            if (listMap != null) {
                StringBuffer stringBuffer = new StringBuffer();
                Iterator<Map.Entry<String, String>> it = listMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Values are joined in the map's iteration order, each followed by two spaces,
                    // and the INCLUDE_NUM entry gets a quantity label in front of its value.
                    if (key.equals("INCLUDE_NUM")) {
                        value = "内含数量 " + value;
                    }
                    stringBuffer.append(value + "  ");
                }
                helper.setText(R.id.tv_title, stringBuffer.toString());
            } else {
                helper.setText(R.id.tv_title, "");
            }

            // 库存
            for (ProductSkuInventoryDto inventoryDto : item.getProductSkuInventoryList()) {
                String skuUuid = inventoryDto.getSkuUuid();
                Integer vendibilityStock = inventoryDto.getVendibilityStock();
                helper.setText(R.id.tv_inventory, "库存 " + vendibilityStock);
            }
            // 价格
            for (ProductSkuPriceDto priceDto : item.getProductSkuPriceList()) {
                String skuUuid = priceDto.getSkuUuid();
                // The price is stored in hundredths and shown with two decimals, so 1999 becomes
                // "¥19.99 ". Each entry overwrites the text, so the last price wins.
                DecimalFormat df1 = new DecimalFormat("######0.00");
                helper.setText(R.id.tv_price, "¥" + df1.format(Long.valueOf(priceDto.getPrice()).doubleValue() / 100) + " ");
            }

            // A selected SKU gets the blue title and, if it is promoted, the tag panel. Unselected
            // rows always hide ll_pro but can still get the flash-sale price.
            if (item.isSel()) {// 打开
                tv.setTextColor(context.getResources().getColor(R.color.btn_blue));
                Map<String, PromotionFrontInfoDto> promotionMap = this.promotionMap;
                if (promotionMap != null) {

                    PromotionFrontInfoDto promotionFrontInfoDto = promotionMap.get(item.getUuid());
                    if (promotionFrontInfoDto != null) {
                        // @：有内容
                        LogUtils.log("有内容：");

                        // 1、标签
                        List<PromotionFrontInfoDto.Label> labelList = promotionFrontInfoDto.getLabelList();
                        // ll_pro is shown only when the promotion has at least one label.
                        if (labelList != null && labelList.size() > 0) {
                            helper.setVisible(R.id.ll_pro, true);
                        } else {
                            helper.setVisible(R.id.ll_pro, false);
                        }
                        // 2、秒杀
                        PromotionFrontInfoDto.Limit limit = promotionFrontInfoDto.getLimit();
                        if (limit != null) {
                            LogUtils.log("进来 limit");

                            // Start and end times must match yyyy-MM-dd HH:mm:ss in the device's
                            // default time zone. A ParseException is only printed and leaves a
                            // date null, which keeps the regular price.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date start = null;
                            Date end = null;
                            try {
                                start = simpleDateFormat.parse(limit.getStartTime());
                                end = simpleDateFormat.parse(limit.getEndTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long currentTime = System.currentTimeMillis();
                            // The flash price replaces the regular one only while the current time
                            // is within [start, end), so at exactly the end time the regular price
                            // stays.
                            if (start != null && end != null && currentTime >= start.getTime() && currentTime < end.getTime()) {
                                LogUtils.log("//活动开始了");
                                // 价格
                                DecimalFormat df1 = new DecimalFormat("######0.00");
                                helper.setText(R.id.tv_price, "¥" + df1.format(Long.valueOf(limit.getCurrPrice()).doubleValue() / 100));
                            }
                        }

                        TagFlowLayout flowLayout = helper.getView(R.id.id_flowlayout);
                        if (labelList != null && labelList.size() > 0) {
                            flowLayout.setVisibility(View.VISIBLE);
                            // A new TagAdapter is set on every bind. It inflates one text tag per
                            // label against the flow layout without attaching it, so the tag
                            // layout's own parameters apply.
                            flowLayout.setAdapter(new TagAdapter<PromotionFrontInfoDto.Label>(labelList) {
                                @Override
                                public View getView(FlowLayout parent, int position, PromotionFrontInfoDto.Label label) {
                                    // @1 创建标签
                                    TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.item_select_list_key, flowLayout, false);
                                    textView.setText(label.getTagType());
                                    return textView;
                                }
                            });
                        } else {
                            // INVISIBLE rather than GONE keeps the flow layout's space in the row.
                            flowLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        helper.setVisible(R.id.ll_pro, false);
                        // 无活动
                    }
                } else {
                    helper.setVisible(R.id.ll_pro, false);
                    // 无活动
                }

            } else { // 关闭
                helper.setVisible(R.id.ll_pro, false);
                tv.setTextColor(context.getResources().getColor(R.color.a010101));
                // This repeats the selected branch's flash-sale check, so the discounted price
                // shows whether or not the row is selected.
                Map<String, PromotionFrontInfoDto> promotionMap = this.promotionMap;
                if (promotionMap != null) {

                    PromotionFrontInfoDto promotionFrontInfoDto = promotionMap.get(item.getUuid());
                    if (promotionFrontInfoDto != null) {
                        // @2：秒杀
                        PromotionFrontInfoDto.Limit limit = promotionFrontInfoDto.getLimit();
                        if (limit != null) {
                            LogUtils.log("进来 limit");

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date start = null;
                            Date end = null;
                            try {
                                start = simpleDateFormat.parse(limit.getStartTime());
                                end = simpleDateFormat.parse(limit.getEndTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long currentTime = System.currentTimeMillis();
                            if (start != null && end != null && currentTime >= start.getTime() && currentTime < end.getTime()) {
                                LogUtils.log("//活动开始了");
                                // 价格
                                DecimalFormat df1 = new DecimalFormat("######0.00");
                                helper.setText(R.id.tv_price, "¥" + df1.format(Long.valueOf(limit.getCurrPrice()).doubleValue() / 100));
                            }
                        }
                    }
                }
            }

            // 购买数量 带监听
            EditText tv_num = helper.getView(R.id.tv_num);
            // 移除之前的TextWatcher
            if (tv_num.getTag() instanceof TextWatcher) {
                tv_num.removeTextChangedListener((TextWatcher) tv_num.getTag());
            }
            // 初始化
            if (item.getNum() > 0) {
                tv_num.setText(item.getNum() + "");
            } else {
                tv_num.setText("");
            }

            // 添加监听
            TextWatcher newTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        String string = editable.toString();
                        if (!TextUtils.isEmpty(string)) {

                            // Cutting the text to seven characters keeps parseInt within int
                            // range, so "123456789" is read as 1234567. Non-numeric text such as a
                            // lone "-" throws, is caught below, and leaves num unchanged.
                            if (string.length() > 7) {
                                string = string.substring(0, 7);
                            }
                            int inputNum = Integer.parseInt(string);
                            // A negative entry such as "-5" parses to -5 and is raised to 0.
                            if (inputNum < 0) {
                                inputNum = 0;
                            }
                            LogUtils.log("adapterPosition:" + position);
                            ProductSkuDto dto = (ProductSkuDto) getData().get(position);
                            // The quantity is capped by every entry's non-null stock, so with
                            // several entries the smallest stock is the cap. Typing 250 with a
                            // stock of 120 stores and shows 120.
                            for (ProductSkuInventoryDto inventoryDto : dto.getProductSkuInventoryList()) {
                                String skuUuid = inventoryDto.getSkuUuid();
                                LogUtils.log("库存skuUuid:" + skuUuid);
                                Integer vendibilityStock = inventoryDto.getVendibilityStock();
                                LogUtils.log("库存:" + vendibilityStock);
                                if (vendibilityStock != null) {
                                    if (inputNum > vendibilityStock) {
                                        inputNum = vendibilityStock;
                                    }
                                }
                            }
                            dto.setNum(inputNum);

                            // The watcher detaches itself before rewriting the text, so setText
                            // does not re-enter afterTextChanged, and then reattaches. The cursor
                            // is moved to the end of the new text.
                            tv_num.removeTextChangedListener(this);
                            String inputStr = inputNum + "";
                            tv_num.setText(inputStr);
                            tv_num.setSelection(inputStr.length());
                            tv_num.addTextChangedListener(this);
                        } else {
                            ((ProductSkuDto) getData().get(position)).setNum(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            tv_num.addTextChangedListener(newTextWatcher);
            // Storing the watcher in the tag is what lets the next bind of this holder find and
            // remove it.
            tv_num.setTag(newTextWatcher);

            // These ids are routed to the adapter's item-child click listener, where the owner
            // handles the minus, add and promotion taps.
            helper.addOnClickListener(R.id.tv_minus);
            helper.addOnClickListener(R.id.tv_add);
            helper.addOnClickListener(R.id.ll_pro);
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * Replaces the lookup that convert uses; only rows bound after this call reflect it.
     */
    public void setPromotionMap(Map<String, PromotionFrontInfoDto> promotionMap) {
        this.promotionMap = promotionMap;
    }

    public Map<String, PromotionFrontInfoDto> getPromotionMap() {
        return promotionMap;
    }

    private void bindExtraText(BaseViewHolder helper, String uuid, String extraText) {
    }
}
