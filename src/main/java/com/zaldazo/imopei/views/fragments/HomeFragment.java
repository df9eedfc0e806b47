/*
 * Builds the home screen as sliding tabs over a view pager. initViews attaches the pager adapter
 * and tab layout, shows loading and calls loadGroups. A successful response rebuilds tabEntities
 * as a placeholder entry followed by the server's groups, and refreshTabs turns that list into one
 * fragment per entry. fragments and tabEntities share indexes, and the pager adapter reads both of
 * them for its count, pages and titles. Any failure shows an error view whose retry checks the
 * network and then repeats loadGroups.
 */
package com.zaldazo.imopei.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.ParentClassBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.MyViewPager;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.progress)
    ProgressActivity progress;
    Unbinder unbinder;
    /**
     * Kept in step with tabEntities index for index; the pager adapter's count and pages come from
     * this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private HomeFragmentPagerAdapter pagerAdapter;
    /**
     * Index 0 is the placeholder for the first tab. getPageTitle returns a fixed string for
     * position 0 and never reads it.
     */
    private List<ParentClassBean.DataEntity.ListEntity> tabEntities = new ArrayList<>();

    public HomeFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;

    }


    void loadGroups() {

        netServer.selectGroups(new BaseCallBackListener() {
            String errorPrefix = "首页信息获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                showResult(false, errorPrefix + ":" + e.getMessage());
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                String data = JsonUtils.toJson(result);
                ParentClassBean parentClassBean = JsonUtils.fromJson(data, ParentClassBean.class);
                LogUtils.debug("获取：" + data);
                if (parentClassBean != null) {
                    if ("200".equals(parentClassBean.getCode())) {
                        ParentClassBean.DataEntity dataEntity = parentClassBean.getData();
                        // If the response has no data entity, tabEntities is not cleared, so the
                        // earlier tabs remain when refreshTabs runs.
                        if (dataEntity != null) {
                            List<ParentClassBean.DataEntity.ListEntity> list = dataEntity.getList();
                            tabEntities.clear();
                            // index 0 is a placeholder entry for the home tab
                            tabEntities.add(new ParentClassBean.DataEntity.ListEntity());
                            if (list != null) {
                                tabEntities.addAll(list);
                            }
                        }
                        refreshTabs();
                        showResult(true, null);
                    } else {
                        showResult(false, errorPrefix + "：" + parentClassBean.getMessage());
                    }
                } else {
                    showResult(false, errorPrefix);
                }
            }
        });
    }

    void initViews() {
        pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // The tab layout is linked to the pager while the adapter is still empty. refreshTabs
        // later notifies both so the tabs rebuild from the new count and titles.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.debug("tabLayout1" + " position = " + position);
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.debug("tabLayout1" + " position = " + position);
            }
        });
        progress.showLoading();
        loadGroups();
    }

    void refreshTabs() {
        if (tabEntities != null) {
            fragments.clear();
            for (int i = 0; i < tabEntities.size(); i++) {

                // For example, two server groups give three entries: a HomeMPFragment, then one
                // HomeChildFragment per group, built from that group's pname and uuid.
                if (i == 0) {
                    //第一页是首页
                    fragments.add(HomeMPFragment.newInstance("首页"));
                } else {
                    ParentClassBean.DataEntity.ListEntity listEntity = tabEntities.get(i);
                    fragments.add(HomeChildFragment.newInstance(listEntity.getPname(), listEntity.getUuid()));
                }
            }
        }
        // The pager adapter is notified before the tab layout, so the tabs read the updated count
        // and titles.
        pagerAdapter.notifyDataSetChanged();
        slidingTabLayout.notifyDataSetChanged();
        setCurrentTab(0);

        progress.showContent();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Acts only when the current page is a HomeMPFragment, which from refreshTabs is position 0.
     * It scrolls that fragment's rlContentLayout directly, and does nothing while no fragments
     * exist.
     */
    public void scrollToPosition(int position) {
        Fragment current = fragments.isEmpty() ? null : fragments.get(viewPager.getCurrentItem());
        if (current instanceof HomeMPFragment) {
            ((HomeMPFragment) current).rlContentLayout.scrollToPosition(position);
        }
    }

    public void setCurrentTab(int i) {
        LogUtils.debug("跳转：" + i);
        slidingTabLayout.setCurrentTab(i);
    }

    /**
     * getItem returns the prebuilt fragment from fragments instead of creating one, so each tab's
     * page is the instance refreshTabs made.
     */
    private class HomeFragmentPagerAdapter extends FragmentPagerAdapter {


        public HomeFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Position 0 always gets the fixed first-tab title. Other positions use the group's
            // pname when the position is within tabEntities, and the fallback title is returned
            // otherwise or on any exception.
            try {
                if (position == 0) {
                    return "首页";
                }
                if (tabEntities != null && tabEntities.size() > position) {
                    return tabEntities.get(position).getPname();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "未知";
        }
    }

    /**
     * When offline it only shows a toast and leaves the error view; otherwise it shows loading and
     * repeats loadGroups.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isConnected(getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadGroups();
        }
    };

    /**
     * Success switches the progress view to its content. Failure shows msg with retryListener as
     * the retry action, and both branches are skipped once progress has been unbound.
     */
    private void showResult(boolean isok, String msg) {
        if (isok) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(msg, retryListener);
            }
        }
    }
}
