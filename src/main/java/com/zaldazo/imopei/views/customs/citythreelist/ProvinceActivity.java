/*
 * The first page of region picking. It lists provinces from the CityDataManager singleton. On a
 * pick it posts that province as a selection event for each of three listener types and opens
 * CityActivity with the province as parent. The province list is read from the cache, loaded
 * through loadProvinces only when the cache is null or empty, and then read again. If it is still
 * empty, a message is shown and the list stays blank.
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
 * 地区选择：省份
 * <p>
 * 选中后通过消息总线通知地址编辑页和注册页，再进入城市选择
 */
public class ProvinceActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    RecyclerView rlContentLayout;

    private BaseQuickAdapter<CityInfoBean, BaseViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("选择省份");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }

    private void initViews() {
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
                CityInfoBean province = adapter.getData().get(position);
                onProvinceSelected(province);
            }
        });

        List<CityInfoBean> provinces = CityDataManager.getInstance().getProvinces();
        if (provinces == null || provinces.isEmpty()) {
            // The read right after this call finds data only if loadProvinces has filled the cache
            // before it returns; otherwise the failure message below is shown.
            CityDataManager.getInstance().loadProvinces(this);
            provinces = CityDataManager.getInstance().getProvinces();
        }
        if (provinces == null || provinces.isEmpty()) {
            showMessage("地区数据获取失败");
        } else {
            adapter.setNewData(provinces);
        }
    }

    private void onProvinceSelected(CityInfoBean province) {
        // The events are posted before the next page opens, and the same province object is handed
        // on as that page's parent.
        postEvent(new AddressOperationEvent(AddressOperationEvent.ACTION_PROVINCE_SELECTED, province));
        postEvent(new RegisterOneEvent(RegisterOneEvent.ACTION_PROVINCE_SELECTED, province));
        postEvent(new RegisterThreeEvent(RegisterThreeEvent.ACTION_PROVINCE_SELECTED, province));

        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra(CityDataManager.CACHE_KEY, province);
        startIntent(intent);
    }
}
