/*
 * Shows orders in five tabs, each tab filtered by its own set of status codes. initHeaders builds
 * the tab titles and code lists, and it must run first. initView then attaches the pager and tab
 * strip, and refreshTabs makes one OrderListFragment per header in the same order. That shared
 * order ties tab position i to headers.get(i). The tab opened first comes from the "position"
 * intent extra.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.OrderListHeaderBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.MyViewPager;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.fragments.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivityTemp extends BaseActivity {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    /**
     * Tab to open when the screen starts, read from the intent; it defaults to 0, the first tab.
     */
    private int selectedPosition;

    /**
     * Tab definitions in display order. The fragments list is filled in the same order, so both
     * lists are read by the same position.
     */
    List<OrderListHeaderBean> headers;
    /**
     * 各个tab的标题及对应的订单状态
     */
    private void initHeaders() {
        selectedPosition = getIntent().getIntExtra("position", 0);
        headers = new ArrayList<>();
        OrderListHeaderBean header;

        // The first tab's list holds all the status codes used by the other tabs, plus two more.
        ArrayList<String> allList = new ArrayList<>();
        allList.add("2100");
        allList.add("2200");
        allList.add("2201");
        allList.add("2203");
        allList.add("2501");
        allList.add("2500");
        allList.add("2600");
        allList.add("2400");
        allList.add("2401");
        header = new OrderListHeaderBean("全部", allList);
        headers.add(header);


        ArrayList<String> unpaidList = new ArrayList<>();
        unpaidList.add("2100");
        header = new OrderListHeaderBean("待付款", unpaidList);
        headers.add(header);


        ArrayList<String> unreceivedList = new ArrayList<>();
        unreceivedList.add("2200");
        unreceivedList.add("2201");
        unreceivedList.add("2203");
        header = new OrderListHeaderBean("待收货", unreceivedList);
        headers.add(header);


        ArrayList<String> unauditedList = new ArrayList<>();
        unauditedList.add("2400");
        unauditedList.add("2401");
        header = new OrderListHeaderBean("待审核", unauditedList);
        headers.add(header);

        ArrayList<String> cancelledList = new ArrayList<>();
        cancelledList.add("2500");
        header = new OrderListHeaderBean("已取消", cancelledList);
        headers.add(header);
    }


    /**
     * Runs after initHeaders. The adapter reads headers and fragments, and refreshTabs at the end
     * fills fragments and selects the starting tab.
     */
    void initView() {
        progress.showLoading();
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListActivityTemp.this.finish();
            }
        });

        pagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.debug("tabLayout1 position = " + position);
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.debug("tabLayout1 position = " + position);
            }
        });
        refreshTabs();
    }


    /**
     * Rebuilds one fragment per header and then notifies both the pager and the tab strip, so the
     * tab count and titles match the new list. If headers is null, the existing fragments are
     * kept.
     */
    void refreshTabs() {
        if (headers != null) {
            fragments.clear();
            Fragment fragment;
            for (int i = 0; i < headers.size(); i++) {
                fragment = OrderListFragment.newInstance(headers.get(i).getListStatus());
                fragments.add(fragment);
            }
        }

        pagerAdapter.notifyDataSetChanged();
        slidingTabLayout.notifyDataSetChanged();
        LogUtils.debug("position:" + selectedPosition);
        // Selecting happens after the notifies, once the tabs exist. selectedPosition is passed
        // through as it came from the intent.
        slidingTabLayout.setCurrentTab(selectedPosition);
        progress.showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_temp);
        ButterKnife.bind(this);
        initHeaders();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private OrderListPagerAdapter pagerAdapter;
    /**
     * Filled only by refreshTabs. getCount and getItem read it directly, so its size sets the
     * number of tabs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Serves the shared fragments list to the pager, and takes page titles from headers.
     */
    private class OrderListPagerAdapter extends FragmentPagerAdapter {

        public OrderListPagerAdapter(FragmentManager fm) {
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
            try {
                // Position 0 always gets the fixed "全部" title. Other positions use their header's
                // title, and anything out of range, or an exception, falls back to "未知".
                if (position == 0) {
                    return "全部";
                } else if (headers != null && headers.size() > position) {
                    return headers.get(position).getTitle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "未知";
        }
    }
}
