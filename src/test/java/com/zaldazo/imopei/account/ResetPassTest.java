/*
 * Robolectric checks of the forgotten password flow: requestCode types the phone on the login
 * screen, opens the forget form and waits for the code toast, then each test enters a code based
 * on what the test server sent. The right code opens ResetPassActivity, whose new password then
 * logs in; a wrong code keeps the login screen with a toast.
 */
package com.zaldazo.imopei.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.ResetPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * 忘记密码：登录页用手机号和短信验证码校验身份，再重设密码，新密码可以登录；错误的验证码不能进入重设。
 */
public class ResetPassTest extends ShopTestCase {

    @Test
    public void resetPasswordWithSmsCodeThenLogIn() {
        LoginActivity login = requestCode(MEMBER);
        type(login, R.id.checkCode, server.lastSmsCode(MEMBER));
        login.findViewById(R.id.btn_resetPass).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        ResetPassActivity reset = follow(login, ResetPassActivity.class);
        // On the reset screen these two fields take the new password and its repeat.
        type(reset, R.id.phoneNumber_hostLogin, "newpass1");
        type(reset, R.id.checkCode_hostLogin, "newpass1");
        reset.findViewById(R.id.btn_hostLogin).performClick();
        await(() -> texts(reset).contains("修改成功"));
        assertTrue(texts(reset).contains("确定"));
        // After 修改成功 and the 确定 button appear, clicking invite_linear closes the screen.
        shown(reset, R.id.invite_linear).performClick();
        assertEquals(true, reset.isFinishing());

        login(MEMBER, "newpass1");
    }

    @Test
    public void wrongSmsCodeDoesNotOpenReset() {
        // Uses a different account from the test that resets MEMBER's password.
        LoginActivity login = requestCode("13800000002");
        String code = server.lastSmsCode("13800000002");
        // Any code but the sent one: 111111 if the sent code is 000000, otherwise 000000.
        type(login, R.id.checkCode, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_resetPass).performClick();
        await(() -> ShadowToast.showedToast("验证码错误"));
        // No started activity: the reset screen never opened.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** 登录页：输入手机号，点“忘记密码”，获取验证码 */
    private static LoginActivity requestCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneNumber, phone);
        login.findViewById(R.id.tv_forget).performClick();
        shown(login, R.id.btn_getCode).performClick();
        await(() -> ShadowToast.showedToast("验证码发送成功"));
        return login;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) shown(activity, id)).setText(text);
    }
}
