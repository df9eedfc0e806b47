/*
 * Shows the user's shopping cart as a sectioned list and keeps its selection, totals and
 * quantities in step with the server. loadCart fetches the cart, and bindCarData flattens each
 * vendor group into one header row followed by one row per cart item; each item row wraps a fresh
 * promotion-group copy that holds only that item. Selection lives on the rows. calculateTotal
 * rebuilds selectedCarUuids from the rows and asks the server for the total and service price. A
 * quantity change goes from updateQuantity to onQuantityResult, then toggleSelection and
 * calculateTotal. The title button switches the bottom button between checkout and delete, and
 * delisted products are listed under a "deleted" group that totals and checkout leave out.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.ShoppingFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.CancelableProgressCallback;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.ShoppingCarFrontCarInfo;
import com.zaldazo.imopei.model.ShoppingCarFrontDto;
import com.zaldazo.imopei.model.ShoppingCarFrontDtoRoot;
import com.zaldazo.imopei.model.ShoppingCarFrontPromotionGroup;
import com.zaldazo.imopei.model.ShoppingCarFrontSkuSampleInfo;
import com.zaldazo.imopei.model.ShoppingCarFrontVendorGroup;
import com.zaldazo.imopei.model.ShoppingCarSection;
import com.zaldazo.imopei.model.ShoppingCarSelectedResponseDto;
import com.zaldazo.imopei.model.ShoppingCarselectedCount;
import com.zaldazo.imopei.model.UpdateShoppingCarDto;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zaldazo.imopei.views.ShoppingInfoActivity;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Cart screen hosted by MainActivity. Rows come from adapter.getData(), so every position passed
 * to the click handlers indexes that flat list of header and item rows.
 */
public class ShoppingFragment extends BaseFragment {
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.btn_pay_del)
    TextView btn_pay_del;
    @BindView(R.id.iv_default_btn)
    ImageView iv_default_btn;
    @BindView(R.id.ll_shopping_price)
    LinearLayout ll_shopping_price;
    @BindView(R.id.collect_bottom)
    LinearLayout collect_bottom;
    @BindView(R.id.btn_add_collect)
    TextView btn_add_collect;

    /**
     * Set by a cast in onAttach, so attaching to any other activity type throws
     * ClassCastException. It is used for messages, intents and the dialog manager.
     */
    private MainActivity mainActivity;
    private ShoppingFragmentAdapter adapter;
    /**
     * Only ll_default_btn reads or changes this value. A refresh in bindCarData resets the icon
     * but leaves this value as it is.
     */
    private int selectAllState = 0;//全选状态  0未选择  1选择
    /**
     * Last cart payload passed to bindCarData. Its sku sample map is looked up by sku uuid when a
     * goods row, the category button or the quantity dialog is clicked, so it must be set before
     * those rows can be clicked.
     */
    public ShoppingCarFrontDto carDto;
    private ShareDialogManager dialog;
    /**
     * Both key and value are the car uuid, which lets bindCarData test membership with
     * TextUtils.isEmpty(get(...)). It is null until the first calculateTotal and is set back to
     * null by the edit toggle. Otherwise calculateTotal clears and refills it.
     */
    private Map<String, String> selectedCarUuids;//选中的购物车id
    /**
     * Single-thread scheduler for the delayed reload that the totals response can request. A new
     * request shuts down the previous scheduler so only the newest reload stays pending.
     */
    private ScheduledExecutorService refreshExecutor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast here rather than in onCreateView, so mainActivity is ready before any
        // view code or callback runs.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shopping, container, false);
        // Binding must come before the listener below, because ttHead and the other @BindView
        // fields are null until ButterKnife.bind fills them.
        ButterKnife.bind(this, root);

        // The title's "more" button toggles edit mode. A visible price bar means checkout mode, so
        // the click switches to delete mode. Otherwise it returns to checkout mode and shows the
        // selected count, for example "(3)" when selectedCarUuids holds three entries.
        ttHead.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info(":编辑");

                if (ll_shopping_price.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the price bar's space, so the bottom layout
                    // does not shift between the two modes.
                    ll_shopping_price.setVisibility(View.INVISIBLE);
                    btn_pay_del.setText("删除");

                    ttHead.setMoreText("完成");
                    btn_pay_del.setBackgroundResource(R.color.btn_blue_norml);
                } else {
                    ll_shopping_price.setVisibility(View.VISIBLE);
                    if (selectedCarUuids != null && selectedCarUuids.size() > 0) {
                        btn_pay_del.setText("结算(" + selectedCarUuids.size() + ")");
                    } else {
                        btn_pay_del.setText("结算");
                    }
                    ttHead.setMoreText("编辑");
                    btn_pay_del.setBackgroundResource(R.color.btn_blue);
                }
                // Both directions reset the displayed totals to zero and clear every header and
                // row selection. The totals therefore stay consistent with selectedCarUuids being
                // dropped below.
                tv_total_price.setText("\u00a50.00");
                tv_service_price.setText("(含服务费：" + "0.00" + ")");

                List<ShoppingCarSection> data = adapter.getData();
                if (data != null) {
                    for (ShoppingCarSection item : data) {
                        if (item.isHeader) {
                            item.setHeaderSel(false);
                            continue;
                        }
                        ShoppingCarFrontPromotionGroup promotionGroup = (ShoppingCarFrontPromotionGroup) item.t;
                        promotionGroup.setSel(false);
                    }
                }

                // Set to null rather than cleared, so a reload in bindCarData falls back to each
                // group's own isSel flag instead of the old selection.
                selectedCarUuids = null;
                // adapter is created in initViews, which runs before this listener can fire, so it
                // is non-null by the time of a click.
                adapter.notifyDataSetChanged();
            }
        });

        // initViews builds the adapter. The first cart load comes from onResume, which runs after
        // this view exists.
        initData();
        initViews();
        return root;
    }

    void initViews() {
        // 下拉刷新
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉进度的主题颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh reloads the whole cart with refresh=true, which replaces the list. The
        // spinner is stopped in loadCart's onComplete.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCart(true);
            }
        });

        //内容
        // 纵向列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rlContentLayout.setLayoutManager(linearLayoutManager);

        // The adapter starts with null data and receives this fragment, so rows come only from
        // bindCarData through setNewData or addData.
        adapter = new ShoppingFragmentAdapter(R.layout.item_shopping_fragment_list, R.layout.item_shopping_fragment_head, null, mainActivity, this);
        adapter.bindToRecyclerView(rlContentLayout);
        // Paging is turned off because the whole cart arrives in one response.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Child clicks are routed by view id. Selection, goods navigation and quantity changes all
        // index the flat row list with the same position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShoppingCarSection> data = ShoppingFragment.this.adapter.getData();

                switch (view.getId()) {
                    case R.id.iv_default_btn:
                    case R.id.my_header:
                        onSelectClick(position);
                        break;

                    case R.id.iv_item:
                    case R.id.ll_child_bottom:
                    case R.id.tv_title:
                        onGoodsClick(position);
                        break;

                    case R.id.tv_add:
                        increaseQuantity(position);
                        break;

                    case R.id.tv_minus:
                        decreaseQuantity(position);
                        break;

                    case R.id.tv_num:
                        onQuantityClick(position);
                        break;

                    // The category button reads the sku of the row's first (and only) car info,
                    // looks up its sample info in carDto and opens the search list filtered by
                    // that category id.
                    case R.id.tv_look:
                        if (data == null) {
                            return;
                        }
                        ShoppingCarSection carSection = data.get(position);
                        ShoppingCarFrontPromotionGroup carFrontPromotionGroup;
                        carFrontPromotionGroup = (ShoppingCarFrontPromotionGroup) carSection.t;
                        ShoppingCarFrontCarInfo carInfo = carFrontPromotionGroup.getCarInfoList().get(0);
                        String skuUuid = carInfo.getSkuUuid();
                        // A null entry in the sample map would throw on the next line, so this
                        // path expects the map to contain every sku shown in the cart.
                        ShoppingCarFrontSkuSampleInfo skuSampleInfo = carDto.getSkuSampleInfoMap().get(skuUuid);
                        String classId = skuSampleInfo.getCategorysId();
                        LogUtils.info("分类id：" + classId);

                        Intent intent = new Intent(mainActivity, SearchListActivity.class);
                        intent.putExtra("categorysId", classId);
                        baseActivity.startIntent(intent);
                        break;
                }
            }
        });
        // The loading view stays up until showLoadResult or bindCarData switches it to content,
        // empty or error.
        progress.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded on every resume with refresh=true, so changes made on other screens
        // show up when the user returns.
        loadCart(true);
    }

    /**
     * Rebuilds the selected set from the current rows, updates the checkout label and asks the
     * server for the price of the selected items. Only car uuids and promotion keys are sent,
     * never quantities, so the totals reflect the server's stored quantities.
     */
    private void calculateTotal() {
        if (selectedCarUuids != null) {
            selectedCarUuids.clear();
        }
        if (selectedCarUuids == null) {
            selectedCarUuids = new HashMap<>();
        }
        List<ShoppingCarSection> data = adapter.getData();
        List<ShoppingCarselectedCount> selCount = new ArrayList<>();
        ShoppingCarselectedCount count;
        // Header rows carry no item and are skipped. Rows in the "deleted" group are skipped even
        // when selected, so delisted products never count toward totals or the checkout count.
        for (ShoppingCarSection item : data) {
            if (item.isHeader) {
                continue;
            }

            ShoppingCarFrontPromotionGroup promotionGroup = (ShoppingCarFrontPromotionGroup) item.t;
            boolean checked = promotionGroup.isSel();

            if (checked) {
                ShoppingCarFrontCarInfo carInfo = promotionGroup.getCarInfoList().get(0);
                if ("deleted".equals(promotionGroup.getVendorUuid())) {
                    continue;//过滤掉下架删除分组
                }

                count = new ShoppingCarselectedCount();
                count.setCarUuid(carInfo.getCarUuid());
                count.setPostBackPromotionKey(promotionGroup.getPostBackPromotionKey());
                selCount.add(count);

                // Keying by car uuid means one entry per cart item. The map size is the count
                // shown on the checkout button.
                selectedCarUuids.put(carInfo.getCarUuid(), carInfo.getCarUuid());
            }
        }

        // The price bar is hidden in edit mode, where the button shows the delete label, so the
        // label is only rewritten in checkout mode.
        if (ll_shopping_price.getVisibility() == View.VISIBLE) {
            if (selectedCarUuids.size() > 0) {
                btn_pay_del.setText("结算(" + selectedCarUuids.size() + ")");
            } else {
                btn_pay_del.setText("结算");
            }
        }

        // Nothing is sent when no valid row is selected. The totals are reset locally, which also
        // covers the select-all button turning everything off.
        if (selCount.size() == 0) {
            tv_total_price.setText("\u00a50.00");
            tv_service_price.setText("(含服务费：" + "0.00" + ")");
            return;
        }
        LogUtils.info("内容：" + selCount.toString());
        api.selectedCount(selCount, new BaseCallBackListener() {
            String failText = "计算失败";

            @Override
            public void onSuccess(Object o) {
                // The response object is turned into JSON and parsed again into the typed DTO. The
                // same round trip is used in every callback in this class.
                String json = JsonUtils.toJson(o);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                ShoppingCarSelectedResponseDto responseDto = JsonUtils.fromJson(json, ShoppingCarSelectedResponseDto.class);
                if (responseDto != null) {
                    if ("200".equals(responseDto.getCode())) {
                        ShoppingCarSelectedResponseDto.DataEntity data = responseDto.getData();

                        DecimalFormat format = new DecimalFormat("######0.00");
                        // Prices arrive as integers in hundredths and are divided by 100. With the
                        // "######0.00" pattern, 12345 shows as "123.45" and 5 shows as "0.05".
                        String totalPrice = format.format((double) data.getTotalPrice() / 100);
                        tv_total_price.setText("\u00a5" + totalPrice);

                        String servicePrice = format.format((double) data.getServicePrice() / 100);
                        tv_service_price.setText("(含服务费：" + servicePrice + ")");

                        // When the server asks for a cart refresh or a tips change, any pending
                        // reload is cancelled and a new full reload is scheduled 1500 ms later, so
                        // several quick responses lead to only one reload.
                        if (data.isFlushCar() || data.isChangeTips()) {
                            //需要刷新
                            if (refreshExecutor != null) {
                                refreshExecutor.shutdownNow();
                            }
                            refreshExecutor = Executors.newScheduledThreadPool(1);
                            refreshExecutor.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.info("延迟开始执行选中");
                                    loadCart(true);
                                }
                            }, 1500, TimeUnit.MILLISECONDS);
                        }

                        // On success showResult only logs, so the success text is never shown to
                        // the user.
                        showResult(true, "数量修改成功");
                    } else {
                        showResult(false, failText + "：" + responseDto.getMessage());
                    }
                } else {
                    showResult(false, failText);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResult(false, failText + "：" + e.getMessage());
            }

        });
    }

    /**
     * Header rows are ignored. An item opens its goods detail only when the adapter returns empty
     * status text for the sku's status. Rows with any status text do not navigate.
     */
    public void onGoodsClick(int position) {
        ShoppingCarSection carSection = adapter.getData().get(position);
        if (!carSection.isHeader) {
            //列表
            ShoppingCarFrontPromotionGroup promotionGroup = (ShoppingCarFrontPromotionGroup) carSection.t;
            ShoppingCarFrontCarInfo carInfo = promotionGroup.getCarInfoList().get(0);
            ShoppingCarFrontSkuSampleInfo skuSampleInfo = carDto.getSkuSampleInfoMap().get(carInfo.getSkuUuid());

            String status = adapter.getStatusText(skuSampleInfo.getStatus());
            if (TextUtils.isEmpty(status)) {
                openGoodsInfo(skuSampleInfo.getSkuUuid(), skuSampleInfo.getProductUuid(), skuSampleInfo.getCategorysId());
            }
        }
    }

    public void onSelectClick(int position) {
        toggleSelection(position, false);
    }

    /**
     * Select-all toggles selectAllState between 0 and 1, swaps the icon, sets every header and row
     * to the new state and then recomputes totals. Delisted rows are marked too, but
     * calculateTotal leaves them out.
     */
    @OnClick(R.id.ll_default_btn)
    void ll_default_btn() {
        boolean isSel = false;
        if (selectAllState == 0) {
            selectAllState += 1;
            iv_default_btn.setImageResource(R.mipmap.ic_selecth);
            isSel = true;
        } else {
            selectAllState = 0;
            iv_default_btn.setImageResource(R.mipmap.ic_selectn);
        }

        List<ShoppingCarSection> data = adapter.getData();
        for (ShoppingCarSection item : data) {
            if (item.isHeader) {
                item.setHeaderSel(isSel);
                continue;
            }
            ShoppingCarFrontPromotionGroup promotionGroup = item.t;
            promotionGroup.setSel(isSel);
        }
        adapter.notifyDataSetChanged();

        calculateTotal();
    }

    /**
     * Adds one to the row's quantity. When the group has confine set and a non-null maximum, the
     * request is refused once the quantity reaches it: with max 5 and quantity 5 a message shows
     * and nothing is sent.
     */
    public void increaseQuantity(int position) {
        List<ShoppingCarSection> data = adapter.getData();
        if (data == null) {
            return;
        }

        ShoppingCarSection carSection = data.get(position);
        ShoppingCarFrontPromotionGroup promotionGroup = carSection.t;
        ShoppingCarFrontCarInfo carInfo = promotionGroup.getCarInfoList().get(0);

        Integer quantity = carInfo.getQuantity();
        Integer maxQuantity;

        boolean confine = promotionGroup.getConfine();
        if (confine) {
            maxQuantity = promotionGroup.getMaxQuantity();

            // Without confine, or with a null maximum, there is no local upper limit and the
            // server decides.
            if (maxQuantity != null && quantity >= maxQuantity) {
                mainActivity.showMessage("此商品限购最多：" + maxQuantity);
                return;
            }
        }

        updateQuantity(carInfo, 1, position);
    }

    /**
     * Subtracts one from the row's quantity. With confine set and a non-null minimum, a quantity
     * at or below it is refused: min 2 and quantity 2 shows a message. A quantity of 1 is still
     * refused later by updateQuantity.
     */
    public void decreaseQuantity(int position) {
        List<ShoppingCarSection> data = adapter.getData();
        if (data == null) {
            return;
        }

        ShoppingCarSection carSection = data.get(position);
        ShoppingCarFrontPromotionGroup promotionGroup = carSection.t;
        ShoppingCarFrontCarInfo carInfo = promotionGroup.getCarInfoList().get(0);

        Integer quantity = carInfo.getQuantity();
        Integer minQuantity;

        boolean confine = promotionGroup.getConfine();
        if (confine) {
            minQuantity = promotionGroup.getMinQuantity();

            LogUtils.info("-" + quantity + "-----" + minQuantity);
            if (minQuantity != null && quantity <= minQuantity) {
                mainActivity.showMessage("不能低于起步数");
                return;
            }
        }

        updateQuantity(carInfo, -1, position);
    }

    /**
     * 选中切换
     */
    public void toggleSelection(int position, boolean changeQuantity) {
        List<ShoppingCarSection> data = adapter.getData();
        if (data == null) {
            return;
        }
        ShoppingCarSection carSection = data.get(position);

        if (carSection.isHeader) {
            //头部
            boolean oldSel = carSection.isHeaderSel();
            boolean currSel = !oldSel;
            carSection.setHeaderSel(currSel);

            String groupsUuid = carSection.getGroupsUuid();
            int size = data.size();
            // The scan stops at the next header, so only the rows directly under this header are
            // touched. Within that range, only rows whose vendor uuid equals the header's groups
            // uuid change.
            for (int id = position + 1; id < size; id++) {
                ShoppingCarSection carSection1 = data.get(id);
                if (carSection1.isHeader) {
                    LogUtils.info("停止：" + id + ":---" + position);
                    break;
                }
                LogUtils.info("内容：" + id + ":---" + position);

                ShoppingCarFrontPromotionGroup promotionGroup = (ShoppingCarFrontPromotionGroup) carSection1.t;
                if (promotionGroup != null) {
                    String vendorUuid = promotionGroup.getVendorUuid();
                    LogUtils.info(groupsUuid + "：内容是：" + vendorUuid);
                    if (groupsUuid.equals(vendorUuid)) {
                        promotionGroup.setSel(currSel);
                    }
                } else {
                    LogUtils.info("内容是null");
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            //列表
            ShoppingCarFrontPromotionGroup promotionGroup = carSection.t;

            boolean oldSel = promotionGroup.isSel();
            boolean currSel = !oldSel;
            // onQuantityResult passes true, so an item whose quantity was just changed always ends
            // up selected instead of having its selection flipped.
            if (changeQuantity) {
                promotionGroup.setSel(true);
            } else {
                promotionGroup.setSel(currSel);
            }

            int headerPosi = -1;
            boolean allSel = true;

            String vendorUuid = promotionGroup.getVendorUuid();
            // One pass both finds this vendor's header position and checks whether every row of
            // the same vendor now has currSel. The pass stops at the first row that differs.
            for (int id = 0; id < data.size(); id++) {
                carSection = data.get(id);
                if (carSection.isHeader) {
                    // 保存头部的位置
                    if (vendorUuid.equals(carSection.header)) {
                        headerPosi = id;
                    }
                } else {
                    ShoppingCarFrontPromotionGroup promotionGroup1 = (ShoppingCarFrontPromotionGroup) carSection.t;

                    if (vendorUuid.equals(promotionGroup1.getVendorUuid())) {
                        // 判断是否组内全选了
                        if (promotionGroup1.isSel() != currSel) {
                            allSel = false;
                            break;
                        }
                    }
                }
            }
            // The header takes the new state only when all of the vendor's rows agree. Example: A
            // is off and B is on, and clicking A turns it on, so both match and the header becomes
            // selected. When they do not all agree, the header is left unchanged.
            if (allSel && headerPosi != -1) {
                // 全选了，则头部选中，如果取消了也也就取消头部选中
                data.get(headerPosi).setHeaderSel(currSel);
            }

            adapter.notifyDataSetChanged();
        }

        calculateTotal();
    }

    /**
     * 加载购物车信息
     */
    public void loadCart(final boolean refresh) {
        api.selectUserShoppingCar(new BaseCallBackListener() {
            String failText = "获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
                // onComplete can arrive when refreshLayout is no longer set, so the null check
                // avoids a crash when stopping the spinner.
                if (refreshLayout != null) {
                    //在请求结束的时候回调给SwipeRefreshLayout设置刷新停止
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                String json = JsonUtils.toJson(o);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                ShoppingCarFrontDtoRoot dtoRoot = JsonUtils.fromJson(json, ShoppingCarFrontDtoRoot.class);
                LogUtils.info("购物车：" + dtoRoot);
                if (dtoRoot != null) {
                    // Only code "200" counts as success. Any other code, or an unparsable body,
                    // shows the error view with the server message when one exists.
                    if ("200".equals(dtoRoot.getCode())) {
                        showLoadResult(true, "获取成功");
                        ShoppingCarFrontDto data = dtoRoot.getData();
                        bindCarData(refresh, data);
                    } else {
                        showLoadResult(false, failText + "：" + dtoRoot.getMessage());
                    }
                } else {
                    showLoadResult(false, failText);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadResult(false, failText);
            }
        });
    }

    /**
     * 显示获取结果
     */
    private void showLoadResult(boolean result, String text) {
        // Failure shows the error view with retryListener and also posts the text through the
        // activity's message. Success just reveals the content view.
        if (result) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(text, retryListener);
            }
            mainActivity.showMessage(text);
        }
    }

    /**
     * Retry checks connectivity first. When offline it only shows a toast and keeps the error
     * view; otherwise it shows loading and reloads the cart.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadCart(true);
        }
    };

    /**
     * 打开商品详情
     */
    public void openGoodsInfo(String skuUuid, String productUuid, String categoryId) {
        Intent intent = new Intent(mainActivity, GoodsInfoActivity.class);
        intent.putExtra("skuUUID", skuUuid);
        intent.putExtra("uuid", productUuid);
        intent.putExtra("orgUuid", categoryId);
        mainActivity.startIntent(intent);
    }

    /**
     * Flattens the cart payload into list rows. Each vendor adds one header row, and each car info
     * inside each promotion group becomes its own row. Selection is restored from selectedCarUuids
     * when that map is set, otherwise it comes from the source group's isSel.
     */
    public void bindCarData(boolean refresh, ShoppingCarFrontDto carDto) {
        this.carDto = carDto;
        List<ShoppingCarSection> result = new ArrayList<>();
        if (carDto != null) {
            List<ShoppingCarFrontVendorGroup> vendorGroupList = carDto.getVendorGroupList();

            ShoppingCarFrontVendorGroup vendorGroup;
            for (int vid = 0; vid < vendorGroupList.size(); vid++) {
                vendorGroup = vendorGroupList.get(vid);

                String vendorName = vendorGroup.getVendorName();
                String vendorUuid = vendorGroup.getVendorUuid();
                result.add(new ShoppingCarSection(true, vendorName, vendorUuid));

                List<ShoppingCarFrontPromotionGroup> promotionGroupsList = vendorGroup.getPromotionGroupList();
                for (int pid = 0; pid < promotionGroupsList.size(); pid++) {
                    ShoppingCarFrontPromotionGroup promotionGroup = promotionGroupsList.get(pid);
                    // The vendor uuid is stamped onto the source group and onto every copy.
                    // toggleSelection and calculateTotal match rows to their header, and find
                    // delisted rows, only through this field.
                    promotionGroup.setVendorUuid(vendorUuid);

                    List<ShoppingCarFrontCarInfo> carInfoList = promotionGroup.getCarInfoList();
                    for (int cid = 0; cid < carInfoList.size(); cid++) {
                        List<ShoppingCarFrontCarInfo> carInfoList1 = new ArrayList<>();

                        ShoppingCarFrontCarInfo carInfo = carInfoList.get(cid);
                        carInfoList1.add(carInfo);

                        // Each copy holds a one-item car list plus the group's promotion fields.
                        // This is why the rest of the class always reads getCarInfoList().get(0).
                        ShoppingCarFrontPromotionGroup promotionGroup1 = new ShoppingCarFrontPromotionGroup();
                        String carUuid = carInfo.getCarUuid();
                        // A car uuid still present in the selected set stays selected after a
                        // reload. Missing uuids take the group's own flag, so a null map means the
                        // server's state is used for every row.
                        if (selectedCarUuids != null) {
                            if (!TextUtils.isEmpty(selectedCarUuids.get(carUuid))) {
                                promotionGroup1.setSel(true);
                            } else {
                                promotionGroup1.setSel(promotionGroup.isSel());
                            }
                        } else {
                            promotionGroup1.setSel(promotionGroup.isSel());
                        }

                        promotionGroup1.setVendorUuid(vendorUuid);

                        promotionGroup1.setAssemblageUuid(promotionGroup.getAssemblageUuid());
                        promotionGroup1.setCarInfoList(carInfoList1);
                        promotionGroup1.setConfine(promotionGroup.getConfine());
                        promotionGroup1.setGiftsMap(promotionGroup.getGiftsMap());
                        promotionGroup1.setMaxQuantity(promotionGroup.getMaxQuantity());
                        promotionGroup1.setMinQuantity(promotionGroup.getMinQuantity());
                        promotionGroup1.setPostBackPromotionKey(promotionGroup.getPostBackPromotionKey());
                        promotionGroup1.setPromotionType(promotionGroup.getPromotionType());
                        promotionGroup1.setPromotionUuid(promotionGroup.getPromotionUuid());
                        promotionGroup1.setTips(promotionGroup.getTips());

                        LogUtils.info(promotionGroup1.getCarInfoList().get(0).getSkuUuid() + "---" + carInfo.getSkuUuid() + "---" + promotionGroup1.getCarInfoList().size());

                        // Marks each row's position inside a group that has several items. For
                        // three items the rows get 100, 300 and 200 in order, and a single item
                        // gets 0.
                        if (carInfoList.size() > 1) {
                            if (cid == 0) {
                                promotionGroup1.setCarInfoListType(100);
                            } else if (carInfoList.size() - 1 == cid) {
                                promotionGroup1.setCarInfoListType(200);
                            } else {
                                promotionGroup1.setCarInfoListType(300);
                            }
                        } else {
                            promotionGroup1.setCarInfoListType(0);
                        }

                        ShoppingCarSection carSection;
                        carSection = new ShoppingCarSection(promotionGroup1);
                        result.add(carSection);
                    }
                }
            }

            for (ShoppingCarSection item : result) {
                if (item.isHeader) {
                    LogUtils.info("结果 头部：" + item.getGroupsUuid());
                    continue;
                }
                ShoppingCarFrontPromotionGroup promotionGroup = item.t;
            }

            // Delisted products follow under a header with uuid "deleted". They are added as they
            // are, without one-item copies, and stamped "deleted" so totals and checkout skip them
            // while delete still includes them.
            List<ShoppingCarFrontPromotionGroup> invalidProductList = carDto.getInvalidProductList();//下架商品
            if (invalidProductList != null && invalidProductList.size() > 0) {
                ShoppingCarFrontPromotionGroup promotionGroup;
                result.add(new ShoppingCarSection(true, "下架删除", "deleted"));
                for (int cid = 0; cid < invalidProductList.size(); cid++) {
                    promotionGroup = invalidProductList.get(cid);
                    promotionGroup.setVendorUuid("deleted");
                    result.add(new ShoppingCarSection(promotionGroup));
                }
            }
        }

        // adapter is null only before initViews has run, and then the built rows are dropped.
        if (adapter != null) {
            if (refresh) {
                //刷新
                adapter.setNewData(result);
                // A refresh resets the select-all icon, and an empty result (also the case for a
                // null payload) shows the empty view with retryListener.
                this.iv_default_btn.setImageResource(R.mipmap.ic_selectn);
                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        progress.showEmpty("您的购物车空空如也！", getResources().getDrawable(R.mipmap.ic_shopping_empty), retryListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                //添加
                adapter.addData(result);
            }
        }
    }

    /**
     * The action is chosen from the button text: the delete label set by the edit toggle opens the
     * delete confirmation, and any other text runs checkout.
     */
    @OnClick(R.id.btn_pay_del)
    void btn_pay_del() {
        //判断是删除还是结算
        if (btn_pay_del.getText().toString().equals("删除")) {
            confirmDelete();
        } else {
            // 结算
            ArrayList<String> uuids = new ArrayList<>();
            List<ShoppingCarSection> data = adapter.getData();
            for (int id = 0; id < data.size(); id++) {
                ShoppingCarSection carSection = data.get(id);
                if (carSection.isHeader) {
                } else {
                    ShoppingCarFrontPromotionGroup promotionGroup = (ShoppingCarFrontPromotionGroup) carSection.t;
                    // Checkout takes selected rows outside the "deleted" group and passes their
                    // car uuids to the order screen. With none selected, the user is asked to pick
                    // goods.
                    if (promotionGroup.isSel() && !"deleted".equals(promotionGroup.getVendorUuid())) {
                        uuids.add(promotionGroup.getCarInfoList().get(0).getCarUuid());
                    }
                }
            }
            if (uuids.size() > 0) {
                Intent intent = new Intent(mainActivity, ShoppingInfoActivity.class);
                intent.putStringArrayListExtra("carUuidList", uuids);
                mainActivity.startIntent(intent);
            } else {
                mainActivity.showMessage("请勾选商品");
            }
        }
        LogUtils.info("结算或清除");
    }

    @OnClick(R.id.btn_add_collect)
    void btn_add_collect() {
        LogUtils.info("移入收藏");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 确定删除的地方
     */
    private void confirmDelete() {
        if (dialog == null) {
            dialog = new ShareDialogManager(mainActivity);
        }
        dialog.showTwoButtonTip("是否确定删除", new CancelableCallback() {
            @Override
            public void onStart() {
                if (adapter != null) {
                    List<ShoppingCarSection> data = adapter.getData();
                    List<String> uuids = new ArrayList<>();
                    for (ShoppingCarSection item : data) {
                        if (item.isHeader) {
                            continue;
                        }
                        ShoppingCarFrontPromotionGroup promotionGroup = (ShoppingCarFrontPromotionGroup) item.t;
                        if (promotionGroup.isSel()) {
                            String carUuid = promotionGroup.getCarInfoList().get(0).getCarUuid();
                            uuids.add(carUuid);
                            LogUtils.info("删除：" + carUuid);
                        }
                    }
                    if (uuids.size() > 0) {
                        deleteCars(uuids);
                    } else {
                        mainActivity.showMessage("请选择商品");
                    }
                }

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 点击数量的地方
     */
    public void onQuantityClick(int position) {
        List<ShoppingCarSection> data = adapter.getData();
        if (data == null) {
            return;
        }

        ShoppingCarFrontPromotionGroup promotionGroup = data.get(position).t;

        ShoppingCarFrontCarInfo carInfo = promotionGroup.getCarInfoList().get(0);
        String skuUuid = carInfo.getSkuUuid();

        ShoppingCarFrontSkuSampleInfo skuSampleInfo = carDto.getSkuSampleInfoMap().get(skuUuid);

        Integer quantity = carInfo.getQuantity();
        Integer minQuantity = 0;
        Integer maxQuantity = 0;

        boolean confine = promotionGroup.getConfine();
        if (confine) {
            minQuantity = promotionGroup.getMinQuantity();
            maxQuantity = promotionGroup.getMaxQuantity();
        }

        // Stock stays null when the sku has no sample info, which the dialog receives as is.
        Integer vendibilityStock = null;
        if (skuSampleInfo != null) {
            vendibilityStock = skuSampleInfo.getVendibilityStock();
        }
        showQuantityInput(quantity, minQuantity, maxQuantity, vendibilityStock, position);
    }

    /**
     * 删除结果信息
     */
    private void onDeleteResult(boolean result, String text) {
        if (result) {
            if (dialog == null) {
                dialog = new ShareDialogManager(mainActivity);
            }
            dialog.showTip(text);
            loadCart(true);
        } else {
            if (dialog != null) {
                dialog.dismissDialog();
            }
            mainActivity.showMessage(text);
        }
    }

    /**
     * 删除购物车数据
     */
    public void deleteCars(List<String> uuids) {
        api.deleteShopping(uuids, new BaseCallBackListener() {
            String failText = "删除失败";

            @Override
            public void onSuccess(Object o) {
                String json = JsonUtils.toJson(o);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel response = JsonUtils.fromJson(json, BaseModel.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onDeleteResult(true, "删除成功");
                    } else {
                        onDeleteResult(false, failText + "：" + response.getMessage());
                    }
                } else {
                    onDeleteResult(false, failText);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onDeleteResult(false, failText);
            }
        });
    }

    /**
     * 显示数量输入框
     */
    private void showQuantityInput(int quantity, final Integer minQuantity, final Integer maxQuantity, final Integer vendibilityStock, int position) {
        if (dialog == null) {
            dialog = new ShareDialogManager(mainActivity);
        }
        dialog.showQuantityDialog("" + quantity, vendibilityStock, position, new CancelableProgressCallback() {
            @Override
            public void onResult(String str, int position) {
                ShoppingCarFrontPromotionGroup promotionGroup = adapter.getData().get(position).t;
                // Integer.parseInt throws NumberFormatException on non-numeric text, so the dialog
                // is expected to return digits only.
                int quantity1 = Integer.parseInt(str);
                // 判断是否小于起步数
                if (minQuantity > 0) {
                    if (quantity1 < minQuantity) {
                        mainActivity.showMessage("不能少于起步数");
                        return;
                    }
                }
                // 判断是否大于限购数
                if (maxQuantity > 0) {
                    if (quantity1 > maxQuantity) {
                        mainActivity.showMessage("不能超出限购数");
                        return;
                    }
                }
                ShoppingCarFrontCarInfo carInfo = promotionGroup.getCarInfoList().get(0);
                String skuUuid = carInfo.getSkuUuid();
                ShoppingCarFrontSkuSampleInfo skuSampleInfo = carDto.getSkuSampleInfoMap().get(skuUuid);

                // 最大库存
                if (skuSampleInfo != null) {
                    Integer vendibilityStock1 = skuSampleInfo.getVendibilityStock();
                    if (vendibilityStock1 != null) {
                        if (quantity1 > vendibilityStock1) {
                            mainActivity.showMessage("最多只能买" + vendibilityStock1 + "件哦！");
                            return;
                        }
                    }
                }

                // The server takes a change rather than an absolute value: current quantity 3 and
                // input 7 give offset 4, and input 2 gives offset -1.
                int offset = quantity1 - carInfo.getQuantity();
                adapter.notifyItemChanged(position);
                updateQuantity(carInfo, offset, position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 修改数量
     */
    public void updateQuantity(ShoppingCarFrontCarInfo carInfo, final int offset, final int position) {
        LogUtils.info("修改购物车数量");
        UpdateShoppingCarDto updateShoppingCarDto = new UpdateShoppingCarDto();
        updateShoppingCarDto.setUuid(carInfo.getCarUuid());

        if (offset > 0) {
            // 增加数量
            updateShoppingCarDto.setQuantity(offset);
        } else {
            // 减少数量
            updateShoppingCarDto.setQuantity(offset);

            // An offset of zero or below is refused locally when the current quantity is 1, so an
            // item cannot be reduced from 1. For example, entering the same quantity 1 in the
            // dialog (offset 0) shows the message and sends nothing.
            int quantity = carInfo.getQuantity();
            if (quantity == 1) {
                mainActivity.showMessage("不能再减了");
                return;
            }
        }
        api.incrOrDecr(updateShoppingCarDto, new BaseCallBackListener() {
            String failText = "数量修改失败";

            @Override
            public void onSuccess(Object o) {
                String json = JsonUtils.toJson(o);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel response = JsonUtils.fromJson(json, BaseModel.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onQuantityResult(true, "数量修改成功", position, offset);
                    } else {
                        onQuantityResult(false, failText + "：" + response.getMessage(), position, offset);
                    }
                } else {
                    onQuantityResult(false, failText, position, offset);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onQuantityResult(false, failText, position, offset);
            }
        });
    }

    /**
     * On success the row is first forced to selected, which also runs calculateTotal. The stored
     * quantity is then updated by the offset and never goes below 1: quantity 3 with offset -1
     * becomes 2, and quantity 1 with offset -4 stays 1.
     */
    private void onQuantityResult(boolean result, String text, int position, int offset) {
        if (result) {
            toggleSelection(position, true);
            LogUtils.info("成功：" + offset);
            ShoppingCarSection carSection = adapter.getData().get(position);
            ShoppingCarFrontPromotionGroup promotionGroup = carSection.t;
            ShoppingCarFrontCarInfo carInfo = promotionGroup.getCarInfoList().get(0);
            int oldQuantity = carInfo.getQuantity() + offset;
            if (oldQuantity < 1) {
                oldQuantity = 1;
            }
            LogUtils.info("结果：" + oldQuantity);

            carInfo.setQuantity(oldQuantity);
            adapter.notifyItemChanged(position);

            // The second total request follows the local quantity update. It repeats the one made
            // inside toggleSelection, because the server prices from its own stored quantities.
            if (promotionGroup.isSel()) {
                // 计算总值
                calculateTotal();
            }
        } else {
            mainActivity.showMessage(text);
        }
    }

    /**
     * Used only for the totals request. Failures show a message, and success only logs.
     */
    private void showResult(boolean result, String text) {
        if (result) {
            LogUtils.info("成功：");
        } else {
            mainActivity.showMessage(text);
        }
    }

    private void initData() {
    }
}
