/*
 * Shows a drop-down popup of single-choice tags, one per information type, and reports the tapped
 * position to the owning InformationListActivity. initPopup must run before setItems and
 * showAsDropDown, because it inflates the content view and finds the TagFlowLayout they both use.
 * setItems builds the adapter that showAsDropDown later reselects on, and selectedIndex carries
 * the highlighted tag between the caller and those two methods. Showing the popup sets the
 * activity's panel to VISIBLE, and any dismissal sets it back to GONE.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.InformationTypeBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.InformationListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class InformationTypePopup {

    /**
     * Backing list for the tags; a tag's position is also its index here.
     */
    private List<InformationTypeBean.DataEntity.ListEntity> items;
    protected PopupWindow popupWindow;
    private TagFlowLayout tagLayout;
    private View contentView;

    private TagAdapter<InformationTypeBean.DataEntity.ListEntity> tagAdapter;

    private int popupWidth;
    private int screenHeight;
    private int selectedIndex = 0;

    protected InformationListActivity activity;

    public InformationTypePopup(InformationListActivity activity, int width, int height) {
        this.activity = activity;
        popupWidth = width;
        screenHeight = height;
    }

    public void initPopup() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_tab_list, null);
            // The window is created only on the first call, so later calls reuse the same content
            // view. Its height is 30% of the given height, so 1920 gives 576 pixels, and the final
            // true makes it focusable.
            popupWindow = new PopupWindow(contentView, popupWidth, (int)(screenHeight*0.3), true);
        }

        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        tagLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        // With at most one selected tag, choosing another tag replaces the previous choice.
        tagLayout.setMaxSelectCount(1);

        // Every dismissal, whether by a tag click or an outside touch, hides the activity's panel,
        // which undoes what showAsDropDown did.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPanelVisibility(View.GONE);
            }
        });

    }

    /**
     * Only stores the index; it takes effect at the next setItems or showAsDropDown.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Anchored directly below rootView with no offset; the panel is made visible to pair with the
     * dismiss listener.
     */
    public void showAsDropDown(View rootView) {
        // 设置位置
        popupWindow.showAsDropDown(rootView, 0, 0);
        activity.setPanelVisibility(View.VISIBLE);
        // If setItems has not run yet, tagAdapter is null, so the resulting exception is caught
        // and printed and the popup still shows.
        try {
            LogUtils.info("选择index:" + selectedIndex);
            tagAdapter.setSelectedList(new int[]{selectedIndex});
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter on each call, and it relies on tagLayout having been found by
     * initPopup.
     */
    public void setItems(List<InformationTypeBean.DataEntity.ListEntity> list) {
        items = list;

        tagAdapter = new TagAdapter<InformationTypeBean.DataEntity.ListEntity>(items)
        {
            @Override
            public View getView(FlowLayout parent, int position, final InformationTypeBean.DataEntity.ListEntity entity)
            {
                // The tagLayout is passed only for layout parameters; false leaves attaching the
                // view to the flow layout itself.
                TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_snapped_list_key,
                        tagLayout,false);
                tv.setText(entity.getPname());
                return tv;
            }
        };
        //设置adapter
        tagLayout.setAdapter(tagAdapter);

        // The position goes to activity.selectTab and the popup then closes, which also hides the
        // panel through the dismiss listener. Returning true marks the click as handled.
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    LogUtils.info("内容：");
                    String productType = items.get(position).getUuid();
                    activity.selectTab(position);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Reapplies the stored index so that the new tags show the current selection.
        tagAdapter.setSelectedList(new int[]{selectedIndex});

    }
}
