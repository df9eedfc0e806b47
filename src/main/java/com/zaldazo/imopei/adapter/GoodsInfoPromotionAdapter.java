/*
 * Renders each promotion as a row whose layout depends on its type string, which resolveTypeCode
 * folds into four codes. Suit promotions fill a horizontal strip with suit titles and product
 * thumbnails. Gift promotions build a hidden list of gift rows that the row header expands and
 * collapses itself. Flash-sale and all other types show only the header. Every branch clears the
 * dynamic containers and resets tv_num and the visibilities first, because rows are recycled and
 * would otherwise show the previous promotion's views.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionSkuSimpleInfoDto;
import com.zaldazo.imopei.model.PromotionsListNew;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.views.GoodsInfoActivity;

import java.util.List;

/**
 * 活动选项适配器
 */
public class GoodsInfoPromotionAdapter extends BaseQuickAdapter<PromotionsListNew.Promotion, BaseViewHolder> {

    /**
     * The activity supplies the layout inflater for the views that convert builds for each bind.
     */
    private GoodsInfoActivity activity;

    // 普通
    private static int typeNormal = 1;
    // 套装
    private static int typeSuit = 2;
    // 满赠
    private static int typeGive = 3;
    // 秒杀
    private static int typeLimit = 4;

    private String filterText;

    public GoodsInfoPromotionAdapter(@LayoutRes int layoutResId, GoodsInfoActivity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Maps a promotion type string, either an English code or a Chinese label, to one of the four
     * type codes, and any string not listed falls back to typeNormal. A null string makes the
     * String switch throw NullPointerException, so the caller must pass a non-null type.
     */
    private int resolveTypeCode(String receivedTypeStr) {
        int returnType = typeNormal;
        switch (receivedTypeStr) {
            case "NORMAL":
            case "COUPON":
            case "CUT":
            case "DISCOUNT":
                returnType = typeNormal;
                break;
            case "SUIT":
            case "套装":
                returnType = typeSuit;
                break;
            case "GIVE":
            case "满减赠":
            case "CUT_GIVE":
            case "满赠":
            case "DISCOUNT_GIVE":
            case "满折赠":
                returnType = typeGive;
                break;
            case "LIMIT":
            case "秒杀":
                returnType = typeLimit;
                break;
        }

        return returnType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionsListNew.Promotion item) {
        if (item != null) {
            helper.setText(R.id.tv_key, item.getTypeName());
            helper.setText(R.id.tv_value, item.getLabel());

            LinearLayout rl_parent = (LinearLayout) helper.getView(R.id.ll_parent);
            // 子区
            LinearLayout ll_child = (LinearLayout) helper.getView(R.id.ll_child);
            ImageView iv_pro_more = (ImageView) helper.getView(R.id.iv_pro_more);
            // 常用 内容区域
            RecyclerView rl_content_layout = (RecyclerView) helper.getView(R.id.rl_content_layout);

            // 套装
            HorizontalScrollView pro_suit_hs = (HorizontalScrollView) helper.getView(R.id.pro_suit_hs);
            LinearLayout pro_suit_ll = (LinearLayout) helper.getView(R.id.pro_suit_ll);

            // This code decides which of the four layouts the row uses; normal-type promotions end
            // up in the final else branch.
            int transTypeInt = resolveTypeCode(item.getType());

            if (transTypeInt == typeSuit) {
                // 清空 ll_child
                ll_child.removeAllViews();

                // 界面上属性
                pro_suit_ll.removeAllViews();
                // suitList must be non-null here. Its size goes into the count text in tv_num, and
                // each suit then adds one title view to pro_suit_ll, followed by one thumbnail
                // view per product.
                List<PromotionsListNew.PromotionSuit> suitList = item.getSuitList();
                // @1 标题
                helper.setText(R.id.tv_num, "共" + suitList.size() + "套");
                // 数据个数
                for (int i = 0; i < suitList.size(); i++) {
                    PromotionsListNew.PromotionSuit promotionSuit = suitList.get(i);
                    // 套装标题
                    String suitName = promotionSuit.getSuitName();
                    // Inflating with a null parent ignores the layout root's own layout
                    // parameters, so the view takes the container's defaults when it is added.
                    View suitTitle = activity.getLayoutInflater().inflate(R.layout.item_pro_suit_hs_title, null);
                    TextView tv_title = suitTitle.findViewById(R.id.tv_title);
                    tv_title.setText(suitName);
                    pro_suit_ll.addView(suitTitle);
                    // @：内容 套装图片
                    List<PromotionSkuSimpleInfoDto> suitBeans = promotionSuit.getSuitBeans();
                    int suitBeansLen = suitBeans.size();
                    for (int j = 0; j < suitBeansLen; j++) {
                        PromotionSkuSimpleInfoDto suitBean = suitBeans.get(j);
                        String image = suitBean.getImage();
                        // @1 图片
                        View view = activity.getLayoutInflater().inflate(R.layout.item_pro_suit_hs_img, null);
                        SimpleDraweeView iv_item = view.findViewById(R.id.iv_item);
                        TextView tv_add = view.findViewById(R.id.tv_add);
                        String filterImage = image;

                        // The product's image path is appended to the fixed base URL to form the
                        // thumbnail address.
                        ImageLoader.displayThumbnail(iv_item, "https://images.example" + filterImage);
                        pro_suit_ll.addView(view);
                        // tv_add
                        if (j == suitBeansLen - 1) {
                            tv_add.setVisibility(View.GONE);
                        } else {
                            tv_add.setVisibility(View.VISIBLE);
                        }

                    }

                }
                // 设置动作
                // 1.1 显示套装，展开 more
                pro_suit_hs.setVisibility(View.VISIBLE);
                // The strip and the more arrow are shown and the gift list is hidden explicitly,
                // because a recycled holder may come from a row with different visibility.
                iv_pro_more.setVisibility(View.VISIBLE);
                iv_pro_more.setImageResource(R.mipmap.ic_more);
                ll_child.setVisibility(View.GONE);
                // 点击 更多 打开活动详情界面
                helper.addOnClickListener(R.id.ll_parent);
            } else if (transTypeInt == typeGive) {
                // Gift rows are rebuilt from scratch on each bind. The strip is hidden, and the
                // down arrow marks the list as collapsed.
                ll_child.removeAllViews();
                // 界面设置
                // @1 显示文字
                pro_suit_hs.setVisibility(View.GONE);
                iv_pro_more.setVisibility(View.VISIBLE);
                iv_pro_more.setImageResource(R.mipmap.ic_home_down);
                helper.setText(R.id.tv_num, "");

                // givList must be non-null. Each gift becomes an inflated row with a thumbnail,
                // its name and an x-prefixed quantity such as x2.
                List<PromotionSkuSimpleInfoDto> givList = item.getGivList();
                for (int i = 0; i < givList.size(); i++) {
                    PromotionSkuSimpleInfoDto givBean = givList.get(i);
                    String image = givBean.getImage();

                    // @1 图片
                    View view = activity.getLayoutInflater().inflate(R.layout.item_pro_suit_list, null);
                    SimpleDraweeView iv_item = view.findViewById(R.id.iv_item);
                    ImageLoader.displayThumbnail(iv_item, "https://images.example" + image);

                    TextView tv_tip = view.findViewById(R.id.tv_tip);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    tv_title.setText(givBean.getName());

                    TextView tv_num = view.findViewById(R.id.tv_num);
                    tv_num.setText("x" + givBean.getGivNum());

                    // tv_tip is visible only on the first gift row, while ll_child is still empty.
                    // Later rows use INVISIBLE, so the space the tip takes is kept.
                    if (ll_child.getChildCount() >= 1) {
                        tv_tip.setVisibility(View.INVISIBLE);
                    } else {
                        tv_tip.setVisibility(View.VISIBLE);
                    }
                    ll_child.addView(view);

                }
                // 设置动作
                // 1.1 隐藏 ll_child
                ll_child.setVisibility(View.GONE);
                // The header toggles the gift list itself: the first tap shows the list and swaps
                // in the pull icon, and the next tap hides it and restores the down icon. The
                // listener is set directly on the view rather than through addOnClickListener, so
                // this branch does not involve the activity's child-click handler.
                rl_parent.setOnClickListener(v -> {
                    if (View.VISIBLE != ll_child.getVisibility()) {
                        iv_pro_more.setImageResource(R.mipmap.ic_home_pull);
                        ll_child.setVisibility(View.VISIBLE);
                    } else {
                        iv_pro_more.setImageResource(R.mipmap.ic_home_down);
                        ll_child.setVisibility(View.GONE);
                    }
                });
            } else if (transTypeInt == typeLimit) {
                // Flash-sale rows show only the header with the more arrow, and their details are
                // reached through the header click.
                ll_child.removeAllViews();
                // 界面设置
                // @1 显示
                pro_suit_hs.setVisibility(View.GONE);
                iv_pro_more.setVisibility(View.VISIBLE);
                iv_pro_more.setImageResource(R.mipmap.ic_more);
                helper.setText(R.id.tv_num, "");
                // 1.1 隐藏 ll_child
                ll_child.setVisibility(View.GONE);
                // 点击 更多 打开活动详情界面
                helper.addOnClickListener(R.id.ll_parent);
            } else {// 其他类型的，都不显示

                // The remaining types, including typeNormal, also hide the more arrow, but they
                // still register the header click.
                ll_child.removeAllViews();
                pro_suit_hs.setVisibility(View.GONE);
                iv_pro_more.setVisibility(View.GONE);
                helper.setText(R.id.tv_num, "");
                // 1.1 隐藏 ll_child
                ll_child.setVisibility(View.GONE);
                // 点击 更多 打开活动详情界面
                helper.addOnClickListener(R.id.ll_parent);
            }
        }
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }
}
