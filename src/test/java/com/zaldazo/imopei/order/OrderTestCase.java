package com.zaldazo.imopei.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.PayDesSuccessActivity;
import com.zaldazo.imopei.views.PayListActivity;
import com.zaldazo.imopei.views.SearchPromotionListActivity;
import com.zaldazo.imopei.views.ShoppingInfoActivity;

import java.util.ArrayList;
import java.util.List;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Steps shared by the tests of the cart, checkout, payment and order screens: finding the shown
 * views (lists, the popups and the dialogs the app lays over its pages) and clicking them.
 */
@Config(qualifiers = "w400dp-h3000dp")
abstract class OrderTestCase extends ShopTestCase {
    /**
     * A second account. Its wallet shows ¥800.00 available in the payment tests.
     */
    static final String REPAIRSHOP = "13800000002";
    static final String OIL_MOTO = "粤星摩托车机油 10W-40 1L";
    static final String OIL_CAR = "粤星全合成机油 5W-30 1L";
    /**
     * skuPopup finds SKU rows by the text after the last space in the name. For this name that
     * text is "4L".
     */
    static final String OIL_CAR_4L = "粤星全合成机油 5W-30 4L";

    /**
     * ButterKnife's @OnClick ignores clicks until the main looper has run the re-enabling post of the
     * last click; that switch is static, and a test that ends before the post runs would leave it off
     * for the next test in the same sandbox: switched on before and after each test.
     */
    /** From the home page: the goods' page, its SKU popup, the SKU of the goods' own spec raised to the quantity, 加入购物车. */
    static void addToCart(MainActivity main, String goodsName, int quantity) {
        GoodsInfoActivity goods = openGoods(main, goodsName);
        View popup = skuPopup(goods, goodsName, quantity);
        shown(popup, R.id.btn_add_shopping).performClick();
        // The test waits for 添加成功 before closing the goods page, so the cart read later already
        // holds the item.
        await(() -> texts(goods).contains("添加成功"));
        goods.finish();
    }

    /** Adds the goods to the cart, ticks them there and settles: the checkout page with its total. */
    static ShoppingInfoActivity checkout(MainActivity main, String goodsName, int quantity) {
        addToCart(main, goodsName, quantity);
        openCart(main);
        await(() -> row(main, goodsName) != null);
        // Until a row is ticked, the button does not read "结算(…)".
        shown(row(main, goodsName), R.id.iv_default_btn).performClick();
        // Prefixing "" turns a null text (view not shown) into "null". That way startsWith never
        // throws while waiting.
        await(() -> ("" + text(main, R.id.btn_pay_del)).startsWith("结算("));
        main.findViewById(R.id.btn_pay_del).performClick();
        ShoppingInfoActivity info = next(main, ShoppingInfoActivity.class);
        await(() -> ("" + text(info, R.id.tv_count_price)).startsWith("¥"));
        await(() -> hasAddress(info));
        return info;
    }

    /** The checkout page shows the member's default address. */
    static boolean hasAddress(ShoppingInfoActivity info) {
        // "收件人：" is 4 characters. A longer text means a name follows it, so the address has
        // loaded.
        return ("" + text(info, R.id.tv_username)).startsWith("收件人：") && text(info, R.id.tv_username).length() > 4;
    }

    /** 首页 → 秒杀 (the promotion list of flash sales) → the flash-sale goods' page. */
    static GoodsInfoActivity flashSaleGoods(MainActivity main) {
        await(() -> shown(main, R.id.iv_limit) != null);
        shown(main, R.id.iv_limit).performClick();
        SearchPromotionListActivity sale = next(main, SearchPromotionListActivity.class);
        await(() -> loaded(sale) && row(sale, OIL_CAR_4L) != null);
        shown(row(sale, OIL_CAR_4L), R.id.iv_goto).performClick();
        return next(sale, GoodsInfoActivity.class);
    }

    /** 提交订单: the order is made and the payment page opens. */
    static PayListActivity submit(ShoppingInfoActivity info) {
        info.findViewById(R.id.btn_pay).performClick();
        PayListActivity pay = next(info, PayListActivity.class);
        // 钱包余额 appears only once the payment options have loaded.
        await(() -> texts(pay).contains("钱包余额"));
        return pay;
    }

    /** 立即购买 from the goods' SKU popup, then 提交订单: the payment page of the new order. */
    static PayListActivity buyNow(MainActivity main, String goodsName, int quantity) {
        GoodsInfoActivity goods = openGoods(main, goodsName);
        View popup = skuPopup(goods, goodsName, quantity);
        shown(popup, R.id.btn_pay).performClick();
        ShoppingInfoActivity info = next(goods, ShoppingInfoActivity.class);
        await(() -> ("" + text(info, R.id.tv_count_price)).startsWith("¥"));
        await(() -> hasAddress(info));
        goods.finish();
        return submit(info);
    }

    /** 钱包余额 is chosen from the start; 确认支付 asks for the SMS code that the server sent. */
    static void askSmsCode(PayListActivity pay) {
        // The countdown shows only after the order's payment data has arrived. 确认支付 is pressed
        // after that.
        await(() -> ("" + text(pay, R.id.pay_time)).startsWith("支付剩余时间"));
        shown(pay.getWindow().getDecorView(), R.id.btn_pay).performClick();
        await(() -> shown(pay, R.id.pinView) != null);
    }

    /** Pays the order by wallet balance with the SMS code; returns its number from the success page. */
    static String payWithBalance(PayListActivity pay) {
        askSmsCode(pay);
        // The code is always MEMBER's. The payment page must therefore belong to MEMBER's order.
        type(pay.getWindow().getDecorView(), R.id.pinView, server.lastSmsCode(MEMBER));
        click(pay, "确定");
        PayDesSuccessActivity success = next(pay, PayDesSuccessActivity.class);
        // Both pages are finished so that later steps start again from the main activity.
        pay.finish();
        success.finish();
        // For example, "订单编号：S1" becomes "S1".
        return text(success, R.id.suc_uuid).replace("订单编号：", "");
    }

    /**
     * The order number that checkout passed to the payment page. It can be used before the order
     * is paid.
     */
    static String saleId(PayListActivity pay) {
        return pay.getIntent().getStringExtra("saleId");
    }

    /** 我的 → one of the order counters: the order list on that tab, loaded. */
    static OrderListActivity openOrders(MainActivity main, int counterId) {
        main.findViewById(R.id.me).performClick();
        // The counters can be found only after the 我的 page has been shown.
        await(() -> shown(main, counterId) != null);
        shown(main, counterId).performClick();
        OrderListActivity orders = next(main, OrderListActivity.class);
        await(() -> loaded(orders));
        return orders;
    }

    /** Clicks the tab (or button) and waits for the list it reloads. */
    static void reload(Activity activity, int id) {
        activity.findViewById(id).performClick();
        await(() -> loaded(activity));
    }

    /** Waits for the app to show this toast; on timeout, says which one it showed last. */
    static void awaitToast(String expected) {
        try {
            // Only the latest toast is compared. A toast that a later one replaced is missed.
            await(() -> expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + expected + ", last shown: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    static boolean loaded(Activity activity) {
        // This is also true before a request has started, so callers pair it with a check on the
        // content.
        return shown(activity, R.id.progress_loading_bar) == null;
    }

    /** The order's row in the list (found by its number), or null. */
    static View order(OrderListActivity orders, String saleId) {
        // A row matches on any of its texts that equals the number. The result is null when the
        // current tab does not list the order.
        return row(orders, saleId);
    }

    /** Clicks a button in the order's row and confirms the dialog it asks. */
    static void orderAction(OrderListActivity orders, String saleId, int buttonId) {
        shown(order(orders, saleId), buttonId).performClick();
        // The confirm dialog's button is looked up in the activity, not in the row.
        shown(orders, R.id.btn_confirm).performClick();
    }

    /** Opens the goods' SKU popup and sets the quantity on the row of the SKU the goods' name ends with (e.g. 1L). */
    static View skuPopup(GoodsInfoActivity goods, String goodsName, int quantity) {
        goods.findViewById(R.id.btn_add_shopping).performClick();
        View popup = popup();
        // For example, "粤星摩托车机油 10W-40 1L" gives "1L". A name without a space gives the whole
        // name.
        String spec = goodsName.substring(goodsName.lastIndexOf(' ') + 1);
        await(() -> skuRow(popup, spec) != null);
        // Each tv_add press adds one, so a quantity of 0 presses nothing. Idling after each press
        // lets that press be handled before the next one.
        for (int i = 0; i < quantity; i++) {
            shown(skuRow(popup, spec), R.id.tv_add).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return popup;
    }

    static View skuRow(View popup, String spec) {
        // The list is null while the popup is still loading. In that case no row is found, and the
        // callers keep waiting.
        RecyclerView list = (RecyclerView) shown(popup, R.id.rl_content_layout);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Titles are trimmed before they are compared with the spec.
            if (spec.equals(text(list.getChildAt(i), R.id.tv_title).trim())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static GoodsInfoActivity openGoods(MainActivity main, String goodsName) {
        main.findViewById(R.id.home).performClick();
        await(() -> texts(main).contains(goodsName));
        click(main, goodsName);
        return next(main, GoodsInfoActivity.class);
    }

    static void openCart(MainActivity main) {
        main.findViewById(R.id.shopping).performClick();
        // Runs the work the tab switch posted, so the cart page starts loading.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start the next screen (passing over its permission requests) and shows it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        await(() -> {
            android.content.Intent intent;
            // Intents with no component, such as permission requests, are dropped. That way the
            // first explicit screen is the one followed.
            while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return intent != null;
        });
        return follow(from, expected);
    }

    static View popup() {
        // Only the latest popup is checked. An earlier popup that is still showing is never
        // returned.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup shown", window != null && window.isShowing());
        return window.getContentView();
    }

    static boolean popupShowing() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing();
    }

    /** Clicks the shown view with this text, or the nearest clickable view around it. */
    static void click(Activity activity, String text) {
        View view = withText(activity, text);
        assertNotNull("not shown: " + text, view);
        // Walks up to the first ancestor that has a click listener. The test fails at the root if
        // there is none.
        while (!view.hasOnClickListeners()) {
            assertTrue("nothing clickable around " + text, view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row (the RecyclerView's child) that shows this text, or null. */
    static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) {
        View view = withText(root, text);
        // The row is the ancestor whose parent is the RecyclerView. The result is null when the
        // text is not inside a list.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        View view = shown(root, id);
        // Returns null when the view is not shown or is not a TextView.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    static void type(View root, int id, String text) {
        ((EditText) shown(root, id)).setText(text);
    }
}
