/*
 * Shows a drop-down popup of single-choice tags, one per SetVendorBean, and tapping a tag asks
 * VendorsListActivity to scroll to that entry. initPopup must run before setBrands and
 * showAsDropDown, because it inflates the view and finds the TagFlowLayout. Showing the popup
 * makes the activity's panel visible, and any dismissal hides it again. No tag is preselected.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SetVendorBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.VendorsListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class VendorBrandPopup {

    private List<SetVendorBean> brands;
    protected PopupWindow popupWindow;
    private TagFlowLayout tagLayout;
    private View contentView;

    private int popupWidth;
    private int screenHeight;

    protected VendorsListActivity activity;

    public VendorBrandPopup(VendorsListActivity activity, int width, int height) {
        this.activity = activity;
        popupWidth = width;
        screenHeight = height;
    }

    public void initPopup() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_snapped_brand_list, null);
            // Built once, with a height of 30% of the given height, so 1920 gives 576 pixels.
            popupWindow = new PopupWindow(contentView, popupWidth, (int)(screenHeight*0.3), true);
        }

        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        tagLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        tagLayout.setMaxSelectCount(1);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the one triggered by a tag click.
                activity.setPanelVisibility(View.GONE);
            }
        });

    }

    public void showAsDropDown(View rootView) {
        // 设置位置
        popupWindow.showAsDropDown(rootView, 0, 0);
        activity.setPanelVisibility(View.VISIBLE);
    }

    public void setBrands(List<SetVendorBean> list) {
        brands = list;

        // Logs each entry's raw value before the tags are built.
        for(int i = 0; i < brands.size(); i ++){
            LogUtils.info("++" + brands.get(i).getCategoryAncestryIdAndName());
        }

        //调用 setAdapter 方法完成 viewGroup 与 adapter 的绑定
        tagLayout.setAdapter(new TagAdapter<SetVendorBean>(brands)
        {
            @Override
            public View getView(FlowLayout parent, int position, final SetVendorBean bean)
            {
                TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_snapped_list_key,
                        tagLayout,false);
                // The label is the second comma-separated field, so "12,Shoes" shows "Shoes". A
                // value without a comma throws here, while the view is being built.
                tv.setText(bean.getCategoryAncestryIdAndName().split(",")[1]);
                return tv;
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    LogUtils.info("内容：" + brands.get(position).getCategoryAncestryIdAndName());
                    // The full comma-joined string goes to scrollToCategory, not just the label.
                    // The popup then closes, which also hides the panel, and any exception is
                    // caught and printed.
                    String productType = brands.get(position).getCategoryAncestryIdAndName();
                    activity.scrollToCategory(productType);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

    }
}
