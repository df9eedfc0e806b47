/*
 * A list row whose content slides left to reveal the children placed to its right. The first child
 * is laid out at full width, the rest follow beyond the right edge, and horizontal scrollX between
 * 0 and getMenuWidth() controls how much shows. The nested SwipeItemTouchListener is added to the
 * RecyclerView. It intercepts a horizontal drag once it passes the touch slop, feeds the finger
 * movement to dragBy, and on release opens or closes the row depending on whether it is past
 * halfway. It also remembers one open row and closes that row when a new gesture starts anywhere
 * except on its revealed menu. open and close animate with an OverScroller, driven by
 * settleRunnable reposting itself every frame.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * 可左滑的列表行：第一个子控件是行内容，其余子控件（如删除按钮）排在它右边，左滑时露出。
 * 放进 RecyclerView 的行布局里，再给 RecyclerView 加上 SwipeItemTouchListener。
 */
public class SwipeItemLayout extends ViewGroup {

    private final OverScroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children, the default ViewGroup measurement applies.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        // The row size comes from the first child, measured against the parent's constraints
        // including its margins.
        measureChildWithMargins(main, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight(), heightMeasureSpec);
        // 菜单和行内容一样高
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A positive explicit width is used exactly; MATCH_PARENT or WRAP_CONTENT (both
            // negative) lets the menu measure itself, capped at the row width.
            int menuWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit side by side. Example: width 1080 with menus measured at 200 and 150 gives
        // the content 0 to 1080, the menus 1080 to 1280 and 1280 to 1430, and a menu width of 350.
        int width = r - l;
        int height = b - t;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, height);
            left += childWidth;
        }
        // If the menus became narrower than the current scroll, e.g. scrollX 350 but menus now
        // 200, the row is pulled back to 200 so no empty gap shows.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // MarginLayoutParams are required throughout because onMeasure calls
        // measureChildWithMargins, which reads margins from the child's parameters.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 右侧菜单的总宽度，也是最多能滑开的距离
     */
    public int getMenuWidth() {
        // The sum uses measured widths, so it is 0 before the first measure pass or when the row
        // has no menu children.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * 手指拖动时跟着移动，限制在关闭和完全打开之间
     */
    void dragBy(int dx) {
        // Cancelling any running animation and pending frame callback lets a new drag take over
        // smoothly from a half-finished open or close.
        scroller.abortAnimation();
        removeCallbacks(settleRunnable);
        // Clamped to the range 0 to getMenuWidth(), e.g. scrollX 300 with dx 100 and menu width
        // 350 gives 350, and dx -400 gives 0.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        removeCallbacks(settleRunnable);
        // Animates from the current position to x over 200 ms; settleRunnable then applies the
        // positions frame by frame.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postOnAnimation(settleRunnable);
    }

    // 每一帧跟着 scroller 移动，直到滑到位
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset turns false once the animation finishes, which stops the
            // reposting.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    /**
     * 触点是否落在已露出的菜单上（x 为本控件坐标系，未算滑动）
     */
    boolean isOnMenu(float x) {
        // The revealed menu covers the rightmost scrollX pixels, e.g. width 1080 and scrollX 350
        // means x from 730 upward.
        return isOpen() && x >= getWidth() - getScrollX();
    }

    /**
     * 给 RecyclerView 用的触摸处理：横向拖动行时滑开或关上菜单，同一时间只开一行
     */
    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The minimum finger travel before a horizontal drag is recognised.
         */
        private final int touchSlop;
        private SwipeItemLayout touchedItem;   // 当前手势按下的行
        private SwipeItemLayout openedItem;    // 菜单开着的行
        private float downX, downY, lastX;
        private boolean dragging;
        private boolean consuming;             // 本次手势只用来关上已打开的行

        public SwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    consuming = false;
                    // findChildViewUnder returns the RecyclerView's direct child, so only rows
                    // whose root is a SwipeItemLayout can be dragged; other rows leave touchedItem
                    // null.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Returning true sends the rest of this gesture to onTouchEvent, where
                    // consuming swallows it. A tap on the open row's own menu is not intercepted,
                    // so the menu's buttons still receive it.
                    if (openedItem != null && openedItem.isOpen()) {
                        boolean onOpenedMenu = touchedItem == openedItem
                                && openedItem.isOnMenu(e.getX() - openedItem.getLeft());
                        if (!onOpenedMenu) {
                            // 点在别处：先关上打开的行，这次手势不再往下传
                            openedItem.close();
                            openedItem = null;
                            consuming = true;
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem == null) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // The drag starts only when horizontal travel is both beyond the slop and
                    // larger than vertical travel; otherwise the RecyclerView keeps its vertical
                    // scrolling.
                    if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Resetting lastX here makes the first drag step start from this point, so
                        // the slop distance is not applied as a sudden jump.
                        lastX = e.getX();
                        // Stops ancestors of the RecyclerView from taking over the gesture once
                        // the row is being dragged.
                        rv.requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap or short press that never became a drag resets here and passes through
                    // to the row normally.
                    touchedItem = null;
                    dragging = false;
                    return false;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event of a gesture that only closed another row is dropped until the finger
            // lifts.
            if (consuming) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    consuming = false;
                }
                return;
            }
            if (touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // 手指左移，内容跟着左移，菜单露出
                    touchedItem.dragBy((int) (lastX - e.getX()));
                    // lastX is updated on every move, so dragBy receives each event's step, e.g. a
                    // 30 px move left scrolls 30 px further open.
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row snaps open past half the menu width, e.g. with a menu of 350 it
                    // opens when scrollX is above 175 and closes otherwise.
                    if (touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2) {
                        touchedItem.open();
                        // Any other open row was already closed when this gesture began, so at
                        // most one row is recorded as open.
                        openedItem = touchedItem;
                    } else {
                        touchedItem.close();
                        if (openedItem == touchedItem) {
                            openedItem = null;
                        }
                    }
                    touchedItem = null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
