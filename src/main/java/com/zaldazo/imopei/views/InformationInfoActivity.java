/*
 * Shows one news article. onCreate reads the article uuid from the Intent, builds a list whose
 * header holds the title, author, view count and body, and requests the article. On success the
 * body parts are joined into one text, the products named in the article fill the rows, and a read
 * record is sent. On failure the progress view shows an error with a retry button that checks the
 * network first. Tapping a product opens its goods page, and its add button puts one unit into the
 * cart.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.InformationInfoAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.InformContentDto;
import com.zaldazo.imopei.model.InformDto;
import com.zaldazo.imopei.model.InformSkuDto;
import com.zaldazo.imopei.model.InformationInfoBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯详情：标题、作者、浏览数、正文，以及文中提到的商品
 */
public class InformationInfoActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    ProgressActivity progress;
    RecyclerView rlContentLayout;

    private TextView tvTitle, tvName, tvLook, tvContent;
    private LinearLayout headerLayout;
    private InformationInfoAdapter adapter;
    /**
     * Taken from the launching Intent and sent as is to the detail request and the read request.
     * It is null if the extra was never put.
     */
    private String uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_info);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        progress = (ProgressActivity) findViewById(R.id.progress);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("资讯详情");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be read before initViews, because initViews starts the load that uses it.
        uuid = getIntent().getStringExtra("uuid");
        initViews();
    }

    void initViews() {
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.001f));
        adapter = new InformationInfoAdapter(R.layout.item_information_info_sku);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);

        // Inflated against the list's parent with attachToRoot false, so layout params come from
        // that parent while the adapter adds the header itself.
        headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.header_information_info, (ViewGroup) rlContentLayout.getParent(), false);
        tvTitle = (TextView) headerLayout.findViewById(R.id.tv_title);
        tvName = (TextView) headerLayout.findViewById(R.id.tv_name);
        tvLook = (TextView) headerLayout.findViewById(R.id.tv_look);
        tvContent = (TextView) headerLayout.findViewById(R.id.tv_content);
        // Added as a header so the title and body scroll together with the product rows.
        adapter.addHeaderView(headerLayout);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's sku uuid and product uuid become the extras for the goods page.
                InformSkuDto sku = adapter.getData().get(position);
                Intent intent = new Intent(InformationInfoActivity.this, GoodsInfoActivity.class);
                intent.putExtra("skuUUID", sku.getSkuUuid());
                intent.putExtra("uuid", sku.getProductUuid());
                startIntent(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the add-to-cart button reacts; other child clicks are ignored.
                if (view.getId() == R.id.iv_search_add_shopping) {
                    addToCart(adapter.getData().get(position));
                }
            }
        });

        // The loading state stays until the request answers through showInformation or
        // showLoadState.
        progress.showLoading();
        loadInformation();
    }

    /**
     * 获取资讯详情
     */
    void loadInformation() {
        netServer.selectMediaByUuid(uuid, new BaseCallBackListener() {
            // Base text for every failure in this request. When the response carries a server
            // message, it is added after a colon.
            String errorMessage = "资讯详情获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                // The data is turned back into JSON text and then parsed into InformationInfoBean,
                // so parsing follows one typed path whatever object the callback receives.
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取资讯详情成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                InformationInfoBean bean = JsonUtils.fromJson(json, InformationInfoBean.class);
                if (bean != null) {
                    // "200" is the only success code. Any other code shows the error with the
                    // server message, and a response that cannot be parsed shows the bare error.
                    if ("200".equals(bean.getCode())) {
                        showInformation(bean.getData());
                    } else {
                        showLoadState(false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMessage);
                }
            }
        });
    }

    public void showInformation(InformDto inform) {
        // A null article shows the empty state, with the same retry as errors.
        if (inform == null) {
            progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
            return;
        }
        tvTitle.setText(inform.getTitle());
        tvName.setText(inform.getNickName());
        // Adding the count to a string turns it into text. Passing a bare int to setText would be
        // read as a resource id.
        tvLook.setText("" + inform.getPageViewNum());
        StringBuilder content = new StringBuilder();
        List<InformContentDto> contents = inform.getInformContents();
        if (contents != null) {
            for (InformContentDto contentDto : contents) {
                // Blank parts are skipped, and a newline goes only between kept parts: "A", "",
                // "B" gives "A\nB".
                if (!TextUtils.isEmpty(contentDto.getContent())) {
                    if (content.length() > 0) {
                        content.append("\n");
                    }
                    content.append(contentDto.getContent());
                }
            }
        }
        tvContent.setText(content.toString());

        // Rows follow the iteration order of the map's values. A null map gives an empty list,
        // which still replaces any earlier rows.
        List<InformSkuDto> skus = new ArrayList<>();
        Map<String, InformSkuDto> skuMap = inform.getContentSkuDetail();
        if (skuMap != null) {
            skus.addAll(skuMap.values());
        }
        adapter.setNewData(skus);
        progress.showContent();
        // Runs only after the article has been shown, never on error or on the empty state.
        saveRead();
    }

    /**
     * 记录已读
     */
    void saveRead() {
        Map<String, Object> map = new HashMap<>();
        map.put("informUuid", uuid);
        // A failure here is only logged, and the article stays on screen.
        netServer.saveReadUserContent(map, new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("保存已读 onSuccess ,data = \n" + json);
                super.onSuccess(json);
            }
        });
    }

    /**
     * 文中商品加入购物车
     */
    void addToCart(InformSkuDto sku) {
        AddShoppingCarDto dto = new AddShoppingCarDto();
        dto.setSkuUuid(sku.getSkuUuid());
        // Each tap adds quantity 1 with promotion type NORMAL.
        dto.setQuantity(1);
        dto.setPromotionType("NORMAL");
        netServer.insert(dto, new BaseCallBackListener() {
            String errorMessage = "添加失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("加入购物车 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showMessage("加入购物车成功");
                        // Posts a refresh-cart ShoppingEvent on the bus so that listeners
                        // elsewhere can reload the cart.
                        BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
                    } else {
                        showMessage(errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showMessage(errorMessage);
                }
            }
        });
    }

    /**
     * true shows the content and false shows the error with retry; both branches do nothing while
     * progress is null. Every call in this class passes false.
     */
    private void showLoadState(boolean success, String message) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(message, retryListener);
            }
        }
    }

    /**
     * When offline it shows a toast and stays on the error screen. Otherwise it shows loading and
     * requests the article again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(InformationInfoActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadInformation();
        }
    };
}
