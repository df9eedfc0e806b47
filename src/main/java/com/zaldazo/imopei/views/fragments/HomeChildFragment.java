/*
 * Shows, in a three-column grid, the sub-groups of one group identified by the uuid argument; the
 * name argument is used in error texts. newInstance stores both values in the arguments, onCreate
 * reads them back, and onCreateView builds the views and starts the first load. loadChildGroups
 * sends the uuid as "puuid" to selectNextGroups. The reply either fills the adapter and switches
 * the ProgressActivity to content or empty, or switches it to an error state. Pull-to-refresh and
 * the retry button both call loadChildGroups again, and tapping a tile opens SearchListActivity
 * for that sub-group.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.HomeChildTitleFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.OrganizationChildBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的分组分页：显示一个组别的下级组别，点击进入该分类的商品列表
 */
public class HomeChildFragment extends BaseFragment {

    private static final String ARG_NAME = "name";
    private static final String ARG_UUID = "uuid";

    ProgressActivity progress;
    SwipeRefreshLayout refreshLayout;
    RecyclerView rlContentLayout;

    private HomeChildTitleFragmentAdapter adapter;
    private String name;
    private String uuid;

    /**
     * The framework recreates fragments through this empty constructor, so the values travel in
     * the arguments Bundle instead.
     */
    public HomeChildFragment() {
    }

    /**
     * Arguments survive recreation of the fragment, while fields set directly do not.
     */
    public static HomeChildFragment newInstance(String name, String uuid) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_UUID, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            name = getArguments().getString(ARG_NAME);
            uuid = getArguments().getString(ARG_UUID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child, container, false);
        progress = (ProgressActivity) view.findViewById(R.id.progress);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        rlContentLayout = (RecyclerView) view.findViewById(R.id.rl_content_layout);
        initViews();
        return view;
    }

    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChildGroups();
            }
        });
        // Three tiles per row.
        rlContentLayout.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new HomeChildTitleFragmentAdapter(R.layout.item_home_child_title);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Marks the tapped tile as selected in the adapter, then passes its uuid as
                // categorysId.
                adapter.selectItem(position);
                OrganizationChildBean.DataEntity.ListEntity child = adapter.getData().get(position);
                Intent intent = new Intent(activity, SearchListActivity.class);
                intent.putExtra("categorysId", child.getUuid());
                activity.startIntent(intent);
            }
        });
        // The loading view is shown only for the first load; a pull-to-refresh keeps the current
        // content and uses the spinner instead.
        progress.showLoading();
        loadChildGroups();
    }

    /**
     * 获取当前组别的下级组别
     */
    void loadChildGroups() {
        Map<String, String> params = new HashMap<>();
        params.put("puuid", uuid);
        netServer.selectNextGroups(params, new BaseCallBackListener() {
            // Error text built from the group name; name "X" gives "X获取失败", and a server refusal
            // appends a full-width colon and the server message.
            String errorMessage = name + "获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取下级组别成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                // Only a non-null bean with code "200" is shown; anything else becomes the error
                // state.
                OrganizationChildBean bean = JsonUtils.fromJson(json, OrganizationChildBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        showChildGroups(bean.getData());
                    } else {
                        showLoadState(false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMessage);
                }
            }
        });
    }

    private void showChildGroups(OrganizationChildBean.DataEntity data) {
        // Skips the update if the views were never created.
        if (adapter == null || progress == null) {
            return;
        }
        List<OrganizationChildBean.DataEntity.ListEntity> list = null;
        if (data != null) {
            // The reply carries an image base URL next to the list, and it is handed to the
            // adapter before the new items are set.
            adapter.setImageBaseUrl(data.getImgUrl());
            list = data.getList();
        }
        // BaseQuickAdapter turns a null list into an empty one, so the size check below covers
        // both a missing list and an empty list.
        adapter.setNewData(list);
        if (adapter.getData().size() <= 0) {
            // An empty reply shows the empty state with the same retry action attached.
            progress.showEmpty(progress.getContext().getString(R.string.content_empty), retryListener);
        } else {
            progress.showContent();
        }
    }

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

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When offline, a retry only shows a toast and keeps the current state; when online it
            // returns to the loading view and requests again.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadChildGroups();
        }
    };
}
