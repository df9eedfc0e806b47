/*
 * Shows news categories as swipeable tabs, one child fragment per category, with a drop-down popup
 * as a second way to pick a category. onCreate binds views, wires the title bar's back and search
 * buttons, builds the popup, then sets up the pager and requests the category list while a loading
 * view is shown. A successful response puts a local "首页" entry with an empty uuid ahead of the
 * server categories, hands the list to the popup and rebuilds the fragments that the inner adapter
 * serves. infoTypes and fragments are read by the adapter, the popup and the tab strip, so tab
 * position, fragment index and list index all refer to the same category.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.InformationTypeBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.InformationTypePopup;
import com.zaldazo.imopei.views.customs.MyViewPager;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.fragments.InformationChildFragment;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class InformationListActivity extends BaseActivity {
    @BindView(R.id.progress)
    ProgressActivity progress;

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.view_pager)
    MyViewPager viewPager;

    private InformationPagerAdapter pagerAdapter;
    /**
     * The inner adapter reads this list directly in getCount and getItem; refreshTabs clears and
     * refills it, then notifies the adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index i here is the title of tab i and the source of fragment i; after a successful load,
     * index 0 is the locally added home entry.
     */
    private List<InformationTypeBean.DataEntity.ListEntity> infoTypes = new ArrayList<>();

    @BindView(R.id.tab_img)
    ImageView tab_img;

    @BindView(R.id.search_list_line)
    View search_list_line;

    /**
     * Created in initPopup before any request is sent, so the success callback can call setItems
     * on it without a null check.
     */
    private InformationTypePopup filterPopup;

    @BindView(R.id.panel_view)
    View panel_view;

    /**
     * 初始化筛选弹出框
     */
    private void initPopup() {
        // Reads the display size in pixels and passes the full width and height to the popup's
        // constructor.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        int mScreenWidth = dm.widthPixels;
        filterPopup = new InformationTypePopup(this, mScreenWidth, mScreenHeight);
        filterPopup.initPopup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_list);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ttHead.setMoreImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InformationListActivity.this, InformationSearchActivity.class);
                startIntent(intent);
            }
        });
        // The popup is built first because initViewPager starts the request whose success callback
        // uses filterPopup.
        initPopup();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void initViewPager() {
        pagerAdapter = new InformationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page in memory.
        viewPager.setOffscreenPageLimit(1);
        // From here on the tab strip takes its tab count and titles from the adapter, including
        // getPageTitle.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.d("tabLayout1 position = " + position);
            }

            // Tapping the tab that is already selected moves the popup's selection to that
            // position; selecting a new tab only logs it.
            @Override
            public void onTabReselect(int position) {
                LogUtils.d("tabLayout1 position = " + position);
                if (filterPopup != null) {
                    filterPopup.setSelectedIndex(position);
                }
            }
        });
        // Shows the loading view until the request answers through onError, onSuccess or
        // showLoadState.
        progress.showLoading();
        loadInfoTypes();
    }

    /**
     * 刷新 tab
     */
    void refreshTabs() {
        // Builds one InformationChildFragment per category from its name and uuid, so the home
        // entry's fragment gets an empty uuid.
        if (infoTypes != null) {
            fragments.clear();
            for (int i = 0; i < infoTypes.size(); i++) {
                InformationTypeBean.DataEntity.ListEntity pop = infoTypes.get(i);
                InformationChildFragment infoFragment = InformationChildFragment.newInstance(pop.getPname(), pop.getUuid());
                fragments.add(infoFragment);
            }
        }
        // The pager adapter is notified first so the tab strip reads the new page count and titles
        // when it refreshes.
        pagerAdapter.notifyDataSetChanged();
        slidingTabLayout.notifyDataSetChanged();
        //默认选中首页
        selectTab(0);
        progress.showContent();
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
     * Does nothing but show a toast while the device is offline; otherwise shows the loading view
     * and sends the category request again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkConnected(MyApplication.getAppContext())) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadInfoTypes();
        }
    };

    /**
     * 获取资讯分类列表
     */
    void loadInfoTypes() {
        // Asks the server for the group list under the key "inform_group"; the callback runs the
        // parsing and builds the tabs.
        api.selectGroups("inform_group", new BaseCallBackListener() {
            String errorMsg = "资讯分类获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                showLoadState(false, errorMsg + ":" + e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The response object is turned into JSON and parsed again so it can be read as an
                // InformationTypeBean.
                String json = JsonUtils.toJson(data);
                InformationTypeBean bean = JsonUtils.fromJson(json, InformationTypeBean.class);
                LogUtils.d("获取：" + json);
                if (bean != null) {
                    // The result code is compared as the string "200"; any other code shows an
                    // error that includes the server's message.
                    if("200".equals(bean.getCode())){
                        InformationTypeBean.DataEntity dataEntity = bean.getData();
                        if(dataEntity != null){
                            List<InformationTypeBean.DataEntity.ListEntity> list = dataEntity.getList();
                            // Builds the local home entry, added at index 0 so it becomes the
                            // first tab ahead of the server categories.
                            InformationTypeBean.DataEntity.ListEntity indexData = new InformationTypeBean.DataEntity.ListEntity();
                            indexData.setPname("首页");
                            indexData.setUuid("");
                            infoTypes.add(0 , indexData);
                            if (list != null) {
                                infoTypes.addAll(list);
                            }
                            filterPopup.setItems(infoTypes);
                        }
                        // Runs for every "200" response, even when data is null; in that case the
                        // tabs are rebuilt from whatever infoTypes already holds.
                        refreshTabs();
                        showLoadState(true , null);
                    }else{
                        showLoadState(false, errorMsg + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMsg);
                }
            }
        });
    }

    /**
     * Opens the category popup below the search_list_line view.
     */
    @OnClick(R.id.tab_img)
    void tab_img() {
        popupShown = true;
        filterPopup.showAsDropDown(search_list_line);
    }

    /**
     * Serves pages straight from the activity's fragments list, with tab titles taken from
     * infoTypes.
     */
    private class InformationPagerAdapter extends FragmentPagerAdapter {
        public InformationPagerAdapter(FragmentManager fm) {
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
            // Returns the category name for the position, or "未知" when the position is past the
            // end of infoTypes or the lookup throws.
            try {
                String name = "未知";
                if (infoTypes != null && infoTypes.size() > position) {
                    name = infoTypes.get(position).getPname();
                }
                LogUtils.e(name);
                return infoTypes != null && infoTypes.size() > position ? infoTypes.get(position).getPname() : name;

            } catch (Exception e) {
                e.printStackTrace();
                return "未知";
            }
        }
    }

    boolean popupShown = false;

    /**
     * Moves the popup selection and the tab strip to the same index; refreshTabs calls it with 0
     * to open on the home tab.
     */
    public void selectTab(int index) {
        if(filterPopup != null){
            LogUtils.d("跳转："+index);
            filterPopup.setSelectedIndex(index);
        }
        slidingTabLayout.setCurrentTab(index);
    }


    /**
     * Shows or hides panel_view with a View visibility constant such as View.GONE.
     */
    public void setPanelVisibility(int visibility) {
        panel_view.setVisibility(visibility);
    }
}
