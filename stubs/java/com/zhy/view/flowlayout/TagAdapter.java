package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for com.zhy flowlayout (not served): hands a TagFlowLayout one view per item of its
 * list, and the positions that start selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** 每个标签的 View */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** 设置选中的标签 */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        if (layout != null) {
            layout.onChanged();
        }
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }

    Set<Integer> getSelected() {
        return selected;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }
}
