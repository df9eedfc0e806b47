/*
 * Shows the user's collected products as a grouped list, lets them select items, and removes the
 * selected items from the collection through the network server. loadCollectList fetches the data
 * and fillList flattens each group into one header section followed by its product sections. The
 * adapter's data list is the shared state: the select-all button, the header and item toggles and
 * the cancel flow all change its selection flags in place, then call notifyDataSetChanged. A
 * successful cancel reloads the whole list, which also resets the select-all state, while the
 * request callbacks drive the progress view and the refresh spinner.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.CollectListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.CollectListBean;
import com.zaldazo.imopei.model.CollectProductDtoListEntity;
import com.zaldazo.imopei.model.MySection;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * netServer, showMessage and startIntent are not declared here and come from BaseActivity.
 */
public class CollectListActivity extends BaseActivity {

    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    CollectListActivityAdapter collectAdapter;
    @BindView(R.id.iv_default_btn)
    ImageView iv_default_btn;
    @BindView(R.id.collect_bottom)
    LinearLayout collect_bottom;//底部布局

    /**
     * Zero means select-all is off and any other value means it is on; ll_default_btn toggles
     * between 0 and 1, and a replacing fillList resets it to 0.
     */
    private int selectAllState = 0;

    /**
     * Created lazily by whichever of the cancel flow, the add-to-cart tip or showActionResult runs
     * first, then shared so onBackPressed can close it and onDestroy can release it.
     */
    private ShareDialogManager confirmDialog;//提示信息

    @OnClick(R.id.ll_default_btn)
    void ll_default_btn() {//点击勾选按钮
        // Flips select-all and writes the same flag onto every header and every product,
        // overwriting any per-item choices; for example, from state 0 the flag becomes true, the
        // state becomes 1 and the icon switches to selected.
        boolean sel ;
        if (selectAllState == 0) {
            sel = true;
            selectAllState++;
            iv_default_btn.setImageResource(R.mipmap.ic_selecth);
        } else {
            sel = false;
            selectAllState = 0;
            iv_default_btn.setImageResource(R.mipmap.ic_selectn);
        }
        List<MySection> data = collectAdapter.getData();
        for (MySection section : data) {
            if (section.isHeader) {
                section.setHeaderSel(sel);
            } else {
                section.t.setSel(sel);
            }
        }
        // The flags were changed on the list's own objects, so the adapter must be told to redraw
        // every row.
        collectAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_add_shopping)
    void btn_add_shopping() {//加入购物车
    }

    @OnClick(R.id.btn_cancel)
    void btn_cancel() {//取消收藏的信息
        // Nothing is sent until the user confirms; onStart is the confirm path and onCancel does
        // nothing.
        if (confirmDialog == null) {
            confirmDialog = new ShareDialogManager(this);
        }
        confirmDialog.showTwoButtonTip("是否取消收藏", new CancelableCallback() {
            @Override
            public void onStart() {
                CollectListActivityAdapter adapter = collectAdapter;
                if (adapter == null) {
                    return;
                }
                List<MySection> data = adapter.getData();
                Iterator<MySection> iterator = data.iterator();
                // Only non-header rows are collected, because a header's flag only mirrors its
                // group; for example, selected products with ids a and c build "a,c," here, and
                // the trailing comma is removed below to give "a,c".
                StringBuffer ids = new StringBuffer();
                while (iterator.hasNext()) {
                    MySection next = iterator.next();
                    if (!next.isHeader) {
                        if (next.t.isSel()) {
                            ids.append(next.t.getProductUuid());
                            ids.append(",");
                        }
                    }
                }
                String string = ids.toString();
                // With nothing selected the buffer is empty, so the user gets a prompt and no
                // request is made; this check also keeps deleteCharAt from running with index -1.
                if (TextUtils.isEmpty(string) || string.length() <= 0) {
                    showMessage("请选择商品");
                    return;
                }
                //去掉最后的，号
                ids.deleteCharAt(string.length() - 1);
                LogUtils.debug("取消收藏：" + ids);
                cancelCollect(ids.toString());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Used by the error and empty states of the progress view; when offline it only shows a toast
     * and leaves that state in place instead of switching to loading.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadCollectList(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        // Binding must happen before initViews, which uses the bound fields.
        ButterKnife.bind(this);

        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initViews();
    }

    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // A pull to refresh reloads in replace mode, so the list and select-all state start over.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCollectList(true);
            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; load more is turned off because a single request
        // returns the whole list.
        collectAdapter = new CollectListActivityAdapter(R.layout.item_collect_list, R.layout.item_collect_head, null);
        collectAdapter.bindToRecyclerView(rlContentLayout);
        collectAdapter.setEnableLoadMore(false);
        collectAdapter.loadMoreComplete();

        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only product rows open the detail screen, passing the sku, product and vendor
                // ids taken from the row's entity; a tap on a header only logs.
                List<MySection> data = collectAdapter.getData();
                MySection section = data.get(position);
                if (!section.isHeader) {
                    Intent intent = new Intent(CollectListActivity.this, GoodsInfoActivity.class);
                    CollectProductDtoListEntity dtoListEntity = section.t;
                    intent.putExtra("skuUUID", dtoListEntity.getSkuUuid());//商品的规格ID
                    intent.putExtra("uuid", dtoListEntity.getProductUuid());//商品的ID
                    intent.putExtra("orgUuid", dtoListEntity.getVendorUuid());//机构uuid
                    startIntent(intent);
                }
                LogUtils.debug("跳转详情");
            }
        });
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the header view or on an item's select button goes to selectHead; the
                // add-to-cart icon opens a confirmation whose confirm path only shows a message.
                switch (view.getId()) {
                    case R.id.my_header:
                    case R.id.iv_default_btn://加入选择列表
                        selectHead(position);
                        break;
                    case R.id.iv_add_shopping:
                        if (confirmDialog == null) {
                            confirmDialog = new ShareDialogManager(CollectListActivity.this);
                        }
                        confirmDialog.showTwoButtonTip("是否加入购物车", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                showMessage("加入");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });
        progress.showLoading();
        loadCollectList(true);
    }

    /**
     * 选择头部分组，
     *
     * @param position
     */
    private void selectHead(int position) {
        // The row at position is toggled, and a header and a product are handled differently.
        List<MySection> data = collectAdapter.getData();
        if (data == null) {
            return;
        }

        MySection s = data.get(position);
        // Header branch: invert the header's flag, then walk forward until the next header,
        // setting each product whose category uuid equals this header's groups uuid; with a header
        // at 3, products at 4 and 5 and a header at 6, the loop visits 4 and 5 and stops at 6.
        if (s.isHeader) {
            boolean sel = !s.isHeaderSel();
            s.setHeaderSel(sel);

            String groupsUuid = s.getGroupsUuid();
            for (int i = position + 1; i < data.size(); i++) {
                MySection mySection = data.get(i);
                if (mySection.isHeader) {
                    LogUtils.debug("停止：" + i + ":---" + position);
                    break;
                }
                LogUtils.debug("内容：" + i + ":---" + position);
                CollectProductDtoListEntity collectProductDtoListEntity = mySection.t;
                if (collectProductDtoListEntity != null) {
                    String categoryUuid = collectProductDtoListEntity.getCategoryUuid();
                    LogUtils.debug(groupsUuid + "：内容是：" + categoryUuid);
                    // A product whose category uuid differs keeps its own flag even though it sits
                    // under this header.
                    if (groupsUuid.equals(categoryUuid)) {
                        collectProductDtoListEntity.setSel(sel);
                    }
                } else {
                    LogUtils.debug("内容是null");
                }
            }
            collectAdapter.notifyDataSetChanged();
            return;
        }
        // Product branch: invert the product's flag, then scan the whole list to decide whether
        // its group header should follow it.
        CollectProductDtoListEntity productDtoListEntity = s.t;
        boolean sel = !productDtoListEntity.isSel();
        productDtoListEntity.setSel(sel);

        String categoryName = productDtoListEntity.getCategoryName();

        LogUtils.debug("内容：" + categoryName + "====" + sel);
        int head = -1;
        boolean isEqu = true;
        // The header is matched by its text against the product's category name, and products by
        // the same name; with products A selected and B not, selecting B leaves no mismatch and
        // sets the header to true, while deselecting A afterwards hits B as a mismatch, breaks,
        // and leaves the header's flag unchanged.
        for (int i = 0; i < data.size(); i++) {
            MySection mySection = data.get(i);
            if (mySection.isHeader) {
                LogUtils.debug("头部：" + mySection.header);
                if (categoryName.equals(mySection.header)) {
                    LogUtils.debug("头部：" + i);
                    head = i;
                }
            } else {
                CollectProductDtoListEntity collectProductDtoListEntity = mySection.t;
                LogUtils.debug("内容：" + collectProductDtoListEntity.getCategoryName());
                if (categoryName.equals(collectProductDtoListEntity.getCategoryName())) {
                    if (collectProductDtoListEntity.isSel() != sel) {
                        LogUtils.debug("不相等");
                        isEqu = false;
                        break;
                    }
                }
            }
        }

        // The header changes only when every product in the category matched and a header with
        // that name was found.
        if (isEqu && head != -1) {
            data.get(head).setHeaderSel(sel);
        }
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * 操作执行的结果
     * @param state
     * @param content
     */
    private void showActionResult(boolean state, String content) {
        // On success the tip reuses the shared dialog and the list is reloaded in replace mode; on
        // failure the dialog is closed and the message is shown instead.
        if (state) {
            if (confirmDialog == null) {
                confirmDialog = new ShareDialogManager(this);
            }
            confirmDialog.showTip(content);
            loadCollectList(true);
        } else {
            if (confirmDialog != null) {
                confirmDialog.dismissDialog();
            }
            showMessage(content);
        }
    }

    /**
     * 取消收藏的信息
     *
     * @param ids
     */
    public void cancelCollect(String ids) {
        // All selected ids go to the server as a single comma-separated productUuid value.
        Map<String, String> delete = new HashMap<>();
        delete.put("productUuid", ids);
        netServer.deleteCollectProductInfo(delete, new BaseCallBackListener() {
            String failMessage = "取消收藏失败";

            @Override
            public void onSuccess(Object o) {
                // The response object is turned into JSON and parsed as BaseModel; only code "200"
                // counts as success, and any other code or an unparseable body is reported as a
                // failure.
                String json = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showActionResult(true, "删除成功");
                    } else {
                        showActionResult(false, failMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showActionResult(false, failMessage);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showActionResult(false, failMessage);
            }
        });
    }


    private void showLoadResult(boolean state, String content) {
        // On failure the error view gets retryListener, so the user can reload from there, and the
        // message is also shown.
        if (state) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(content, retryListener);
            }
            showMessage(content);
        }
    }

    /**
     * 获取收藏的商品列表
     *
     * @param flag 是否替换现有数据
     */
    public void loadCollectList(boolean flag) {
        // flag is handed to fillList unchanged: true replaces the rows and false appends them.
        netServer.selectCollectProductInfo(new BaseCallBackListener() {
            String failMessage = "获取失败";

            @Override
            public void onSuccess(Object o) {
                String json = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);

                CollectListBean collectListBean = JsonUtils.fromJson(json, CollectListBean.class);
                if (collectListBean != null) {
                    if ("200".equals(collectListBean.getCode())) {
                        CollectListBean.DataEntity data = collectListBean.getData();
                        // Content is shown before fillList runs, because fillList may switch the
                        // progress view to the empty state.
                        showLoadResult(true, "获取成功");
                        fillList(flag, data);
                    } else {
                        showLoadResult(false, collectListBean.getMessage());
                    }
                } else {
                    showLoadResult(false, failMessage);
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadResult(false, failMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * data must be non-null. Each group becomes one header section carrying its name and uuid,
     * followed by one section per product; two groups holding 2 and 1 products give five rows:
     * header, product, product, header, product.
     */
    public void fillList(boolean flag, CollectListBean.DataEntity data) {
        List<CollectListBean.DataEntity.ListEntity> list = data.getList();
        List<MySection> mySections = new ArrayList<>();
        if (list != null) {
            for (CollectListBean.DataEntity.ListEntity listEntity : list) {
                String groupsName = listEntity.getGroupsName();
                String groupsUuid = listEntity.getGroupsUuid();
                mySections.add(new MySection(true, groupsName, groupsUuid));
                List<CollectProductDtoListEntity> collectProductDtoList = listEntity.getCollectProductDtoList();
                for (CollectProductDtoListEntity productDtoListEntity : collectProductDtoList) {
                    mySections.add(new MySection(productDtoListEntity));
                }
            }
        }
        if (collectAdapter != null) {
            // Replace mode also updates the image base url and resets the select-all icon and
            // state, and shows the empty view when no rows result; append mode changes none of
            // these.
            if (flag) {
                String baseUrl = data.getImgUrl();//图片
                collectAdapter.setImageBaseUrl(baseUrl);
                collectAdapter.setNewData(mySections);
                iv_default_btn.setImageResource(R.mipmap.ic_selectn);
                selectAllState = 0;
                if (progress != null) {
                    if (collectAdapter.getData().size() <= 0) {
                        progress.showEmpty(MyApplication.getAppContext().getResources().getString(R.string.content_empty),retryListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                collectAdapter.addData(mySections);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A visible dialog takes the back press first, so the screen closes only when no dialog is
        // showing.
        if (confirmDialog != null && confirmDialog.isDialogShowing()) {
            confirmDialog.dismissDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The shared dialog is released only if it was ever created.
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.release();
        }
    }
}
