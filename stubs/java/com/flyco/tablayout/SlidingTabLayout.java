/*
 * No indicator line is drawn and onPageScrolled does nothing, so the selection moves only when a
 * page is selected. FlycoTabLayout draws an indicator that follows the scroll.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served; the served fork needs AndroidX):
 * a scrolling row of tabs made from a support-library ViewPager's page titles. A tab click turns
 * the pager to that page; the current tab follows the pager and is shown selected.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A pager with no adapter gives an empty row here, while FlycoTabLayout's setViewPager throws
     * IllegalStateException for a null pager or adapter.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** 按 ViewPager 的页标题重新生成 tab */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
