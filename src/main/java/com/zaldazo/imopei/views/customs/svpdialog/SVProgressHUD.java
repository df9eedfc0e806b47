/*
 * Shows a full-screen overlay that is inflated once and added to the Activity's content view. It
 * holds either a spinner (loading) or a mark character, plus optional status text. Every show call
 * reuses the same view. Results post dismissRunnable on the view, which removes the overlay after
 * RESULT_DURATION, while loading stays until dismiss or release.
 */
package com.zaldazo.imopei.views.customs.svpdialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldazo.imopei.R;

/**
 * 盖在页面上的进度/结果提示：加载中一直显示，成功、失败提示显示一会儿后自动消失
 */
public class SVProgressHUD {

    /**
     * In milliseconds, as postDelayed uses it.
     */
    private static final long RESULT_DURATION = 1000;   // 成功、失败提示显示的时长

    private Context context;
    private View rootView;
    private View progressView;
    private TextView markView, statusView;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_svprogresshud, null);
        progressView = rootView.findViewById(R.id.svp_progress);
        markView = (TextView) rootView.findViewById(R.id.svp_mark);
        statusView = (TextView) rootView.findViewById(R.id.svp_status);
    }

    private void show(boolean loading, String mark, String status) {
        // Any context that is not an Activity, including null after release, makes every show call
        // do nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        if (rootView == null) {
            initViews();
        }
        // Cancels a pending auto-dismiss, so a loading call made right after a result is not
        // hidden a second later.
        rootView.removeCallbacks(dismissRunnable);
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        markView.setVisibility(loading ? View.GONE : View.VISIBLE);
        markView.setText(mark);
        statusView.setText(status);
        // A null or empty status hides the text row.
        statusView.setVisibility(status == null || status.length() == 0 ? View.GONE : View.VISIBLE);
        // The overlay is attached only when it has no parent, so repeated calls update the shown
        // overlay instead of stacking copies.
        if (rootView.getParent() == null) {
            ViewGroup decor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!loading) {
            rootView.postDelayed(dismissRunnable, RESULT_DURATION);
        }
    }

    /**
     * 显示加载中和文字，直到 dismiss
     */
    public void showWithStatus(String status) {
        show(true, null, status);
    }

    public void showSuccessWithStatus(String status) {
        show(false, "✓", status);
    }

    public void showErrorWithStatus(String status) {
        show(false, "✕", status);
    }

    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Does nothing before the first show. It also cancels a pending auto-dismiss.
     */
    public void dismiss() {
        if (rootView != null) {
            rootView.removeCallbacks(dismissRunnable);
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }

    /**
     * 页面销毁时调用，释放对页面的引用
     */
    public void release() {
        // Detaches first, then drops the view and context, so any later show returns early.
        dismiss();
        rootView = null;
        context = null;
    }

    public void destroy() {
        release();
    }
}
