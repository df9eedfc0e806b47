/*
 * Shows one news category as a paged, swipe-to-refresh list, or all news when the uuid argument is
 * empty. newInstance stores name and uuid in the arguments, onCreate reads them back, and
 * onCreateView binds the views and starts the first load. loadData keeps the page counter pageNo
 * and asks for 20 rows per page. Each reply goes through showLoadState, which switches the
 * progress container or reports a failed load-more, and through updateList, which replaces or
 * appends rows. Pull-to-refresh, the retry button and the first load all ask for page 1, and
 * scrolling to the end asks for the next page.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.InformationChildFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.InformDto;
import com.zaldazo.imopei.model.InformationBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.InformationInfoActivity;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表的分类分页，分类 uuid 为空时是全部资讯
 */
public class InformationChildFragment extends BaseFragment {

    private static final String ARG_NAME = "name";
    private static final String ARG_UUID = "uuid";

    ProgressActivity progress;
    SwipeRefreshLayout refreshLayout;
    RecyclerView rlContentLayout;

    private InformationChildFragmentAdapter contentAdapter;
    private String name;
    private String uuid;
    /**
     * Last page requested, 0 before any load. loadData resets and increments it, and showLoadState
     * decrements it after a failed load-more so that the same page is asked for again.
     */
    private int pageNo;

    public InformationChildFragment() {
    }

    /**
     * The category travels in the argument Bundle, so a fragment that the system recreates keeps
     * the same name and uuid. The uuid may be null or empty for all news.
     */
    public static InformationChildFragment newInstance(String name, String uuid) {
        InformationChildFragment fragment = new InformationChildFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putString(ARG_UUID, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, name and uuid stay null, which loadData treats as the all-news case.
        if (getArguments() != null) {
            name = getArguments().getString(ARG_NAME);
            uuid = getArguments().getString(ARG_UUID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_child, container, false);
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
                loadData(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(getContext(), R.color.line, 0.001f));
        // The adapter starts with no rows; they arrive through updateList.
        contentAdapter = new InformationChildFragmentAdapter(null);
        contentAdapter.bindToRecyclerView(rlContentLayout);
        // Load-more fires when the list is scrolled to its end and asks loadData for the next
        // page. The reply for the last page turns it off with loadMoreEnd.
        contentAdapter.setEnableLoadMore(true);
        contentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, rlContentLayout);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the detail screen gets the
                // uuid of the row that was tapped.
                InformDto informDto = contentAdapter.getData().get(position);
                Intent intent = new Intent(activity, InformationInfoActivity.class);
                intent.putExtra("uuid", informDto.getUuid());
                activity.startIntent(intent);
            }
        });
        // The loading state stays up until the first reply, when showLoadState or updateList
        // replace it.
        progress.showLoading();
        loadData(true);
    }

    void loadData(final boolean refresh) {
        // Example: a refresh sets pageNo to 0 and the increment makes it 1, so page 1 is
        // requested; later load-mores ask for 2, 3 and so on.
        if (refresh) {
            pageNo = 0;
        }
        pageNo++;
        // lastDate is the current time in this pattern, including the zone offset. A new formatter
        // is built on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        Map<String, Object> map = new HashMap<String, Object>();
        // The group filter is sent only for a non-empty uuid, so an empty or null uuid lists all
        // news.
        if (!TextUtils.isEmpty(uuid)) {
            map.put("informGroupUuid", uuid);
        }
        map.put("status", "VALID");
        map.put("lastDate", dateFormat.format(new Date()));

        // Requests page pageNo with 20 rows per page.
        netServer.selectMediaListByAuthority(map, pageNo, 20, new BaseCallBackListener() {
            String errorMsg = "资讯获取失败";

            @Override
            public void onComplete() {
                // Stops the pull-to-refresh spinner when the call completes; the null check guards
                // the field.
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error("资讯获取失败：" + e.getMessage());
                showLoadState(refresh, false, errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                // The reply is turned back into JSON and parsed as InformationBean. Only code
                // "200" counts as success; any other code shows the server message after errorMsg.
                String json = JsonUtils.toJson(data);
                LogUtils.info("获取资讯成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                InformationBean bean = JsonUtils.fromJson(json, InformationBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        InformationBean.DataEntity dataEntity = bean.getData();
                        // A missing data block is replaced by an empty entity, so getLastPage and
                        // getRows can still be read.
                        if (dataEntity == null) {
                            dataEntity = new InformationBean.DataEntity();
                        }
                        if (contentAdapter != null) {
                            contentAdapter.loadMoreComplete();
                            // Example: with lastPage 3, the reply for page 3 ends load-more.
                            // loadMoreComplete runs first, so the loading footer is cleared in
                            // every case.
                            if (pageNo >= dataEntity.getLastPage()) {
                                contentAdapter.loadMoreEnd(false);
                            }
                        }
                        showLoadState(refresh, true, null);
                        updateList(refresh, dataEntity.getRows());
                    } else {
                        showLoadState(refresh, false, errorMsg + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(refresh, false, errorMsg);
                }
            }
        });
    }

    /**
     * On success it only shows the content. On failure, a refresh shows the error page with
     * retryListener, while a failed load-more keeps the list, clears the footer, steps pageNo back
     * and shows msg as a message.
     */
    private void showLoadState(boolean refresh, boolean success, String msg) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (refresh) {
                if (progress != null) {
                    progress.showError(msg, retryListener);
                }
            } else {
                if (contentAdapter != null) {
                    contentAdapter.loadMoreComplete();
                }
                // Example: a failed request for page 3 leaves pageNo at 2, so the next load-more
                // asks for page 3 again.
                pageNo--;
                activity.showMessage(msg);
            }
        }
    }

    /**
     * Does nothing once the views are gone. A refresh replaces the rows and shows the empty page
     * with a retry button when none came back; a load-more appends rows only when they are
     * non-null.
     */
    public void updateList(boolean refresh, List<InformDto> rows) {
        if (contentAdapter == null || progress == null) {
            return;
        }
        if (refresh) {
            contentAdapter.setNewData(rows);
            if (contentAdapter.getData().size() <= 0) {
                progress.showEmpty(progress.getContext().getString(R.string.content_empty), retryListener);
            } else {
                progress.showContent();
            }
        } else if (rows != null) {
            contentAdapter.addData(rows);
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While offline, retry only shows a toast. Otherwise it reloads from page 1 behind the
            // loading view.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadData(true);
        }
    };
}
