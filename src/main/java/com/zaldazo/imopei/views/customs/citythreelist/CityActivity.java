/*
 * Lists the child regions of the region passed in the intent under CityDataManager.CACHE_KEY and
 * reacts to a pick. A row whose cityList is non-empty is treated as a city: three selection events
 * go out and a new CityActivity opens one level down with that row as its parent. A row without
 * children is a leaf: three area events go out, no new page opens, and this page does not finish
 * itself. Each pick is posted once per event type, so the address and both register listeners
 * receive the same CityInfoBean.
 */
package com.zaldazo.imopei.views.customs.citythreelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.event.AddressOperationEvent;
import com.zaldazo.imopei.event.RegisterOneEvent;
import com.zaldazo.imopei.event.RegisterThreeEvent;
import com.zaldazo.imopei.model.CityInfoBean;
import com.zaldazo.imopei.utils.CityDataManager;
import com.zaldazo.imopei.views.BaseActivity;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import java.util.List;

/**
 * 地区选择：城市和区县
 * <p>
 * 传入上一级地区（省份或城市），列出它的下级；
 * 选中的城市还有下级时继续进入区县选择，选中区县后通知结束，全部选择页面随之关闭
 */
public class CityActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    RecyclerView rlContentLayout;

    private BaseQuickAdapter<CityInfoBean, BaseViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // May be null when the extra is absent; initViews then leaves the title unset and the list
        // empty.
        CityInfoBean parent = (CityInfoBean) getIntent().getSerializableExtra(CityDataManager.CACHE_KEY);
        initViews(parent);
    }

    private void initViews(CityInfoBean parent) {
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.001f));
        adapter = new BaseQuickAdapter<CityInfoBean, BaseViewHolder>(R.layout.item_city_list) {
            @Override
            protected void convert(BaseViewHolder helper, CityInfoBean item) {
                if (item != null) {
                    helper.setText(R.id.tv_title, item.getRegionPname());
                }
            }
        };
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CityInfoBean item = adapter.getData().get(position);
                List<CityInfoBean> children = item.getCityList();
                // Null and empty child lists both count as a leaf, so a region without children
                // ends the chain.
                if (children != null && !children.isEmpty()) {
                    onCitySelected(item);
                } else {
                    onAreaSelected(item);
                }
            }
        });

        if (parent != null) {
            ttHead.setTitle(parent.getRegionPname());
            // The rows shown are the parent's own cityList, so no lookup or network call happens
            // here.
            adapter.setNewData(parent.getCityList());
        }
    }

    private void onCitySelected(CityInfoBean city) {
        postEvent(new AddressOperationEvent(AddressOperationEvent.ACTION_CITY_SELECTED, city));
        postEvent(new RegisterOneEvent(RegisterOneEvent.ACTION_CITY_SELECTED, city));
        postEvent(new RegisterThreeEvent(RegisterThreeEvent.ACTION_CITY_SELECTED, city));

        // Opens another instance of this activity, so each level that has children adds one more
        // page to the stack.
        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra(CityDataManager.CACHE_KEY, city);
        startIntent(intent);
    }

    private void onAreaSelected(CityInfoBean area) {
        // ACTION_AREA_SELECTED 同时关闭全部省份、城市选择页面
        postEvent(new AddressOperationEvent(AddressOperationEvent.ACTION_AREA_SELECTED, area));
        postEvent(new RegisterOneEvent(RegisterOneEvent.ACTION_AREA_SELECTED, area));
        postEvent(new RegisterThreeEvent(RegisterThreeEvent.ACTION_AREA_SELECTED, area));
    }
}
