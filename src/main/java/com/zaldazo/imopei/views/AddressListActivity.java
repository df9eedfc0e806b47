/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets each row be edited,
 * deleted or made the default, with an add button that opens AddressOperationActivity. A refresh,
 * a successful delete, a successful default change and a retry all end in loadAddressList, which
 * fetches the whole list and hands it to setAddressData, while showLoadResult switches the
 * ProgressActivity between loading, content and error states. When the launching intent's "result"
 * extra holds the address request code, tapping a row returns that address to the caller. One
 * ShareDialogManager, created on first need, serves the delete confirmation, the loading spinners,
 * the back key and onDestroy.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.AddressListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.model.AddressListBean;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseActivity{
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    /**
     * Row adapter, created in initViews; setAddressData checks it for null before use.
     */
    AddressListActivityAdapter adapter;
    /**
     * Created lazily by whichever of the delete confirmation, deleteAddress or setDefaultAddress
     * runs first, then reused for every later dialog; stays null if no row action is used.
     */
    private ShareDialogManager loadingDialog;
    /**
     * Mode flag read from the launching intent's "result" extra, 0 when absent; only
     * ShoppingInfoActivity.REQUEST_CODE_ADDRESS turns row taps into address selection.
     */
    private int resultCode;

    @OnClick(R.id.btn_add_address)
    void btn_add_address(){
        // Started with no "address" extra, so the form adds an address rather than editing one.
        startIntent(new Intent(this,AddressOperationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // The title bar's back control finishes directly and skips the dialog check in
        // onBackPressed.
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resultCode = getIntent().getIntExtra("result",0);
        LogUtils.i("result:"+resultCode);
        // initViews uses the bound views, so it must follow ButterKnife.bind; it also starts the
        // first load.
        initViews();

    }

    @Override
    public void onBackPressed() {
        // A dialog that is showing takes the back press first, so a second press is needed to
        // leave.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release only when a dialog was ever created.
        if(loadingDialog!=null) {
            loadingDialog.release();
        }
    }

    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh reloads the full list, replacing the current rows rather than appending.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddressList(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AddressListActivityAdapter(R.layout.item_address_list);
        rlContentLayout.addItemDecoration(
                new ColorDividerDecoration(this, R.color.line, 0.02f));
        // The list arrives in one response, so load-more is disabled and any pending load-more
        // state is marked complete.
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.i("点击："+position+"---"+resultCode);
                //选择地址模式：返回所选地址
                if(resultCode==ShoppingInfoActivity.REQUEST_CODE_ADDRESS) {
                    LogUtils.i("jinru进入：");
                    AddressListBean.DataEntity item = AddressListActivity.this.adapter.getData().get(position);
                    Intent intent = getIntent();
                    intent.putExtra("result", item);
                    setResult(resultCode, intent);
                    finish();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Final so the delete confirmation callback can capture the row chosen at tap
                // time.
                final AddressListBean.DataEntity item;
                switch (view.getId()) {
                    case R.id.ll_edit_btn:
                        Intent intent =new Intent(AddressListActivity.this,AddressOperationActivity.class);
                        // Passing the entity as "address" puts AddressOperationActivity into edit
                        // mode.
                        intent.putExtra("address", AddressListActivity.this.adapter.getData().get(position));
                        startIntent(intent);
                        break;
                    case R.id.ll_delete_btn:
                        if(loadingDialog==null){
                            loadingDialog = new ShareDialogManager(AddressListActivity.this);
                        }

                        item = AddressListActivity.this.adapter.getData().get(position);
                        // Deletion runs only on confirmation: onStart is the confirm path, while
                        // onCancel does nothing and leaves the list as it is.
                        loadingDialog.showTwoButtonTip("是否确定删除", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                showMessage("删除");
                                deleteAddress(item.getUuid());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        break;
                    case R.id.ll_default_btn:
                        item = AddressListActivity.this.adapter.getData().get(position);
                        // The default is set straight away, with no confirmation step.
                        setDefaultAddress(item.getUuid());
                        break;
                }
            }
        });
        // The loading view is shown before the first request and is replaced once the result
        // arrives.
        progress.showLoading();
        loadAddressList(true);
    }
    /**
     * Sends the uuid as addressUuid to the delete endpoint behind a non-cancelable spinner. The
     * response object is turned into JSON and parsed as BaseModel; only code "200" counts as
     * success and triggers a full reload, another code shows the failure text followed by the
     * server message, and a null parse or a transport error shows the failure text alone. Every
     * path ends in showActionResult, which closes the spinner.
     */
    void deleteAddress(String addressUuid){
        if(loadingDialog==null){
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog("删除中...", false);
        Map map = new HashMap();
        map.put("addressUuid", addressUuid);

        apiService.deleteAddressInfo(map, new BaseCallBackListener() {
            String failMessage = "删除失败";
            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.d("成功 onSuccess ,data = \n" + s);
                // The base listener receives the JSON string, not the raw response object.
                super.onSuccess(s);
                BaseModel dataModel = JsonUtils.fromJson(s, BaseModel.class);
                if (dataModel != null) {
                    if ("200".equals(dataModel.getCode())) {
                        // The reload is asynchronous, so the spinner closes and the message shows
                        // before the new rows arrive.
                        loadAddressList(true);
                        showActionResult(true,"删除成功");
                    } else {
                        showActionResult(false,failMessage+"："+dataModel.getMessage());
                    }
                } else {
                    showActionResult(false, failMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showActionResult(false, failMessage);
            }
        });
        
    }
    
    /**
     * Same request shape and result handling as deleteAddress, but against the default-address
     * endpoint; on code "200" the list is reloaded so the new default appears.
     */
    public void setDefaultAddress(String addressUuid){
        if(loadingDialog==null){
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog("设置中...",false);

        Map map = new HashMap();
        map.put("addressUuid",addressUuid);

        apiService.updateDefaultAddressInfo(map, new BaseCallBackListener() {
            private String failMessage = "设置失败";

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);

                LogUtils.d("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                BaseModel dataModel = JsonUtils.fromJson(s, BaseModel.class);
                if (dataModel != null) {
                    if ("200".equals(dataModel.getCode())) {
                        loadAddressList(true);
                        showActionResult(true,"设置成功");
                    } else {
                        showActionResult(false,failMessage+"："+dataModel.getMessage());
                    }
                } else {
                    showActionResult(false, failMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showActionResult(false, failMessage);
            }
        });

    }
    /**
     * Fetches all addresses. completeDelete is passed on to setAddressData, where true replaces
     * the rows and false appends; every call in this class passes true. Code "200" fills the list
     * and shows content; another code, a null parse or an error shows the error view with retry.
     */
    public void loadAddressList(final boolean completeDelete) {

        apiService.selectAddressInfo(new BaseCallBackListener() {
            private String failMessage = "地址获取失败";

            @Override
            public void onComplete() {
                // Stops the pull-to-refresh spinner; the null check covers the bound field having
                // been cleared.
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);

                LogUtils.d("获取地址成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                AddressListBean dataModel = JsonUtils.fromJson(s, AddressListBean.class);
                if (dataModel != null) {
                    if ("200".equals(dataModel.getCode())) {
                        setAddressData(completeDelete, dataModel.getData());
                        showLoadResult(true, null);
                    } else {
                        showLoadResult(false, failMessage + "：" + dataModel.getMessage());
                    }
                } else {
                    showLoadResult(false, failMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showLoadResult(false, failMessage);
            }
        });
    }

    /**
     * When replacing, the rows are swapped out and the empty view with retry is shown if zero rows
     * came back, else the content view; when appending, the progress view is left untouched.
     */
    public void setAddressData(boolean completeDelete, List<AddressListBean.DataEntity> data) {
        if (adapter != null) {
            if (completeDelete) {
                adapter.setNewData(data);
                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        progress.showEmpty(MyApplication.getAppContext().getResources().getString(R.string.content_empty), retryClickListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                adapter.addData(data);
            }
        }
    }
    /**
     * Retry action for the empty and error views: it reloads only when a network is available,
     * otherwise it shows a network-error toast and stays on the current view.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                progress.showLoading();
                loadAddressList(true);
            } else {
                ToastUtils.showShort(R.string.watchinfo_network_error);
            }
        }
    };
    /**
     * On failure the error view with retry is shown and the same text is shown as a message; the
     * callers in this class pass null only on success.
     */
    private void showLoadResult(boolean success, String message) {
        if (success) {
            if (progress != null) {
                progress.showContent();   //刷新成功
            }
        } else {
            if (progress != null)
                progress.showError(message, retryClickListener);    //加载失败，请重试
            showMessage(message);
        }

    }

    /**
     * Both outcomes show the message, then the spinner is closed if it is still showing; any list
     * refresh is left to the caller.
     */
    private void showActionResult(boolean success, String message) {
        if (success) {
            showMessage(message);
        } else {
            showMessage(message);
        }
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
    }
}
