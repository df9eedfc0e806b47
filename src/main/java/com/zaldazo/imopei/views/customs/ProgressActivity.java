/*
 * A FrameLayout that wraps page content and switches it among loading, content, empty and error
 * states. The three state views are inflated once, added hidden, and moved above the XML children
 * once inflation finishes. switchState shows exactly one state view and hides the content, or
 * hides every state view and shows the content. showEmpty and showError fill in default texts when
 * given null, and attach a retry click to the whole state view.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldazo.imopei.R;

/**
 * 页面状态控件（名字虽叫 Activity，其实是个布局）：包住页面内容，
 * 在加载中、内容、空数据、加载失败四种状态间切换。布局里写在它里面的子控件就是内容。
 */
public class ProgressActivity extends FrameLayout {

    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "加载失败，请重试";

    /**
     * These are created once per instance and reused by every state change.
     */
    private View loadingView, emptyView, errorView;
    private ImageView emptyImage;
    private TextView emptyText, errorText, errorRetry;

    public ProgressActivity(Context context) {
        super(context);
        initViews();
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating without attaching lets addStateView add each view itself with explicit
        // full-size parameters.
        loadingView = inflater.inflate(R.layout.view_progress_loading, this, false);
        emptyView = inflater.inflate(R.layout.view_progress_empty, this, false);
        errorView = inflater.inflate(R.layout.view_progress_error, this, false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.progress_empty_image);
        emptyText = (TextView) emptyView.findViewById(R.id.progress_empty_text);
        errorText = (TextView) errorView.findViewById(R.id.progress_error_text);
        errorRetry = (TextView) errorView.findViewById(R.id.progress_error_retry);
        // 状态页在 xml 子控件之后加入，盖在内容之上
        addStateView(loadingView);
        addStateView(emptyView);
        addStateView(errorView);
    }

    private void addStateView(View view) {
        view.setVisibility(GONE);
        // Index -1 appends the view at the end; MATCH_PARENT makes each state cover the whole
        // area, and each starts hidden.
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // xml 里的子控件在状态页之后加入，把状态页移到最上面
        bringChildToFront(loadingView);
        bringChildToFront(emptyView);
        bringChildToFront(errorView);
    }

    private boolean isStateView(View view) {
        return view == loadingView || view == emptyView || view == errorView;
    }

    /**
     * 只显示指定的状态页，stateView 为 null 时显示内容
     */
    private void switchState(View stateView) {
        // Any child that is not a state view counts as content, e.g. showLoading leaves
        // loadingView visible and all content and the other states gone.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else {
                child.setVisibility(stateView == null ? VISIBLE : GONE);
            }
        }
    }

    public void showLoading() {
        switchState(loadingView);
    }

    public void showContent() {
        switchState(null);
    }

    public void showEmpty(String text) {
        showEmpty(text, null, null);
    }

    public void showEmpty(View.OnClickListener retryListener) {
        showEmpty(null, null, retryListener);
    }

    public void showEmpty(String text, View.OnClickListener retryListener) {
        showEmpty(text, null, retryListener);
    }

    public void showEmpty(String text, Drawable image) {
        showEmpty(text, image, null);
    }

    public void showEmpty(String text, Drawable image, View.OnClickListener retryListener) {
        // A null text falls back to the default; a null image hides the image view entirely.
        emptyText.setText(text == null ? DEFAULT_EMPTY : text);
        emptyImage.setImageDrawable(image);
        emptyImage.setVisibility(image == null ? GONE : VISIBLE);
        emptyView.setOnClickListener(retryListener);
        // setOnClickListener(null) does not make a view clickable, so setting it explicitly lets
        // the empty view consume taps even when there is no retry action.
        emptyView.setClickable(true);
        switchState(emptyView);
    }

    public void showEmptyWithImage(String text, Drawable image, View.OnClickListener retryListener) {
        showEmpty(text, image, retryListener);
    }

    public void showEmptyWithIcon(String text, Drawable icon, View.OnClickListener retryListener) {
        showEmpty(text, icon, retryListener);
    }

    public void showError(View.OnClickListener retryListener) {
        showError(null, retryListener);
    }

    public void showError(String text, View.OnClickListener retryListener) {
        errorText.setText(text == null ? DEFAULT_ERROR : text);
        // The retry label is shown only when there is a listener, but a tap anywhere on the error
        // view triggers the listener.
        errorRetry.setVisibility(retryListener == null ? GONE : VISIBLE);
        errorView.setOnClickListener(retryListener);
        errorView.setClickable(true);
        switchState(errorView);
    }
}
