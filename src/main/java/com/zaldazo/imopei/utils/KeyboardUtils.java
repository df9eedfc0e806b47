/*
 * Static helpers that show, toggle or hide the soft keyboard through InputMethodManager, either
 * for an activity's window or for a given EditText, which is focused before showing or toggling.
 */
package com.zaldazo.imopei.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 关于键盘的工具类。
 */
public class KeyboardUtils {

    private KeyboardUtils() {
        // Blocks instantiation, including by reflection, since the class offers only static
        // methods.
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null before the window's decor view exists; then there is no
        // window token and nothing is hidden.
        View v = activity.getWindow().peekDecorView();
        if (v != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void logCopyHint() {
        LogUtils.infoWithTag("tips", "U should copy the following code.");
    }


    /**
     * 切换键盘显示与否状态。
     *
     * @param context  上下文
     * @param editText EditText
     */
    public static void toggleKeyboard(Context context, EditText editText) {

        // The field is made focusable and focused first so that when the keyboard opens it types
        // into this EditText.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS lets the toggle hide the keyboard unless it was shown with the forced
        // flag; calling again reverses the previous state.
        inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * 显示键盘。
     *
     * @param context  上下文
     * @param editText EditText
     */
    public static void showSoftInput(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 清除EditText焦点，隐藏键盘。
     *
     * @param context  上下文
     * @param editText EditText
     */
    public static void clearFocusAndHideKeyboard(Context context, EditText editText) {
        // Focus is cleared before hiding, and the field's own window token is used, so the field
        // must be attached to a window.
        editText.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Logs through LogUtils, so it prints nothing while LogUtils.isEnabled() returns false.
     */
    public static void printCopyHint() {
        LogUtils.infoWithTag("tips", "U should copy the following code.");
    }

}
