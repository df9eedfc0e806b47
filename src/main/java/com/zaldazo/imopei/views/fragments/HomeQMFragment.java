/*
 * Home screen fragment that shows a two-column grid of recommended products with pull-to-refresh
 * and paging, under a scrolling header that holds shortcut entries, a short self-operated product
 * list, the organization name and a live-square icon. onCreateView binds the views, then initViews
 * builds the grid adapter and the header and starts three independent requests: the first
 * recommendation page, the self products and the resource-visibility codes. After that,
 * loadOrganization asks for the organization name. Every request goes through the inherited
 * dataModel with a BaseCallBackListener that turns the response object into a typed bean by a JSON
 * round trip and treats code "200" as success. The page counter is shared by refresh, load-more
 * and failure handling, and scrollOffset is shared by the scroll listener and the float button.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.HomeChildIndexSelfAdapter;
import com.zaldazo.imopei.adapter.HomeMPFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.HomeQMPresenter;
import com.zaldazo.imopei.dialog.DataView;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.dto.solr.condition.SolrCondition;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.MainEvent;
import com.zaldazo.imopei.model.BannerBean;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.OrgInfoBean;
import com.zaldazo.imopei.model.ResourceListBean;
import com.zaldazo.imopei.model.SearchBean;
import com.zaldazo.imopei.utils.ExceptionUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.LiveSquareActivity;
import com.zaldazo.imopei.views.PointsMallActivity;
import com.zaldazo.imopei.views.SearchActivity;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zaldazo.imopei.views.SearchPromotionListActivity;
import com.zaldazo.imopei.views.SnappedListActivity;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataView so that the resource-display result reaches showData.
 */
public class HomeQMFragment extends BaseFragment implements DataView {

    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Fades in while the grid moves down; a tap jumps back to the top.
     */
    @BindView(R.id.float_btn)
    ImageView float_btn;

    /**
     * Adapter for the recommendation grid; it also carries headerView as its header, so the header
     * scrolls with the grid.
     */
    HomeMPFragmentAdapter mpAdapter;

    RelativeLayout headerView;
    private BannerBean.DataEntity banner;
    /**
     * Number of the last requested recommendation page, counted from 1. A refresh resets it to 0
     * and then increments it, a load-more only increments it, and a failed load-more steps it
     * back.
     */
    private int page;
    /**
     * Row count a returned page must reach for load-more to stay enabled; the request itself sends
     * only the page number.
     */
    private int pageSize = 10;
    private String cacheKey;
    private RecyclerView selfRecyclerView;
    HomeChildIndexSelfAdapter selfAdapter;
    private LinearLayout selfMoreLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    private TextView youLikeText;
    private TextView orgNameText;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    private ImageView liveSquareIcon;
    @BindView(R.id.search_back)
    View search_back;

    /**
     * Parent organization id taken from the cached login; it stays null when there is no login or
     * organization, and it is passed as is to the points mall.
     */
    private String orgUuid;

    /**
     * Running sum of vertical scroll deltas since the last reset by float_btn; it drives the
     * search bar background alpha.
     */
    int scrollOffset = 0;
    /**
     * Detached in onDestroyView together with the view binding.
     */
    private HomeQMPresenter presenter = new HomeQMPresenter(activity, this);

    /**
     * Checks connectivity first and only shows a toast when offline; otherwise it shows the
     * loading state and reloads from page 1.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadRecommend(true);
        }
    };

    /**
     * Reads the login cached in MyApplication and returns silently when it or its data is missing.
     * In that case orgUuid stays null and the header name is never set.
     */
    private void loadOrganization() {
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if (loginResponse == null || loginResponse.getData() == null) {
            return;
        }
        LoginResponse.DataEntity.OrganizationDtoEntity organizationDto = loginResponse.getData().getOrganizationDto();
        if (organizationDto != null) {
            orgUuid = organizationDto.getOrgPuuid();
            loadOrgName(orgUuid);
        }


    }

    /**
     * Must run after mpAdapter exists, because the header is added to it. The inflate call uses
     * the grid's parent only for layout params (attach is false), and the adapter owns the header
     * afterwards. The remaining steps look up the header's child views and wire each shortcut to
     * its target screen.
     */
    private void initHeaderView() {
        headerView = (RelativeLayout) activity.getLayoutInflater()
                .inflate(R.layout.fragment_home_qm_header, (ViewGroup) rlContentLayout.getParent(), false);
        mpAdapter.addHeaderView(headerView);
        selfMoreLayout = headerView.findViewById(R.id.self_more);
        youLikeText = headerView.findViewById(R.id.you_like);
        orgNameText = headerView.findViewById(R.id.orgName);
        liveSquareIcon = headerView.findViewById(R.id.iv_live_square);

        selfRecyclerView = headerView.findViewById(R.id.self_rl_content_layout);
        // The self-product list is a vertical list nested in the header, with load-more off, so it
        // only ever shows the single batch passed to setSelfProducts.
        selfRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        selfAdapter = new HomeChildIndexSelfAdapter(R.layout.item_home_self_list);
        selfAdapter.bindToRecyclerView(selfRecyclerView);
        selfAdapter.setEnableLoadMore(false);
        selfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.d("dianji :");
                // Does the same as openGoodsInfo: it writes the min-price marker onto the clicked
                // item and passes its SKU id, product id and vendor id as extras.
                SolrBeanDto solrBeanDto = selfAdapter.getData().get(position);
                solrBeanDto.setMinPrice(-1001L);
                Intent intent = new Intent(activity, GoodsInfoActivity.class);
                intent.putExtra("skuUUID", solrBeanDto.getId());
                intent.putExtra("uuid", solrBeanDto.getProdId());
                intent.putExtra("orgUuid", solrBeanDto.getVendorId());
                activity.startIntent(intent);

            }
        });

        //小程序直播连接
        headerView.findViewById(R.id.ic_home_mmt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host activity, which opens the mini program.
                activity.openMiniProgram();
            }
        });

        //查询热销产品
        headerView.findViewById(R.id.ic_home_hot_qmdh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                // The hot, bomb, new and factory entries all open SearchListActivity and differ
                // only in the "type" extra: HOT, BOMB, NEW or FACTORY.
                intent.putExtra("type", "HOT");
                activity.startIntent(intent);
            }
        });

        //查询爆款产品
        headerView.findViewById(R.id.ic_home_hotstyle_qmdh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                intent.putExtra("type", "BOMB");
                activity.startIntent(intent);
            }
        });
        //查询上新产品
        headerView.findViewById(R.id.ic_home_new_qmdh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                intent.putExtra("type", "NEW");
                activity.startIntent(intent);
            }
        });
        //点击全部分类
        headerView.findViewById(R.id.ic_home_classification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens no screen; it posts ACTION_SHOW_CATEGORIES on the event bus, and
                        // whichever subscriber listens switches to the categories view.
                        BusHolder.post(new MainEvent(MainEvent.ACTION_SHOW_CATEGORIES));
                    }
                }

        );
        //查询工厂
        headerView.findViewById(R.id.ic_home_factory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, SearchListActivity.class);
                intent.putExtra("type", "FACTORY");

                activity.startIntent(intent);

            }
        });
        //查询厂商
        headerView.findViewById(R.id.iv_vendors).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, SearchListActivity.class);
                // Passes a fixed vendor id instead of a type, so the list opens filtered to that
                // vendor.
                intent.putExtra("vendorID", "bc961a14-aeb7-4e5e-852d-1a6777aa6b66");

                activity.startIntent(intent);

            }
        });
        //跳转积分商城
        headerView.findViewById(R.id.bg_points_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PointsMallActivity.class);
                // orgUuid may still be null here if loadOrganization found no organization.
                intent.putExtra("orgPuuid", orgUuid);
                activity.startIntent(intent);
            }
        });

        headerView.findViewById(R.id.self_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                // Opens the list filtered by a fixed vendor id; setSelfProducts shows this entry
                // only when the self list has rows.
                intent.putExtra("vendorID", "4952c1d1-f6ed-4fd6-bc9e-d003806a9dca");
                activity.startIntent(intent);

            }
        });

//        限时折扣
        headerView.findViewById(R.id.iv_limit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit, giveaway and suit entries open SearchPromotionListActivity with type
                // LIMIT, GIV or SUIT.
                Intent intent = new Intent(activity, SearchPromotionListActivity.class);
                intent.putExtra("type", "LIMIT");
                activity.startIntent(intent);
            }
        });
//        满赠
        headerView.findViewById(R.id.iv_giv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchPromotionListActivity.class);
                intent.putExtra("type", "GIV");
                activity.startIntent(intent);
            }
        });
//        满套餐
        headerView.findViewById(R.id.iv_suit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchPromotionListActivity.class);
                intent.putExtra("type", "SUIT");
                activity.startIntent(intent);
            }
        });
//        直播广场
        liveSquareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is shown or hidden by updateLiveSquareVisibility once the MALL_LIVE
                // resource code arrives.
                Intent intent = new Intent(activity, LiveSquareActivity.class);
                activity.startIntent(intent);
            }
        });


    }

    /**
     * Returns a new fragment whose argument bundle is empty.
     */
    public static HomeQMFragment newInstance(String cacheKey) {
        HomeQMFragment fragment = new HomeQMFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters here: the views must already be bound, mpAdapter must exist before
     * initHeaderView adds its header, and the header's text views must exist before any recommend
     * or self-product callback touches them. The three requests then run with no ordering among
     * their callbacks.
     */
    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1 and replaces the grid contents.
                loadRecommend(true);
            }
        });

        rlContentLayout.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mpAdapter = new HomeMPFragmentAdapter(R.layout.item_home_mp_list);
        mpAdapter.bindToRecyclerView(rlContentLayout);

        mpAdapter.setEnableLoadMore(true);
        // The adapter calls this near the bottom of the grid. Each call asks for the next page,
        // and the callback marks load-more complete, failed or ended.
        mpAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecommend(false);
            }
        }, rlContentLayout);
        rlContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after scrolling down 15 px in total the alpha is 15 / 30 = 0.5. From 30
                // px on it is capped at 1, and scrolling back up lowers it again.
                scrollOffset += dy;
                // The float button is fully shown only while moving down; any upward or zero delta
                // hides it at once.
                if (dy > 0) {
                    float_btn.setAlpha(1);
                } else {
                    float_btn.setAlpha(0f);
                }

                float alpha = scrollOffset / 30.0f;
                search_back.setAlpha(alpha > 1 ? 1.0f : alpha);
            }
        });

        mpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passes a position into its data list, which openGoodsInfo then uses
                // to open the detail screen.
                List<SolrBeanDto> lst = mpAdapter.getData();
                SolrBeanDto beanDto = lst.get(position);
                openGoodsInfo(beanDto);
            }
        });
        initHeaderView();

        // The progress view stays on loading until finishLoading calls showContent, whether the
        // request succeeds or fails.
        progress.showLoading();
        loadRecommend(true);

        loadSelfProducts();
        try {
            // Declared to throw, so it is wrapped; a failure while starting the request is only
            // printed.
            loadResourceDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载资源是否显示
     */
    public void loadResourceDisplay() throws Exception {
        LogUtils.i("获取资源是否显示");

        // Asks only for the MALL_LIVE code; updateLiveSquareVisibility consumes it.
        List<String> codeList = new ArrayList<>();
        codeList.add("MALL_LIVE");

        BaseCallBackListener callBackListener = new BaseCallBackListener<Object>() {
            String errorMessage = "资源显示获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                try {
                    LogUtils.e("登录错误\n" + e.getMessage());
                    // A socket timeout shows just the base message, while any other error appends
                    // the exception message.
                    if (ExceptionUtils.isSocketTimeout(e)) {
                        showMessage(errorMessage);
                    } else {
                        showMessage(errorMessage + "：" + e.getMessage());
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Serializing and parsing again converts the untyped response into
                // ResourceListBean.
                String data = JsonUtils.toJson(o);
                LogUtils.i("获取成功 onSuccess ,data = \n" + data);
                ResourceListBean resourceDisplay = JsonUtils.fromJson(data, ResourceListBean.class);
                if (resourceDisplay != null) {
                    // The status code is compared as the string "200"; any other code shows the
                    // base message joined directly to the server message.
                    if ("200".equals(resourceDisplay.getCode())) {
                        showData(resourceDisplay);
                    } else {
                        showMessage(errorMessage + resourceDisplay.getMessage());
                    }
                } else {
                    showMessage(errorMessage);
                }
            }
        };
        dataModel.resourceDisplay(codeList, callBackListener);
    }

    /**
     * 获取自营的商品
     */
    public void loadSelfProducts() {
        SolrCondition con = new SolrCondition();
        // Queries a single batch for the self list; no further pages are requested.
        con.limit(1, 10);
        BaseCallBackListener baseCallBackListener = new BaseCallBackListener() {
            String errorMessage = "自营列表获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                toastOnFailure(false, errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.i("获取自营产品列表成功 onSuccess ,data = \n" + data);
                // The base listener receives the JSON string rather than the raw response object.
                super.onSuccess(data);
                SearchBean result = JsonUtils.fromJson(data, SearchBean.class);
                if (result != null) {
                    if ("200".equals(result.getCode())) {
                        List<SolrBeanDto> recommendList = result.getData().getRows();
                        // With true, toastOnFailure shows nothing; it is called only for symmetry
                        // with the failure branches.
                        toastOnFailure(true, null);
                        setSelfProducts(recommendList);
                    } else {
                        toastOnFailure(false, errorMessage + "：" + result.getMessage());
                    }
                } else {
                    toastOnFailure(false, errorMessage);
                }
            }
        };
        dataModel.selectApplicationProduct(con, baseCallBackListener);
    }


    @OnClick(R.id.float_btn)
    void float_btn() {
        // Jumps straight to the top and resets scrollOffset to 0, so the search background hides
        // and later scrolls measure from the top again.
        rlContentLayout.scrollToPosition(0);
        float_btn.setAlpha(0f);
        scrollOffset = 0;
        search_back.setAlpha(0f);
    }


    @Override
    public void showMessage(String msg) {
        // Messages are shown by the host activity rather than the fragment.
        activity.showMessage(msg);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_qm, container, false);
        // Binding must come first because initViews and loadOrganization use the bound views and
        // the header built from them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        loadOrganization();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding and then detaches the presenter.
        unbinder.unbind();
        presenter.detach();

    }

    @OnClick(R.id.search_ll)
    void search_ll() {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startIntent(intent);
    }

    /**
     * Shows error only when suc is false, otherwise it does nothing.
     */
    private void toastOnFailure(boolean suc, String error) {
        if (!suc) {
            activity.showMessage(error);
        }
    }

//    加载推荐
    /**
     * @param refresh true : 刷新数据 默认false加载下一页
     */
    void loadRecommend(final boolean refresh) {
        // Example: a refresh sets page to 0 and then requests page 1; a following load-more
        // requests 2. If that load-more fails, loadMoreFailed puts page back to 1, so the next
        // attempt asks for 2 again. A failed refresh leaves page at 1.
        if (refresh) {
            page = 0;
        }
        page++;
        LogUtils.d("推荐分页：" + page);
        this.dataModel.queryRecommendForUser(page, new BaseCallBackListener() {
            String errorMessage = "推荐产品获取失败";

            /** 下一页没有取到：退回页码，列表底部显示加载失败 */
            void loadMoreFailed() {
                if (!refresh) {
                    page--;
                    if (mpAdapter != null) {
                        mpAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LogUtils.e("推荐获取完毕---");
                // The null checks let a callback that arrives late skip the views.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("推荐获取失败：" + e.getMessage());
                // Roll back the page before showing the error, so a retry asks for the same page.
                loadMoreFailed();
                // Shows the error and switches the progress view to content, so the screen does
                // not stay on loading.
                finishLoading(false, errorMessage);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.i("获取推荐成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                SearchBean result = JsonUtils.fromJson(data, SearchBean.class);
                if (result != null) {
                    if ("200".equals(result.getCode())) {
                        SearchBean.DataEntity dataEntity = result.getData();
                        if (mpAdapter != null) {
                            // The current load-more round is closed first; the branch below may
                            // then switch it to ended.
                            mpAdapter.loadMoreComplete();
                        }

                        // Missing data is replaced by an empty entity, so rows may still be null
                        // below.
                        if (dataEntity == null) dataEntity = new SearchBean.DataEntity();
                        List<SolrBeanDto> recommendList = dataEntity.getRows();


                        // A non-null page with at least pageSize rows keeps load-more enabled; a
                        // null page or a short one calls loadMoreEnd. For example, 10 rows keeps
                        // paging and 7 rows ends it.
                        if (recommendList != null && (recommendList == null || recommendList.size() >= pageSize)) {

                        } else {
                            if (mpAdapter != null) {
                                mpAdapter.loadMoreEnd(false);
                            }
                        }

                        finishLoading(true, null);
                        // Replaces the grid on refresh, otherwise appends, as setRecommendData
                        // decides.
                        setRecommendData(refresh, dataEntity.getRows());
                    } else {
                        // A non-200 code is handled like a transport error: the page is rolled
                        // back for load-more and the message is shown.
                        loadMoreFailed();
                        finishLoading(false, errorMessage + result.getMessage());
                    }
                } else {
                    loadMoreFailed();
                    finishLoading(false, errorMessage);
                }
            }
        });
    }

    /**
     * Only the MALL_LIVE code is handled, and any other code is ignored. Its show flag makes the
     * live-square icon VISIBLE or GONE, and a null list changes nothing.
     */
    private void updateLiveSquareVisibility(List<ResourceListBean.DataEntity> dataList) {
        if (dataList != null) {
            for (ResourceListBean.DataEntity dataEntity : dataList) {
                String code = dataEntity.getCode();
                switch (code) {
                    case "MALL_LIVE":
                        if (dataEntity.getShow()) {
                            liveSquareIcon.setVisibility(View.VISIBLE);
                        } else {
                            liveSquareIcon.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only uuid is passed as an extra to SnappedListActivity.
     */
    public void openSnappedList(String uuid, String nodeName) {
        Intent intent = new Intent(activity, SnappedListActivity.class);
        intent.putExtra("uuid", uuid);
        activity.startIntent(intent);
    }

    public void openGoodsInfo(SolrBeanDto item) {
        // The item is changed in place before its ids are passed as extras; the grid row keeps the
        // changed value.
        item.setMinPrice(-1001L);
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        intent.putExtra("skuUUID", item.getId());
        intent.putExtra("uuid", item.getProdId());
        intent.putExtra("orgUuid", item.getVendorId());
        activity.startIntent(intent);
        LogUtils.d("跳转详情");
    }


    /**
     * Every recommend callback path ends here, which clears the loading state; a message is shown
     * only on failure.
     */
    public void finishLoading(boolean success, String errorMessage) {
        if (!success) {
            activity.showMessage(errorMessage);
        }


        progress.showContent();
    }

//    设置推荐信息
    public void setRecommendData(boolean refresh, List<SolrBeanDto> recommendList) {
        if (mpAdapter != null) {
            if (refresh) {
                if (recommendList != null) {
                    mpAdapter.setNewData(recommendList);
                }
            } else {
                if (recommendList != null) {
                    mpAdapter.addData(recommendList);
                }
            }

            if (mpAdapter.getData().size() > 0) {
                youLikeText.setVisibility(View.VISIBLE);
            } else {
                youLikeText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A null list throws at the first size call, which the catch prints, and the views stay as
     * they were. An empty list clears the self list and hides the "more" entry.
     */
    public void setSelfProducts(List<SolrBeanDto> recommendList) {
        try {
            LogUtils.d("数据长度11：" + recommendList.size());
            if (selfAdapter != null) {
                LogUtils.d("数据长度22：" + recommendList.size());
                selfAdapter.setNewData(recommendList);
            }
            if (recommendList.size() == 0) {
                selfMoreLayout.setVisibility(View.GONE);
            } else {
                selfMoreLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are only logged and show no message. On code "200" the header shows the
     * organization's pname, and a failure while reading it is caught and printed.
     */
    public void loadOrgName(String orgPuuid) {
        dataModel.selectOrgName(orgPuuid, new BaseCallBackListener() {
            String errorMessage = "组织名称获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.i("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                OrgInfoBean mOrgInfo = JsonUtils.fromJson(data, OrgInfoBean.class);
                if (mOrgInfo != null) {
                    if ("200".equals(mOrgInfo.getCode())) {
                        try {
                            //TextView 显示
                            orgNameText.setText("" + mOrgInfo.getData().getPname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        });
    }

    /**
     * 首页资源显示
     */
    @Override
    public void showData(Object o) {
        // Only ResourceListBean results are handled; they switch the live-square icon, and any
        // other object is ignored.
        if (o instanceof ResourceListBean) {
            updateLiveSquareVisibility(((ResourceListBean) o).getData());
        }
    }

}
