/*
 * Shows the user's shopping cart as a sectioned list of group headers and item rows, tracks which
 * items and groups are selected, and recomputes the displayed total and service fee after loads,
 * selection changes and quantity changes of selected items. onResume fetches the cart and the
 * service charge rate. updateCarList flattens the cart response into the adapter, and
 * updateTotalPrice then walks that same adapter list. Quantity edits go through updateQuantity,
 * which sends a signed delta to the server and changes the local quantity only in the success
 * callback. The bottom button runs checkout or delete depending on its text, which the title bar's
 * edit button switches; the adapter list, the selection flags, the rate and a lazily created
 * dialog manager are shared by all these paths.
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
import com.zaldazo.imopei.adapter.ShoppingListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.CancelableProgressCallback;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.PromotionsExtDto;
import com.zaldazo.imopei.model.ServiceChargeBean;
import com.zaldazo.imopei.model.ShoppingCarDto;
import com.zaldazo.imopei.model.ShoppingSection;
import com.zaldazo.imopei.model.SolrBeanDto;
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
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShoppingFragmentTemp extends BaseFragment {
    @BindView(R.id.ll_shopping_price)
    LinearLayout ll_shopping_price;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.iv_default_btn)
    ImageView iv_default_btn;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.btn_add_collect)
    TextView btn_add_collect;
    @BindView(R.id.btn_pay_del)
    TextView btn_pay_del;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.collect_bottom)
    LinearLayout collect_bottom;

    /**
     * Created in setupViews; holds the flattened header and item list that every price, selection
     * and quantity method reads by adapter position, so header rows count in every position.
     */
    ShoppingListActivityAdapter adapter;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    /**
     * Host activity cast in onAttach; used to start activities and show messages.
     */
    private MainActivity activity;
    /**
     * Passed to the progress view's empty and error states. It refuses to retry without a network
     * connection; otherwise it shows the loading state and reloads the cart with the list
     * replaced.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }

            progress.showLoading();//刷新布局

            //刷新布局
            loadShoppingCart(true);
        }
    };
    /**
     * Multiplied by the undiscounted sum of the selected items to get the service fee. It stays 0
     * until the first successful loadServiceCharge and is overwritten on each later success.
     */
    private float serviceChargeRate;


    /**
     * 计算选中商品的总价和服务费
     */
    private void updateTotalPrice() {
        // Visits every non-header row and skips unselected ones. totalAmount sums quantity times
        // unit price before any discount and is the base for the service fee, while totalPrice
        // sums the discounted row subtotals.
        List<ShoppingSection> data = adapter.getData();

        double totalAmount = 0;
        double totalPrice = 0;

        for (ShoppingSection ss : data) {
            if (ss.isHeader) {
                continue;
            }
            CarInfo carInfo = ss.t;
            boolean en = carInfo.isSel();
            if (en) {
                PromotionsExtDto.DataEntity dataEntity = carInfo.getPromotionInfo();
                SolrBeanDto prodInfo = carInfo.getProdInfo();
                Integer quantity = carInfo.getQuantity();

                //第一步：初始化各种优惠价格的变量
                long currPrice = 0;
                long cnyPrice = 0;
                long piecesPrice = 0;
                //第二步：解析数据结构，分开套装和单品
                List<PromotionsExtDto.DataEntity.Suit> suitList = null;
                // Suit items only look up their suit list. Limited-time, amount-threshold and
                // piece-count promotions are evaluated only for single items, and a present limit
                // promotion excludes the other two.
                boolean isSuitType = carInfo.isSuitType();
                if (isSuitType) {
                    //本条目是套装类型
                    if (dataEntity != null) {
                        suitList = dataEntity.getSuitList();
                    }
                } else {
                    //单品
                    if (dataEntity != null) {
                        PromotionsExtDto.DataEntity.Limit limit = dataEntity.getLimit();
                        if (limit != null) {
                            //解析限时特卖
                                SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // The limit price applies only while the current time is in
                                // [start, end): start inclusive, end exclusive. If either time
                                // fails to parse, the stack trace is printed and currPrice stays
                                // 0, so the wholesale price is used.
                                try {
                                    //校验是否在活动时间范围内
                                    Date start = TIME_FORMAT.parse(limit.getStartTime());
                                    Date end = TIME_FORMAT.parse(limit.getEndTime());
                                    long currentTimeMillis = System.currentTimeMillis();
                                    if (currentTimeMillis >= start.getTime() && currentTimeMillis < end.getTime()) {

                                    currPrice = limit.getCurrPrice();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //解析满减或按件数折扣
                            PromotionsExtDto.DataEntity.PolymerizationConditions ps = dataEntity.getPolymerizationConditions();
                            // Without a limit, the polymerization conditions decide. Rule CNY
                            // compares the row's wholesale subtotal with each level, rule PIECES
                            // compares the quantity, and any other rule value gives no discount.
                            if (ps != null) {
                                List<PromotionsExtDto.DataEntity.LevelConditions> levelConditions;

                                String rule = ps.getConditionType();//判断是“CNY”还是“PIECES”

                                boolean superposition = ps.isSuperposition();//是否封顶
                                long wholesalePrice;

                                // max tracks the highest level reached so far. A condition
                                // replaces it only when its level is at least max, so the highest
                                // reached level wins whatever the list order, and among equal
                                // levels the later one wins.
                                long max = 0;
                                if ("CNY".equals(rule)) {
                                    //CNY满减
                                    wholesalePrice = prodInfo.getWholesalePrice(); //单品价格
                                    // 计算逻辑：取达到的最高档位，封顶时只减一次，不封顶时按档位倍数减
                                    long skuPrice = wholesalePrice * quantity;
                                    levelConditions = ps.getLevelConditionsList();
                                    for (int i = 0; i < levelConditions.size(); i++) {
                                        PromotionsExtDto.DataEntity.LevelConditions levelConditions1 = levelConditions.get(i);
                                        LogUtils.info("getLabel:" + levelConditions1.getLabel());
                                        Long level = levelConditions1.getLevel();
                                        LogUtils.info("skuPrice:" + skuPrice + "   level" + level + "   max" + skuPrice);


                                        // Example: wholesale price 5000 and quantity 5 give
                                        // skuPrice 25000. With levels 10000 (value 1000) and 20000
                                        // (value 3000), both are reached and 20000 wins. Capped,
                                        // cnyPrice is 3000; uncapped it is (25000 / 20000) * 3000
                                        // = 3000 because long division truncates, while a skuPrice
                                        // of 45000 would give 2 * 3000 = 6000.
                                        if (skuPrice >= level) {

                                            if (level >= max) {
                                                max = level;
                                                LogUtils.info("CNY进来了：" + level);
                                                Long promotionValue = levelConditions1.getPromotionValue();
                                                LogUtils.info("//满减金额数:" + promotionValue);
                                                if (superposition) {
                                                    LogUtils.info("//封顶");
                                                    cnyPrice = promotionValue;
                                                } else {
                                                    LogUtils.info("//不封顶");
                                                    cnyPrice = (skuPrice / level) * promotionValue;
                                                }
                                                LogUtils.info("最终结果：" + cnyPrice);
                                            }
                                        }
                                    }

                                } else if ("PIECES".equals(rule)) {


                                    //按件数折扣
                                    List<PromotionsExtDto.DataEntity.LevelConditions> list2 = ps.getLevelConditionsList();

                                    // The piece rule compares the quantity with each level the
                                    // same way and keeps the promotion value of the highest level
                                    // reached in piecesPrice. The cut-give and discount-give lists
                                    // are only logged here.
                                    long quantity2 = quantity;
                                    for (int i = 0; i < list2.size(); i++) {
                                        PromotionsExtDto.DataEntity.LevelConditions levelConditions2 = list2.get(i);
                                        LogUtils.info("getLabel:" + levelConditions2.getLabel());
                                        Long level = levelConditions2.getLevel();
                                        LogUtils.info("quantity:" + quantity + "   level" + level + "   max" + quantity2);


                                        if (quantity2 >= level) {

                                            if (level >= max) {
                                                max = level;
                                                LogUtils.info("PIECES进来了：" + level);
                                                LogUtils.info("levelConditions：getPromotionUuid  " + levelConditions2.getPromotionUuid());
                                                piecesPrice = levelConditions2.getPromotionValue();

                                                List<PromotionsExtDto.DataEntity.CutGive> list3 = dataEntity.getCutGiveList();
                                                // 满减
                                                for (int j = 0; j < list3.size(); j++) {
                                                    PromotionsExtDto.DataEntity.CutGive cutGive = list3.get(j);
                                                    LogUtils.info("CUT_GIVE：" + cutGive.getPromotionUuid());
                                                }
                                                // 折上折
                                                List<PromotionsExtDto.DataEntity.DiscountGive> list4 = dataEntity.getDiscountGiveList();
                                                for (int j = 0; j < list4.size(); j++) {
                                                    PromotionsExtDto.DataEntity.DiscountGive cutGive = list4.get(j);
                                                    LogUtils.info("DiscountGive：" + cutGive.getPromotionUuid());
                                                }

                                            }
                                        }
                                    }


                                }
                            }
                        }
                    }

                }
                //第三步：计算单价和小计
                double price;


                // A suit uses the first suit's price. Otherwise an active limit price (currPrice
                // above 0) takes precedence over the wholesale price.
                if (suitList != null && suitList.size() > 0) {
                    //是套装
                    price = suitList.get(0).getSuitPrice();
                } else {
                    //不是套装
                    if (currPrice > 0) {
                        price = currPrice;
                    } else {
                        price = prodInfo.getWholesalePrice();
                    }
                }
                // l is the undiscounted row subtotal and is what feeds totalAmount.
                double l = quantity * price;


                totalAmount += l;

                // tempprice is the amount taken off the subtotal. For the amount rule, l - (l -
                // cnyPrice) reduces to cnyPrice. For the piece rule, piecesPrice is read per
                // thousand: with l = 10000 and piecesPrice 900, tempprice is 10000 - 0.9 * 10000 =
                // 1000, so the row is charged 9000.
                double tempprice = 0;
                if (cnyPrice > 0) {
                    tempprice = l - (l - cnyPrice);
                }
                if (piecesPrice > 0) {
                    tempprice = l - (piecesPrice * 0.001 * l);
                }

                // v equals l, so v1 is the row's charged subtotal after the discount.
                double v = quantity * price;
                double v1 = v - tempprice;


                LogUtils.info("数量："+quantity+"  currPrice "+currPrice+"   cnyPrice "+cnyPrice+"   piecesPrice "+piecesPrice+"  wholesalePrice "+price+"   v1 "+v1+" l:"+l+"   tempprice "+tempprice+"   v "+v);


                totalPrice += v1;
            }


        }
        //服务费率
        totalPrice += totalAmount * serviceChargeRate;

        // Sums are divided by 100 and shown with two decimals. For example, a totalPrice of
        // 12345.6 displays as 123.46. The displayed total already includes the service fee.
        DecimalFormat df = new DecimalFormat("######0.00");
        String totalPriceText = df.format(totalPrice / 100);

        //更新价格
        tv_total_price.setText("¥" + totalPriceText  );

        // The fee shown here is the same amount that was added into the displayed total above.
        String serviceFeeText = df.format((totalAmount * serviceChargeRate) / 100);
        tv_service_price.setText("(含服务费：" + serviceFeeText + ")");

    }

    /**
     * 移入收藏
     */
    @OnClick(R.id.btn_add_collect)
    void btn_add_collect() {
        // Only logs; no request is made.
        LogUtils.info("移入收藏");
    }

    /**
     * 删除
     * 结算
     */
    @OnClick(R.id.btn_pay_del)
    void btn_pay_del() {
        // The button's current text chooses the action. 删除, set in edit mode by the title bar
        // handler in onCreateView, deletes the selected rows; any other text runs checkout.
        String cmd = btn_pay_del.getText().toString();
        if (cmd.equals("删除")) {
            deleteSelected();
        } else {
            // Checkout collects the CarInfo of every selected non-header row, in list order.
            ArrayList<CarInfo> objects = new ArrayList<>();

            List<ShoppingSection> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShoppingSection shoppingSection = data.get(i);
                if (!shoppingSection.isHeader) {
                    boolean sel = shoppingSection.t.isSel();
                    if (sel) {
                        objects.add(shoppingSection.t);
                    }
                }
            }

            if (objects.size() > 0) {
                Intent intent = new Intent(activity, ShoppingInfoActivity.class);


                // This loop only logs promotion and gift details. Any exception inside it is
                // caught and printed, so the intent is still started.
                try {

                    for (int i = 0; i < objects.size(); i++) {
                        CarInfo carInfo = objects.get(i);

                        String promotionType = carInfo.getPromotionType();
                        PromotionsExtDto.DataEntity promotionInfo = carInfo.getPromotionInfo();

                        LogUtils.info("promotionType:" + promotionType + "   assemblageUUid " + carInfo.getAssemblageUuid());



                        List<PromotionsExtDto.DataEntity.Give> give = promotionInfo.getGiveList();
                        List<PromotionsExtDto.DataEntity.CutGive> cutGive = promotionInfo.getCutGiveList();


                        for (int j = 0; j < give.size(); j++) {
                            PromotionsExtDto.DataEntity.Give give1 = give.get(j);
                            LogUtils.info("give label:" + give1.getLabel() + "   assemblageUUid " + give1.getAssemblageUuid());
                        }

                        for (int j = 0; j < cutGive.size(); j++) {
                            PromotionsExtDto.DataEntity.CutGive give1 = cutGive.get(j);
                            LogUtils.info(" cutGive label:" + give1.getLabel() + "   assemblageUUid " + give1.getAssemblageUuid());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The next screen receives the selected items and the current service charge rate,
                // which is still 0 if no rate request has succeeded yet.
                intent.putExtra("list", objects);
                intent.putExtra("serviceCharge", serviceChargeRate);
                activity.startIntent(intent);
            } else {
                // With nothing selected, only a message is shown.
                activity.showMessage("请勾选商品");
            }
        }
        LogUtils.info("结算或清除");
    }

    /**
     * 绑定事件
     */
    void setupViews() {
        //设置下拉进度的背景颜色，默认就是白色的
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置下拉进度的主题颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        //下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShoppingCart(true);
            }
        });

        // Vertical list with a divider. The adapter below starts with a null list, and
        // updateCarList fills it later.
        rlContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(activity, R.color.line, 0.002f));


        adapter = new ShoppingListActivityAdapter(R.layout.item_shopping_list, R.layout.item_shopping_head, null, activity,this);

        adapter.bindToRecyclerView(rlContentLayout);
        // Load-more is turned off; each refresh replaces the list through loadShoppingCart(true).
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the fragment's adapter field rather than from the callback
                // parameter; both refer to the same adapter.
                List<ShoppingSection> data = ShoppingFragmentTemp.this.adapter.getData();


                switch (view.getId()) {
                    // tv_title has no break and falls through, so the title, the image and the row
                    // bottom all open the detail screen.
                    case R.id.tv_title:

                    case R.id.iv_item:
                    case R.id.ll_child_bottom:
                        openItemDetail(position);
                        break;
                    case R.id.tv_minus:
                        //数量减少
                        decreaseQuantity(position);
                        break;
                    case R.id.tv_add:
                        //数量添加
                        increaseQuantity(position);
                        break;
                    case R.id.tv_num:
                        //让用户编辑更新
                        editQuantity(position);
                        break;
                    // Opens the search list filtered by the row's product category.
                    // shoppingSection.t is dereferenced, so the clicked view must belong to an
                    // item row.
                    case R.id.tv_look:

                        if (data == null) {
                            return;
                        }
                        ShoppingSection shoppingSection = data.get(position);
                        String categorysId = shoppingSection.t.getProdInfo().getCategorysId();
                        LogUtils.info("分类id：" + categorysId);
                        Intent intent = new Intent(activity, SearchListActivity.class);
                        intent.putExtra("categorysId", categorysId);
                        baseActivity.startIntent(intent);
                        break;
                    // Header rows and item checkboxes share toggleSelection, which tells them
                    // apart by isHeader.
                    case R.id.my_header:
                    case R.id.iv_default_btn:
                        //分组选中按钮
                        toggleSelection(position);
                        break;
                }
            }
        });
        // The loading state stays until the first cart response, triggered from onResume, switches
        // it to content, empty or error.
        progress.showLoading();
    }

    public void openItemDetail(int position) {
        // Header rows are ignored. An item opens the goods detail only when the adapter gives an
        // empty status text for the product's status; otherwise the click does nothing.
        ShoppingSection shoppingSection = adapter.getData().get(position);
        boolean header = shoppingSection.isHeader;
        if (!header) {
            SolrBeanDto solrBeanDto = shoppingSection.t.getProdInfo();
            String statusText = adapter.getStatusText(solrBeanDto.getStatus());
            if (TextUtils.isEmpty(statusText)) {
                openGoodsInfo(solrBeanDto.getId(), solrBeanDto.getProdId(), solrBeanDto.getVendorId());
            }
        }

    }


    /**
     * Flips the selection of a header and its group, or of one item, keeps the header's checkbox
     * in line with its items, then redraws the list and recomputes the total.
     */
    public void toggleSelection(int position) {
        List<ShoppingSection> data = adapter.getData();
        if (data == null) {
            return;
        }
        ShoppingSection shoppingSection = data.get(position);
        boolean b = shoppingSection.isHeader;
        if (b) {
            boolean h = shoppingSection.isHeaderSel();
            h = !h;
            shoppingSection.setHeaderSel(h);

            // For a header, the rows after it are visited until the next header. Each item whose
            // parent group name equals the header's groups id takes the header's new state; this
            // depends on updateCarList having tagged every item with its group name.
            boolean stop = false;
            for (int i = position + 1; i < data.size(); i++) {
                ShoppingSection shoppingSection1 = data.get(i);
                if (shoppingSection1.isHeader) {
                    ///下一个是组头
                    stop = true;
                }
                if (stop) {
                    //停下来的话
                    LogUtils.info("停止：" + i + ":---" + position);
                    break;
                } else {
                    //继续当前的组内容
                    LogUtils.info("内容：" + i + ":---" + position);
                    CarInfo t = shoppingSection1.t;
                    if (t != null) {
                        String header3 = shoppingSection.getGroupsUuid();
                        String parentCateTypeName = t.getParentCateTypeName();
                        LogUtils.info(header3 + "：内容是：" + parentCateTypeName);

                        if (header3.equals(parentCateTypeName)) {
                            t.setSel(h);
                        }
                    } else {
                        LogUtils.info("内容是null");

                    }
                }

            }
            adapter.notifyDataSetChanged();
        } else {
            // For an item, the new state is compared with every item of the same group across the
            // whole list.
            CarInfo carInfo = shoppingSection.t;
            boolean isSel = carInfo.isSel();
            isSel = !isSel;
            carInfo.setSel(isSel);


            String groupsUuid = carInfo.getParentCateTypeName();
            ///判断是一整行全部是选中还是不选中
            boolean clear = true;

            // headerPos is the header whose header text equals the group name. updateCarList
            // places a group's header before its items, so the header is found before any item of
            // that group can end the scan.
            int headerPos = -1;
            for (int i = 0; i < data.size(); i++) {
                ShoppingSection shoppingSection2 = data.get(i);
                if (shoppingSection2.isHeader) {
                    ShoppingSection shoppingSection1 = shoppingSection2;
                    if (groupsUuid.equals(shoppingSection1.header)) {
                        headerPos = i;
                    }
                } else {
                    ShoppingSection shoppingSection1 = shoppingSection2;
                    CarInfo carInfo1 = shoppingSection1.t;
                    String groupsUuid2 = carInfo1.getParentCateTypeName();
                    if (groupsUuid.equals(groupsUuid2)) {
                        if (carInfo1.isSel() != isSel) {
                            clear = false;
                            break;
                        }
                    }
                }


            }


            // The header changes only when all items of the group now agree. Checking the last
            // unchecked item ticks the header, and unchecking the last checked one clears it; a
            // mixed group leaves the header as it was.
            if (clear) {
                if (headerPos != -1) {
                    data.get(headerPos).setHeaderSel(isSel);
                }
            }

            adapter.notifyDataSetChanged();
        }
        updateTotalPrice();
    }

    /**
     * 0 means the select-all button last cleared everything, 1 that it last selected everything.
     * Only that button changes it; it is not derived from the rows.
     */
    private int selectAllState = 0;


    /**
     * 通知购物车全部显示选中状态
     */
    @OnClick(R.id.ll_default_btn)
    void ll_default_btn() {
        // Each tap flips the state and applies it to every header and item, overriding individual
        // choices.
        boolean selAll = false;
        if (selectAllState == 0) {
            selectAllState = 1;
            selAll = true;
            iv_default_btn.setImageResource(R.mipmap.ic_selecth);
        } else {
            selectAllState = 0;
            selAll = false;
            iv_default_btn.setImageResource(R.mipmap.ic_selectn);
        }


        List<ShoppingSection> data = adapter.getData();
        for (ShoppingSection s :
                data) {
            boolean header = s.isHeader;
            if (header) {
                s.setHeaderSel(selAll);
                continue;
            }


            s.t.setSel(selAll);
        }

        adapter.notifyDataSetChanged();
        updateTotalPrice();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shopping, container, false);
        // Binding must happen before the title listener and setupViews touch the bound views.
        ButterKnife.bind(this, inflate);



        //设置右边按钮的点击事件
        ttHead.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.info(":编辑");


                // Edit mode hides the price bar and relabels the bottom button to 删除; leaving edit
                // mode restores the price bar and the label 结算. btn_pay_del chooses its action
                // from this label.
                int visibility = ll_shopping_price.getVisibility();
                if (visibility == View.VISIBLE) {
                    ll_shopping_price.setVisibility(View.INVISIBLE);
                    btn_pay_del.setText("删除");
                    ttHead.setMoreText("完成");
                    btn_pay_del.setBackgroundResource(R.color.btn_blue_norml);

                } else {
                    ll_shopping_price.setVisibility(View.VISIBLE);
                    btn_pay_del.setText("结算");
                    ttHead.setMoreText("编辑");
                    btn_pay_del.setBackgroundResource(R.color.btn_blue);
                }
            }
        });

        initListeners();

        setupViews();


        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Both requests run on every resume and finish independently. The total drawn when the
        // cart arrives uses whatever rate is stored at that moment, and a later rate response does
        // not redraw it.
        super.onResume();

        //刷新购物车
        loadShoppingCart(true);
        loadServiceCharge();//加载服务费率


    }

    /**
     * 增加数量
     * @param adapterPosition
     */
    public void increaseQuantity(int adapterPosition) {

        // Requests a change of +1. Unlike the edit dialog, this path makes no stock check.
        List<ShoppingSection> data = adapter.getData();
        if (data == null) {
            return;
        }
        ShoppingSection shoppingSection = data.get(adapterPosition);
        CarInfo carInfo = shoppingSection.t;
        updateQuantity(carInfo, 1, adapterPosition);


    }

    /**
     * 减少数量
     * @param adapterPosition
     */
    public void decreaseQuantity(int adapterPosition) {

        List<ShoppingSection> data = adapter.getData();
        if (data == null) {
            return;
        }
        ShoppingSection shoppingSection = data.get(adapterPosition);
        CarInfo carInfo = shoppingSection.t;
        Integer quantity = carInfo.getQuantity();

        // A running limit sale on a single item sets a floor: decreasing is refused when the
        // quantity is already at or below startQuantity. For example, startQuantity 10 blocks at
        // 10 but lets 11 go to 10. Suit items and unparsable times skip this floor.
        PromotionsExtDto.DataEntity.Limit limit = null;
        PromotionsExtDto.DataEntity promotionInfo = carInfo.getPromotionInfo();
        if (promotionInfo != null) {
            limit = promotionInfo.getLimit();
        }
        if (limit != null) {
            //有限时特价的数据
            boolean isSuit = carInfo.isSuitType();
            if (!isSuit) {
                SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    //校验是否在活动时间范围内
                    Date start = TIME_FORMAT.parse(limit.getStartTime());
                    Date end = TIME_FORMAT.parse(limit.getEndTime());
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis >= start.getTime() && currentTimeMillis < end.getTime()) {
                        //不能低于起步数
                        Integer startQuantity = limit.getStartQuantity();
                        if (startQuantity != null) {
                            if (quantity <= startQuantity) {
                                activity.showMessage("不能低于起步数");
                                return;
                            }
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        // updateQuantity separately refuses to decrease a quantity of 1.
        updateQuantity(carInfo, -1, adapterPosition);


    }

    /**
     * 点击商品行条目跳转到商品详情
     * @param skuUuid
     * @param uuid
     * @param orgUuid
     */
    public void openGoodsInfo(String skuUuid, String uuid, String orgUuid) {
        // The extras are keyed skuUUID, uuid and orgUuid; openItemDetail passes the product's id,
        // prodId and vendorId in that order.
        Intent intent = new Intent(activity, GoodsInfoActivity.class);

        //传参数给商品详情界面
        intent.putExtra("skuUUID", skuUuid);
        intent.putExtra("uuid", uuid);
        intent.putExtra("orgUuid", orgUuid);
        activity.startIntent(intent);
    }

    /**
     * On success, message holds the rate text from the response and is parsed as a float. On
     * failure it is the user-facing error.
     */
    private void handleServiceChargeResult(boolean success, String message) {
        if (success) {
            serviceChargeRate = Float.parseFloat(message);
            LogUtils.info("费率：" + serviceChargeRate);

        } else {
            activity.showMessage(message);
        }
    }

    /**
     * 获取服务费率
     */
    public void loadServiceCharge() {
        // The response is serialized back to JSON and mapped to ServiceChargeBean. Only code "200"
        // counts as success; other codes append the server message to the error text.
        api.selectOrgServiceCharge(new BaseCallBackListener() {
            String errorMessage = "服务费率获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                handleServiceChargeResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                ServiceChargeBean serviceChargeBean = JsonUtils.fromJson(json, ServiceChargeBean.class);
                if (serviceChargeBean != null) {
                    if ("200".equals(serviceChargeBean.getCode())) {
                        handleServiceChargeResult(true, serviceChargeBean.getData());
                    } else {
                        handleServiceChargeResult(false, errorMessage + "：" + serviceChargeBean.getMessage());
                    }
                } else {
                    handleServiceChargeResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * 指定位置更新数量
     * @param carInfo
     * @param quantity 改变的数量
     * @param position
     */
    public void updateQuantity(CarInfo carInfo, int quantity, int position) {
        LogUtils.info("修改购物车数量");
        // Sends a signed delta, not the new quantity, to incrOrDecr. The local CarInfo changes
        // only once the server answers with code 200.
        UpdateShoppingCarDto uuid = new UpdateShoppingCarDto();
        uuid.setUuid(carInfo.getUuid());
        if (quantity > 0) {
            uuid.setQuantity(quantity);

        } else {
            // A zero or negative delta is refused while the item's quantity is 1, before any
            // request is made. Other negative deltas are sent even if they would go below 1, and
            // the local result is clamped later.
            uuid.setQuantity(quantity);//带负号
            Integer quantity1 = carInfo.getQuantity();
            if (quantity1 == 1) {
                activity.showMessage("不能再减了");
                return;
            }
        }
        api.incrOrDecr(uuid, new BaseCallBackListener() {
            String errorMessage = "数量修改失败";

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                // position and the delta are captured, so the callback updates the row at that
                // position; the list must still hold the same item there when the answer arrives.
                onQuantityUpdated(false, errorMessage, position, quantity);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel deleteAddrDto = JsonUtils.fromJson(json, BaseModel.class);

                if (deleteAddrDto != null) {
                    if ("200".equals(deleteAddrDto.getCode())) {
                        //增加或减少数量
                        onQuantityUpdated(true, "数量修改成功", position, quantity);
                    } else {
                        onQuantityUpdated(false, errorMessage + "：" + deleteAddrDto.getMessage(), position, quantity);
                    }
                } else {
                    onQuantityUpdated(false, errorMessage, position, quantity);
                }
            }


        });


    }

    private void onQuantityUpdated(boolean success, String message, int position, int diff) {
        if (success) {
            //成功后需要修改数量
            LogUtils.info("成功：" + diff);
            // Adds diff to the current quantity and clamps the result at 1: quantity 3 with diff
            // -1 gives 2, and quantity 2 with diff -5 gives 1. Only the changed row is redrawn,
            // and the total is recomputed only if that row is selected.
            List<ShoppingSection> data = adapter.getData();
            ShoppingSection shoppingSection = data.get(position);
            CarInfo carInfo = shoppingSection.t;
            Integer quantity = carInfo.getQuantity();
            //最少是1
            diff = quantity + diff;
            if (diff < 1) {
                diff = 1;
            }

            LogUtils.info("结果：" + diff);
            carInfo.setQuantity(diff);
            adapter.notifyItemChanged(position);

            if (carInfo.isSel()) {
                updateTotalPrice();
            }
        } else {
            // On failure only the message is shown, and the quantity is unchanged.
            activity.showMessage(message);
        }

    }

    /**
     * 编辑更新数量
     * <p>
     * 限时特价在活动时间内时，输入的数量不能小于起步数，
     * 并且不能大于库存
     *
     * @param adapterPosition
     */
    public void editQuantity(int adapterPosition) {

        List<ShoppingSection> data = adapter.getData();
        if (data == null) {
            return;
        }
        ShoppingSection shoppingSection = data.get(adapterPosition);
        CarInfo carInfo = shoppingSection.t;
        Integer quantity = carInfo.getQuantity();
        // startQuantity stays 0 unless a limit sale is running now. Unlike decreaseQuantity, suit
        // items are not excluded here. getStartQuantity may yield null, which showQuantityDialog
        // treats as no floor.
        Integer startQuantity = 0;


        PromotionsExtDto.DataEntity.Limit limit = null;
        PromotionsExtDto.DataEntity promotionInfo = carInfo.getPromotionInfo();
        if (promotionInfo != null) {
            limit = promotionInfo.getLimit();
        }
        if (limit != null) {
            //有限时特价的数据
            SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                //校验是否在活动时间范围内
                Date start = TIME_FORMAT.parse(limit.getStartTime());
                Date end = TIME_FORMAT.parse(limit.getEndTime());
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis >= start.getTime() && currentTimeMillis < end.getTime()) {

                    startQuantity = limit.getStartQuantity();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
        //商品的库存
        SolrBeanDto prodInfo = carInfo.getProdInfo();
        // Stock is null when there is no product info. It is passed to the dialog, and the confirm
        // handler reads the stock again from the item.
        Integer vendibilityStock = prodInfo != null ? prodInfo.getVendibilityStock() : null;
        showQuantityDialog(quantity, startQuantity, vendibilityStock, adapterPosition);


    }


    /**
     * 获取购物车列表
     */
    public void loadShoppingCart(boolean resetData) {

        // resetData is forwarded to updateCarList and chooses between replacing and appending the
        // adapter list. Errors and non-200 codes show the error state with retry.
        api.selectUserShoppingCar( new BaseCallBackListener() {
            String errorMessage = "获取失败";

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);

                ShoppingCarDto shoppingCarDto = JsonUtils.fromJson(json, ShoppingCarDto.class);
                if (shoppingCarDto != null) {
                    LogUtils.info("购物车：" + shoppingCarDto.toString());
                    if ("200".equals(shoppingCarDto.getCode())) {
                        //获取购物车成功，再刷新列表数据

                        showLoadResult(true, "获取成功");
                        // The progress view is switched to content before the list is rebuilt;
                        // updateCarList may then switch it to the empty state.
                        List<ShoppingCarDto.DataEntity> shoppingCarBeans = shoppingCarDto.getData();

                        updateCarList(resetData, shoppingCarBeans);
                    } else {
                        showLoadResult(false, errorMessage + "：" + shoppingCarDto.getMessage());
                    }
                } else {

                    showLoadResult(false, errorMessage);

                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-to-refresh spinner once the request ends; the null check covers a
                // callback arriving while the view field is unbound.
                if (refreshLayout != null) {

                    refreshLayout.setRefreshing(false);
                }
            }
        });


    }

    /**
     * 把数据更新到界面
     * @param resetData
     * @param shoppingCarBeans
     */
    public void updateCarList(boolean resetData, List<ShoppingCarDto.DataEntity> shoppingCarBeans) {
        // Flattens each group into a header row followed by its item rows, tagging every item with
        // its group name. total counts only items: groups of 2 and 3 items give 7 rows and a title
        // count of 5.
        List<ShoppingSection> objects = new ArrayList<>();
        int total = 0;
        if (shoppingCarBeans != null) {
            //把分组头和分组内的商品拼接成一个列表
            for (int i = 0; i < shoppingCarBeans.size(); i++) {
                ShoppingCarDto.DataEntity shoppingCarBean = shoppingCarBeans.get(i);

                String cateTypeName = shoppingCarBean.getCateTypeName();
                ShoppingSection header = new ShoppingSection(true, cateTypeName, cateTypeName);
                objects.add(header);

                List<CarInfo> objectList = shoppingCarBean.getCarInfoList();
                for (int j = 0; j < objectList.size(); j++) {
                    CarInfo carInfo = objectList.get(j);
                    carInfo.setParentCateTypeName(cateTypeName);
                    ShoppingSection carInfoSection = new ShoppingSection(carInfo);
                    objects.add(carInfoSection);
                    total++;
                }
            }
        }
        //刷新标题
        // 总共XX个宝贝
        ttHead.setTitle("购物车（" + total + "）");


        if (adapter != null) {
            // On reset the list is replaced and the select-all icon is set to unselected. With the
            // progress view present, an empty list shows the empty state with the retry listener,
            // and any other list shows the content.
            if (resetData) {
                adapter.setImageBaseUrl("https://img.example");
                adapter.setNewData(objects);
                iv_default_btn.setImageResource(R.mipmap.ic_selectn);
                if (progress != null) {
                    List<ShoppingSection> d = adapter.getData();

                    if (d.size() <= 0) {
                        progress.showEmpty("您的购物车空空如也！", getResources().getDrawable(R.mipmap.ic_shopping_empty), retryClickListener);
                    } else {

                        progress.showContent();
                    }
                }
            } else {
                // Appending keeps the existing rows and their selection flags.
                adapter.addData(objects);
            }
        }


        // Recomputes the total from the rebuilt list.
        updateTotalPrice();


    }

    /**
     * Failure shows the error state with the same retry listener and also a message.
     */
    private void showLoadResult(boolean success, String message) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(message, retryClickListener);
            }
            activity.showMessage(message);
        }

    }

    /**
     * 删除物品
     * @param uuids
     */
    public void deleteShoppingItems(List<String> uuids) {

        // Sends all selected uuids in one request. Deleted rows disappear only through the full
        // reload that a successful result triggers.
        api.deleteShopping( uuids, new BaseCallBackListener() {
            String errorMessage = "删除失败";

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showOperationResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);

                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);

                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showOperationResult(true, "删除成功");
                    } else {
                        showOperationResult(false, errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showOperationResult(false, errorMessage);

                }

            }


        });


    }

    private void showOperationResult(boolean success, String message) {
        if (success) {
            // Success shows a tip and reloads the whole cart with the list replaced. Failure
            // dismisses the dialog if one exists and shows the message.
            if (dialog == null) {
                dialog = new ShareDialogManager(activity);
            }
            dialog.showTip(message);

            loadShoppingCart(true);

        } else {
            if (dialog != null) {

                dialog.dismissDialog();
            }

            activity.showMessage(message);
        }
    }

    /**
     * Shared dialog manager, created on first use by deletion, quantity editing or the delete
     * result; that one instance then serves all three.
     */
    private ShareDialogManager dialog;

    /**
     * 点击删除
     */
    private void deleteSelected() {
        // Confirmation comes first. The selection is read when the user confirms, not when the
        // button is tapped.
        if (dialog == null) {
            dialog = new ShareDialogManager(activity);
        }

        //展示弹框
        dialog.showTwoButtonTip("是否确定删除", new CancelableCallback() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onStart() {

                if (adapter != null) {

                    List<ShoppingSection> data = adapter.getData();


                    List<String> uuids = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ShoppingSection shoppingSection = data.get(i);
                        if (!shoppingSection.isHeader) {
                            //删除非组头
                            boolean sel = shoppingSection.t.isSel();
                            if (sel) {
                                String uuid = shoppingSection.t.getUuid();
                                uuids.add(uuid);
                                LogUtils.info("删除：" + uuid);
                            }
                        }

                    }
                    // An empty selection shows 请选择商品 and sends nothing.
                    if (uuids.size() > 0) {

                        deleteShoppingItems(uuids);
                    } else {

                        activity.showMessage("请选择商品");
                    }
                }
            }
        });
    }


    /**
     * 点击编辑弹出框修改数量
     * @param quantity
     * @param quantityLimit
     * @param sotckQuantity
     * @param position
     */
    private void showQuantityDialog(int quantity, Integer quantityLimit, Integer sotckQuantity, int position) {
        if (dialog == null) {
            dialog = new ShareDialogManager(activity);
        }


        //展示弹框
        dialog.showQuantityDialog((quantity + ""), sotckQuantity, position, new CancelableProgressCallback() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onResult(String msg, int position) {
                //用户点击了确认的结果
                CarInfo carInfo = adapter.getData().get(position).t;
                //1、判断是否小于起步数
                int inputQuantity = Integer.parseInt(msg);
                // A floor applies only when quantityLimit is above 0; with a floor of 10, input 8
                // is rejected and 10 is accepted.
                if (quantityLimit != null && quantityLimit > 0) {
                    if (inputQuantity < quantityLimit) {
                        // 说明比起步数小
                        activity.showMessage("不能少于起步数");
                        return;
                    }
                }

                //2、判断是否大于库存
                SolrBeanDto prodInfo = carInfo.getProdInfo();
                // Stock check: with stock 20, input 21 is rejected and 20 is accepted. A missing
                // product info or null stock skips the check.
                if (prodInfo != null) {
                    Integer vendibilityStock = prodInfo.getVendibilityStock();
                    if (vendibilityStock != null) {
                        if (inputQuantity > vendibilityStock) {
                            //超出了库存
                            activity.showMessage("最多只能买" + vendibilityStock + "件哦！");
                            return;
                        }
                    }
                }

                //3、计算数量差并更新
                int quantity1 = carInfo.getQuantity();
                // The absolute input becomes a delta for updateQuantity: current 5 and input 8
                // give +3, and input 2 gives -3. Entering the current value gives 0, which
                // updateQuantity refuses only when the quantity is 1.
                int diff = inputQuantity - quantity1;
                // The row is redrawn right away, before the request; the stored quantity changes
                // only in onQuantityUpdated.
                adapter.notifyItemChanged(position);
                updateQuantity(carInfo, diff, position);

            }
        });
    }


    /**
     * Called from onCreateView before setupViews; its body is empty.
     */
    private void initListeners() {


    }
}
