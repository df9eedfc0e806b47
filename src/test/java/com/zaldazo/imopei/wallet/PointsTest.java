/*
 * Exercises the points detail page and the points mall against the seeded server. openPoints waits
 * for the balance and the opening credit, openMall waits for the mall's goods, and exchangePopup
 * opens the quantity popup of one goods row. The detail and shortage tests use the repair-shop
 * member, who holds 300 points. The exchange test spends 200 of the default member's 1200 points
 * and then rechecks the detail page. The popup and its toasts enforce a quantity limit and report
 * the server's refusal when points run short.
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
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.PayDesSuccessActivity;
import com.zaldazo.imopei.views.PayListActivity;
import com.zaldazo.imopei.views.PointsActivity;
import com.zaldazo.imopei.views.PointsMallActivity;
import com.zaldazo.imopei.views.ShoppingInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 积分：“我的”里的积分明细（全部、支出、收入）；积分商城里选数量兑换，下单并用积分付款后积分减少。
 */
public class PointsTest extends ShopTestCase {

    private static final String FILTER = "粤星机油滤清器 通用款";
    private static final String OIL = "粤星摩托车机油 10W-40 1L";

    private static PointsActivity openPoints(MainActivity main) {
        click(shown(main, R.id.rl_integral));
        PointsActivity points = next(main, PointsActivity.class);
        // The balance and the opening-credit entry must both be shown before the details count as
        // loaded.
        await(() -> !text(points, R.id.tv_money).isEmpty() && texts(points).contains("积分初始"));
        return points;
    }

    private static PointsMallActivity openMall(MainActivity main) {
        click(shown(main, R.id.me_point));
        PointsMallActivity mall = next(main, PointsMallActivity.class);
        await(() -> texts(mall).contains(FILTER));
        return mall;
    }

    /** 商品行的“兑换”：弹出选数量的窗口 */
    private static View exchangePopup(PointsMallActivity mall, String goods) {
        // iv_goto is the exchange button inside the row found by goods name.
        click(row(mall, goods).findViewById(R.id.iv_goto));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the click opened no popup.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String popupText(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pointsPageShowsBalanceAndFilteredDetails() {
        // 修理厂会员（其余测试不动他的积分）：300 积分，只有开户时的一笔收入
        PointsActivity points = openPoints(Steps.me("13800000002"));
        // Balances are printed with one decimal, as in 300.0.
        assertEquals("300.0", text(points, R.id.tv_money));
        assertTrue(texts(points).contains("+300.0"));

        // 支出：没有
        click(points.findViewById(R.id.ll_not));
        await(() -> texts(points).contains("暂无数据"));
        assertFalse(texts(points).contains("积分初始"));
        click(points.findViewById(R.id.ll_ing));
        await(() -> texts(points).contains("积分初始"));
    }

    @Test
    public void exchangeGoodsForPoints() {
        MainActivity main = me();
        PointsMallActivity mall = openMall(main);
        assertEquals("1200.0", ((TextView) shown(mall, R.id.tv_money)).getText().toString());
        assertTrue(texts(mall).contains("500积分+10元"));
        View popup = exchangePopup(mall, FILTER);
        // One press of add sets the quantity to one. The popup then shows the 200-point cost as
        // negative and the remainder 1200 − 200 = 1000.0.
        click(popup.findViewById(R.id.tv_add));
        assertEquals("-200", popupText(popup, R.id.use_point_num));
        assertEquals("剩余积分：1000.0", popupText(popup, R.id.surplus_point_num));

        // 校验通过后去确认订单（积分结算），提交后在付款页用积分付
        click(popup.findViewById(R.id.btn_add_shopping));
        ShoppingInfoActivity info = next(mall, ShoppingInfoActivity.class);
        // The order confirmation is ready once both the recipient line and the points cost are
        // shown.
        await(() -> texts(info).contains("收件人：王建国") && texts(info).contains("-200"));
        click(info.findViewById(R.id.btn_pay));
        PayListActivity pay = next(info, PayListActivity.class);
        // 积分付款：显示现有积分和要用的积分，确认兑换
        await(() -> texts(pay).contains("-200") && texts(pay).contains("1200.0"));
        click(pay.findViewById(R.id.btn_confirm));
        // next fails the test unless the success page starts; the returned activity is not needed.
        next(pay, PayDesSuccessActivity.class);

        // 积分明细：少了 200，多一笔兑换支出
        PointsActivity points = openPoints(main);
        // The balance is reloaded from the server, so the 1000.0 value is awaited.
        await(() -> "1000.0".equals(text(points, R.id.tv_money)));
        assertTrue(texts(points).contains("-200.0"));
    }

    @Test
    public void exchangeQuantityIsLimited() {
        PointsMallActivity mall = openMall(me());
        View popup = exchangePopup(mall, OIL);
        // Submitting with quantity zero is refused on the device with a toast.
        click(popup.findViewById(R.id.btn_add_shopping));
        assertEquals("请选择兑换数量", ShadowToast.getTextOfLatestToast());

        // 每人限兑 2 件
        click(popup.findViewById(R.id.tv_add));
        click(popup.findViewById(R.id.tv_add));
        click(popup.findViewById(R.id.tv_add));
        // The third press is refused and the count stays at the limit of 2.
        assertEquals("限购最多2件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) popup.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void notEnoughPointsIsRefused() {
        // 300 积分换不了 500 积分的机油
        PointsMallActivity mall = openMall(Steps.me("13800000002"));
        View popup = exchangePopup(mall, OIL);
        click(popup.findViewById(R.id.tv_add));
        click(popup.findViewById(R.id.btn_add_shopping));
        // The refusal comes from the server's check, so the toast is awaited; String.valueOf keeps
        // the wait from failing while no toast has been shown.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("积分不足"));
        assertEquals("失败：校验失败：积分不足，当前可用积分300", ShadowToast.getTextOfLatestToast());
        // The next started intent, if any, must have no component: a component-less request is
        // tolerated, but no screen may be launched.
        assertFalse(shadowOf(mall).peekNextStartedActivity() != null
                && shadowOf(mall).peekNextStartedActivity().getComponent() != null);
    }
}
