/*
 * Shows vendor groups fetched from the API in a vertical list, with a header popup for jumping to
 * a category. onCreate binds the views, builds the popup sized to the screen, then initViews wires
 * the listeners and starts the first loadVendors call. On response code "200", the callback passes
 * the group list to setVendors, which fills both the popup and the list adapter. The progress
 * widget moves between loading, content, empty and error states, and the empty and error states
 * offer a retry that reloads after a connectivity check.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.VendorsListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.CategoryAndVendorGroupDto;
import com.zaldazo.imopei.model.SetVendorBean;
import com.zaldazo.imopei.model.VendorBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.VendorBrandPopup;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VendorsListActivity extends BaseActivity {

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.panel_view)
    View panel_view;
    /**
     * Built in initCategoryPopup, which onCreate runs before initViews, so the header click and
     * setVendors can use it.
     */
    private VendorBrandPopup categoryPopup;

    VendorsListActivityAdapter vendorAdapter;
    /**
     * Holds one entry per loaded group, in the adapter's order, so an index here is also a list
     * position; it stays null until setVendors first runs.
     */
    private ArrayList<SetVendorBean> vendorBeans;

    public void setPanelVisibility(int visibility) {
        panel_view.setVisibility(visibility);
    }

    void initViews(){
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ttHead.setMoreImgResource(true, R.mipmap.ic_vendor_classify);
        ttHead.setMoreImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryPopup.showAsDropDown(ttHead);
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Swipe-to-refresh is switched off, so the empty refresh listener below is never reached
        // by a swipe.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(VendorsListActivity.this,R.color.line,0.02f));
        vendorAdapter = new VendorsListActivityAdapter(R.layout.item_vendor_list_activity, VendorsListActivity.this);
        vendorAdapter.bindToRecyclerView(rlContentLayout);
        vendorAdapter.setEnableLoadMore(false);
        vendorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The expanded key is a single group identifier. For example, with "A" expanded,
                // tapping A sets it to "" and collapses it, while tapping B replaces it with "B".
                // A full refresh then redraws every row against the new key.
                if (view.getId() == R.id.tv_show) {
                    String category = vendorAdapter.getData().get(position).getCategoryAncestryIdAndName();
                    String oldCategory = vendorAdapter.getExpandedKey();
                    // Tapping the expanded group again collapses it
                    if(!TextUtils.isEmpty(oldCategory) && oldCategory.equals(category)){
                        vendorAdapter.setExpandedKey("");
                    }else {
                        vendorAdapter.setExpandedKey(category);
                    }
                    vendorAdapter.notifyDataSetChanged();

                }
            }
        });

        // The loading state is shown before the request so the screen is not blank while it is in
        // flight.
        progress.showLoading();
        loadVendors();
    }

    void loadVendors(){
        apiService.searchCategoryAndVendorGroup(new BaseCallBackListener(){

            String failMessage = "厂商列表获取失败";
            @Override
            public void onSuccess(Object obj) {
                // The response is turned back into JSON and parsed as VendorBean so its code,
                // message and data can be read as typed fields.
                String json = JsonUtils.toJson(obj);
                LogUtils.d("获取厂商列表成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                VendorBean bean = JsonUtils.fromJson(json, VendorBean.class);
                if (bean != null){
                    // Only the string code "200" counts as success. Any other code shows an error
                    // that includes the server's message, and a null parse shows the bare failure
                    // text.
                    if("200".equals(bean.getCode())){
                        // This runs before setVendors, which may still switch the screen to the
                        // empty state when the list has no groups.
                        showLoadState(true,null);
                        setVendors(bean.getData());
                    }else {
                        showLoadState(false, failMessage + "："+ bean.getMessage());
                    }
                }else {
                    showLoadState(false,failMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showLoadState(false,failMessage);
            }
        });

    }

    ShareDialogManager requestHandle;

    private void initCategoryPopup(){
        // The popup is given the full screen width and height read from the default display.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int winHeight =dm.heightPixels; //获取屏幕分辨率高度
        int winWidth = dm.widthPixels; //获取屏幕分辨率宽度
        categoryPopup = new VendorBrandPopup(VendorsListActivity.this,winWidth,winHeight);
        categoryPopup.initPopup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendors_list);
        ButterKnife.bind(this);
        initExtras();
        initCategoryPopup();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestHandle != null){
            requestHandle.release();
        }
    }

    /**
     * This needs setVendors to have run first, since vendorBeans is created there. A linear scan
     * finds the first entry whose group key equals categoryId; an empty id or no match leaves the
     * list where it is.
     */
    public void scrollToCategory(String categoryId){
        if(TextUtils.isEmpty(categoryId)){
            return;
        }
        for (int i = 0; i < vendorBeans.size(); i++) {
            String vendor = vendorBeans.get(i).getCategoryAncestryIdAndName();
            if(categoryId.equals(vendor)){

                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) rlContentLayout.getLayoutManager();
                // Offset 0 puts the matched row at the very top of the visible list, so a match at
                // index 3 shows the fourth group first.
                mLinearLayoutManager.scrollToPositionWithOffset(i,0);
                return;
            }
        }
    }


    /**
     * The progress view and panel_view change only when progress is non-null. On failure, the
     * message is shown alongside the retry listener.
     */
    private void showLoadState(boolean success,String failMessage){
        if (success) {
            if (progress != null) {
                progress.showContent();
                setPanelVisibility(View.GONE);
            }
        } else {
            if (progress != null) {
                progress.showError(failMessage, retryListener);
            }
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The retry does nothing except show a toast while offline. That way the error view
            // stays up instead of flashing back to loading.
            if (!NetworkUtils.isConnected(VendorsListActivity.this)) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }

            progress.showLoading();

            loadVendors();
        }
    };



    public void setVendors(List<CategoryAndVendorGroupDto> vendors) {


        // A fresh list is built on each call. For example, three groups give three SetVendorBeans,
        // each carrying only the group key and a null rows entity, for the popup.
        vendorBeans = new ArrayList<>();
        if (vendors != null) {
            Iterator<CategoryAndVendorGroupDto> iterator = vendors.iterator();
            while (iterator.hasNext()){
                CategoryAndVendorGroupDto bean = iterator.next();
                SetVendorBean bean2 = new SetVendorBean();
                bean2.setCategoryAncestryIdAndName(bean.getCategoryAncestryIdAndName());
                bean2.setRowsEntity(null);
                vendorBeans.add(bean2);
            }
        }
        categoryPopup.setBrands(vendorBeans);

        if(vendors != null) {

            vendorAdapter.setNewData(vendors);
            if (progress != null) {
                // An empty but non-null list from the server shows the empty state instead of an
                // empty list.
                if (vendorAdapter.getData().size() <= 0) {
                    progress.showEmpty("暂时没有厂商！", retryListener);
                }else {
                    progress.showContent();
                    setPanelVisibility(View.GONE);
                }
            }

        } else {
            progress.showEmpty("暂时没有厂商！", retryListener);
        }

    }

    private void initExtras() {

    }
}
