/*
 * Drives the wallet's bank-card screens end to end against the test server. Each test opens the
 * card list through the wallet page and then binds a card, lists the supported banks, unbinds a
 * card or is refused. openCards waits for the server's list. startAdding fills the first form and
 * waits for the second step's identity lookup. requestCode waits until the server records a new
 * SMS code, so the tests read that code back instead of guessing it. The bind and unbind tests
 * rely on the list reloading after a change, and settle drains the main looper after each test.
 */
package com.zaldazo.imopei.wallet;

import static com.zaldazo.imopei.wallet.Steps.click;
import static com.zaldazo.imopei.wallet.Steps.me;
import static com.zaldazo.imopei.wallet.Steps.next;
import static com.zaldazo.imopei.wallet.Steps.row;
import static com.zaldazo.imopei.wallet.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.BankCardsAddActivity;
import com.zaldazo.imopei.views.BankCardsAddTwoActivity;
import com.zaldazo.imopei.views.BankCardsListActivity;
import com.zaldazo.imopei.views.BankCardsRemoveActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.MoneyActivity;
import com.zaldazo.imopei.views.SupportBankListActivity;
import com.zaldazo.imopei.views.customs.SwipeItemLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * 银行卡：钱包里的银行卡列表，绑卡两步（卡号查卡 bin、预留手机短信验证）、支持的银行、侧滑解绑。
 */
public class BankCardTest extends ShopTestCase {

    /** 建设银行借记卡（卡 bin 621700） */
    private static final String CCB_CARD = "6217001234567890123";

    /** “我的” → 我的钱包 → 银行卡，等服务端的卡列表 */
    private static BankCardsListActivity openCards() {
        MainActivity main = me();
        click(shown(main, R.id.me_money));
        MoneyActivity money = next(main, MoneyActivity.class);
        click(withText(money, "银行卡"));
        BankCardsListActivity cards = follow(money, BankCardsListActivity.class);
        // Waits for both the footer entry and more than two shown texts, so the test does not go
        // on while the list is still waiting to be filled from the server.
        await(() -> texts(cards).contains("添加银行卡") && texts(cards).size() > 2);
        return cards;
    }

    /** 列表尾部的“添加银行卡” */
    private static void clickAddCard(BankCardsListActivity cards) {
        click(withText(cards, "添加银行卡"));
    }

    /** 列表尾部的“添加银行卡”，填姓名和卡号，查过卡 bin 后进入第二步 */
    private static BankCardsAddTwoActivity startAdding(BankCardsListActivity cards, String cardNo) {
        clickAddCard(cards);
        BankCardsAddActivity add = follow(cards, BankCardsAddActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("王建国");
        ((EditText) add.findViewById(R.id.cardNum)).setText(cardNo);
        // rl_update submits the first step; the card bin is checked by the server, and next waits
        // until the second step is started after that answer.
        click(add.findViewById(R.id.rl_update));
        BankCardsAddTwoActivity two = next(add, BankCardsAddTwoActivity.class);
        // 第二步提交时要用会员的身份证号，它由页面打开时的另一个请求查来：等它到了再往下走
        await(() -> ReflectionHelpers.getField(two, "identityNo") != null);
        return two;
    }

    /** 第二步：填预留手机号取验证码 */
    private static void requestCode(BankCardsAddTwoActivity two) {
        ((EditText) two.findViewById(R.id.phone)).setText(MEMBER);
        // The code held before the request lets the wait below tell a newly sent code from one
        // left by an earlier test; before is null if no code was sent yet.
        String before = server.lastSmsCode(MEMBER);
        click(two.findViewById(R.id.btn_requireCheckCode_hostLogin));
        // Two waits are needed: the server must hold a fresh code, and the page must confirm the
        // send before the caller types the code in.
        await(() -> server.lastSmsCode(MEMBER) != null && !server.lastSmsCode(MEMBER).equals(before));
        await(() -> texts(two).contains("短信已发送"));
    }

    /** 手指按在行上向左划过屏幕的大半，然后抬起，等行滑到位 */
    private static void swipeLeft(RecyclerView list, View row) {
        // The touch starts at the vertical centre of the row, 10 px inside the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of width/15 each carry the finger two thirds of the list's width to the left;
        // on a 400 px list, x goes from 390 to about 123. Moves are 16 ms apart, and the up event
        // at 176 ms follows the last move at 160 ms.
        for (int i = 1; i <= 10; i++) {
            x -= list.getWidth() / 15f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock a second lets the row finish settling, so the caller can check
        // isOpen and the scroll offset at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void settle() {
        // Runs whatever is still queued on the main looper so work a test posted does not run
        // during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindCardWithSmsCode() {
        BankCardsListActivity cards = openCards();
        BankCardsAddTwoActivity two = startAdding(cards, CCB_CARD);
        // 第二步显示查到的银行和卡类型；借记卡不要有效期和安全码
        assertEquals("中国建设银行", text(two, R.id.bankName));
        assertEquals("借记卡", text(two, R.id.cardType));
        assertFalse(two.findViewById(R.id.xinyongka).isShown());

        requestCode(two);
        ((EditText) two.findViewById(R.id.mycode)).setText(server.lastSmsCode(MEMBER));
        // Submits with the code the server sent; the second step finishes on success, which the
        // wait below detects.
        click(two.findViewById(R.id.rl_update));
        await(two::isFinishing);
        // 绑定后卡列表重新加载
        await(() -> texts(cards).contains("尾号0123储蓄卡"));
        assertTrue(texts(cards).contains("中国建设银行"));
    }

    @Test
    public void supportedBanksListed() {
        BankCardsListActivity cards = openCards();
        clickAddCard(cards);
        BankCardsAddActivity add = follow(cards, BankCardsAddActivity.class);
        click(withText(add, "支持银行"));
        SupportBankListActivity banks = follow(add, SupportBankListActivity.class);
        // Waits on one bank name until the list has loaded, then checks two more.
        await(() -> texts(banks).contains("招商银行"));
        assertTrue(texts(banks).contains("中国工商银行"));
        assertTrue(texts(banks).contains("中国建设银行"));
    }

    @Test
    public void unbindCardBySwipingItsRow() {
        BankCardsListActivity cards = openCards();
        assertTrue(texts(cards).contains("尾号3445储蓄卡"));
        // 左滑这一行，露出“解绑”
        SwipeItemLayout card = (SwipeItemLayout) row(cards, "尾号3445储蓄卡");
        swipeLeft((RecyclerView) cards.findViewById(R.id.rl_content_layout), card);
        assertTrue(card.isOpen());
        // An open row is scrolled by exactly its menu width, which shows the swipe revealed the
        // whole unbind menu rather than part of it.
        assertEquals(card.getMenuWidth(), card.getScrollX());
        click(card.findViewById(R.id.tv_remove));
        BankCardsRemoveActivity remove = follow(cards, BankCardsRemoveActivity.class);
        assertTrue(texts(remove).contains("尾号3445储蓄卡"));
        click(remove.findViewById(R.id.rl_remove));
        // The confirm button appears only after the remove button is pressed, so it is awaited
        // before it is clicked.
        await(() -> shown(remove, R.id.btn_select_yes) != null);
        click(shown(remove, R.id.btn_select_yes));

        await(remove::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // The list reloads asynchronously, so the row's disappearance is awaited rather than
        // asserted.
        await(() -> !texts(cards).contains("尾号3445储蓄卡"));
    }

    @Test
    public void unknownCardNumberIsRefused() {
        BankCardsListActivity cards = openCards();
        clickAddCard(cards);
        BankCardsAddActivity add = follow(cards, BankCardsAddActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("王建国");
        ((EditText) add.findViewById(R.id.cardNum)).setText("6000001234567890");
        click(add.findViewById(R.id.rl_update));
        // The refusal arrives as a toast after the server's bin check, so it is awaited.
        await(() -> "检查失败：暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        // No second step may have been started; getNextStartedActivity returns null when nothing
        // was launched.
        assertTrue(shadowOf(add).getNextStartedActivity() == null);
    }

    @Test
    public void wrongSmsCodeDoesNotBindCard() {
        BankCardsListActivity cards = openCards();
        BankCardsAddTwoActivity two = startAdding(cards, "6225881234567890");
        requestCode(two);
        String sent = server.lastSmsCode(MEMBER);
        ((EditText) two.findViewById(R.id.mycode)).setText("000000".equals(sent) ? "111111" : "000000");
        click(two.findViewById(R.id.rl_update));
        await(() -> texts(two).contains("绑定失败：验证码错误"));
        // The page must show the server's error and stay open instead of finishing.
        assertFalse(two.isFinishing());
    }
}
