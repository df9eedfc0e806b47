/*
 * Drives the account screens end to end against the shop server that ShopTestCase starts. The
 * tests cover editing nickname and sex from "Me", the masked real-name details under the money
 * page, the vendor page reached from a goods detail, and logout followed by another member's
 * login. Each test logs in through openMe or openGoods, clicks views found by id or text, and uses
 * await to let server replies reach the main looper before asserting. The expected names, numbers
 * and texts are those of the seed members and goods.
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
import android.widget.EditText;
import android.widget.TextView;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.auth.AccountSessionCleaner;
import com.zaldazo.imopei.views.CompanyInfoActivity;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.MemberInfoActivity;
import com.zaldazo.imopei.views.MoneyActivity;
import com.zaldazo.imopei.views.UserInformationActivity;
import com.zaldazo.imopei.views.UserNicknameActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 账号页面：“我的”里的用户信息（昵称、性别）、会员（实名）信息、退出登录与切换账号；商品详情里的厂商信息。
 */
public class AccountPagesTest extends ShopTestCase {

    @Test
    public void userInformationChangesNicknameAndSex() {
        MainActivity main = openMe("13800000002");
        shown(main, R.id.me_setting).performClick();
        UserInformationActivity info = follow(main, UserInformationActivity.class);
        // Shows the second seed member's account, nickname and sex as loaded at login.
        assertEquals("13800000002", text(info, R.id.tv_account));
        assertEquals("张师傅", text(info, R.id.tv_nickname));
        assertEquals("男", text(info, R.id.tv_sex));

        info.findViewById(R.id.ll_nickname).performClick();
        UserNicknameActivity nickname = follow(info, UserNicknameActivity.class);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("张老板");
        // Saving closes the nickname screen at once. The success toast appears only after the
        // server reply, and only then is the new nickname expected on the info screen.
        nickname.findViewById(R.id.btn_hostLogin).performClick();
        assertTrue(nickname.isFinishing());
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张老板", text(info, R.id.tv_nickname));

        // Clearing the toasts keeps the next await from matching the earlier success toast.
        ShadowToast.reset();
        info.findViewById(R.id.ll_sex).performClick();
        assertTrue(texts(info).containsAll(Arrays.asList("女", "男", "取消")));
        // Tapping btn_take_photo in the picker sets the sex to 女, as the next assertions check,
        // and closes the picker.
        shown(info, R.id.btn_take_photo).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", text(info, R.id.tv_sex));
        assertFalse(texts(info).contains("取消"));

        // 服务器上的资料已改：重新登录得到新昵称和性别
        login("13800000002", PASSWORD);
        // A fresh login reads the profile back from the server, which stores the new sex as WOMEN.
        assertEquals("张老板", MyApplication.getInstance().getLoginResponse().getData().getNickname());
        assertEquals("WOMEN", MyApplication.getInstance().getLoginResponse().getData().getSex());
    }

    @Test
    public void memberInfoShowsMaskedIdentity() {
        MainActivity main = openMe(MEMBER);
        shown(main, R.id.me_money).performClick();
        // The money screen does not start at once on the click, so the test waits for a started
        // activity before following it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        MoneyActivity money = follow(main, MoneyActivity.class);
        withText(money, "会员信息").performClick();
        MemberInfoActivity member = follow(money, MemberInfoActivity.class);
        // The member details fill in after their request, and a non-empty phone shows they have
        // loaded.
        await(() -> text(member, R.id.tv_phone).length() > 0);

        // Name, ID card number and phone come back masked, keeping only some characters.
        assertEquals("*建国", text(member, R.id.tv_name));
        assertEquals("440***********1234", text(member, R.id.tv_card));
        assertEquals("138****0001", text(member, R.id.tv_phone));
    }

    /** 商品详情页的厂商信息：介绍、售后与经营 */
    @Test
    public void companyInfoOfTheGoodsVendor() {
        GoodsInfoActivity goods = openGoods();
        goods.findViewById(R.id.ll_vendors_more).performClick();
        CompanyInfoActivity company = follow(goods, CompanyInfoActivity.class);
        // The after-sales text shows that the vendor details have loaded.
        await(() -> texts(company).contains("正品保障，七天无理由退换，质量问题包运费。"));

        assertTrue(texts(company).contains("专业生产汽车、摩托车润滑油二十年，全合成与半合成系列齐全。"));
        // Only the start of the vendor introduction is checked.
        assertTrue(texts(company).stream().anyMatch(t -> t.startsWith("粤星润滑油厂位于广州")));
    }

    @Test
    public void logoutClearsSessionAndReturnsToLogin() {
        MainActivity main = openMe(MEMBER);
        shown(main, R.id.me_logout).performClick();
        // The confirmation dialog with its two buttons appears before anything is cleared.
        assertTrue(texts(main).containsAll(Arrays.asList("确定退出登录或切换账号", "取消", "确定")));
        shown(main, R.id.btn_confirm).performClick();
        await(main::isFinishing);

        follow(main, LoginActivity.class);
        // After logout, both the in-memory login response and the cached login are gone.
        assertNull(MyApplication.getInstance().getLoginResponse());
        assertNull(AccountSessionCleaner.getInstance().getLoginCache(main));

        // 切换账号：另一位会员登录后“我的”是他的机构
        MainActivity other = openMe("13800000002");
        // Logging in as the second member right after shows his organization on "Me".
        await(() -> texts(other).contains("张记汽修厂"));
    }

    /** 登录，打开“我的” */
    private static MainActivity openMe(String phone) {
        MainActivity main = login(phone, PASSWORD);
        main.findViewById(R.id.me).performClick();
        await(() -> shown(main, R.id.me_setting) != null);
        // Drains the activities started so far, such as the permission request when the main page
        // opens, so that a later follow sees only the activity started by the test's own click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 主页启动时的权限请求
        }
        return main;
    }

    /** 首页推荐的商品进入商品详情 */
    private static GoodsInfoActivity openGoods() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> texts(main).contains("粤星摩托车机油 10W-40 1L"));
        // This find matches on text alone and ignores visibility. The text view may not take
        // clicks itself, so the loop climbs to the nearest ancestor with a click listener, which
        // opens the goods detail.
        View title = find(main.getWindow().getDecorView(), "粤星摩托车机油 10W-40 1L");
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        GoodsInfoActivity goods = follow(main, GoodsInfoActivity.class);
        // The vendor link being present shows that the detail page is ready.
        await(() -> goods.findViewById(R.id.ll_vendors_more) != null);
        return goods;
    }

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

    /**
     * Reads a TextView's text by id. A missing view throws and fails the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
