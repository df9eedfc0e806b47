/*
 * Shows a grid of organizations under a header that holds an image banner, a rolling announcement
 * view and two shortcut entries. onCreateView binds the views, then initView sets up
 * pull-to-refresh and a four-column grid adapter. initHeader then attaches the header to that
 * adapter and starts the banner and announcement requests, and loadOrganizations fills the grid.
 * Each request goes through netServer with a BaseCallBackListener that turns the result into a
 * JSON string, parses it into a bean and acts only when the bean's code is "200". bannerData keeps
 * the last banner payload so that onBannerClick can map a page position back to its entry.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.HomeChildIndexFragmentAdapterBack;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.AnnouncementBean;
import com.zaldazo.imopei.model.BannerBean;
import com.zaldazo.imopei.model.OrganizationBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.BannerWebActivity;
import com.zaldazo.imopei.views.PromotionListActivity;
import com.zaldazo.imopei.views.ReportedListActivity;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zaldazo.imopei.views.customs.BannerViewHolder;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.UPMarqueeView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class HomeChildIndexFragmentBack extends BaseFragment {
    /**
     * The three bound views are set by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, which is why the network callbacks check refreshLayout and progress
     * for null.
     */
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    Unbinder unbinder;
    /**
     * Created in initView before initHeader runs, because initHeader attaches the header through
     * adapter.addHeaderView.
     */
    HomeChildIndexFragmentAdapterBack adapter;
    /**
     * banner and marqueeView are looked up inside the header, so they stay null until initHeader
     * has run.
     */
    private ConvenientBanner banner;
    private UPMarqueeView marqueeView;
    LinearLayout headerView;
    /**
     * Holds the last value passed to onHiddenChanged.
     */
    private boolean hidden;
    /**
     * The last banner payload handed to showBanner; onBannerClick indexes its list by page
     * position, and it stays null until a banner request succeeds.
     */
    private BannerBean.DataEntity bannerData;

    private void openReportedList() {
        Intent intent = new Intent(activity, ReportedListActivity.class);
        activity.startIntent(intent);
    }


    /**
     * Must run after the adapter exists. It wires the two shortcut clicks and then starts the
     * banner and announcement requests.
     */
    private void initHeader() {
        // The RecyclerView's parent is passed only so the header's layout params resolve.
        // attachToRoot is false because the adapter, not that parent, holds the header.
        headerView = (LinearLayout) (activity.getLayoutInflater().inflate(R.layout.fragment_home_child_index_header_back, (ViewGroup) rlContentLayout.getParent(), false));
        adapter.addHeaderView(headerView);
        banner = (ConvenientBanner) headerView.findViewById(R.id.vp_pager);
        marqueeView = (UPMarqueeView) headerView.findViewById(R.id.verticalRollingView);
        headerView.findViewById(R.id.ll_reported).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReportedList();
            }
        });

        headerView.findViewById(R.id.iv_snapped).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,PromotionListActivity.class);
                activity.startIntent(intent);
            }
        });
        // The banner and announcement requests run independently of each other and of the
        // organization request started after initHeader returns.
        loadBanner();
        loadAnnouncements();

    }

    /**
     * On success the parsed BannerBean goes to showBanner only when its code is "200". A different
     * code shows the server's message, and a bean that fails to parse shows a generic failure
     * message.
     */
    private void loadBanner() {
        LogUtils.info("获取广告图");
        netServer.selectAdvertisement(new BaseCallBackListener() {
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
            public void onSuccess(Object result) {
                // The round trip through a JSON string maps the untyped result onto BannerBean.
                String data = JsonUtils.toJson(result);
                LogUtils.info("获取广告图成功 onSuccess ,data = \n" + data);
                // The superclass receives the JSON string rather than the raw result object.
                super.onSuccess(data);
                BannerBean bannerBean = JsonUtils.fromJson(data, BannerBean.class);
                if (bannerBean != null) {
                    if ("200".equals(bannerBean.getCode())) {
                        showBanner(bannerBean.getData());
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
     * The arguments bundle is created empty; pid is not stored in it.
     */
    public static HomeChildIndexFragmentBack newInstance(String pid) {
        HomeChildIndexFragmentBack fragment = new HomeChildIndexFragmentBack();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child_index, container, false);
        // Binding must come before initView, which uses the bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Used as the retry action of the empty state in showOrganizations. When offline it only shows
     * a toast and leaves the empty view in place; otherwise it shows loading and reloads the grid
     * as a refresh.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isConnected(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadOrganizations(true);
        }
    };

    void initView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the organizations. The banner and announcements are
                // not requested again.
                loadOrganizations(true);
            }
        });

        rlContentLayout.setLayoutManager(new GridLayoutManager(getContext(), 4));

        adapter = new HomeChildIndexFragmentAdapterBack(R.layout.item_review_fragment_in_grid);
        // bindToRecyclerView sets this adapter on rlContentLayout, so no separate setAdapter call
        // is made.
        adapter.bindToRecyclerView(rlContentLayout);
        // Load-more is turned off and any pending load-more state is cleared, so new data arrives
        // only through refresh.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's data list directly. That entry's uuid
                // is passed to SearchListActivity as the "vendorID" extra.
                OrganizationBean.DataEntity.ListEntity listEntity = ((OrganizationBean.DataEntity.ListEntity) (HomeChildIndexFragmentBack.this.adapter.getData().get(position)));
                String vendorID = listEntity.getUuid();
                Intent intent = new Intent(activity,SearchListActivity.class);
                intent.putExtra("vendorID",vendorID);
                activity.startIntent(intent);
            }
        });
        initHeader();
        // The content view is shown at once rather than a loading view; the grid fills in when
        // loadOrganizations returns.
        progress.showContent();
        loadOrganizations(true);

    }

    /**
     * isrefresh is passed through to showOrganizations, where true replaces the grid data and
     * false appends to it. Every caller in this file passes true.
     */
    void loadOrganizations(boolean isrefresh) {
        netServer.selectOrganization(new BaseCallBackListener() {
            @Override
            public void onComplete() {
                // The refresh spinner is stopped here and again in onError, so a failed request
                // also ends it.
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                activity.showMessage("厂商获取失败");
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (progress != null) {
                    progress.showContent();
                }
            }

            @Override
            public void onSuccess(Object result) {
                String data = JsonUtils.toJson(result);
                LogUtils.info("获取厂商成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                OrganizationBean organizationBean = JsonUtils.fromJson(data, OrganizationBean.class);
                // The loading view is dismissed before the bean is checked, so an unparsable body
                // or a code other than "200" still leaves the content view showing.
                if (progress != null) {
                    progress.showContent();
                }
                if (organizationBean != null) {
                    if ("200".equals(organizationBean.getCode())) {
                        // isrefresh is captured from the enclosing call, so every response applies
                        // the mode its own request was made with.
                        showOrganizations(isrefresh, organizationBean.getData());
                    } else {
                        activity.showMessage("厂商获取失败：" + organizationBean.getMessage());
                    }
                } else {
                    activity.showMessage("厂商获取失败");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the views are unbound, callbacks that arrive later see null refreshLayout and
        // progress and skip them.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("homefragment   hidden" + hidden);
        this.hidden = hidden;
        if (hidden) {
            banner.stopTurning();
        } else {
            banner.startTurning(5000L);
        }
    }


    /**
     * Builds one view per announcement by inflating item_marquee_view and setting the entry's
     * title on its title_tv. The whole list is handed to marqueeView, and an empty input gives an
     * empty view list.
     */
    private void showAnnouncements(List<AnnouncementBean.DataEntity> title) {

        List<View> views = new ArrayList<>();
        for (AnnouncementBean.DataEntity string : title) {
            String string1 = string.getTitle();
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_marquee_view, null);
            TextView title_tv = (TextView) (inflate.findViewById(R.id.title_tv));
            title_tv.setText(string1);
            views.add(title_tv);
        }
        marqueeView.setViews(views);
    }

    /**
     * Follows the same parse-and-check flow as loadBanner. A "200" response whose data list is
     * null leaves the marquee unchanged.
     */
    private void loadAnnouncements() {
        LogUtils.info("获取快报");
        netServer.selectListAnnouncementTitle(new BaseCallBackListener() {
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
            public void onSuccess(Object result) {
                String data = JsonUtils.toJson(result);
                LogUtils.info("获取广告图成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                AnnouncementBean announcementBean = JsonUtils.fromJson(data, AnnouncementBean.class);
                if (announcementBean != null) {
                    if ("200".equals(announcementBean.getCode())) {
                        List<AnnouncementBean.DataEntity> list = announcementBean.getData();
                        if (list != null)
                            showAnnouncements(list);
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
     * Each page URL is the payload's imgUrl prefix joined to an entry's pictureUrl; for example
     * "base/" and "a.png" give "base/a.png". Because the URLs keep the order of data.getList(), a
     * page position from the click listener lines up with the same index in bannerData.
     */
    public void showBanner(BannerBean.DataEntity data) {
        LogUtils.debug("pager 开始填充");
        bannerData = data;
        List<String> listEntities = new ArrayList<>();
        if (data != null) {
            String imgUrl = data.getImgUrl();
            List<BannerBean.DataEntity.ListEntity> list = data.getList();

            for (BannerBean.DataEntity.ListEntity listEntity : list) {
                listEntities.add(imgUrl + listEntity.getPictureUrl());
            }
        }
        // The first drawable marks unselected pages and the second marks the selected page.
        banner.setPageIndicator(new int[]{R.drawable.unselect_radius, R.drawable.select_radius});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.debug("点击：" + position);
                onBannerClick(position);
            }
        });
        // Keeps up to four pages on each side of the current one alive in the pager.
        banner.getViewPager().setOffscreenPageLimit(4);
        // With no URLs, setPages is skipped and the banner keeps whatever pages it already had.
        if (listEntities.size() > 0) {
            banner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, listEntities);
        }
        // Pages turn automatically every 5000 ms.
        banner.startTurning(5000L);

    }

    /**
     * Looks up the entry at position in bannerData and returns without navigating when its access
     * address is null, empty or "#". Otherwise it opens BannerWebActivity with the address as
     * "url" and the entry's title as "title". Any exception, such as a position beyond the list,
     * is printed and ignored.
     */
    public void onBannerClick(int position) {
        if (bannerData != null) {
            try {
                BannerBean.DataEntity.ListEntity listEntity = bannerData.getList().get(position);
                String accessAddress = listEntity.getAccessAddress();
                if ("#".equals(accessAddress) || accessAddress == null || "".equals(accessAddress)) {
                    return;
                }
                Intent intent = new Intent(activity, BannerWebActivity.class);
                intent.putExtra("url", accessAddress);
                intent.putExtra("title", listEntity.getTitle());
                // This uses the fragment's own startActivity, while the other screens in this file
                // are opened through activity.startIntent.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (activity != null) {
                activity.showMessage("广告栏信息丢失");
            }
        }
    }

    /**
     * On refresh, the image base URL is set before setNewData so item binding already uses the new
     * prefix. The empty state with retryListener appears when the replaced list is empty. On
     * append, the new items are added without touching the base URL or the empty check.
     */
    public void showOrganizations(boolean isrefresh, OrganizationBean.DataEntity data) {
        if (adapter != null) {
            if (isrefresh) {//如果是刷新，那么清空数据
                String baseUrl = data.getImgUrl();
                adapter.setImageBaseUrl(baseUrl);
                adapter.setNewData(data.getList());
                if (progress != null) {
                    if(adapter.getData().size()>0){
                        progress.showContent();
                    }else{
                        progress.showEmpty(progress.getContext().getString(R.string.content_empty), retryListener);
                    }
                }
            } else {//不是，那么就添加数据
                adapter.addData(data.getList());
            }
        }

    }
}
