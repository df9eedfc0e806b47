/*
 * Robolectric checks of the change-password screen reached from the me tab. openModifyPass logs in
 * and drains earlier started activities so that follow sees only the new screen, and fill types
 * the three fields, found by their hints, then presses 确定. A right old password finishes the
 * screen, sends the member back to login with no session and makes the new password work; a wrong
 * one shows a toast and keeps the session.
 */
package com.zaldazo.imopei.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.ModifyPassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 修改密码（“我的”→ 修改密码）：改成后退出登录回到登录页，新密码可以登录；原密码错误时不修改。
 */
public class ModifyPassTest extends ShopTestCase {

    @Test
    public void changePasswordLogsOutAndNewPasswordLogsIn() {
        // A second account is used, so MEMBER keeps PASSWORD for the other tests that log in with
        // it.
        ModifyPassActivity modify = openModifyPass("13800000002", PASSWORD);
        fill(modify, PASSWORD, "abc12345");
        // The screen finishing is the sign that the server accepted the change.
        await(modify::isFinishing);

        follow(modify, LoginActivity.class);
        assertNull(MyApplication.getInstance().getLoginResponse());
        login("13800000002", "abc12345");
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        ModifyPassActivity modify = openModifyPass(MEMBER, PASSWORD);
        fill(modify, "999999", "abc12345");
        await(() -> ShadowToast.showedToast("修改失败：原密码错误"));

        assertFalse(modify.isFinishing());
        assertTrue(MyApplication.getInstance().getLoginResponse() != null);
    }

    private static ModifyPassActivity openModifyPass(String phone, String password) {
        MainActivity main = login(phone, password);
        main.findViewById(R.id.me).performClick();
        await(() -> shown(main, R.id.me_pass) != null);
        // Drains every intent queued so far, such as the permission requests at start, so that
        // follow below takes the one the menu item starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 主页启动时的权限请求
        }
        shown(main, R.id.me_pass).performClick();
        return follow(main, ModifyPassActivity.class);
    }

    /** 原密码、新密码、确认新密码，提交 */
    private static void fill(Activity modify, String old, String pass) {
        View root = modify.getWindow().getDecorView();
        input(root, "原密码").setText(old);
        input(root, "新密码").setText(pass);
        input(root, "确认新密码").setText(pass);
        withText(root, "确定").performClick();
    }

    /** The input that shows this hint. */
    private static EditText input(View root, String hint) {
        // String.valueOf turns a missing hint into "null", which none of the hints used here
        // equals, so fields without a hint never match.
        return (EditText) find(root, view -> view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint())));
    }
}
