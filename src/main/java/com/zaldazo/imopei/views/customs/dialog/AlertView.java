/*
 * Builds an overlay from plain views and attaches it to the activity's content frame instead of
 * using a Dialog window. The constructor stacks the optional title, message and buttons in a
 * vertical container that sits on a full-screen tinted backdrop; callers may append more views
 * with addContentView. show attaches the backdrop, and dismiss fades it out before calling
 * dismissImmediately, which detaches it and notifies the DismissListener. The dismissing flag
 * makes isShowing report false during the fade and lets show take the overlay back mid-fade.
 */
package com.zaldazo.imopei.views.customs.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 盖在页面上的弹窗：Action 开头的样式从底部弹出（操作菜单），transparentAlert 居中显示。
 * 内容由调用方用 addContentView 放入；给了标题、信息、按钮文字时也会显示出来，点按钮回调 ItemClickListener。
 */
public class AlertView {

    public enum Style {
        ActionSelectPohoto,     // 底部菜单：选择照片等
        ActionShare,            // 底部菜单：分享
        ActionLogoutOrNot,      // 底部菜单：是否退出登录
        transparentAlert        // 居中弹窗
    }

    public static final int CANCEL_POSITION = -1;
    private static final long DISMISS_DURATION = 200;

    private Context context;
    private Style style;
    private ItemClickListener onItemClickListener;
    private DismissListener onDismissListener;
    private boolean cancelable = true;
    /**
     * True only from the moment dismiss starts the fade until dismissImmediately or show clears
     * it.
     */
    private boolean dismissing;

    private FrameLayout rootView;           // 铺满页面的半透明背景
    private LinearLayout contentContainer;  // 弹窗内容

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, ItemClickListener onItemClickListener) {
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
        initViews();
        // A null title or message adds no row; the sizes are in sp.
        addText(title, 17);
        addText(msg, 14);
        // Positions run through others and then destructive; for example, others {"A","B"} and
        // destructive {"C"} give 0, 1 and 2, while cancel always reports CANCEL_POSITION.
        int position = 0;
        if (others != null) {
            for (String text : others) {
                addButton(text, position++, Color.BLACK);
            }
        }
        if (destructive != null) {
            for (String text : destructive) {
                addButton(text, position++, Color.RED);
            }
        }
        if (cancel != null) {
            addButton(cancel, CANCEL_POSITION, Color.GRAY);
        }
    }

    private void initViews() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        // The backdrop takes every tap, so views beneath it receive none; a tap on it closes the
        // overlay only while cancelable is true.
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);   // 点内容不关闭
        // Every Action style spans the full width at the bottom, while transparentAlert wraps its
        // content and is centred.
        boolean isAction = style != Style.transparentAlert;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                isAction ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                isAction ? Gravity.BOTTOM : Gravity.CENTER);
        rootView.addView(contentContainer, params);
    }

    private void addText(String text, int textSize) {
        if (text == null) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        // Padding is in pixels, so its size on screen varies with screen density.
        textView.setPadding(30, 30, 30, 30);
        contentContainer.addView(textView);
    }

    private void addButton(String text, final int position, int textColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        button.setPadding(30, 30, 30, 30);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener runs before dismiss, while the overlay is still attached and
                    // showing.
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        contentContainer.addView(button);
    }

    public void addContentView(View view) {
        // Appends after any rows and buttons the constructor already added.
        contentContainer.addView(view);
    }

    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertView setOnDismissListener(DismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        // Does nothing for a non-Activity context, because there is no content frame to attach to.
        if (isShowing() || !(context instanceof Activity)) {
            return;
        }
        // Cancelling the fade also drops its end action, since withEndAction runs only when an
        // animation ends normally; an overlay shown again mid-fade is therefore kept and restored
        // to full opacity.
        rootView.animate().cancel();
        dismissing = false;
        rootView.setAlpha(1f);
        // Still attached means it was caught mid-fade, so it is not added a second time.
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        // False during the fade-out even though the view is still attached.
        return rootView.getParent() != null && !dismissing;
    }

    /**
     * 淡出后关闭
     */
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        dismissing = true;
        // The fade lasts DISMISS_DURATION, 200 ms, and further dismiss calls during it return
        // early.
        rootView.animate().alpha(0f).setDuration(DISMISS_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismissImmediately();
            }
        });
    }

    /**
     * 立即关闭，不做动画
     */
    public void dismissImmediately() {
        rootView.animate().cancel();
        dismissing = false;
        // The listener fires only when a view was actually removed, so repeated calls notify once.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }
    }
}
