/*
 * Builds a home screen as a two-column RecyclerView of recommended products, with a header view
 * holding an auto-turning banner, a vertical marquee of news titles, a live-square image and
 * shortcut icons that open other screens. onCreateView binds the views and calls initViews, which
 * creates the adapter before initHeader attaches the header to it and then starts four independent
 * api requests: banner, news, a recommendation page and resource visibility. Each request callback
 * converts the response to a JSON string, parses a bean, treats code "200" as success and routes
 * the data to fillBanner, showNewsMarquee, updateRecommendList or showData; other outcomes show a
 * message through the host activity. The recommendation list pages through the shared
 * recommendPage counter, driven by pull-to-refresh (first page) and the adapter's load-more
 * callback (next page).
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
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.HomeMPFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.HomeQMPresenter;
import com.zaldazo.imopei.dialog.DataView;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.event.MainEvent;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.model.BannerBean;
import com.zaldazo.imopei.model.DayDayBean;
import com.zaldazo.imopei.model.InformDto;
import com.zaldazo.imopei.model.InformationBean;
import com.zaldazo.imopei.model.ResourceListBean;
import com.zaldazo.imopei.model.SearchBean;
import com.zaldazo.imopei.utils.ExceptionUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.BannerWebActivity;
import com.zaldazo.imopei.views.CustomerActivity;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.InformationListActivity;
import com.zaldazo.imopei.views.LiveSquareActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.SearchActivity;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zaldazo.imopei.views.SearchPromotionListActivity;
import com.zaldazo.imopei.views.SnappedListActivity;
import com.zaldazo.imopei.views.VendorsListActivity;
import com.zaldazo.imopei.views.customs.BannerViewHolder;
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

/**
 * Home fragment; it also implements DataView so the resource-display response can be delivered
 * through showData and errors through showMessage.
 */
public class HomeMPFragment extends BaseFragment implements DataView {

    @BindView(R.id.rl_serach)
    RelativeLayout rl_serach;
    Unbinder unbinder;
    HomeMPFragmentAdapter adapter;
    @BindView(R.id.progress)
    ProgressActivity progress;

    private ConvenientBanner convenientBanner;//顶部广告栏控件
    private ImageView liveSquareImage;
    private UPMarqueeView marqueeView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    LinearLayout headerView;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    private BannerBean.DataEntity bannerData;//广告栏数据
    private boolean hidden;
    /**
     * Running sum of vertical scroll deltas since the last jump to top, used to fade in the search
     * bar background.
     */
    int scrollOffset = 0;
    @BindView(R.id.search_back)
    View search_back;
    @BindView(R.id.float_btn)
    ImageView float_btn;

    /**
     * Last requested recommendation page, counted from 1; loadRecommendPage resets it and
     * increments it before each request, and rolls it back when a later page fails.
     */
    private int recommendPage;//推荐列表分页
    /**
     * A page returning fewer rows than this is taken as the last one, which ends load-more.
     */
    private int recommendPageSize = 10;//推荐每页条数
    private int listOffset;//列表偏移
    private String lastKeyword;//上一个关键字

    private HomeQMPresenter presenter = new HomeQMPresenter(activity, this);
    /**
     * Retry handler: it refuses to reload without network and otherwise shows the loading state
     * and requests page 1 again.
     */
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadRecommendPage(true);
        }
    };

    /**
     * Requests the list of special-offer vendor ids and, on a "200" response, opens
     * SearchListActivity with them in the "vendorIDs" extra; a non-200 code shows the fail text
     * with the server message appended, and an unparseable response or error shows the fail text
     * alone.
     */
    private void loadDayDayVendors() {
        LogUtils.info("获取自营厂商");
        api.gotoDayDay(
                new BaseCallBackListener() {
                    String failMessage = "获取失败";

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.error(e.getMessage());
                        activity.showMessage(failMessage);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        data = JsonUtils.toJson(data);
                        LogUtils.info("自营厂商成功 onSuccess ,data = " + "\n" + data);
                        super.onSuccess((String) data);
                        DayDayBean dto = JsonUtils.fromJson((String) data, DayDayBean.class);
                        if (dto != null) {
                            if ("200".equals(dto.getCode())) {
                                ArrayList<String> vendorids = dto.getData();
                                Intent intent = new Intent(activity, SearchListActivity.class);
                                intent.putStringArrayListExtra("vendorIDs", vendorids);
                                activity.startIntent(intent);
                            } else
                                activity.showMessage(failMessage + dto.getMessage());
                        } else {
                            activity.showMessage(failMessage);
                        }
                    }
                });
    }

    private void initHeader() {
        // Inflated against the RecyclerView's parent only to get layout params (attachToRoot is
        // false); the adapter owns the header, so adapter must already exist, which is why
        // initViews calls this after creating it.
        headerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.fragment_home_mp_header, (ViewGroup) rlContentLayout.getParent(), false);
        adapter.addHeaderView(headerView);
        convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.vp_pager);
        liveSquareImage=(ImageView) headerView.findViewById(R.id.iv_live_square);
        marqueeView=headerView.findViewById(R.id.verticalRollingView);
        headerView.findViewById(R.id.ll_reported).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InformationListActivity.class);
                activity.startIntent(intent);
            }
        });

        headerView.findViewById(R.id.ic_home_mmt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openMiniProgram();
            }
        });

        headerView.findViewById(R.id.ic_home_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderListActivity.class);
                intent.putExtra("position", 0);
                activity.startIntent(intent);
            }
        });

        headerView.findViewById(R.id.ic_home_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showMessage("即将开放");
            }
        });

        headerView.findViewById(R.id.ic_home_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchListActivity.class);
                intent.putExtra("type", "NEW");
                activity.startIntent(intent);
            }
        });

        headerView.findViewById(R.id.ic_home_classification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Categories are shown by another component, so this posts an event on the bus
                // instead of starting an activity.
                BusHolder.post(new MainEvent(MainEvent.ACTION_SHOW_CATEGORIES));
            }
        });

        headerView.findViewById(R.id.iv_vendors).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VendorsListActivity.class);
                activity.startIntent(intent);

            }
        });

        headerView.findViewById(R.id.iv_limit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchPromotionListActivity.class);
                intent.putExtra("type", "LIMIT");
                activity.startIntent(intent);
            }
        });

        headerView.findViewById(R.id.iv_giv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchPromotionListActivity.class);
                intent.putExtra("type", "GIV");
                activity.startIntent(intent);
            }
        });

        headerView.findViewById(R.id.iv_suit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchPromotionListActivity.class);
                intent.putExtra("type", "SUIT");
                activity.startIntent(intent);
            }
        });

        // Unlike the other shortcuts this one needs server data first, so the screen is opened
        // from loadDayDayVendors' success callback.
        headerView.findViewById(R.id.iv_dayday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("天天特价");
                loadDayDayVendors();
            }
        });

        liveSquareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveSquareActivity.class);
                activity.startIntent(intent);
            }
        });
    }

    /**
     * Creates the fragment with an empty arguments bundle; param1 is not stored.
     */
    public static HomeMPFragment newInstance(String param1) {
        HomeMPFragment fragment = new HomeMPFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    //加载推荐数据分页
    void loadRecommendPage(final boolean firstPage) {
        // Page 1 is requested when firstPage is true (reset to 0, then incremented), otherwise the
        // next page; for example after pages 1 and 2 have loaded, a load-more asks for page 3.
        if (firstPage) {
            recommendPage = 0;
        }
        recommendPage++;
        LogUtils.debug("推荐分页：" + recommendPage);

        api.queryRecommendForUser(
                recommendPage,
                new BaseCallBackListener() {
                    String failMessage = "推荐产品获取失败";

                    /** 下一页没有取到：退回页码，列表底部显示加载失败 */
                    void loadMoreFailed() {
                        // Only load-more failures roll the counter back, so a retry asks for the
                        // same page again: if page 3 fails the counter returns to 2 and the next
                        // load-more requests 3. A first-page failure keeps the counter at 1.
                        if (!firstPage) {
                            recommendPage--;
                            if (adapter != null)
                                adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtils.error("推荐获取完毕---");
                        if (refreshLayout != null)
                            refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The refresh spinner is stopped here as well as in onComplete, so it
                        // stops whichever terminal callback arrives.
                        LogUtils.error("推荐获取失败：" + e.getMessage());
                        loadMoreFailed();
                        finishLoading(false, failMessage);
                        if (refreshLayout != null)
                            refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        data = JsonUtils.toJson(data);
                        LogUtils.info("获取推荐成功 onSuccess ,data = " + "\n" + data);
                        super.onSuccess((String) data);
                        SearchBean dto = JsonUtils.fromJson((String) data, SearchBean.class);
                        if (dto != null) {
                            if ("200".equals(dto.getCode())) {
                                SearchBean.DataEntity recommendDto = dto.getData();
                                // loadMoreComplete is called first so that loadMoreEnd below can
                                // override it when this was the last page.
                                if (adapter != null)
                                    adapter.loadMoreComplete();
                                if (recommendDto == null)
                                    recommendDto = new SearchBean.DataEntity();
                                List<SolrBeanDto> solrBeanDtos = recommendDto.getRows();
                                // A null row list or a short page ends load-more: with 10 per
                                // page, 7 rows end it immediately, while exactly 10 rows allow
                                // another request, which ends it when it returns fewer.
                                if (solrBeanDtos == null
                                        || (solrBeanDtos != null && solrBeanDtos.size() < recommendPageSize)) {
                                    if (adapter != null)
                                        adapter.loadMoreEnd(false);
                                }
                                finishLoading(true, null);
                                // Rows are passed as returned, so a null list leaves the current
                                // adapter data untouched.
                                updateRecommendList(firstPage, recommendDto.getRows());
                            } else {
                                loadMoreFailed();
                                finishLoading(false, failMessage + dto.getMessage());
                            }
                        } else {
                            loadMoreFailed();
                            finishLoading(false, failMessage);
                        }
                    }
                });

    }

    /**
     * Requires ButterKnife binding to have run, since every bound view is used here; the order
     * adapter, header, then data loads matters because the header and the load callbacks all go
     * through adapter.
     */
    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecommendPage(true);
            }
        });

        rlContentLayout.setLayoutManager(
                new GridLayoutManager(getContext(), 2));
        adapter = new HomeMPFragmentAdapter(R.layout.item_home_mp_list);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        // Load-more is triggered by the adapter when the list end is reached and always requests
        // the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecommendPage(false);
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
                // scrollOffset is only reset by float_btn, so it tracks distance from the top as
                // long as the list is not scrolled by other means.
                scrollOffset += dy;
                // The back-to-top button is opaque only while scrolling down (dy > 0) and
                // transparent on any upward or zero move.
                if (dy <= 0) {
                    float_btn.setAlpha((float) 0.0);
                } else {
                    float_btn.setAlpha((float) 1.0);
                }
                // Fades the search bar background over the first 280 px: an offset of 140 gives
                // alpha 0.5, and 560 gives 2, capped to 1.
                float alpha = scrollOffset / (float) 280;
                if (alpha > 1)
                    alpha = 1;
                search_back.setAlpha(alpha);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so it counts product rows only and not
                // the header.
                List<SolrBeanDto> dtos = HomeMPFragment.this.adapter.getData();
                openGoodsInfo(dtos.get(position));
            }
        });
        initHeader();//初始化头部
        // The loading state is cleared by finishLoading once the recommendation request finishes,
        // whatever its result.
        progress.showLoading();
        loadAdvertisement();
        loadNews(true);
        loadRecommendPage(true);
        // loadResourceDisplay declares a checked Exception, so it is wrapped here and a failure
        // only prints a stack trace without stopping the other loads.
        try {
            loadResourceDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设置的资源是否显示
     */
    public void loadResourceDisplay() throws Exception {
        // Asks the server whether the "MALL_LIVE" resource should be shown; a "200" response is
        // passed to showData, which toggles the live-square image.
        LogUtils.info("获取资源是否显示");
        List<String> cells = new ArrayList<>();
        cells.add("MALL_LIVE");
        api.resourceDisplay(cells, new BaseCallBackListener<Object>() {
            String failMessage = "资源显示获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                try {
                    LogUtils.error("登录错误\n" + e.getMessage());
                    // Timeouts show only the fail text; other errors append the exception message
                    // after a colon.
                    if (ExceptionUtils.isSocketTimeout(e))
                        HomeMPFragment.this.showMessage(failMessage);
                    else
                        HomeMPFragment.this.showMessage(failMessage + "：" + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object data) {
                data = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = " + "\n" + data);
                ResourceListBean result = JsonUtils.fromJson((String) data, ResourceListBean.class);
                if (result != null) {
                    if ("200".equals(result.getCode())) {
                        HomeMPFragment.this.showData(result);
                    } else

                        HomeMPFragment.this.showMessage(failMessage + result.getMessage());
                } else
                    HomeMPFragment.this.showMessage(failMessage);
            }
        });
    }

    /**
     * Jumps back to the top and resets scrollOffset and both alphas, so the scroll listener's fade
     * calculation starts again from 0.
     */
    @OnClick(R.id.float_btn)
    void float_btn() {
        rlContentLayout.scrollToPosition(0);
        float_btn.setAlpha((float) 0);
        scrollOffset = 0;
        search_back.setAlpha((float) 0);
    }

    @OnClick(R.id.ic_home_news)
    void ic_home_news() {
        Intent intent = new Intent(activity, CustomerActivity.class);
        activity.startIntent(intent);
    }

    @Override
    public void showMessage(String message) {
        activity.showMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_mp, container, false);
        // Binding must happen before initViews, which reads the bound views; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings together with the view and detaches the presenter.
        unbinder.unbind();
        presenter.detach();
    }

    /**
     * The banner only auto-turns while the fragment is visible: hiding stops it, showing restarts
     * it with a 5000 ms interval, matching fillBanner.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("homefragment   hidden" + hidden);
        this.hidden = hidden;
        if (hidden)
            convenientBanner.stopTurning();
        else
            convenientBanner.startTurning(5000);
    }

    @OnClick(R.id.search_ll)
    void search_ll() {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startIntent(intent);
    }

    /**
     * 点击广告及响应事件
     */
    public void onBannerClick(int position) {
        // position is the banner page index, which matches bannerData's list because fillBanner
        // builds one URL per list entry in the same order.
        if (bannerData != null) {
            try {
                BannerBean.DataEntity.ListEntity listEntity = bannerData.getList().get(position);
                String url = listEntity.getAccessAddress();
                // An address of "#", null or empty makes the banner inert: the click does nothing.
                if ("#".equals(url) || url == null || "".equals(url))
                    return;

                Intent intent = new Intent(activity, BannerWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", listEntity.getTitle());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // bannerData is null until fillBanner runs, so a click before the banner response
            // shows a message instead.
            if (activity != null) {
                activity.showMessage("广告栏信息丢失");
            }
        }

    }

    /**
     * Opens the snapped-list screen with the SKU id in the "uuid" extra.
     */
    public void openSnappedList(String skuUUID, String name) {
        Intent intent = new Intent(activity, SnappedListActivity.class);
        intent.putExtra("uuid", skuUUID);
        activity.startIntent(intent);
    }

    /**
     * Loads the banner; a "200" response is passed to fillBanner, other results only show a
     * message, leaving the banner without pages.
     */
    private void loadAdvertisement() {
        LogUtils.info("获取广告图");
        api.selectAdvertisement(
                new BaseCallBackListener() {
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
                    public void onSuccess(Object data) {
                        data = JsonUtils.toJson(data);
                        LogUtils.info("获取广告图成功 onSuccess ,data = " + "\n" + data);
                        super.onSuccess((String) data);
                        BannerBean dto = JsonUtils.fromJson((String) data, BannerBean.class);
                        if (dto != null) {
                            if ("200".equals(dto.getCode())) {
                                fillBanner(dto.getData());
                            } else
                                activity.showMessage("广告图获取失败：" + dto.getMessage());
                        } else {
                            activity.showMessage("广告图获取失败");
                        }
                    }
                });
    }

    /**
     * Opens the product detail screen, passing the item's id, product id and vendor id as
     * "skuUUID", "uuid" and "orgUuid"; the min price on the passed item is set before navigation.
     */
    public void openGoodsInfo(SolrBeanDto solrBeanDto) {
        solrBeanDto.setMinPrice(-1001l);
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        intent.putExtra("skuUUID", solrBeanDto.getId());
        intent.putExtra("uuid", solrBeanDto.getProdId());
        intent.putExtra("orgUuid", solrBeanDto.getVendorId());
        activity.startIntent(intent);
        LogUtils.debug("跳转详情");
    }

    /**
     * Builds one marquee row per news item by inflating the item layout, setting its title_tv to
     * the item title and collecting that TextView; the whole list replaces the marquee's views.
     */
    private void showNewsMarquee(List<InformDto> texts) {
        Iterator<InformDto> iterator=texts.iterator();
        List<View> views=new ArrayList<>();
        while (iterator.hasNext()){
            String text=iterator.next().getTitle();
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_marquee_view,null);
            TextView textView=(TextView) linearLayout.findViewById(R.id.title_tv);
            textView.setText(text);
            views.add(textView);
        }

        marqueeView.setViews(views);
    }

    /**
     * Only "MALL_LIVE" entries have an effect, showing or hiding the live-square image from their
     * show flag; other codes are ignored, a null list changes nothing, and if the code repeats the
     * last entry wins.
     */
    private void updateLiveVisibility(List<ResourceListBean.DataEntity> list){
        if (list==null) return ;
        for (ResourceListBean.DataEntity bean:list){
            switch (bean.getCode()){
                case "MALL_LIVE":
                    if (bean.getShow())liveSquareImage.setVisibility(View.VISIBLE);
                    else liveSquareImage.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests valid news items dated up to the current time and shows their titles in the
     * marquee; the arguments 1 and 6 are passed to the request unchanged.
     */
    void loadNews(final boolean refresh){

        // The current time is sent as text in this pattern with a numeric zone offset, e.g. +0800.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        Map param = new HashMap();
        param.put("status", "VALID");
        param.put("lastDate", dateFormat.format(new Date()));

        api.selectMediaListByTitle(param,1, 6, new BaseCallBackListener() {
            String failMessage = "资讯获取失败";
            @Override
            public void onError(@NonNull Throwable e) {
                String errMessage = "资讯获取失败：" + e.getMessage();
                LogUtils.error(errMessage);
                activity.showMessage(failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                data = JsonUtils.toJson(data);
                LogUtils.info( "获取资讯成功 onSuccess ,data = " + "\n" + data);
                super.onSuccess((String)data);
                InformationBean informationBean = JsonUtils.fromJson((String)data,InformationBean.class);
                if(informationBean != null){
                    if ("200".equals(informationBean.getCode())) {
                        InformationBean.DataEntity dataEntity = informationBean.getData();
                        // A missing data object is replaced by an empty one so the row check below
                        // can run; rows that are null leave the marquee unchanged.
                        if(dataEntity == null){
                            dataEntity = new InformationBean.DataEntity();
                        }
                        List<InformDto> dtoList = dataEntity.getRows();
                        if (dtoList != null)
                            showNewsMarquee(dtoList);
                    } else {
                        activity.showMessage(failMessage + informationBean.getMessage());
                    }
                }else {
                    activity.showMessage(failMessage);
                }
            }
        });
    }

    /**
     * 填充广告栏
     */
    public void fillBanner(BannerBean.DataEntity dataEntity) {
        // Stores the data for onBannerClick and builds page URLs by prefixing the shared image
        // base to each picture path, so base "img/" and path "a.png" give "img/a.png".
        LogUtils.debug("pager 开始填充");
        this.bannerData = dataEntity;
        List<String> urls = new ArrayList<>();
        if (dataEntity != null) {
            String baseUrl = dataEntity.getImgUrl();
            for (BannerBean.DataEntity.ListEntity listEntity : dataEntity.getList()) {
                urls.add(baseUrl + listEntity.getPictureUrl());
            }
        }
        // 静式添加指示器
        convenientBanner.setPageIndicator(new int[]{R.drawable.unselect_radius, R.drawable.select_radius});
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.debug("点击：" + position);
                onBannerClick(position);
            }
        });
        // Keeps up to 4 pages on each side alive, so turning does not recreate their views.
        convenientBanner.getViewPager().setOffscreenPageLimit(4);
        CBViewHolderCreator holderCreator = new CBViewHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        };
        // Pages are set only when there is at least one URL; turning is started either way with
        // the same 5000 ms interval that onHiddenChanged uses.
        if (urls.size() > 0)
            convenientBanner.setPages(holderCreator, urls);
        convenientBanner.startTurning(5000);
    }

    /**
     * needMake false means a failure, so message is shown; in every case the progress view
     * switches to content, ending the loading state set in initViews or the retry handler.
     */
    public void finishLoading(boolean needMake, String message) {
        if (!needMake)
            activity.showMessage(message);
        if (progress != null)
            progress.showContent();
    }

    /**
     * Page 1 replaces the adapter data (a refresh) and later pages append to it; a null list
     * changes nothing, and nothing happens before the adapter exists.
     */
    public void updateRecommendList(boolean isFirstPage, List<SolrBeanDto> list) {
        if (adapter == null)
            return;
        if (isFirstPage) {
            if (list != null)
                adapter.setNewData(list);
        } else {
            if (list != null)
                adapter.addData(list);
        }

    }

    /**
     * DataView callback; only ResourceListBean results are handled, and they drive the live-square
     * visibility.
     */
    @Override
    public void showData(Object data) {
        if (data instanceof ResourceListBean){
            updateLiveVisibility(((ResourceListBean) data).getData());
        }
    }
}
