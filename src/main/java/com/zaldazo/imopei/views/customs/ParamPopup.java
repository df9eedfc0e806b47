/*
 * Shows a product's parameter list as a bottom sheet on the goods detail screen. showPopup builds
 * the window once and wires the list and buttons, setParamList then fills the rows and
 * showAtBottom displays it; both of those need showPopup to have run first. Closing by either
 * button or an outside touch tells the activity the popup is gone.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.GoodsInfoPramaAdapter;
import com.zaldazo.imopei.model.ProductParamDto;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.GoodsInfoActivity;

import java.util.List;

public class ParamPopup {
    protected  GoodsInfoActivity activity;
    private int width;
    private int height;

    private ProgressActivity progressView;

    public ParamPopup(GoodsInfoActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }
    /**
     * Drops the activity reference, which the dismiss listener still uses, so call it only once
     * the popup is finished with.
     */
    public void release(){
        activity =null;
    }
    protected PopupWindow popupWindow;
    private View contentView;
    private RecyclerView recyclerView;
    private GoodsInfoPramaAdapter adapter;
    public void showPopup() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_param_list, null);
            // The sheet takes 55% of the given height, truncated: a height of 1920 gives 1056
            // pixels.
            popupWindow = new PopupWindow(contentView, width, (int) (height*0.55), true);
        }
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressView = (ProgressActivity) contentView.findViewById(R.id.progress);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rl_content_layout);

        TextView cancelButton = (TextView) contentView.findViewById(R.id.brand_cancel);
        TextView sureButton = (TextView) contentView.findViewById(R.id.brand_sure);
        ImageView closeButton = (ImageView) contentView.findViewById(R.id.param_close);

        // The confirm and close buttons both just dismiss; the dismiss listener then notifies the
        // activity.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug("关闭");
                popupWindow.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug("关闭");
                popupWindow.dismiss();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        adapter = new GoodsInfoPramaAdapter(R.layout.item_goods_info_param);
        adapter.bindToRecyclerView(recyclerView);
        // Load-more is off, so rows come only from setParamList.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        // Row taps only log the parameter name.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductParamDto item = ParamPopup.this.adapter.getData().get(position);
                if (item != null) {
                   LogUtils.debug("点击："+item.getKeyPname());
                }
            }
        });

        // Runs on every close, outside touches included, so the activity's popup-visible state
        // keeps in step with the window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPopupVisible(false);
            }
        });
    }
    public void showAtBottom(View rootView) {
        // bottom, horizontally centred
        this.popupWindow.showAtLocation(rootView, 81, 0, 0);
    }
    /**
     * Returns the list last passed to setParamList, or null before the first call.
     */
    public List<ProductParamDto> getParamList() {
        return paramList;
    }

    private List<ProductParamDto> paramList;

    /**
     * Keeps the given list for getParamList and shows it in the rows; the adapter must already
     * exist, so showPopup has to come first.
     */
    public void setParamList(List<ProductParamDto> list) {
        LogUtils.debug("设置值：" + list.size());
        paramList = list;
        adapter.setNewData(paramList);
    }
}
