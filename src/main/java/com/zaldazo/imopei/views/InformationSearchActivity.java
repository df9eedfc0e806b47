/*
 * Runs a keyword search over news items. Until a search runs it shows stored past keywords read
 * through a local DAO; a search hides that panel and shows server results page by page. A search
 * can start from the search button, the keyboard's action key or a tap on a past keyword, and each
 * of these goes through loadData, which shares keyword and pageNo with its callbacks. A refresh
 * resets to page 1 and replaces the list; a load-more asks for the next page and appends it,
 * stepping the page number back if that fetch fails. Tapping a result opens the detail screen with
 * the item's uuid.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.InformationChildFragmentAdapter;
import com.zaldazo.imopei.adapter.InformationSearchActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.database.DatabaseManager;
import com.zaldazo.imopei.database.InformationSearchKeyDao;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.model.InformDto;
import com.zaldazo.imopei.model.InformationBean;
import com.zaldazo.imopei.model.InformationSearchKeyBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.CustomLoadMoreView;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationSearchActivity extends BaseActivity {
    private ShareDialogManager confirmDialog;

    @BindView(R.id.progress)
    ProgressActivity progress;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;

    @BindView(R.id.float_btn)
    ImageView float_btn;

    @BindView(R.id.rl_search_layout)
    RecyclerView rl_search_layout;

    @BindView(R.id.search_key)
    EditText search_key;

    private InformationSearchKeyDao historyDao;

    @BindView(R.id.search_key_panel)
    RelativeLayout search_key_panel;

    @BindView(R.id.infor_list_panel)
    FrameLayout infor_list_panel;

    /**
     * Number of the last page requested; after a refresh it is 1, and each load-more raises it by
     * one before the request goes out.
     */
    private int pageNo;
    /**
     * The last non-empty search text; each request, page after page, sends it as the title filter.
     */
    private String keyword;
    InformationChildFragmentAdapter contentAdapter;

    InformationSearchActivityAdapter keywordAdapter;
    List<InformationSearchKeyBean> historyList;

    /**
     * Must run before initViews, which gives historyList to the keyword adapter.
     */
    private void initHistory() {
        historyDao = DatabaseManager.getInstance(this).getInformationSearchKeyDao();
        historyList = historyDao.queryAll();
    }

    private void initViews() {
        rl_search_layout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rl_search_layout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.001f));
        keywordAdapter = new InformationSearchActivityAdapter(R.layout.item_information_keyword);
        keywordAdapter.bindToRecyclerView(rl_search_layout);
        keywordAdapter.setEnableLoadMore(false);
        keywordAdapter.setNewData(historyList);
        keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped past keyword is put in the search box with the cursor at its end, then
                // the keyboard is hidden and the search starts again from page 1.
                keyword = keywordAdapter.getData().get(position).getValue();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                search_key.setText(keyword);
                search_key.setSelection(keyword.length());
                KeyboardUtils.hideKeyboard(InformationSearchActivity.this);
                loadData(true);
            }
        });


        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // A pull-to-refresh reloads page 1 with the current keyword.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.001f));
        // The result adapter starts with no data; rows arrive through updateList.
        contentAdapter = new InformationChildFragmentAdapter(null);
        contentAdapter.bindToRecyclerView(rlContentLayout);
        contentAdapter.setEnableLoadMore(true);
        contentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Fires when the list nears its end and fetches the next page with loadData(false).
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, rlContentLayout);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InformDto informDto = contentAdapter.getData().get(position);
                Intent intent = new Intent(InformationSearchActivity.this , InformationInfoActivity.class);
                intent.putExtra("uuid" , informDto.getUuid());
                startIntent(intent);
            }
        });

        rlContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button is made fully transparent when scrolling up or not
                // moving, and opaque when scrolling down.
                if(dy<=0){
                    float_btn.setAlpha(0);
                }else{
                    float_btn.setAlpha(1);
                }
            }
        });

        search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Starts a search for the send or done IME action, or for a hardware Enter
                // key-down; the listener returns true for every action, so the editor treats all
                // of them as handled.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    search_btn();
                }
                return true;
            }
        });
    }

    @OnClick(R.id.menu_return)
    void menu_return() {
        finish();
    }

    @OnClick(R.id.search_btn)
    void search_btn() {
        // Uses the trimmed text. An empty key only shows a prompt; otherwise it starts a search
        // from page 1 and records the key both in the on-screen list and in the database.
        String key = search_key.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            keyword = key;
            loadData(true);
            InformationSearchKeyBean infomodel = new InformationSearchKeyBean();
            infomodel.setValue(key);
            // The new key goes to the top of the on-screen list with no duplicate check, so
            // repeating a search lists the key again.
            historyList.add(0, infomodel);
            keywordAdapter.setNewData(historyList);

            if (historyDao == null) {
                historyDao = DatabaseManager.getInstance(this).getInformationSearchKeyDao();
            }
            // The stored entry carries the current time in milliseconds, while the on-screen copy
            // holds only the value.
            InformationSearchKeyBean historyEntry = new InformationSearchKeyBean();
            historyEntry.setTime(System.currentTimeMillis());
            historyEntry.setValue(key);
            historyDao.insert(historyEntry);
        } else {
            showMessage("请输入关键字");
        }
        KeyboardUtils.hideKeyboard(this);
    }

    @OnClick(R.id.float_btn)
    void float_btn(){
        // Jumps the result list back to its first item and hides the button again.
        rlContentLayout.scrollToPosition(0);
        float_btn.setAlpha(0);
    }

    @OnClick(R.id.key_delete)
    void key_delete() {
        // Asks for confirmation first; onStart, the confirm action, clears both the stored
        // keywords and the on-screen list, and cancel changes nothing.
        confirmDialog = new ShareDialogManager(this);
        confirmDialog.showTwoButtonTip("删除搜索记录？", new CancelableCallback() {
            @Override
            public void onStart() {
                if(historyDao == null){
                    historyDao = DatabaseManager.getInstance(InformationSearchActivity.this).getInformationSearchKeyDao();
                }
                historyDao.deleteAll();
                historyList.clear();
                keywordAdapter.setNewData(historyList);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_search);
        ButterKnife.bind(this);
        initHistory();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only after key_delete has been used, hence the null check before
        // release.
        if (confirmDialog != null) {
            confirmDialog.release();
        }
    }

    /**
     * With refresh the loading view appears and pageNo is set to 0, so the increment makes it 1;
     * without it, page 2 becomes page 3. If the keyword is empty the method returns after the
     * counter changes, before any panel switch or request.
     */
    void loadData(boolean refresh) {
        if (refresh) {
            progress.showLoading();
            pageNo = 0;
        }
        pageNo++;
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The first real search switches from the keyword-history panel to the result panel.
        if (infor_list_panel.getVisibility() != View.VISIBLE) {
            infor_list_panel.setVisibility(View.VISIBLE);
        }
        if (search_key_panel.getVisibility() != View.GONE) {
            search_key_panel.setVisibility(View.GONE);
        }
        // lastDate is the current time in a format with milliseconds and a numeric time-zone
        // offset; it is sent with the title and a fixed "VALID" status.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", keyword);
        map.put("status", "VALID");
        map.put("lastDate", dateFormat.format(new Date()));

        // Pages hold 20 items; pageNo is read from the field when the request is built.
        api.selectMediaListByAuthority(map, pageNo, 20, new BaseCallBackListener() {
            String errorMsg = "资讯获取失败";

            /** 下一页没有取到：退回页码，列表底部显示加载失败 */
            void loadMoreFailed() {
                if (!refresh) {
                    pageNo--;
                    if (contentAdapter != null) {
                        contentAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onBefore(io.reactivex.disposables.Disposable d) {
                super.onBefore(d);
            }

            // Stops the pull-to-refresh spinner when the request finishes.
            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("资讯获取失败：" + e.getMessage());
                loadMoreFailed();
                // Shows the error view even when a load-more fails, after the page number has been
                // stepped back.
                showLoadState(false, e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.i("获取资讯成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                InformationBean bean = JsonUtils.fromJson(json, InformationBean.class);
                if (bean != null) {
                    if("200".equals(bean.getCode())){
                        InformationBean.DataEntity dataEntity = bean.getData();
                        // A missing data block is replaced by an empty entity so the getters below
                        // never run on null.
                        if (dataEntity == null) {
                            dataEntity = new InformationBean.DataEntity();
                        }
                        // A refresh turns load-more back on for the new result set.
                        if (refresh && contentAdapter != null) {
                            contentAdapter.setEnableLoadMore(true);
                        }
                        if (contentAdapter != null) {
                            contentAdapter.loadMoreComplete();
                        }
                        int lastPage = dataEntity.getLastPage();
                        // Reaching the server's last page shows the end footer and stops further
                        // load-more calls; for example lastPage 3 with pageNo 3 ends the list.
                        if (pageNo >= lastPage) {
                            if (contentAdapter != null) {
                                contentAdapter.loadMoreEnd(false);
                            }
                        }
                        List<InformDto> rows = dataEntity.getRows();

                        showLoadState(true,"获取成功");

                        updateList(refresh,rows);

                    }else {
                        loadMoreFailed();
                        showLoadState(false, errorMsg + bean.getMessage());
                    }
                }else{
                    loadMoreFailed();
                    showLoadState(false, errorMsg);
                }
            }
        });
    }

    /**
     * true swaps the progress view to content; false shows msg with a retry button wired to
     * retryListener.
     */
    private void showLoadState(boolean successed, String msg) {
        if (successed) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(msg, retryListener);
            }
        }
    }

    /**
     * Checks the network first; when online it searches again from page 1 with the current
     * keyword.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkConnected(InformationSearchActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            loadData(true);
        }
    };

    /**
     * On refresh, non-null rows replace the list and the empty view with retry appears if they
     * hold no items; null rows also show the empty view. On load-more, non-null rows are appended
     * and null rows leave the list as it is.
     */
    public void updateList(boolean refresh, List<InformDto> rows) {
        if (contentAdapter != null) {
            if (refresh) {
                if (rows != null) {
                    contentAdapter.setNewData(rows);
                    if (contentAdapter.getData().size() <= 0) {
                        progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
                    } else {
                        progress.showContent();
                    }
                } else {
                    progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
                }
            } else {
                if (rows != null) {
                    contentAdapter.addData(rows);
                }
            }
        }
    }
}
