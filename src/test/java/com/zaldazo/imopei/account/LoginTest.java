/*
 * Robolectric checks of the login flow: a right password reaches the main screen with the member's
 * nickname loaded, the push alias saved and the member's organization shown under the me tab,
 * while a wrong password leaves the login screen open with an error toast and no stored login
 * response.
 */
package com.zaldazo.imopei.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录：正确的账号进入主页（按会员的机构类型显示首页）并设置推送别名，错误的密码提示并停留在登录页。
 */
public class LoginTest extends ShopTestCase {

    @Test
    public void loginOpensHomeOfTheMember() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip is set before logging in so the assertion after login can tell whether opening
        // the main screen overwrote it.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "会员自己复制的"));
        MainActivity main = login(MEMBER, PASSWORD);
        // 主页不动会员的剪贴板
        assertEquals("会员自己复制的", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("王经理", MyApplication.getInstance().getLoginResponse().getData().getNickname());
        // The alias is read back from the private "jpush" preferences of the app; "m-1001" is the
        // value expected for MEMBER.
        assertEquals("m-1001", main.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        main.findViewById(R.id.me).performClick();
        // The organization name appears only once the me tab has loaded, so await polls the shown
        // texts until it is there.
        await(() -> texts(main).contains("华南摩配经销中心"));
    }

    @Test
    public void wrongPasswordShowsErrorAndStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(MEMBER);
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // getTextOfLatestToast is checked for null first because await may poll before any toast
        // has appeared.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("用户名或密码错误"));

        assertFalse(texts(login).contains("登录中..."));
        assertFalse(login.isFinishing());
        // No started activity means the failed login never moved on to the main screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(MyApplication.getInstance().getLoginResponse());
    }
}
