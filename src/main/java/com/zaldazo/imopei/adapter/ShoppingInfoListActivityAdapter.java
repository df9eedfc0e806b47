/*
 * Binds the rows of a shopping detail list, where each SkuSampleInfoDto's type decides the row's
 * shape. Type 5 is a shop-name header, and the other handled types show the SKU block with
 * different mixes of price, suit row and divider. For SKU rows it loads the thumbnail from a fixed
 * host and flattens the skuKeyValue JSON into a slash-separated spec line. It also formats the
 * price from cents for both the single and suit price text. getStatusLabel separately turns two
 * status codes into display labels.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SkuSampleInfoDto;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.ShoppingInfoListActivity;

import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 购物详情页面adapter
 * */
public class ShoppingInfoListActivityAdapter extends BaseQuickAdapter<SkuSampleInfoDto, BaseViewHolder> {

    /**
     * There is no setter, so every row uses this fixed prefix.
     */
    private String imageHost = "https://img.shop.example";
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private ShoppingInfoListActivity activity;

    public ShoppingInfoListActivityAdapter(@LayoutRes int layoutResId, ShoppingInfoListActivity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuSampleInfoDto item) {

        if (item != null) {

            LinearLayout llInSu = helper.getView(R.id.ll_suit);
            LinearLayout llInContent = helper.getView(R.id.content_ll);
            LinearLayout llInShopName = helper.getView(R.id.ll_shopName);
            TextView tvTip = helper.getView(R.id.tv_tip);
            TextView tvPrice = helper.getView(R.id.tv_price);
            View line = helper.getView(R.id.line);

            // The shop-name row is made visible first, and each type branch then hides or shows
            // it. Types outside 0–6 keep it visible and leave the other views as the recycled
            // holder last had them.
            llInShopName.setVisibility(View.VISIBLE);
            // Types 0 and 1 differ only in the divider: type 0 shows it and type 1 hides it, and
            // both keep the price visible.
            if (item.getType() == 0) {
                llInShopName.setVisibility(View.GONE);
                llInContent.setVisibility(View.VISIBLE);
                llInSu.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

            } else if (item.getType() == 1) {
                llInShopName.setVisibility(View.GONE);
                llInContent.setVisibility(View.VISIBLE);
                llInSu.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);

            } else if (item.getType() == 2) {
                // Types 2 and 3 set identical visibility: price INVISIBLE, which keeps its space,
                // and no divider.
                llInShopName.setVisibility(View.GONE);
                llInContent.setVisibility(View.VISIBLE);
                llInSu.setVisibility(View.GONE);
                tvPrice.setVisibility(View.INVISIBLE);
                line.setVisibility(View.GONE);
            } else if (item.getType() == 3) {
                llInShopName.setVisibility(View.GONE);
                llInContent.setVisibility(View.VISIBLE);
                llInSu.setVisibility(View.GONE);
                tvPrice.setVisibility(View.INVISIBLE);
                line.setVisibility(View.GONE);

            } else if (item.getType() == 4) {
                llInShopName.setVisibility(View.GONE);
                llInContent.setVisibility(View.VISIBLE);
                // Type 4 is the only type that shows the suit row, and it also shows the divider.
                llInSu.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.INVISIBLE);
                line.setVisibility(View.VISIBLE);
            } else if (item.getType() == 5) {
                // Type 5 sets only the two outer rows, so llInSu, tvPrice and line keep whatever
                // state the holder had.
                llInShopName.setVisibility(View.VISIBLE);
                llInContent.setVisibility(View.GONE);
            } else if (item.getType() == 6) {
                // Type 6 matches types 2 and 3 except that the divider is shown.
                llInShopName.setVisibility(View.GONE);
                llInContent.setVisibility(View.VISIBLE);
                llInSu.setVisibility(View.GONE);
                tvPrice.setVisibility(View.INVISIBLE);
                line.setVisibility(View.VISIBLE);
            }


            // Headers show only the shop name and hide the promotion tip. Every other type,
            // unknown ones included, goes through the SKU binding below.
            if (item.getType() == 5) {
                helper.setText(R.id.tv_shopName, item.getName());
                tvTip.setVisibility(View.GONE);
            } else {
                // 设置sku图片
                ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageHost + item.getImage());
                // 设置sku信息
                helper.setText(R.id.tv_title, item.getName());

                String skuKeyValue = item.getSkuKeyValue();
                LogUtils.log("skuKeyValue = " + skuKeyValue);
                JSONObject jsonObject = null;
                // Each value is appended with a leading slash, so {"color":"red","size":"L"}
                // yields "/red/L". Key order comes from JSONObject.keys, and an empty object
                // leaves "".
                String json = "";
                try {
                    // If parsing throws, json is still "" because nothing was appended before the
                    // constructor failed, so tv_sku_value is cleared instead of left stale.
                    jsonObject = new JSONObject(skuKeyValue);

                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String string = jsonObject.optString(next);
                        json += "/" + string;
                    }

                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }


                // 设置sku 规格值
                helper.setText(R.id.tv_sku_value, json);
                //设置sku 个数
                helper.setText(R.id.tv_num, "x" + item.getQuantity());
                //套装个数
                helper.setText(R.id.tv_suit_num, "x" + item.getSuitQuantity());

                TextView mTvSuitPrice = helper.getView(R.id.tv_suit_price);
                TextView mTvPrice = helper.getView(R.id.tv_price);
                // Prices are in cents, so 1999 becomes "19.99", and both the single price and the
                // suit price show this same value.
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                String format = decimalFormat.format((double) item.getPrice() / 100);
                // 价格
                mTvPrice.setText("¥" + format);
                // 套装价格
                mTvSuitPrice.setText("套装：" + "¥" + format);

                String promotionLabel = item.getPromotionLabel();
                // TextUtils.isEmpty treats null and "" alike, so either one hides the tip.
                if (TextUtils.isEmpty(promotionLabel)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(item.getPromotionLabel());
                }
            }
        }

    }

    /**
     * Maps "INVALID" to 下架 and "DEL" to 删除, and any other code yields "". Callers must not pass
     * null, since a String switch on null throws NullPointerException.
     */
    public String getStatusLabel(String statusLabelCode) {
        int index;
        switch (statusLabelCode) {
            case "INVALID":
                index = 0;
                break;
            case "DEL":
                index = 1;
                break;
            default:
                index = -1;
                break;
        }
        String strLabel = "";
        switch (index) {
            case 0:
                strLabel = "下架";
                break;
            case 1:
                strLabel = "删除";
                break;
        }
        return strLabel;
    }
}
