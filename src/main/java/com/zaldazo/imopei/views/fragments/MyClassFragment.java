/*
 * Shows a two-pane category browser: first-level groups in a vertical list on the left, and the
 * children of the selected group in a three-column grid on the right. loadGroups fills the left
 * list through showGroups, which then selects the first group. selectGroup moves the choose flag
 * between left items and calls loadChildGroups, which replaces the rows in the grid.
 * selectedPosition is the state these methods share, with -1 meaning no group is selected. Tapping
 * a child opens SearchListActivity with the child's uuid as categorysId, and the retry button
 * reloads the groups.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.MyClassFragmentAdapter;
import com.zaldazo.imopei.adapter.MyClassRightFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.OrganizationChildBean;
import com.zaldazo.imopei.model.ParentClassBean;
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
 * 分类：左侧一级组别，右侧所选组别的下级组别
 */
public class MyClassFragment extends BaseFragment {

    ProgressActivity progress;
    RecyclerView rlLeftLayout;
    RecyclerView rlRightLayout;

    private MyClassFragmentAdapter leftAdapter;
    private MyClassRightFragmentAdapter rightAdapter;
    /**
     * Index of the highlighted left item, or -1 for none. showGroups resets it whenever the list
     * is replaced.
     */
    private int selectedPosition = -1;

    public MyClassFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_class, container, false);
        progress = (ProgressActivity) view.findViewById(R.id.progress);
        rlLeftLayout = (RecyclerView) view.findViewById(R.id.rl_left_layout);
        rlRightLayout = (RecyclerView) view.findViewById(R.id.rl_right_layout);
        initViews();
        return view;
    }

    void initViews() {
        rlLeftLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        leftAdapter = new MyClassFragmentAdapter(R.layout.item_my_class_left);
        leftAdapter.bindToRecyclerView(rlLeftLayout);
        // Each reply brings a list's full data at once, so load-more is turned off for both lists.
        leftAdapter.setEnableLoadMore(false);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(position);
            }
        });

        rlRightLayout.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rightAdapter = new MyClassRightFragmentAdapter(R.layout.item_my_class_right);
        rightAdapter.bindToRecyclerView(rlRightLayout);
        rightAdapter.setEnableLoadMore(false);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationChildBean.DataEntity.ListEntity child = rightAdapter.getData().get(position);
                Intent intent = new Intent(activity, SearchListActivity.class);
                // The child's uuid is passed under the key categorysId.
                intent.putExtra("categorysId", child.getUuid());
                activity.startIntent(intent);
            }
        });

        // The progress container shows loading until the groups arrive.
        progress.showLoading();
        loadGroups();
    }

    /**
     * 选中左侧组别，刷新右侧下级组别
     */
    void selectGroup(int position) {
        List<ParentClassBean.DataEntity.ListEntity> groups = leftAdapter.getData();
        // Out-of-range positions and a tap on the group already selected are ignored, so the grid
        // is not reloaded for the same group.
        if (position < 0 || position >= groups.size() || position == selectedPosition) {
            return;
        }
        // The old flag is cleared only while the old index is still in range. Example: with 0
        // selected, a tap on 2 sets item 0's choose to 0 and redraws it, sets item 2's choose to 1
        // and redraws it, then requests item 2's children.
        if (selectedPosition >= 0 && selectedPosition < groups.size()) {
            groups.get(selectedPosition).setChoose(0);
            leftAdapter.refreshItem(selectedPosition);
        }
        selectedPosition = position;
        ParentClassBean.DataEntity.ListEntity group = groups.get(position);
        group.setChoose(1);
        leftAdapter.refreshItem(position);
        loadChildGroups(group.getUuid());
    }

    /**
     * 获取一级组别
     */
    void loadGroups() {
        // A failed request, a non-200 code or an unreadable reply shows the error page with retry,
        // because without groups there is nothing to show.
        netServer.selectGroups(new BaseCallBackListener() {
            String errorMessage = "分类获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取分类成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                ParentClassBean bean = JsonUtils.fromJson(json, ParentClassBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        // A missing data block passes null on; the adapter then holds no rows, so
                        // showGroups shows the empty page.
                        List<ParentClassBean.DataEntity.ListEntity> list = null;
                        if (bean.getData() != null) {
                            list = bean.getData().getList();
                        }
                        showGroups(list);
                    } else {
                        showLoadState(false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMessage);
                }
            }
        });
    }

    private void showGroups(List<ParentClassBean.DataEntity.ListEntity> list) {
        if (leftAdapter == null || progress == null) {
            return;
        }
        // selectedPosition is reset before the new data goes in, so the selectGroup(0) below is
        // not dropped as a repeat of an old index 0, and no flag is cleared through an index into
        // the old list.
        selectedPosition = -1;
        leftAdapter.setNewData(list);
        if (leftAdapter.getData().size() <= 0) {
            progress.showEmpty(progress.getContext().getString(R.string.content_empty), retryListener);
        } else {
            progress.showContent();
            selectGroup(0);
        }
    }

    /**
     * 获取下级组别
     */
    void loadChildGroups(String puuid) {
        Map<String, String> params = new HashMap<>();
        params.put("puuid", puuid);
        // Errors here only show a message. The progress state and the children already in the grid
        // stay as they are.
        netServer.selectNextGroups(params, new BaseCallBackListener() {
            String errorMessage = "下级分类获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                activity.showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取下级分类成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                OrganizationChildBean bean = JsonUtils.fromJson(json, OrganizationChildBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        if (rightAdapter != null) {
                            OrganizationChildBean.DataEntity dataEntity = bean.getData();
                            if (dataEntity != null) {
                                // The image base URL from the reply is set before the rows are
                                // handed to the grid.
                                rightAdapter.setImageBaseUrl(dataEntity.getImgUrl());
                                rightAdapter.setNewData(dataEntity.getList());
                            } else {
                                // A reply without a data block empties the grid.
                                rightAdapter.setNewData(null);
                            }
                        }
                    } else {
                        activity.showMessage(errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    activity.showMessage(errorMessage);
                }
            }
        });
    }

    /**
     * On success it shows the content; on failure it shows message on the error page with
     * retryListener.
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

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While offline, retry only shows a toast. Otherwise it reloads the groups behind the
            // loading view, and showGroups selects the first group again.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadGroups();
        }
    };
}
