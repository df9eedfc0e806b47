/*
 * Robolectric checks of sign-up and of the member registration behind the wallet. register walks
 * the three steps of RegisterInfoActivity (store and region, phone with SMS code and password,
 * then a confirmation page) and ends back on login; fillStore and fillPhone are its first two
 * steps and also set up the refusal tests. Each test uses its own phone number, so no test meets
 * an account made by another. SMS codes are read from the test server with lastSmsCode after the
 * send toast.
 */
package com.zaldazo.imopei.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.MemberRegisterActivity;
import com.zaldazo.imopei.views.MemberRegisterSuccessActivity;
import com.zaldazo.imopei.views.MoneyActivity;
import com.zaldazo.imopei.views.RegisterInfoActivity;
import com.zaldazo.imopei.views.customs.citythreelist.CityActivity;
import com.zaldazo.imopei.views.customs.citythreelist.ProvinceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * 注册账号：店铺信息、手机号与短信验证码、注册完成后用新账号登录；验证码错误与已注册的手机号被拒绝。
 */
public class RegisterTest extends ShopTestCase {

    @Test
    public void registerNewMemberAndLogIn() {
        register("13900000011");
        login("13900000011", "abc123");
        // The nickname comes out as the store name typed in fillStore.
        assertEquals("新星汽修", MyApplication.getInstance().getLoginResponse().getData().getNickname());
    }

    /** 新会员在“我的”进入钱包时先做会员注册：绑定手机（短信验证码）和实名，之后钱包可以打开 */
    @Test
    public void newMemberBindsPhoneAndRealNameBeforeWallet() {
        register("13900000013");
        MainActivity main = login("13900000013", "abc123");
        main.findViewById(R.id.me).performClick();
        await(() -> shown(main, R.id.me_money) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 主页启动时的权限请求
        }
        shown(main, R.id.me_money).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        MemberRegisterActivity member = follow(main, MemberRegisterActivity.class);
        // Exactly one activity was started by the wallet click: the member registration screen,
        // not the wallet.
        assertNull(shadowOf(main).getNextStartedActivity());

        type(member, R.id.username, "李新星");
        // A 14-digit id number, so the real-name step fails after the phone is bound.
        type(member, R.id.userid, "11010519920303");
        type(member, R.id.phoneNumber, "13900000013");
        member.findViewById(R.id.btn_requireCheckCode_hostLogin).performClick();
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(member, R.id.phonecode, server.lastSmsCode("13900000013"));
        member.findViewById(R.id.clausetv).performClick();
        // Clicking the clause text ticks the checkbox; await waits for that before going on.
        await(() -> ((CheckBox) member.findViewById(R.id.clause)).isChecked());
        member.findViewById(R.id.rl_next).performClick();
        // 手机已绑定，身份证号不对时实名被拒绝，改正后只再提交实名
        await(() -> "实名认证失败：身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(member.isFinishing());
        // An 18-digit id number that passes the check.
        type(member, R.id.userid, "110105199203034321");
        member.findViewById(R.id.rl_next).performClick();
        await(member::isFinishing);
        follow(member, MemberRegisterSuccessActivity.class);

        // After registration the same menu item opens the wallet itself.
        shown(main, R.id.me_money).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        follow(main, MoneyActivity.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterInfoActivity register = openRegister();
        fillStore(register);
        fillPhone(register, "13900000012");
        String code = server.lastSmsCode("13900000012");
        // Picks a code certain to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(register, R.id.phonecode, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.btn_next).performClick();
        // Waits for the 提交中 loading text to go before checking the outcome.
        await(() -> !isLoading(register));

        assertFalse(texts(register).contains("登录账号 13900000012"));
        // The button still reads 注册, so the page stayed on the phone step instead of reaching the
        // confirmation page.
        assertEquals("注册", ((TextView) register.findViewById(R.id.btn_next)).getText().toString());
        // 账号没有建立
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneNumber, "13900000012");
        type(login, R.id.password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        // 用户不存在 on a fresh login screen shows that the wrong code left no account behind.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("用户不存在"));
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        RegisterInfoActivity register = openRegister();
        fillStore(register);
        type(register, R.id.phoneNumber, MEMBER);
        // MEMBER already has an account, so asking for a code must be refused with 已注册.
        register.findViewById(R.id.btn_requireCheckCode_hostLogin).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("已注册"));
    }

    /** 注册账号的三步，完成后回到登录页 */
    private void register(String phone) {
        RegisterInfoActivity register = openRegister();
        fillStore(register);
        fillPhone(register, phone);
        type(register, R.id.phonecode, server.lastSmsCode(phone));
        register.findViewById(R.id.btn_next).performClick();
        // The confirmation page shows 登录账号 plus the phone; the second click on btn_next leaves it
        // and must finish the activity.
        await(() -> texts(register).contains("登录账号 " + phone));
        register.findViewById(R.id.btn_next).performClick();
        assertTrue(register.isFinishing());
    }

    private RegisterInfoActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link on the login screen starts the registration activity.
        login.findViewById(R.id.tv_register).performClick();
        return follow(login, RegisterInfoActivity.class);
    }

    /** 第一步：店铺名、地区（省、市、区三级选择）、详细地址 */
    private void fillStore(RegisterInfoActivity register) {
        type(register, R.id.storeName, "新星汽修");
        register.findViewById(R.id.ll_region).performClick();
        ProvinceActivity province = follow(register, ProvinceActivity.class);
        clickItem(province, "北京市");
        // CityActivity serves both the city and the district level, each started from the previous
        // list.
        CityActivity city = follow(province, CityActivity.class);
        clickItem(city, "北京市");
        CityActivity area = follow(city, CityActivity.class);
        clickItem(area, "朝阳区");
        // Choosing the district closes the picker, and the region field joins the three names: 北京市
        // + 北京市 + 朝阳区.
        assertTrue(area.isFinishing());
        assertEquals("北京市北京市朝阳区", ((TextView) register.findViewById(R.id.region)).getText().toString());
        type(register, R.id.addressInfo, "建国路1号");
        register.findViewById(R.id.btn_next).performClick();
        // The phone code field showing marks step two.
        await(() -> shown(register, R.id.phonecode) != null);
    }

    /** 第二步：手机号、获取验证码、密码 */
    private void fillPhone(RegisterInfoActivity register, String phone) {
        type(register, R.id.phoneNumber, phone);
        register.findViewById(R.id.btn_requireCheckCode_hostLogin).performClick();
        // Waits for the send toast before the code is read from the server.
        await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.pass, "abc123");
        type(register, R.id.pass_again, "abc123");
    }

    private static boolean isLoading(Activity activity) {
        return texts(activity).contains("提交中");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity, id)).setText(text);
    }

    private static void clickItem(Activity activity, String text) {
        View item = find(activity.findViewById(R.id.rl_content_layout), text);
        // Climbs from the matched text to its row, the child directly under the RecyclerView,
        // since the row is what gets clicked.
        while (!(item.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /**
     * Depth-first search for a TextView with exactly this text, returning the first in child
     * order; unlike withText it ignores visibility, and null means no match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
