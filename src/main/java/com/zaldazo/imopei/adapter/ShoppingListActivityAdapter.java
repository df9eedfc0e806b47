/*
 * Binds the rows of a sectioned shopping-cart list. Header rows show a section title and a
 * selection icon. Item rows show the product's selection state, stock, status, SKU attributes,
 * quantity, thumbnail and price, plus promotion tags above, gift rows below and, for bundle items,
 * a nested list. Everything is read from the CarInfo carried by each ShoppingSection. An active
 * time-limited offer can raise the cart quantity and replace the displayed price. Clicks reach the
 * fragment either through child ids registered on the holder or through listeners that call
 * fragment methods with the holder's adapter position at click time.
 */
package com.zaldazo.imopei.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.PromotionsExtDto;
import com.zaldazo.imopei.model.ShoppingSection;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.fragments.ShoppingFragmentTemp;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Section adapter for the cart: convertHead draws section headers and convert draws product
 * entries, with the helper methods below building promotion tag and gift views inside each row.
 */
public class ShoppingListActivityAdapter extends BaseSectionQuickAdapter<ShoppingSection, BaseViewHolder> {

    /**
     * Supplies resources, the layout inflater and the context for nested layout managers.
     */
    private MainActivity activity;
    /**
     * Receives selection, quantity and navigation callbacks, each identified by this adapter's row
     * position.
     */
    private ShoppingFragmentTemp fragment;
    /**
     * Prefix joined in front of every image path, in this adapter's rows and in the nested bundle
     * adapters it creates; it stays unset until setImageBaseUrl is called.
     */
    private String imageBaseUrl;
    /**
     * Measured width of the bottom arrow image, cached once it is non-zero so later rows reuse it
     * for the margin calculation.
     */
    private int bottomIconWidth;

    /**
     * layoutResId inflates product rows and sectionHeadResId inflates header rows; the raw list
     * holds ShoppingSection entries, each either a header or an item.
     */
    public ShoppingListActivityAdapter(int layoutResId, int sectionHeadResId, List data, MainActivity activity, ShoppingFragmentTemp fragment) {
        super(layoutResId, sectionHeadResId, data);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShoppingSection item) {
        // The header text comes from the section entry itself, and its icon reflects the
        // section-level selection flag.
        helper.setText(R.id.tv_title, item.header);
        if (item.isHeaderSel()) {
            helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
        } else {
            helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
        }
        // Registered as a child click so the item-child listener attached to this adapter gets
        // header taps.
        helper.addOnClickListener(R.id.my_header);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShoppingSection shoppingSection) {
        // The views fetched below are reused across bindings, so every branch that follows sets
        // both visibility states explicitly rather than relying on layout defaults.
        if (shoppingSection != null) {
            LinearLayout top_ll = holder.getView(R.id.ll_child_top);
            LinearLayout bottom_ll = holder.getView(R.id.ll_child_bottom);
            ImageView img_ll = holder.getView(R.id.ll_child_bottom_img);
            LinearLayout content_ll = holder.getView(R.id.content_ll);
            RecyclerView rl_content_layout = holder.getView(R.id.rl_content_layout);
            ImageView imageView = holder.getView(R.id.iv_default_btn);


            // The product payload of a non-header section entry.
            CarInfo carInfo = shoppingSection.t;

            if (carInfo.isSel()) {
                //已经选中
                holder.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
            } else {
                //没有选中
                holder.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
            }

            SolrBeanDto prodInfo = carInfo.getProdInfo();

            Integer vendibilityStock = prodInfo.getVendibilityStock();
            // A null or zero stock shows the out-of-stock text, a count from 1 to 99 is shown with
            // its prefix, and 100 or more hides the label; for example, 42 shows the count and 250
            // shows nothing.
            if (vendibilityStock != null && vendibilityStock != 0) {
                //监测是否要显示库存
                if (vendibilityStock < 100) {
                    holder.setText(R.id.tv_stock, "剩余" + vendibilityStock);
                    holder.setVisible(R.id.tv_stock, true);
                } else {
                    holder.setVisible(R.id.tv_stock, false);
                }
            } else {
                holder.setText(R.id.tv_stock, "无货");
                holder.setVisible(R.id.tv_stock, true);
            }

            //处理状态判断
            String statusText = getStatusText(prodInfo.getStatus());
            // getStatusText returns null for any status other than the two mapped values, so only
            // those two grey the row out and swap the price and quantity block for the tv_look
            // view.
            if (!TextUtils.isEmpty(statusText)) {
                //显示状态，隐藏价格和数量
                holder.setText(R.id.tv_status, statusText);
                holder.setVisible(R.id.tv_status, true);
                holder.setVisible(R.id.ll_price_num, false);
                holder.setVisible(R.id.tv_look, true);
                holder.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.E4E4E4));
                holder.setTextColor(R.id.tv_sku_value, activity.getResources().getColor(R.color.E4E4E4));
                holder.setTextColor(R.id.tv_price, activity.getResources().getColor(R.color.E4E4E4));
            } else {
                //隐藏状态，显示价格和数量
                holder.setVisible(R.id.tv_status, false);
                holder.setVisible(R.id.ll_price_num, true);
                holder.setVisible(R.id.tv_look, false);
                holder.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.colorTextG4));
                holder.setTextColor(R.id.tv_sku_value, activity.getResources().getColor(R.color.colorTextG2));
                holder.setTextColor(R.id.tv_price, activity.getResources().getColor(R.color.F36407));
            }

            // The title is set for every row, whatever its status; only its colour changed above.
            holder.setText(R.id.tv_title, prodInfo.getProdTitle());

            // The SKU attributes arrive as a JSON string and are flattened into one display line.
            String skuKeyValue = carInfo.getProdInfo().getSkuKeyValue();

            LogUtils.debug("skuKeyValue = " + skuKeyValue);
            String kvText = "";
            try {
                // If parsing fails the exception is caught and kvText stays empty, so the
                // attribute line is blanked.
                JSONObject jsonObject = new JSONObject(skuKeyValue);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // The INCLUDE_NUM value is joined with a slash and every other value with a
                    // space, in the order the parsed object's key iterator yields them.
                    if ("INCLUDE_NUM".equals(next)) {
                        kvText += "/" + jsonObject.optString("INCLUDE_NUM");
                    } else {
                        kvText += " " + jsonObject.optString(next);
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(kvText)) {
                // Drops the leading separator: with keys color "red" then INCLUDE_NUM "12", kvText
                // is " red/12" and becomes "red/12".
                kvText = kvText.substring(1, kvText.length());
            } else {
                kvText = "";
            }


            holder.setText(R.id.tv_sku_value, kvText);
            // The base quantity; an active time-limited offer below may overwrite this text and
            // the stored quantity.
            holder.setText(R.id.tv_num, carInfo.getQuantity() + "");

            SimpleDraweeView view = holder.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(view, imageBaseUrl + prodInfo.getSkuMasterAppImage());

            // Held in a local because an active time-limited offer replaces it with the offer
            // price before it is formatted near the end of convert.
            Long wholesalePrice = prodInfo.getWholesalePrice();

            //促销判断
            PromotionsExtDto.DataEntity promotionInfo = carInfo.getPromotionInfo();
            // Without promotion data the else branch hides the tag, gift, arrow and bundle views
            // and shows the plain content layout.
            if (promotionInfo != null) {

                top_ll.setVisibility(View.VISIBLE);
                bottom_ll.setVisibility(View.VISIBLE);
                img_ll.setVisibility(View.VISIBLE);

                // Clears tags and gifts left from a previous binding of this recycled view;
                // without this, entries would pile up on each rebind.
                top_ll.removeAllViews();
                bottom_ll.removeAllViews();

                //添加限时优惠
                PromotionsExtDto.DataEntity.Limit limit = promotionInfo.getLimit();
                List<PromotionsExtDto.DataEntity.Cut> cutList = promotionInfo.getCutList();
                List<PromotionsExtDto.DataEntity.Discount> discountList = promotionInfo.getDiscountList();
                List<PromotionsExtDto.DataEntity.Give> giveList = promotionInfo.getGiveList();
                List<PromotionsExtDto.DataEntity.CutGive> cutGiveList = promotionInfo.getCutGiveList();
                List<PromotionsExtDto.DataEntity.DiscountGive> discountGiveList = promotionInfo.getDiscountGiveList();
                List<PromotionsExtDto.DataEntity.Suit> suitList = promotionInfo.getSuitList();


                PromotionsExtDto.DataEntity.PolymerizationConditions polymerizationConditions = promotionInfo.getPolymerizationConditions();


                // The offer applies only while the current time is within its window. A parse
                // failure is caught and the offer is skipped, leaving the price and quantity as
                // already set.
                if (limit != null) {
                    String startTime = limit.getStartTime();
                    String endTime = limit.getEndTime();
                    // Parsing uses the device's default time zone, so both bounds are read as
                    // local times.
                    SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");

                    try {
                        Date sTime = sdf.parse(startTime);
                        Date eTime = sdf.parse(endTime);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The start is inclusive and the end exclusive.
                        if (currentTimeMillis >= sTime.getTime() && currentTimeMillis < eTime.getTime()) {
                            //可以使用
                            wholesalePrice = limit.getCurrPrice();
                            Integer startQuantity = limit.getStartQuantity();

                            Integer quantity = carInfo.getQuantity();
                            // Raises the cart quantity to the offer's minimum. With startQuantity
                            // 10 and quantity 3, the CarInfo is changed to 10 and shows 10; a
                            // quantity of 12 is left as is. An equal quantity takes the else
                            // branch and keeps the same value.
                            if (quantity > startQuantity) {
                                holder.setText(R.id.tv_num, quantity + "");
                            } else {
                                carInfo.setQuantity(startQuantity);
                                //数量X修改为初始数量
                                holder.setText(R.id.tv_num, startQuantity + "");
                            }

                            // This tag is added before the suit check, so it can still show for a
                            // bundle item when the child-count check below makes the top row
                            // visible again.
                            addPromotionTag(limit.getTypeName(), limit.getLabel(), top_ll);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Non-bundle items list every promotion as tags; bundle items hide the promotion
                // rows and show the nested bundle list instead.
                boolean suitType = carInfo.isSuitType();

                if (!suitType) {
                    //不是组合套餐
                    top_ll.setVisibility(View.VISIBLE);
                    bottom_ll.setVisibility(View.VISIBLE);
                    img_ll.setVisibility(View.VISIBLE);

                    //野蛮方式添加文本内容
                    //降
                    if (cutList != null && cutList.size() > 0) {
                        // Each cut, discount, give, cut-give and discount-give entry becomes one
                        // tag row in top_ll, in that order.
                        for (PromotionsExtDto.DataEntity.Cut cut : cutList) {
                            addPromotionTag(cut.getTypeName(), cut.getLabel(), top_ll);
                        }
                    }

                    //折
                    if (discountList != null && discountList.size() > 0) {
                        for (PromotionsExtDto.DataEntity.Discount discount : discountList) {
                            addPromotionTag(discount.getTypeName(), discount.getLabel(), top_ll);
                        }
                    }

                    //赠
                    addPromotionGifts(promotionInfo, carInfo, bottom_ll);
                    // By this point addPromotionGifts has already filled bottom_ll with the gift
                    // rows for the highest tier reached; the give entries here only add tags to
                    // the top row.
                    if (giveList != null && giveList.size() > 0) {
                        for (PromotionsExtDto.DataEntity.Give give : giveList) {
                            addPromotionTag(give.getTypeName(), give.getLabel(), top_ll);
                        }
                    }
                    //减赠
                    if (cutGiveList != null && cutGiveList.size() > 0) {
                        for (PromotionsExtDto.DataEntity.CutGive cutGive : cutGiveList) {
                            addPromotionTag(cutGive.getTypeName(), cutGive.getLabel(), top_ll);
                        }
                    }
                    //折扣赠
                    if (discountGiveList != null && discountGiveList.size() > 0) {
                        for (PromotionsExtDto.DataEntity.DiscountGive discountGive : discountGiveList) {
                            addPromotionTag(discountGive.getTypeName(), discountGive.getLabel(), top_ll);
                        }
                    }
                } else {
                    //组合套餐，隐藏促销信息
                    top_ll.setVisibility(View.GONE);
                    bottom_ll.setVisibility(View.GONE);
                    img_ll.setVisibility(View.GONE);
                }

                // Child counts decide the final visibility and override the settings made in the
                // branches above. The arrow image follows the gift row, so it appears only when at
                // least one gift was added.
                if (bottom_ll.getChildCount() > 0) {
                    bottom_ll.setVisibility(View.VISIBLE);
                    img_ll.setVisibility(View.VISIBLE);
                } else {
                    bottom_ll.setVisibility(View.GONE);
                    img_ll.setVisibility(View.GONE);
                }

                // The top row shows only if some tag was added, which for a bundle item can only
                // be the time-limited offer tag.
                if (top_ll.getChildCount() > 0) {
                    top_ll.setVisibility(View.VISIBLE);
                } else {
                    top_ll.setVisibility(View.GONE);
                }


                if (suitType) {
                    //根据套餐内容显示
                    if (suitList != null && suitList.size() > 0) {
                        //有关联的套餐
                        PromotionsExtDto.DataEntity.Suit suit = suitList.get(0);

                        // Only the first suit is shown. Its SKU list is changed in place below, so
                        // the change lasts across bindings.
                        List<SolrBeanDto> skuList = suit.getSkuList();

                        rl_content_layout.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        // A new nested adapter is built on every bind, so its header and footer
                        // are added once per instance.
                        SuitListShoppingAdapter suitListShoppingAdapter = new SuitListShoppingAdapter(R.layout.item_suit_list_shopping);

                        // Binds the nested adapter to the RecyclerView before its data is set.
                        suitListShoppingAdapter.bindToRecyclerView(rl_content_layout);
                        suitListShoppingAdapter.setEnableLoadMore(false);
                        suitListShoppingAdapter.loadMoreComplete();
                        suitListShoppingAdapter.setImageBaseUrl(imageBaseUrl);
                        suitListShoppingAdapter.setQuantity(carInfo.getQuantity());

                        // The isAdd flag keeps the cart's own product from being inserted at index
                        // 0 again when this row is rebound.
                        if (!suit.isAdd()) {

                            //第一次来了
                            skuList.add(0, carInfo.getProdInfo());
                            suit.setAdd(true);
                        }
                        // The list now starts with the cart's product, followed by the suit's
                        // other SKUs.
                        suitListShoppingAdapter.setNewData(skuList);
                        final SuitListShoppingAdapter finalSuitListShoppingAdapter = suitListShoppingAdapter;
                        suitListShoppingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the nested adapter's current data when the click happens,
                                // and opens product details only for taps on the image or title of
                                // a nested row.
                                List<SolrBeanDto> data = finalSuitListShoppingAdapter.getData();

                                int id = view.getId();
                                switch (id) {
                                    case R.id.iv_item:
                                    case R.id.tv_title:
                                        try {
                                            // Lookup and navigation errors, such as a stale
                                            // position, are caught and printed so the click is
                                            // simply ignored.
                                            SolrBeanDto bean = data.get(position);
                                            fragment.openGoodsInfo(bean.getId(),bean.getProdId(),bean.getVendorId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        });

                        // Inflated against the RecyclerView's parent without attaching, so the XML
                        // layout params resolve; the header repeats the suit name and the row's
                        // selection icon.
                        LinearLayout headView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.header_shopping_recyc_item, (ViewGroup) rl_content_layout.getParent(), false);

                        LinearLayout headeradapterposition = headView.findViewById(R.id.header_ll);
                        TextView header_tv_title = headView.findViewById(R.id.tv_title);
                        ImageView header_iv_default_btn = headView.findViewById(R.id.iv_default_btn);
                        if (carInfo.isSel()) {
                            header_iv_default_btn.setImageResource(R.mipmap.ic_selecth);
                        } else {
                            header_iv_default_btn.setImageResource(R.mipmap.ic_selectn);
                        }
                        headeradapterposition.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The outer holder's adapter position is read at click time, so
                                // the right cart row is toggled even if rows have shifted since
                                // binding.
                                fragment.toggleSelection(holder.getAdapterPosition());
                            }
                        });
                        header_tv_title.setText(suit.getSuitName());


                        // Adding the header shifts nested item positions by one inside the nested
                        // adapter.
                        suitListShoppingAdapter.addHeaderView(headView);


                        // Footer with the bundle price and quantity controls, which act on the
                        // outer cart row and not on the nested item.
                        LinearLayout footView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.footer_shopping_recyc_item, (ViewGroup) rl_content_layout.getParent(), false);

                        TextView footer_tv_price = footView.findViewById(R.id.tv_price);
                        TextView footer_tv_minus = footView.findViewById(R.id.tv_minus);
                        TextView footer_tv_add = footView.findViewById(R.id.tv_add);
                        TextView footer_tv_num = footView.findViewById(R.id.tv_num);
                        // Shows the stored cart quantity, which may already have been raised by a
                        // time-limited offer.
                        footer_tv_num.setText("" + carInfo.getQuantity());
                        footer_tv_num.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.editQuantity(holder.getAdapterPosition());
                            }
                        });
                        footer_tv_minus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.decreaseQuantity(holder.getAdapterPosition());
                            }
                        });
                        footer_tv_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.increaseQuantity(holder.getAdapterPosition());
                            }
                        });

                        //价格
                        Long suitPrice = suit.getSuitPrice();
                        //设置套装价格
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");

                        // Suit prices are integer hundredths: 12900 becomes "129.00".
                        String price = decimalFormat.format(suitPrice / 100.0d);
                        footer_tv_price.setText("套餐价：¥" + price);

                        suitListShoppingAdapter.addFooterView(footView);


                        // The bundle list replaces the normal content block for this row.
                        rl_content_layout.setVisibility(View.VISIBLE);
                        content_ll.setVisibility(View.GONE);
                    } else {
                        //有套餐选择,但是没关联套餐
                        rl_content_layout.setVisibility(View.GONE);
                        content_ll.setVisibility(View.VISIBLE);
                    }
                } else {
                    //没套餐选择
                    rl_content_layout.setVisibility(View.GONE);
                    content_ll.setVisibility(View.VISIBLE);
                }

            } else {
                //没促销信息
                rl_content_layout.setVisibility(View.GONE);
                // No promotion: the tag row, gift row and arrow are all hidden.
                top_ll.setVisibility(View.GONE);
                bottom_ll.setVisibility(View.GONE);
                img_ll.setVisibility(View.GONE);
                content_ll.setVisibility(View.VISIBLE);
            }

            //根据各View的测量宽度重新设置底部箭头的左边距
            int width = imageView.getMeasuredWidth();
            // Measured widths are zero until the views have been laid out, which is why the arrow
            // width is cached only once it becomes non-zero.
            int width2 = view.getMeasuredWidth();
            if (bottomIconWidth == 0) {
                bottomIconWidth = img_ll.getMeasuredWidth();
            }

            // Centres the arrow under the thumbnail: with a 60 px select button, a 200 px
            // thumbnail and a 20 px arrow, the left margin is 60 + 100 - 10 = 150.
            int leftWidth = width + (width2 / 2) - (bottomIconWidth / 2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(leftWidth, 0, 0, 0);

            // New params replace the arrow's previous ones on each bind, so the margin never
            // accumulates.
            img_ll.setLayoutParams(layoutParams);

            try {
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                // The price is stored in integer hundredths and shown with two decimals and the
                // unit name: 4550 with unit "box" gives "45.50/box". If the price is null the
                // unboxing throws, the exception is caught and tv_price is left as it was.
                double price = wholesalePrice / 100.0d;
                String priceText = decimalFormat.format(price) + "/" + prodInfo.getUnitCodeName();
                holder.setText(R.id.tv_price, "¥" + priceText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These ids are handed to the adapter's item-child click listener, which works out the
            // action from the view id and position.
            holder.addOnClickListener(R.id.iv_default_btn);
            holder.addOnClickListener(R.id.tv_look);
            holder.addOnClickListener(R.id.tv_minus);
            holder.addOnClickListener(R.id.tv_add);
            holder.addOnClickListener(R.id.tv_num);
            holder.addOnClickListener(R.id.iv_item);
            holder.addOnClickListener(R.id.tv_title);
            holder.addOnClickListener(R.id.ll_child_bottom);
            // The gift row also gets a direct listener that opens the item detail for the row's
            // adapter position at click time.
            bottom_ll.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    fragment.openItemDetail(holder.getAdapterPosition());
                }
            });


        }

    }

    /**
     * Maps "INVALID" and "DEL" to their display labels; any other status gives null, which convert
     * treats as a normally saleable product.
     */
    public String getStatusText(String status) {
        String statusText = null;
        switch (status) {
            case "INVALID":
                statusText = "下架";
                break;
            case "DEL":
                statusText = "删除";
                break;
            default:
                statusText = null;
                break;
        }
        return statusText;
    }

    /**
     * Finds the highest promotion tier reached by this cart line and adds the gift rows of the
     * matching give-type promotion to bl, using the product's stored wholesale price rather than
     * any limit price.
     */
    private void addPromotionGifts(PromotionsExtDto.DataEntity promotionInfo, CarInfo carInfo, LinearLayout bl) {
        Integer quantity = carInfo.getQuantity();
        SolrBeanDto prodInfo = carInfo.getProdInfo();
        PromotionsExtDto.DataEntity.PolymerizationConditions polymerizationConditions = promotionInfo.getPolymerizationConditions();

        if (polymerizationConditions != null) {
            List<PromotionsExtDto.DataEntity.LevelConditions> levelConditionsList = polymerizationConditions.getLevelConditionsList();

            // "PIECES" compares tiers against the quantity; any other type compares them against
            // quantity times wholesale price.
            String conditionType = polymerizationConditions.getConditionType();
            Long needEnough = -1L;

            Long max = 0L;
            //已满足的最高档位
            long matchedLevel = 0L;
            String promotionUuid = null;
            String promotionType1 = null;
            String assemblageUuid = null;
            Long promotionLevel = null;
            //PIECES  按确认数量
            //CNY 按确认金额

            if ("PIECES".equals(conditionType)) {
                //获取数量相关信息
                max = Long.valueOf(quantity);
                // Keeps the tier with the largest level not above max; at equal levels the later
                // entry wins because of >=. With levels 5, 10 and 20 and quantity 12, the tier at
                // 10 is chosen. A tier at 0 matches any cart, because matchedLevel starts at 0.
                for (int i = 0; i < levelConditionsList.size(); i++) {
                    PromotionsExtDto.DataEntity.LevelConditions levelConditions = levelConditionsList.get(i);
                    LogUtils.debug("getLabel:" + levelConditions.getLabel());
                    needEnough = levelConditions.getLevel();
                    LogUtils.debug("quantity:" + quantity + "   level" + needEnough + "   max" + max);
                    if (max >= needEnough) {
                        if (needEnough >= matchedLevel) {
                            matchedLevel = needEnough;
                            LogUtils.debug("PIECES进来了：" + needEnough);
                            promotionUuid = levelConditions.getPromotionUuid();
                            promotionType1 = levelConditions.getPromotionType();

                            assemblageUuid = levelConditions.getAssemblageUuid();
                            promotionLevel = levelConditions.getLevel();
                        }
                    }

                }
            } else {
                //获取价格相关的信息
                max = prodInfo.getWholesalePrice() * quantity;

                // Amounts are in hundredths: price 1500 times quantity 4 gives 6000, which reaches
                // a 5000 tier but not a 10000 tier.
                for (int i = 0; i < levelConditionsList.size(); i++) {
                    PromotionsExtDto.DataEntity.LevelConditions levelConditions = levelConditionsList.get(i);
                    LogUtils.debug("getLabel:" + levelConditions.getLabel());
                    needEnough = levelConditions.getLevel();
                    LogUtils.debug("skuPrice:" + max + "   level:" + needEnough + "   max:" + max);
                    if (max >= needEnough) {
                        if (needEnough >= matchedLevel) {
                            matchedLevel = needEnough;
                            LogUtils.debug("CNY进来了：" + needEnough);
                            promotionUuid = levelConditions.getPromotionUuid();
                            promotionType1 = levelConditions.getPromotionType();

                            assemblageUuid = levelConditions.getAssemblageUuid();
                            promotionLevel = levelConditions.getLevel();
                        }
                    }
                }
            }

            LogUtils.debug("promotionUuid：" + promotionUuid);
            LogUtils.debug("promotionType1：" + promotionType1);

            LogUtils.debug("assemblageUuid：" + assemblageUuid);
            LogUtils.debug("promotionLevel：" + promotionLevel);

            //有满足协议条件 根据需要添加内容到底部
            if (!TextUtils.isEmpty(promotionUuid)) {
                //显示内容

                LogUtils.debug("有内容：" + "promotionType1  " + promotionType1 + "   查找：" + promotionUuid);
                //CUT_GIVE 减赠
                if ("CUT_GIVE".equals(promotionType1)) {
                    // Only the list named by the chosen tier's promotion type is searched, and
                    // matching uses the tier level rather than the uuid.
                    List<PromotionsExtDto.DataEntity.CutGive> cutGiveList = promotionInfo.getCutGiveList();
                    LogUtils.debug("CUT_GIVE size：" + cutGiveList.size());
                    for (int i = 0; i < cutGiveList.size(); i++) {
                        PromotionsExtDto.DataEntity.CutGive cutGive = cutGiveList.get(i);
                        LogUtils.debug("CUT_GIVE：" + cutGive.getNeedEnough());
                        // Every cut-give entry whose threshold equals the chosen level adds all of
                        // its gift SKUs.
                        if (promotionLevel.equals(cutGive.getNeedEnough())) {
                            //相同 获取赠品
                            List<SolrBeanDto> giveProdSkuList = cutGive.getGiveProdSkuList();
                            Map<String, Integer> giveCountMap = cutGive.getGiveCountMap();
                            for (int j = 0; j < giveProdSkuList.size(); j++) {
                                SolrBeanDto solrBeanDto = giveProdSkuList.get(j);
                                String id = solrBeanDto.getId();
                                Integer integer = 0;
                                // A SKU missing from the count map, or a null map, shows a count
                                // of 0.
                                if (giveCountMap != null && giveCountMap.get(id) != null) {
                                    integer = giveCountMap.get(id);
                                }
                                addGiftItem(solrBeanDto, integer,bl);
                            }
                        }
                    }
                }
                //DISCOUNT_GIVE  折扣赠
                if ("DISCOUNT_GIVE".equals(promotionType1)) {
                    // Same matching as the cut-give case, applied to the discount-give entries.
                    List<PromotionsExtDto.DataEntity.DiscountGive> discountGiveList = promotionInfo.getDiscountGiveList();
                    LogUtils.debug("DISCOUNT_GIVE size：" + discountGiveList.size());

                    for (int i = 0; i < discountGiveList.size(); i++) {
                        PromotionsExtDto.DataEntity.DiscountGive discountGive = discountGiveList.get(i);
                        LogUtils.debug("DISCOUNT_GIVE：" + discountGive.getNeedEnough());
                        if (promotionLevel.equals(discountGive.getNeedEnough())) {
                            //相同
                            LogUtils.debug("相同的uuid");
                            List<SolrBeanDto> giveProdSkuList = discountGive.getGiveProdSkuList();
                            Map<String, Integer> giveCountMap = discountGive.getGiveCountMap();
                            for (int j = 0; j < giveProdSkuList.size(); j++) {
                                SolrBeanDto solrBeanDto = giveProdSkuList.get(j);
                                String id = solrBeanDto.getId();
                                Integer integer = 0;
                                if (giveCountMap != null && giveCountMap.get(id) != null) {
                                    integer = giveCountMap.get(id);
                                }
                                addGiftItem(solrBeanDto, integer,bl);
                            }
                        }
                    }
                }
                //GIVE
                if ("GIVE".equals(promotionType1)) {
                    // Same matching again for plain give entries; every gift is added through
                    // addGiftItem, which skips SKUs already present.
                    List<PromotionsExtDto.DataEntity.Give> giveList = promotionInfo.getGiveList();
                    LogUtils.debug("giveList size：" + giveList.size());

                    for (int i = 0; i < giveList.size(); i++) {
                        PromotionsExtDto.DataEntity.Give give = giveList.get(i);
                        LogUtils.debug("give：" + give.getNeedEnough());
                        if (promotionLevel.equals(give.getNeedEnough())) {
                            //相同  赠品添加
                            List<SolrBeanDto> giveProdSkuList = give.getGiveProdSkuList();
                            Map<String, Integer> giveCountMap = give.getGiveCountMap();
                            for (int j = 0; j < giveProdSkuList.size(); j++) {
                                SolrBeanDto solrBeanDto = giveProdSkuList.get(j);
                                String includeNum = solrBeanDto.getIncludeNum();
                                String id = solrBeanDto.getId();
                                Integer integer = 0;
                                if (giveCountMap != null && giveCountMap.get(id) != null) {
                                    integer = giveCountMap.get(id);
                                }
                                addGiftItem(solrBeanDto, integer,bl);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Appends one gift row to bl unless a row for the same SKU id is already there.
     */
    public void addGiftItem(SolrBeanDto bean, int count,LinearLayout bl) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_shopping_bottom_list, null);

        String id = bean.getId();
        int childCount = bl.getChildCount();
        // Existing rows are tagged with their SKU id, so a gift offered by several matching
        // promotions appears only once.
        if (childCount != 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = bl.getChildAt(i);
                if (id.equals(childAt.getTag())) {
                    LogUtils.debug("已经存在了，不添加");
                    return;
                }
            }
        }


        // The tag set here is what later calls compare against to detect duplicates.
        view.setTag(id);

        TextView tv_tip = view.findViewById(R.id.tv_tip);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_num = view.findViewById(R.id.tv_num);

        tv_tip.setText("赠品");
        tv_title.setText(bean.getProdTitle());
        tv_num.setText("x" + count);

        // Only the first gift row shows the gift label. Later rows hide it as INVISIBLE, which
        // keeps its space so the titles line up.
        if (childCount == 0) {
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.INVISIBLE);
        }

        // A duplicate never reaches this point, since the loop above returns early.
        bl.addView(view);
    }

    /**
     * Inflates one tag row with a type name and label and appends it; unlike addGiftItem, it does
     * not check for duplicates.
     */
    public void addPromotionTag(String typeName, String label, LinearLayout ll) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_shopping_top_list, null);

        TextView tv_type_name = view.findViewById(R.id.tv_tip);
        TextView tv_label = view.findViewById(R.id.tv_title);

        tv_type_name.setText(typeName);
        tv_label.setText(label);

        ll.addView(view);
    }

    /**
     * Takes effect for rows bound after this call, including the nested bundle adapters they
     * create.
     */
    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
