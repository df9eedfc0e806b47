/*
 * Shows a list of suits passed in through the intent and lets the user add a whole suit to the
 * shopping cart. The suit list and the product's skuUuid both come from intent extras read once in
 * onCreate. Tapping a suit title flips that suit's sel flag and redraws the list. addSuitToCart
 * sends a single cart entry for the suit through insertBatchShopping and shows progress, then
 * success or failure, in an SVProgressHUD. On a "200" reply it posts a ShoppingEvent so cart views
 * reload.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SuitListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.PromotionsListNew;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 套装列表：点击套装标题展开或收起，展开后可将整套加入购物车
 */
public class SuitListActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    RecyclerView rlContentLayout;

    private SuitListActivityAdapter adapter;
    /**
     * Created on the first add and reused after that; null until then.
     */
    private SVProgressHUD progressHud;
    /**
     * The product the suits belong to; every cart entry sent from here carries it, and it is null
     * if the extra is absent.
     */
    private String skuUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit_list);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("套装");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        skuUuid = getIntent().getStringExtra("skuUuid");
        // Unchecked cast of the serializable extra; if the extra is missing the list is null.
        List<PromotionsListNew.PromotionSuit> suitList = (List<PromotionsListNew.PromotionSuit>) getIntent().getSerializableExtra("suitList");
        LogUtils.debug("套装商品：" + skuUuid);

        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        adapter = new SuitListActivityAdapter(R.layout.item_suit_list, this);
        adapter.bindToRecyclerView(rlContentLayout);
        // All suits arrive at once, so paging is turned off.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only taps on the suit title toggle a row; taps on other child views of the row
                // are ignored here.
                if (view.getId() == R.id.suit_title) {
                    PromotionsListNew.PromotionSuit suit = adapter.getData().get(position);
                    suit.setSel(!suit.isSel());
                    // Redraws every row, not just the tapped one.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // BaseQuickAdapter swaps a null list for an empty one, so a missing extra gives an empty
        // screen.
        adapter.setNewData(suitList);
    }

    /**
     * 整套加入购物车
     */
    public void addSuitToCart(PromotionsListNew.PromotionSuit suit) {
        // 整套是购物车里的一项：数量是套数，套装里各商品的件数由 assemblageUuid 定
        List<AddShoppingCarDto> list = new ArrayList<>();
        AddShoppingCarDto dto = new AddShoppingCarDto();
        dto.setSkuUuid(skuUuid);
        // Quantity is always 1, so each call adds one suit; tapping twice sends two separate
        // requests.
        dto.setQuantity(1);
        dto.setPromotionType("SUIT");
        dto.setAssemblageUuid(suit.getAssemblageUuid());
        list.add(dto);
        // The HUD is created here, before the request, so showResult finds it non-null for this
        // call.
        if (progressHud == null) {
            progressHud = new SVProgressHUD(this);
        }
        progressHud.showWithStatus("添加中");
        netServer.insertBatchShopping(list, new BaseCallBackListener() {
            // Failure text; a server refusal appends its message after a full-width colon, as in
            // "添加失败：" followed by the server text.
            String failMessage = "添加失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResult(false, failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showResult(true, "添加成功");
                        // Posted only after a "200" code, so other screens refresh the cart only
                        // when the add was accepted.
                        BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
                    } else {
                        showResult(false, failMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showResult(false, failMessage);
                }
            }
        });
    }

    private void showResult(boolean success, String message) {
        // Returns without showing anything if no add has been attempted yet.
        if (progressHud == null) {
            return;
        }
        if (success) {
            progressHud.showSuccessWithStatus(message);
        } else {
            progressHud.showErrorWithStatus(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible HUD, including one still showing "添加中"; nothing here cancels
        // the request itself.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dismisses any HUD before the activity is torn down.
        if (progressHud != null) {
            progressHud.dismiss();
        }
        super.onDestroy();
    }
}
