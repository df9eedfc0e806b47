/*
 * Unlike the library, this stub has no getSelectedList and no OnSelectListener, so a caller learns
 * of a selection only through OnTagClickListener or the tags' checked state.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for com.zhy flowlayout (not served): a FlowLayout of tags taken from a TagAdapter.
 * A tag click selects it (at most setMaxSelectCount tags; -1 means no limit; a selected tag shows
 * android:state_checked) and is handed to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;
    private final Set<Integer> selectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setLayout(this);
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * The library's setMaxSelectCount clears the current selection when it already holds more tags
     * than the new count; this stub only stores the number.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** 数据改变后重新生成标签 */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        selectedPositions.clear();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
            } else if (lp != null) {
                tagView.setLayoutParams(new MarginLayoutParams(lp));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            if (tagAdapter.getSelected().contains(i)) {
                tagView.setChecked(true);
                selectedPositions.add(i);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(((TagView) v).getChildAt(0), position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void toggle(int position) {
        TagView tagView = (TagView) getChildAt(position);
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selectedPositions.remove(position);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            int old = selectedPositions.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            selectedPositions.clear();
            tagView.setChecked(true);
            selectedPositions.add(position);
        } else if (maxSelectCount < 0 || selectedPositions.size() < maxSelectCount) {
            tagView.setChecked(true);
            selectedPositions.add(position);
        }
    }

    /** 包住一个标签，选中时带 state_checked */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }
    }
}
