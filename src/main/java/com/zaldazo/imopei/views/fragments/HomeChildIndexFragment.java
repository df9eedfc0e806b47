/*
 * Builds the home tab: one vertical list whose adapter shows promotion rows, with a header view
 * and a footer view attached to that same adapter. The header holds the auto-turning banner, the
 * scrolling announcement marquee, shortcut buttons, a horizontal information strip and, only for
 * "REPAIRSHOP" accounts, a self-product list; the footer holds a two-column recommendation grid
 * that pages in more items as the user scrolls. setupViews wires everything and starts the loads;
 * each load's callback converts the response to JSON, parses it into a bean, checks for code
 * "200", and then fills its adapter or shows a message. Pull-to-refresh reloads the promotions and
 * recommendations, plus the self products for repair shops. The recommendation page number, the
 * banner data and the account type are fields shared between the loads, the click handlers and the
 * refresh listener.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.HomeChildIndexFragmentAdapter;
import com.zaldazo.imopei.adapter.HomeChildIndexFragmentInformationAdapter;
import com.zaldazo.imopei.adapter.HomeChildIndexFragmentRecommendAdapter;
import com.zaldazo.imopei.adapter.HomeChildIndexSelfAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.dto.solr.condition.SolrCondition;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.MainEvent;
import com.zaldazo.imopei.model.AnnouncementBean;
import com.zaldazo.imopei.model.BannerBean;
import com.zaldazo.imopei.model.InformDto;
import com.zaldazo.imopei.model.InformationBean;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.PromotionBean;
import com.zaldazo.imopei.model.SearchBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.BannerWebActivity;
import com.zaldazo.imopei.views.BaseActivity;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.InformationInfoActivity;
import com.zaldazo.imopei.views.InformationListActivity;
import com.zaldazo.imopei.views.PromotionListActivity;
import com.zaldazo.imopei.views.ReportedListActivity;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zaldazo.imopei.views.SnappedListActivity;
import com.zaldazo.imopei.views.VendorsListActivity;
import com.zaldazo.imopei.views.customs.BannerViewHolder;
import com.zaldazo.imopei.views.customs.LoadMoreFooterView;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.UPMarqueeView;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeChildIndexFragment extends BaseFragment {
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.float_btn)
    ImageView float_btn;
    @BindView(R.id.progress)
    ProgressActivity progress;

    HomeChildIndexFragmentAdapter promotionAdapter;
    HomeChildIndexFragmentRecommendAdapter recommendAdapter;

    LinearLayout footerLayout, headerLayout;
    TextView emptyHint;
    Unbinder unbinder;
    private RecyclerView recommendRecycler;

    private BannerBean.DataEntity bannerData;
    /**
     * Last recommendation page asked for: loadRecommend(true) resets it to 0 and increments it, so
     * a refresh always requests page 1.
     */
    private int recommendPage;//推荐分页
    /**
     * Used only to spot the last page, by comparing the returned row count against it; the request
     * itself sends just the page number.
     */
    private int recommendPageSize = 10;//推荐每页条数
    private ConvenientBanner banner;
    private UPMarqueeView marqueeView;
    private RecyclerView selfRecycler;
    private RecyclerView informationRecycler;
    LinearLayout selfMoreLayout, selfLayout;
    private RelativeLayout saleLayout;
    HomeChildIndexSelfAdapter selfAdapter;
    private int selfCount;
    private boolean hidden;//是否处于隐藏状态
    /**
     * Set once in setupHeader from the login data and read again on every pull-to-refresh to
     * decide whether self products are reloaded.
     */
    private String orgType;//当前账号类型
    HomeChildIndexFragmentInformationAdapter informationAdapter;

    public static HomeChildIndexFragment newInstance(String type) {
        HomeChildIndexFragment fragment = new HomeChildIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks connectivity first so a retry with no network shows a toast instead of the loading
     * overlay, then reloads the promotion list as a refresh.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }

            progress.showLoading();
            loadPromotions(true);
        }
    };

    /**
     * 打开举报记录的界面
     */
    private void openReportedList() {
        Intent intent = new Intent(activity, ReportedListActivity.class);
        activity.startIntent(intent);
    }

    private void setupFooter() {
        // Inflated against the list's parent only for layout params (attachToRoot is false); the
        // adapter owns the view once addFooterView adds it.
        footerLayout = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.fragment_home_child_index_footer, (ViewGroup) rlContentLayout.getParent(), false);

        promotionAdapter.addFooterView(footerLayout);

        // Looked up inside footerLayout, so it finds the footer's nested grid even though the main
        // list uses the same id.
        recommendRecycler = footerLayout.findViewById(R.id.rl_content_layout);
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter = new HomeChildIndexFragmentRecommendAdapter(R.layout.item_home_recommend_list);
        recommendAdapter.bindToRecyclerView(recommendRecycler);
        recommendAdapter.setEnableLoadMore(true);
        recommendAdapter.setLoadMoreView(new LoadMoreFooterView());
        // Passing recommendRecycler makes the adapter watch that inner grid's scrolling; each
        // trigger asks for the next page with refresh false.
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecommend(false);
            }
        }, recommendRecycler);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current list is indexed by the clicked position, so it must match
                // the rows on screen at click time.
                List<SolrBeanDto> data = recommendAdapter.getData();
                openGoodsInfo(data.get(position));
                LogUtils.info("dianji :");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_child_index, container, false);
        // Binding must come before setupViews, which reads the bound views; the unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, root);

        setupViews();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are cleared, which is why the network callbacks
        // null-check refreshLayout and progress before touching them.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.info("homefragment   hidden" + hidden);
        // Stopping the banner while the tab is hidden keeps it from paging off screen; showing the
        // tab again restarts it at a 5000 ms interval, matching fillBanner.
        this.hidden = hidden;
        if (hidden == true) {
            banner.stopTurning();
        } else {
            banner.startTurning(5000);
        }

    }

    /**
     * 显示快报
     */
    private void showAnnouncements(List<AnnouncementBean.DataEntity> list) {
        Iterator<AnnouncementBean.DataEntity> iterator = list.iterator();
        List<View> views = new ArrayList<>();
        while (iterator.hasNext()) {
            AnnouncementBean.DataEntity next = iterator.next();
            String title = next.getTitle();
            // Each row is inflated without a parent and only its title TextView is kept, so the
            // marquee receives one TextView per announcement in list order.
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_marquee_view, null);
            TextView tv = (TextView) inflate.findViewById(R.id.title_tv);
            tv.setText(title);
            views.add(tv);
        }
        marqueeView.setViews(views);
    }

    void loadRecommend(boolean refresh) {

        // A refresh resets the counter to 0 so the increment below asks for page 1; a load-more
        // just advances it, e.g. from 1 to 2.
        if (refresh) {
            recommendPage = 0;
        }
        recommendPage++;
        LogUtils.info("推荐分页：" + recommendPage);

        api.queryRecommendForUser(recommendPage, new BaseCallBackListener() {
            String errorMessage = "推荐产品获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
                LogUtils.error("推荐获取完毕---");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error("推荐获取失败：" + e.getMessage());
                activity.showMessage(errorMessage);
                // Only a failed load-more gives back the page it took, so the next scroll trigger
                // retries the same page, e.g. page 2 fails and the counter drops back to 1.
                if (!refresh) {
                    recommendPage--;
                    if (recommendAdapter != null)
                        recommendAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Object response) {
                String data = JsonUtils.toJson(response);
                LogUtils.debug("获取推荐成功 onSuccess ,data = \n" + data);
                // The base listener receives the JSON string rather than the raw response object.
                super.onSuccess(data);

                SearchBean searchBean = JsonUtils.fromJson(data, SearchBean.class);
                if (searchBean != null) {
                    if ("200".equals(searchBean.getCode())) {
                        SearchBean.DataEntity dataEntity = searchBean.getData();
                        // Marking the load complete before the end check lets loadMoreEnd below
                        // override it when the page was short.
                        if (recommendAdapter != null)
                            recommendAdapter.loadMoreComplete();
                        // A missing data block is treated as an empty page so the code below does
                        // not dereference null.
                        if (dataEntity == null) {
                            dataEntity = new SearchBean.DataEntity();
                        }
                        List<SolrBeanDto> rows = dataEntity.getRows();
                        // A page shorter than the page size means nothing is left: with 10 per
                        // page, 7 returned rows or a null list end paging, while exactly 10 keeps
                        // it open.
                        if (rows == null || (rows != null && rows.size() < recommendPageSize)) {
                            if (recommendAdapter != null)
                                recommendAdapter.loadMoreEnd(false);
                        }

                        // The rows are read again here; a null list is ignored by
                        // showRecommendData, which leaves the existing items as they are.
                        showRecommendData(refresh, dataEntity.getRows());
                    } else {
                        activity.showMessage(errorMessage + searchBean.getMessage());
                    }

                } else {
                    activity.showMessage(errorMessage);
                }
            }
        });
    }

    /**
     * 设置头布局
     */
    private void setupHeader() {
        // Like the footer, the header is inflated without attaching and then handed to the
        // promotion adapter, so promotionAdapter must exist before this runs.
        headerLayout = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.fragment_home_child_index_header, (ViewGroup) rlContentLayout.getParent(), false);
        promotionAdapter.addHeaderView(headerLayout);

        saleLayout = (RelativeLayout) headerLayout.findViewById(R.id.sale_rl);
        selfLayout = (LinearLayout) headerLayout.findViewById(R.id.self_ll);
        banner = (ConvenientBanner) headerLayout.findViewById(R.id.vp_pager);
        marqueeView = (UPMarqueeView) headerLayout.findViewById(R.id.verticalRollingView);
        selfMoreLayout = (LinearLayout) headerLayout.findViewById(R.id.self_more);
        selfRecycler = (RecyclerView) headerLayout.findViewById(R.id.self_rl_content_layout);

        // Scoped to headerLayout so it finds the header's horizontal strip and not the main list
        // that shares the id.
        informationRecycler = (RecyclerView) headerLayout.findViewById(R.id.rl_content_layout);
        informationRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        informationAdapter = new HomeChildIndexFragmentInformationAdapter(R.layout.item_home_information_list);
        informationAdapter.bindToRecyclerView(informationRecycler);
        // The information strip shows a single fixed request and never pages.
        informationAdapter.setEnableLoadMore(false);
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.info("dianji :");
                InformDto informDto = informationAdapter.getData().get(position);
                Intent intent = new Intent(activity, InformationInfoActivity.class);
                // Only the clicked item's uuid is passed; the detail screen is left to load the
                // rest.
                intent.putExtra("uuid", informDto.getUuid());
                activity.startIntent(intent);
            }
        });


        // Orientation 1 is LinearLayoutManager.VERTICAL.
        selfRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        selfAdapter = new HomeChildIndexSelfAdapter(R.layout.item_home_self_list);
        selfAdapter.bindToRecyclerView(selfRecycler);
        selfAdapter.setEnableLoadMore(false);
        selfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.info("dianji :");
                SolrBeanDto solrBeanDto = selfAdapter.getData().get(position);
                // The item is changed in place before leaving, the same way openGoodsInfo handles
                // recommendation clicks.
                solrBeanDto.setMinPrice(-1001L);
                //跳转详情
                Intent intent = new Intent(activity, GoodsInfoActivity.class);
                // The SKU id, product id and vendor id go under the keys the goods detail screen
                // is opened with elsewhere in this class.
                intent.putExtra("skuUUID", solrBeanDto.getId());
                intent.putExtra("uuid", solrBeanDto.getProdId());
                intent.putExtra("orgUuid", solrBeanDto.getVendorId());
                activity.startIntent(intent);
            }
        });
        headerLayout.findViewById(R.id.self_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                // The "more" link opens the search list filtered by a fixed vendor id string.
                intent.putExtra("vendorID", "4952c1d1-f6ed-4fd6-bc9e-d003806a9dca");
                activity.startIntent(intent);
            }
        });

        headerLayout.findViewById(R.id.ll_reported).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReportedList();
            }
        });
        headerLayout.findViewById(R.id.iv_snapped).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PromotionListActivity.class);
                activity.startIntent(intent);
            }
        });

        // The hot and new shortcuts open the same search screen and differ only in the "type"
        // extra.
        headerLayout.findViewById(R.id.ic_home_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                intent.putExtra("type", "HOT");
                activity.startIntent(intent);
            }
        });

        TextView ic_home_coupon = headerLayout.findViewById(R.id.ic_home_coupon);
        ic_home_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VendorsListActivity.class);
                activity.startIntent(intent);
            }
        });

        // If any link in the login chain is null, orgType stays null: self products are not loaded
        // and the coupon and self sections keep their layout defaults.
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if (loginResponse != null) {
            LoginResponse.DataEntity data = loginResponse.getData();
            if (data != null) {
                LoginResponse.DataEntity.OrganizationDtoEntity organizationDto = data.getOrganizationDto();
                if (organizationDto != null) {
                    this.orgType = organizationDto.getOrgtype();
                    // Repair shops see the self-product section instead of the coupon shortcut;
                    // every other account type gets the reverse.
                    if ("REPAIRSHOP".equals(orgType)) {
                        //修理公司
                        loadSelfProducts();
                        ic_home_coupon.setVisibility(View.GONE);
                        selfLayout.setVisibility(View.VISIBLE);
                    } else {
                        ic_home_coupon.setVisibility(View.VISIBLE);
                        selfLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        headerLayout.findViewById(R.id.ic_home_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                intent.putExtra("type", "NEW");
                activity.startIntent(intent);
            }
        });

        headerLayout.findViewById(R.id.ic_home_classification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shortcut does not open a screen itself; it posts an event so whoever
                // subscribes to MainEvent can switch to the categories view.
                BusHolder.post(new MainEvent(MainEvent.ACTION_SHOW_CATEGORIES));
            }
        });

        headerLayout.findViewById(R.id.ll_information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info("资讯");
                Intent intent = new Intent(activity, InformationListActivity.class);
                activity.startIntent(intent);
            }
        });

    }

    /**
     * 打开活动界面
     */
    public void openSnappedList(String url, String title) {
        // The vendor uuid arrives as url and is sent under the "uuid" key; only that value is put
        // in the intent.
        Intent intent = new Intent(activity, SnappedListActivity.class);
        intent.putExtra("uuid", url);
        activity.startIntent(intent);
    }


    /**
     * 加载自营产品
     */
    public void loadSelfProducts() {
        // Self products come from one fixed request; the adapter is set to no load-more, so there
        // is no page counter for this list.
        SolrCondition solrCondition = new SolrCondition();
        solrCondition.limit(1, 10);
        api.selectApplicationProduct(solrCondition, new BaseCallBackListener() {
            String errorMessage = "自营列表获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
                // Either the self-product load or the promotion load can end the pull-to-refresh
                // spinner, whichever finishes first.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showError(false, errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                String data = JsonUtils.toJson(response);
                LogUtils.debug("获取自营产品列表成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                SearchBean searchBean = JsonUtils.fromJson(data, SearchBean.class);
                if (searchBean != null) {
                    if ("200".equals(searchBean.getCode())) {
                        // Unlike the recommendation path, the data block is read without a null
                        // check.
                        List<SolrBeanDto> rows = searchBean.getData().getRows();
                        // A true flag makes showError do nothing; it only shows a message on
                        // failure.
                        showError(true, null);
                        showSelfData(rows);
                    } else {
                        showError(false, errorMessage + "：" + searchBean.getMessage());
                    }
                } else {
                    showError(false, errorMessage);
                }
            }
        });
    }

    @OnClick(R.id.float_btn)
    void float_btn() {
        // Jumping to the top also hides the button until the next downward scroll.
        rlContentLayout.scrollToPosition(0);
        float_btn.setAlpha(0);
    }

    /**
     * 加载快报
     */
    private void loadAnnouncements() {
        LogUtils.debug("获取快报");
        api.selectListAnnouncementTitle(new BaseCallBackListener() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                activity.showMessage("快报获取失败");
            }

            @Override
            public void onSuccess(Object response) {
                String data = JsonUtils.toJson(response);
                LogUtils.debug("获取广告图成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                AnnouncementBean announcementBean = JsonUtils.fromJson(data, AnnouncementBean.class);
                if (announcementBean != null) {
                    if ("200".equals(announcementBean.getCode())) {
                        List<AnnouncementBean.DataEntity> dataList = announcementBean.getData();
                        // A null list leaves the marquee showing whatever it had before.
                        if (dataList != null)
                            showAnnouncements(dataList);
                    } else {
                        activity.showMessage("快报获取失败：" + announcementBean.getMessage());
                    }
                } else {
                    activity.showMessage("快报获取失败");
                }
            }
        });
    }

    /**
     * 加载广告栏
     */
    private void loadAdvertisement() {
        LogUtils.debug("获取广告图");
        api.selectAdvertisement(new BaseCallBackListener() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                activity.showMessage("广告图获取失败");
            }

            @Override
            public void onSuccess(Object response) {
                String data = JsonUtils.toJson(response);
                LogUtils.debug("获取广告图成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                BannerBean bannerBean = JsonUtils.fromJson(data, BannerBean.class);
                if (bannerBean != null) {
                    if ("200".equals(bannerBean.getCode())) {
                        //取出数据
                        BannerBean.DataEntity bannerData = bannerBean.getData();
// 填充广告图
                        fillBanner(bannerData);
                    } else {
                        activity.showMessage("广告图获取失败：" + bannerBean.getMessage());
                    }
                } else {
                    activity.showMessage("广告图获取失败");
                }
            }
        });
    }

    /**
     * Order matters here: the promotion adapter is created before setupHeader and setupFooter
     * attach their views to it, and the loads start last so every adapter and header view exists
     * when callbacks arrive.
     */
    void setupViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light
        );

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉加载，刷新他所有的界面
                loadPromotions(true);
                loadRecommend(true);
                // orgType was captured during setupHeader, so the self list only refreshes for
                // repair-shop accounts.
                if ("REPAIRSHOP".equals(orgType)) {
                    loadSelfProducts();
                }
            }
        });
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        rlContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        promotionAdapter = new HomeChildIndexFragmentAdapter(R.layout.item_home_promotion_list);
        promotionAdapter.bindToRecyclerView(rlContentLayout);
        // The promotion list has no paging; its header and footer carry the paged content.
        promotionAdapter.setEnableLoadMore(false);
        promotionAdapter.loadMoreComplete();

        rlContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (positive dy) shows the back-to-top button; scrolling up or
                // moving only sideways hides it.
                if (dy <= 0) {
                    float_btn.setAlpha(0);
                } else {
                    float_btn.setAlpha(1);
                }
            }
        });
        promotionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the title or the cart icon of a promotion row opens that vendor's
                // activity list, with an empty title.
                switch (view.getId()) {
                    case R.id.iv_search_add_shopping:
                    case R.id.tv_title:
                        LogUtils.info(position + "---跳转详情");
                        PromotionBean.DataEntity dataEntity = promotionAdapter.getData().get(position);
                        String vendorUuid = dataEntity.getVendorUuid();
                        String title = "";
                        openSnappedList(vendorUuid, title);
                        break;
                }
            }
        });
        setupHeader();
        setupFooter();
        //加载进度
        progress.showLoading();

        // These requests run independently, so their callbacks can arrive in any order; each one
        // fills only its own section.
        loadAdvertisement();
        loadAnnouncements();
        loadPromotions(true);

        loadRecommend(true);
        loadInformation(true);

    }

    /**
     * refresh decides whether results replace or extend the list and whether a failure dismisses
     * the loading overlay.
     */
    void loadPromotions(final boolean refresh) {

        api.selectPromotionInletList("LIMIT", new BaseCallBackListener() {
            String errorMessage = "活动列表获取失败";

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
                activity.showMessage("厂商获取失败");
                // The overlay is only dismissed for a refresh, since that is the only path that
                // shows it.
                if (refresh && progress != null)
                    progress.showContent();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object response) {
                String data = JsonUtils.toJson(response);
                LogUtils.debug("获取厂商成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                PromotionBean promotionBean = JsonUtils.fromJson(data, PromotionBean.class);
                if (promotionBean != null) {
                    if ("200".equals(promotionBean.getCode())) {
                        showPromotionData(refresh, promotionBean.getData());
                    } else {
                        activity.showMessage("厂商获取失败：" + promotionBean.getMessage());
                        if (refresh && progress != null)
                            progress.showContent();
                    }
                } else {
                    activity.showMessage("厂商获取失败");
                    if (refresh && progress != null)
                        progress.showContent();
                }
            }
        });
    }


    void loadInformation(final boolean refresh) {

        // The pattern gives a timestamp with milliseconds and a numeric zone offset, e.g. ending
        // in ".123 +0800", sent as "lastDate" together with status "VALID".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        Map<String, Object> map = new HashMap<>();
        //状态
        map.put("status", "VALID");
        //当前时间
        map.put("lastDate", sdf.format(new Date()));

        api.selectMediaListByTitle(map, 1, 6, new BaseCallBackListener() {
            String errorMessage = "资讯获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error("资讯获取失败：" + e.getMessage());
                activity.showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                String data = JsonUtils.toJson(response);
                LogUtils.debug("获取资讯成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                InformationBean informationBean = JsonUtils.fromJson(data, InformationBean.class);
                if (informationBean != null) {
                    if ("200".equals(informationBean.getCode())) {
                        InformationBean.DataEntity data1 = informationBean.getData();
                        // A missing data block becomes an empty entity, whose rows may still be
                        // null; showInformationData then leaves the strip unchanged.
                        if (data1 == null) {
                            data1 = new InformationBean.DataEntity();
                        }
                        List<InformDto> rows = data1.getRows();

                        showInformationData(refresh, rows);
                    } else {
                        activity.showMessage(errorMessage + informationBean.getMessage());
                    }

                } else {
                    activity.showMessage(errorMessage);
                }


            }
        });
    }

    /**
     * A refresh replaces the strip's items and a non-refresh appends them; a null list changes
     * nothing in either case.
     */
    public void showInformationData(boolean refresh, List<InformDto> list) {

        if (informationAdapter != null) {
            if (refresh) {
                if (list != null) {
                    informationAdapter.setNewData(list);
                }
            } else {
                if (list != null) {
                    informationAdapter.addData(list);
                }
            }
        }

    }

    /**
     * Null lists are skipped on both paths, so a failed or empty page never clears what is already
     * shown.
     */
    public void showRecommendData(boolean refresh, List<com.zaldazo.imopei.model.SolrBeanDto> list) {

        if (recommendAdapter != null) {
            if (refresh) {
                if (list != null) {
                    recommendAdapter.setNewData(list);
                }
            } else {
                if (list != null) {
                    recommendAdapter.addData(list);
                }
            }
            // The footer holds the recommendation grid, so it is hidden whenever the adapter ends
            // up with no items, e.g. after a first page of zero rows.
            if (recommendAdapter.getData().size() <= 0) {
                footerLayout.setVisibility(View.GONE);
            } else {
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Success needs no feedback; only failures reach the user as a message.
     */
    private void showError(boolean isSuccess, String message) {
        if (!isSuccess) {
            activity.showMessage(message);
        }
    }

    public void showSelfData(List<SolrBeanDto> list) {
        LogUtils.info("数据长度11：" + (list == null ? 0 : list.size()));
        if (selfAdapter != null) {
            LogUtils.info("数据长度22：" + (list == null ? 0 : list.size()));
            // Replaces the whole list each time; the log lines above report 0 for a null list.
            selfAdapter.setNewData(list);
        }
    }

    /**
     * Unlike the other show methods, the list is passed to the adapter without a null check.
     */
    public void showPromotionData(boolean refresh, List<PromotionBean.DataEntity> list) {

        if (promotionAdapter != null) {
            if (refresh) {
                promotionAdapter.setNewData(list);
                // The first promotion result is what clears the loading overlay shown in
                // setupViews.
                if (progress != null)
                    progress.showContent();
            } else {
                promotionAdapter.addData(list);
            }
            // The header's sale section is hidden whenever no promotions are listed, e.g. after a
            // refresh that returns an empty list.
            if (promotionAdapter.getData().size() <= 0) {
                saleLayout.setVisibility(View.GONE);
            } else {
                saleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The item is changed in place, then its SKU, product and vendor ids are sent to the goods
     * detail screen.
     */
    public void openGoodsInfo(com.zaldazo.imopei.model.SolrBeanDto solrBeanDto) {
        solrBeanDto.setMinPrice(-1001L);
        //跳转详情
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        intent.putExtra("skuUUID", solrBeanDto.getId());
        intent.putExtra("uuid", solrBeanDto.getProdId());
        intent.putExtra("orgUuid", solrBeanDto.getVendorId());
        activity.startIntent(intent);
        LogUtils.info("跳转详情");
    }

    /**
     * @param positon 这是点击的图片位置
     */
    public void onBannerClick(int positon) {
        // Reads the data saved by fillBanner; if no banner load has succeeded yet, the user gets a
        // message instead.
        BannerBean.DataEntity bannerData = this.bannerData;
        if (bannerData != null) {
            try {
                // A position past the end of the list, or a missing list, throws here and is
                // caught below, so the click does nothing.
                BannerBean.DataEntity.ListEntity selectedBanner = bannerData.getList().get(positon);

                String accessAddress = selectedBanner.getAccessAddress();
                // Banners whose address is null, empty or "#" are not clickable targets; any other
                // address opens in the in-app web screen along with its title.
                if (!"#".equals(accessAddress) && accessAddress != null && !"".equals(accessAddress)) {
                    Intent intent = new Intent(activity, BannerWebActivity.class);
                    intent.putExtra("url", accessAddress);
                    intent.putExtra("title", selectedBanner.getTitle());
                    // This path starts the screen through the fragment's own startActivity rather
                    // than activity.startIntent.
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BaseActivity currentActivity = activity;
            if (currentActivity != null) {
                currentActivity.showMessage("广告栏信息丢失");
            }
        }
    }


    /**
     * 填充Banner
     */
    public void fillBanner(final BannerBean.DataEntity bannerData) {
        LogUtils.info("pager 开始填充");

        this.bannerData = bannerData;

        List<String> urlList = new ArrayList<>();

        if (bannerData != null) {
            String imgUrl = bannerData.getImgUrl();
            List<BannerBean.DataEntity.ListEntity> list = bannerData.getList();
            Iterator<BannerBean.DataEntity.ListEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                BannerBean.DataEntity.ListEntity next = iterator.next();
                String pictureUrl = next.getPictureUrl();
                // Each image URL is the shared prefix joined directly to the entry's path, with no
                // separator added: prefix "P" and path "Q" give "PQ".
                String completePictureUrl = imgUrl + pictureUrl;
                urlList.add(completePictureUrl);

            }
        }

        // The first drawable is used for unselected dots and the second for the current page.
        banner.setPageIndicator(new int[]{R.drawable.unselect_radius, R.drawable.select_radius});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.info("点击：" + position);
                onBannerClick(position);
            }
        });
        // Keeping up to 4 pages on each side alive avoids rebuilding banner images while the
        // banner turns.
        banner.getViewPager().setOffscreenPageLimit(4);

        CBViewHolderCreator<BannerViewHolder> holderCreator = new CBViewHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        };

        // With no URLs the pages are not replaced, so the banner keeps what it showed before.
        if (urlList.size() > 0) {
            banner.setPages(holderCreator, urlList);
        }
        // Auto-turning restarts every time banner data arrives, with the same 5000 ms interval
        // used in onHiddenChanged.
        banner.startTurning(5000);
    }
}
