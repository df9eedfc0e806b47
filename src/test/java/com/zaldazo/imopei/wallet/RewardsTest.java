/*
 * Checks the rewards that one wallet-paid order produces: the repair shop's red packet, listed by
 * year, and its distributor's unsettled earnings. shopBuysBatteryWithWallet places that order in
 * several steps: goods page, quantity popup, order confirmation, then wallet payment verified by
 * SMS. The static bought flag makes only the first call buy, so both tests read the same order.
 * Each test then opens the relevant member's wallet and checks amounts derived from the 399 price.
 * findPicker searches the year dialog's view tree for its NumberPicker.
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

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.BillMerchantsListActivity;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.MoneyActivity;
import com.zaldazo.imopei.views.MyHongBaoActivity;
import com.zaldazo.imopei.views.PayDesSuccessActivity;
import com.zaldazo.imopei.views.PayListActivity;
import com.zaldazo.imopei.views.ShoppingInfoActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 修理厂用钱包余额付满 100 元的订单后：自己“我的红包”里有一个红包（可按年份查看），
 * 上级经销商的商户收益里有这笔订单的收益（未结算）。付款页的按钮在列表尾部，屏幕取高一些好让它排得出来。
 */
@Config(qualifiers = "w400dp-h3000dp")
public class RewardsTest extends ShopTestCase {

    private static final String SHOP = "13800000002";
    private static final String BATTERY = "能源免维护蓄电池 12V 60Ah";

    /** 这个类的服务端上修理厂已经买过（两个测试都看这一笔） */
    private static boolean bought;

    /** 修理厂首页的自营商品 → 商品页 → 选规格数量、立即购买 → 提交订单 → 钱包余额付款（短信验证码） */
    private static void shopBuysBatteryWithWallet() {
        // The flag is set before the purchase steps run, so a later call skips them whether or not
        // the first purchase completed.
        if (bought) {
            return;
        }
        bought = true;
        // The shop lands on its home page, where the battery is listed; no "me" tab is opened
        // here.
        MainActivity main = Steps.logIn(SHOP);
        await(() -> texts(main).contains(BATTERY));
        click(row(main, BATTERY));
        GoodsInfoActivity goods = next(main, GoodsInfoActivity.class);
        await(() -> texts(goods).contains("¥399.00/只"));
        click(goods.findViewById(R.id.btn_add_shopping));
        // The quantity popup is read through Robolectric's latest popup window; its SKU list fills
        // asynchronously, so a first row is awaited before its add button is pressed.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView skus = (RecyclerView) popup.findViewById(R.id.rl_content_layout);
        await(() -> skus.getChildCount() > 0);
        click(skus.getChildAt(0).findViewById(R.id.tv_add));
        // btn_pay in the popup buys at once and starts the order confirmation.
        click(popup.findViewById(R.id.btn_pay));

        ShoppingInfoActivity info = next(goods, ShoppingInfoActivity.class);
        await(() -> texts(info).contains("收件人：张志强"));
        click(info.findViewById(R.id.btn_pay));
        PayListActivity pay = next(info, PayListActivity.class);
        // The countdown text shows that the payment page has loaded the order.
        await(() -> texts(pay).stream().anyMatch(t -> t.startsWith("支付剩余时间")));
        // Kept so the wait below can tell the code sent for this payment from an older one.
        String before = server.lastSmsCode(SHOP);
        click(button(pay, R.id.btn_pay));
        // Both the PIN field and a fresh server code are required before the code is typed.
        await(() -> shown(pay, R.id.pinView) != null && server.lastSmsCode(SHOP) != null
                && !server.lastSmsCode(SHOP).equals(before));
        ((EditText) shown(pay, R.id.pinView)).setText(server.lastSmsCode(SHOP));
        click(withText(pay, "确定"));
        // next fails the purchase unless the success page starts.
        next(pay, PayDesSuccessActivity.class);
    }

    private static MoneyActivity openWallet(String phone) {
        MainActivity main = me(phone);
        click(shown(main, R.id.me_money));
        return next(main, MoneyActivity.class);
    }

    /** 红包页的年份选择：滚到这一年，确定 */
    private static void pickYear(MyHongBaoActivity hongBao, int year) {
        click(hongBao.findViewById(R.id.tv_time));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker years = findPicker(picker.getWindow().getDecorView());
        // setValue selects the year directly instead of scrolling the picker.
        years.setValue(year);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static NumberPicker findPicker(View view) {
        // Depth-first search that returns the first NumberPicker met, or null when the tree holds
        // none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletPaymentGivesRedPacketListedByYear() {
        shopBuysBatteryWithWallet();
        MoneyActivity money = openWallet(SHOP);
        click(withText(money, "红包"));
        MyHongBaoActivity hongBao = next(money, MyHongBaoActivity.class);
        // The page opens on the current year, taken here from the same clock.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "年", text(hongBao, R.id.tv_time));
        // 订单 399 元的 1%
        await(() -> texts(hongBao).contains("+3.99"));
        assertTrue(texts(hongBao).contains("红包"));
        assertEquals("3.99", text(hongBao, R.id.tv_money));

        // The only packet was earned this year, so the previous year must show the empty message
        // and a zero total.
        pickYear(hongBao, year - 1);
        assertEquals((year - 1) + "年", text(hongBao, R.id.tv_time));
        await(() -> texts(hongBao).contains("没有相关记录~"));
        assertFalse(texts(hongBao).contains("+3.99"));
        assertEquals("0.0", text(hongBao, R.id.tv_money));
    }

    @Test
    public void distributorEarnsFromItsShopsPaidOrder() {
        shopBuysBatteryWithWallet();
        MoneyActivity money = openWallet(MEMBER);
        click(withText(money, "账单"));
        BillMerchantsListActivity earnings = next(money, BillMerchantsListActivity.class);
        // 经销商收益率 5%：399 元 → 19.95 元，订单刚付，未结算
        await(() -> texts(earnings).contains("+19.95"));
        View row = row(earnings, "+19.95");
        assertEquals("张记汽修厂", ((TextView) row.findViewById(R.id.order_id)).getText().toString());
        assertEquals("未结算", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
        // The header sums the income in the shown tab.
        assertEquals("收入¥19.95", text(earnings, R.id.tv_money));

        // 已结算的页签里没有它
        click(earnings.findViewById(R.id.ll_succ));
        // ll_succ is the settled tab; its total drops to 0.0 because this order is still
        // unsettled.
        await(() -> "收入¥0.0".equals(text(earnings, R.id.tv_money)));
        assertFalse(texts(earnings).contains("+19.95"));
    }
}
