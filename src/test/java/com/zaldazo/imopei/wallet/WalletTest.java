/*
 * Drives the wallet screens end to end under Robolectric, starting from the me tab and reading
 * balances and SMS codes from the server field. Each test opens the wallet through openWallet,
 * then moves screen by screen with click, follow and await, because the screens fill in only after
 * the test's clicks and reading too early would see an empty or loading page. The recharge,
 * withdraw and wrong-code tests all act on MEMBER's balance, so they capture the shown balance
 * first and compare against it rather than a fixed number. Only the repair-shop member's 800 yuan
 * is asserted directly.
 */
package com.zaldazo.imopei.wallet;

import static com.zaldazo.imopei.wallet.Steps.click;
import static com.zaldazo.imopei.wallet.Steps.me;
import static com.zaldazo.imopei.wallet.Steps.next;
import static com.zaldazo.imopei.wallet.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.BillListActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.MoneyActivity;
import com.zaldazo.imopei.views.RechargeActivity;
import com.zaldazo.imopei.views.WithdrawCashActivity;
import com.zaldazo.imopei.views.WithdrawCashSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 钱包：余额、充值（短信确认）、提现（确认到账金额、短信确认、提现成功页）及其规则、收支明细，
 * 修理厂没有商户收益。
 */
public class WalletTest extends ShopTestCase {

    /** “我的” → 我的钱包：先核对实名和手机，再打开钱包页，显示服务端的余额（元） */
    private static MoneyActivity openWallet(String phone) {
        // Opens the wallet as the member with this phone number; tests that expect a balance
        // refresh keep the returned page and watch it.
        MainActivity main = me(phone);
        click(shown(main, R.id.me_money));
        MoneyActivity money = next(main, MoneyActivity.class);
        // tv_money is empty until the balance query answers, so returning earlier would hand
        // callers an empty string to parse or compare.
        await(() -> !text(money, R.id.tv_money).isEmpty());
        return money;
    }

    /** 钱包页的提现：会员信息（签约与否、手机号）加载时页面盖着“加载中”，等它消失 */
    private static WithdrawCashActivity openWithdraw(MoneyActivity money) {
        click(withText(money, "提现"));
        WithdrawCashActivity withdraw = follow(money, WithdrawCashActivity.class);
        // Until the loading text is gone, the member data is not in place for the card and amount
        // checks that follow.
        await(() -> !texts(withdraw).contains("加载中"));
        return withdraw;
    }

    /** 短信验证码对话框：填入服务端发出的验证码并确定 */
    private static void enterSmsCode(Activity activity, String code) {
        // The code dialog appears only after the SMS request is answered, so the field is waited
        // for rather than looked up once.
        await(() -> shown(activity, R.id.pinView) != null);
        ((EditText) shown(activity, R.id.pinView)).setText(code);
        click(withText(activity, "确定"));
    }

    @After
    public void settle() {
        // Runs whatever is still queued on the main looper, so callbacks started by a test finish
        // before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletShowsBalance() {
        // 修理厂会员的余额（其余测试不动它）：800 元
        MoneyActivity money = openWallet("13800000002");
        // Compared as text: the balance shows as a float string, so 800 yuan reads 800.0.
        assertEquals("800.0", text(money, R.id.tv_money));
    }

    @Test
    public void rechargeWithSmsCodeRaisesBalance() {
        MoneyActivity money = openWallet(MEMBER);
        // Kept as raw text so the later wait can detect any change; it is parsed only for the
        // final sum.
        String before = text(money, R.id.tv_money);
        click(withText(money, "充值"));
        RechargeActivity recharge = follow(money, RechargeActivity.class);
        // 默认用已绑定的第一张卡
        await(() -> texts(recharge).contains("尾号3445储蓄卡"));
        ((EditText) recharge.findViewById(R.id.moneyNum)).setText("100");
        click(recharge.findViewById(R.id.rl_update));

        // The dialog alone does not mean the server has recorded a code yet, so both conditions
        // are awaited.
        await(() -> server.lastSmsCode(MEMBER) != null && shown(recharge, R.id.pinView) != null);
        enterSmsCode(recharge, server.lastSmsCode(MEMBER));
        await(recharge::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 钱包页收到通知后重新查询余额
        await(() -> !before.equals(text(money, R.id.tv_money)));
        // Worked case: a shown balance of 1200.0 must become 1300.0 after the 100 yuan recharge;
        // the 0.001 tolerance absorbs float parsing error.
        assertEquals(Float.parseFloat(before) + 100, Float.parseFloat(text(money, R.id.tv_money)), 0.001);
    }

    @Test
    public void withdrawWithSmsCodeShowsSuccess() {
        MoneyActivity money = openWallet(MEMBER);
        String before = text(money, R.id.tv_money);
        WithdrawCashActivity withdraw = openWithdraw(money);
        await(() -> texts(withdraw).contains("尾号3445储蓄卡"));
        ((EditText) withdraw.findViewById(R.id.moneyNum)).setText("100");
        click(withdraw.findViewById(R.id.rl_update));

        // 先确认实际到账金额（扣 2 元手续费）
        await(() -> shown(withdraw, R.id.btn_confirm) != null);
        // The 100 yuan entered less the 2 yuan fee gives the 98 shown as the amount received.
        assertTrue(texts(withdraw).contains("实际到账：98元"));
        // Any code already stored for MEMBER is remembered, so the wait below passes only once a
        // new code is sent for this withdrawal.
        String lastCode = server.lastSmsCode(MEMBER);
        click(shown(withdraw, R.id.btn_confirm));
        await(() -> server.lastSmsCode(MEMBER) != null && !server.lastSmsCode(MEMBER).equals(lastCode));
        enterSmsCode(withdraw, server.lastSmsCode(MEMBER));

        await(withdraw::isFinishing);
        WithdrawCashSuccessActivity success = follow(withdraw, WithdrawCashSuccessActivity.class);
        assertEquals("中国工商银行(3445)", text(success, R.id.bankName));
        assertEquals("本次提现金额100元", text(success, R.id.price));
        assertEquals("实际到账98元", text(success, R.id.resultPrice));
        await(() -> !before.equals(text(money, R.id.tv_money)));
        // Worked case: 1200.0 before gives 1100.0; the full 100 leaves the balance, not the 98
        // received.
        assertEquals(Float.parseFloat(before) - 100, Float.parseFloat(text(money, R.id.tv_money)), 0.001);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        MoneyActivity money = openWallet(MEMBER);
        String before = text(money, R.id.tv_money);
        WithdrawCashActivity withdraw = openWithdraw(money);
        await(() -> texts(withdraw).contains("尾号3445储蓄卡"));
        ((EditText) withdraw.findViewById(R.id.moneyNum)).setText("50");
        click(withdraw.findViewById(R.id.rl_update));
        await(() -> shown(withdraw, R.id.btn_confirm) != null);
        click(shown(withdraw, R.id.btn_confirm));

        await(() -> shown(withdraw, R.id.pinView) != null && server.lastSmsCode(MEMBER) != null);
        // Picks whichever of the two six-digit codes differs from the one sent, so the entry is
        // wrong in every run.
        enterSmsCode(withdraw, "000000".equals(server.lastSmsCode(MEMBER)) ? "111111" : "000000");
        await(() -> texts(withdraw).contains("提现失败 验证码错误"));
        assertFalse(withdraw.isFinishing());
        // 余额没有变
        MoneyActivity again = openWallet(MEMBER);
        assertEquals(before, text(again, R.id.tv_money));
    }

    @Test
    public void withdrawRulesAreCheckedFirst() {
        MoneyActivity money = openWallet(MEMBER);
        WithdrawCashActivity withdraw = openWithdraw(money);
        await(() -> texts(withdraw).contains("尾号3445储蓄卡"));
        EditText amount = (EditText) withdraw.findViewById(R.id.moneyNum);

        // 2 yuan is not more than the 2 yuan fee, so it is refused; each check reads the latest
        // toast.
        amount.setText("2");
        click(withdraw.findViewById(R.id.rl_update));
        assertEquals("提现金额需要大于手续费", ShadowToast.getTextOfLatestToast());

        // 90000 is more than MEMBER's balance.
        amount.setText("90000");
        click(withdraw.findViewById(R.id.rl_update));
        assertEquals("余额不够", ShadowToast.getTextOfLatestToast());

        // 只填一个小数点不是金额
        amount.setText(".");
        click(withdraw.findViewById(R.id.rl_update));
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        // None of the three inputs reaches the confirm dialog.
        assertTrue(shown(withdraw, R.id.btn_confirm) == null);
    }

    @Test
    public void withdrawNeedsBoundCard() {
        // 修理厂会员没有绑卡：提现页让他先添加银行卡
        MoneyActivity money = openWallet("13800000002");
        WithdrawCashActivity withdraw = openWithdraw(money);
        // Passes once loading has finished and the bound-card section is hidden.
        await(() -> !withdraw.findViewById(R.id.ll_mybankcard).isShown());
        assertTrue(withdraw.findViewById(R.id.ll_addbankcard).isShown());
        ((EditText) withdraw.findViewById(R.id.moneyNum)).setText("100");
        click(withdraw.findViewById(R.id.rl_update));
        assertEquals("没有找到银行卡号", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(withdraw, R.id.btn_confirm) == null);
    }

    @Test
    public void billsListedAndFiltered() {
        MoneyActivity money = openWallet(MEMBER);
        click(money.findViewById(R.id.zhangdan));
        BillListActivity bills = follow(money, BillListActivity.class);
        // 近五周的收支明细：种子数据里平台转入的 5000 元
        await(() -> texts(bills).contains("钱包余额到账-来自平台转入"));
        // Income entries show a plus sign and two decimals.
        assertTrue(texts(bills).contains("+5000.00"));

        // 只看红包：没有记录
        click(bills.findViewById(R.id.ll_not));
        assertFalse(texts(bills).contains("钱包余额到账-来自平台转入"));
        assertTrue(texts(bills).contains("您还没有有记录的账单哦！"));

        // 点空白页重新加载全部：收入合计不因再加载一遍而翻倍
        String income = text(bills, R.id.tv_money_in);
        click(withText(bills, "您还没有有记录的账单哦！"));
        await(() -> texts(bills).contains("钱包余额到账-来自平台转入"));
        assertEquals(income, text(bills, R.id.tv_money_in));
    }

    @Test
    public void repairShopHasNoMerchantEarnings() {
        // 修理厂会员没有商户收益（经销商的见 RewardsTest）
        MoneyActivity shop = openWallet("13800000002");
        click(withText(shop, "账单"));
        // For this member the 账单 entry only shows a toast and starts no activity.
        assertEquals("以下功能暂未开通", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(shop).getNextStartedActivity() == null);
    }
}
