/*
 * Shows a drop-down popup of brand tags in a flow layout for the snapped list screen. Tapping a
 * tag loads the list for that tag's key and closes the popup. setupPopup creates the window and
 * finds the tag layout, so it must run before show or setBrandKeys. The activity's panel is set to
 * VISIBLE by show and to GONE by the dismiss listener, which keeps it in step with the popup. The
 * tags are built from a map only the first time setBrandKeys adds entries.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SnappedBrandKey;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SnappedListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 品牌列表弹窗
 */

public class SnappedBrandPopup {

    protected PopupWindow popup;
    protected SnappedListActivity activity;
    private View contentView;
    private TagFlowLayout tagLayout;
    /**
     * Null until setBrandKeys adds its first entry; once filled, later setBrandKeys calls return
     * at once.
     */
    private List<SnappedBrandKey> brandKeys;
    private int popupWidth, popupHeight;

    public SnappedBrandPopup(SnappedListActivity activity, int popupWidth, int popupHeight) {
        this.activity = activity;
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;
    }

    public void setupPopup() {
        if (popup == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_snapped_brand_list, null);
            // Height is 30% of popupHeight, truncated, so 1000 gives 300.
            popup = new PopupWindow(contentView, popupWidth, (int) (popupHeight * 0.3), true);
        }
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tagLayout = (TagFlowLayout) contentView.findViewById(R.id.id_flowlayout);
        // At most one tag can be selected at a time.
        tagLayout.setMaxSelectCount(1);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPanelVisibility(View.GONE);
            }
        });
    }

    public void show(View v) {
        popup.showAsDropDown(v, 0, 0);
        // Paired with the dismiss listener, which sets the panel back to GONE.
        activity.setPanelVisibility(View.VISIBLE);
    }

    public void setBrandKeys(Map<String, String> brandKeys) {
        // After an empty map the field is still null, so a later call fills the tags.
        if (this.brandKeys != null)
            return;
        LogUtils.log("设置值：" + brandKeys.size());
        // Tag order follows the iteration order of the map passed in.
        for (Map.Entry<String, String> entry : brandKeys.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            LogUtils.log("数据：" + key + "----" + value);
            SnappedBrandKey brandKey = new SnappedBrandKey();
            brandKey.setKey(key);
            brandKey.setValue(value);
            // The list is created lazily, so only a map with entries makes it non-null.
            if (this.brandKeys == null)
                this.brandKeys = new ArrayList<>();
            this.brandKeys.add(brandKey);
        }

        tagLayout.setAdapter(new TagAdapter<SnappedBrandKey>(this.brandKeys) {
            @Override
            public View getView(FlowLayout parent, int position, SnappedBrandKey item) {
                // attachToRoot is false because the TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) activity.getLayoutInflater()
                        .inflate(R.layout.item_snapped_list_key, tagLayout, false);
                // The tag shows the value, while a tap sends the key.
                tv.setText(item.getValue());
                return tv;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    LogUtils.log("内容：" + SnappedBrandPopup.this.brandKeys.get(position).getValue());
                    // The position indexes brandKeys, the same list the adapter displays, so the
                    // tap maps to the right entry.
                    String brandKey = SnappedBrandPopup.this.brandKeys.get(position).getKey();
                    activity.loadList(true, brandKey);
                    if (popup != null && popup.isShowing())
                        popup.dismiss();
                } catch (Exception ex) {
                    // Any failure is printed, and the popup stays open.
                    ex.printStackTrace();
                }
                // Returning true reports the tap as handled.
                return true;
            }
        });
    }

}
