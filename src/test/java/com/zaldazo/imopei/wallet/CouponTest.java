/*
 * Checks the coupon list in the "me" tab against the server's seeded coupons. The three tabs
 * filter coupons by state, and an unused shop coupon opens a goods search limited to its vendor. A
 * coupon claimed on a goods page must show up in the list afterwards. openCoupons opens the list
 * and waits for a usable coupon. The claim test reaches the goods page through home search and a
 * coupon popup, then returns to the "me" tab of the same MainActivity.
 */
package com.zaldazo.imopei.wallet;

import static com.zaldazo.imopei.wallet.Steps.click;
import static com.zaldazo.imopei.wallet.Steps.me;
import static com.zaldazo.imopei.wallet.Steps.next;
import static com.zaldazo.imopei.wallet.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.CouponsListActivity;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchActivity;
import com.zaldazo.imopei.views.SearchListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 优惠券：“我的”里的优惠券列表（未使用、已使用、已过期三个页签），点未使用的券去看能用它的商品，
 * 以及在商品页领到的券出现在列表里。
 */
public class CouponTest extends ShopTestCase {

    /**
     * Titles as the seeded server returns them: the shop coupon is valid, the brand coupon has
     * expired, and the battery coupon can be claimed on a goods page.
     */
    private static final String SHOP_COUPON = "粤星店铺券 满200减20";
    private static final String BRAND_COUPON = "华锐品牌券 满100减10";
    private static final String BATTERY_COUPON = "蓄电池商品券 满300减30";

    private static CouponsListActivity openCoupons(MainActivity main) {
        click(shown(main, R.id.me_coupons));
        CouponsListActivity coupons = next(main, CouponsListActivity.class);
        // The list opens on the unused tab, so a visible use button means the server's coupons
        // have arrived.
        await(() -> texts(coupons).contains("立即使用"));
        return coupons;
    }

    /** 显示着的、以这段文字结尾的文字（商品标题前面可能有标记） */
    private static String shownEndingWith(android.app.Activity activity, String end) {
        // Returns the first shown text with that ending, or null while the results have not
        // arrived; callers await a non-null value.
        for (String text : texts(activity)) {
            if (text.endsWith(end)) {
                return text;
            }
        }
        return null;
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowUnusedUsedAndExpiredCoupons() {
        CouponsListActivity coupons = openCoupons(me());
        // 未使用：有效的店铺券；过期的品牌券不在这里
        assertTrue(texts(coupons).contains(SHOP_COUPON));
        assertTrue(texts(coupons).contains("店铺券"));
        assertFalse(texts(coupons).contains(BRAND_COUPON));

        // ll_cancel switches to the expired tab: the brand coupon appears there with its expired
        // label, and the valid shop coupon is gone.
        click(coupons.findViewById(R.id.ll_cancel));
        await(() -> texts(coupons).contains(BRAND_COUPON));
        assertTrue(texts(coupons).contains("已过期"));
        assertFalse(texts(coupons).contains(SHOP_COUPON));

        // ll_audit is the used tab; no coupon has been used in the seed, so it shows the empty
        // message.
        click(coupons.findViewById(R.id.ll_audit));
        await(() -> texts(coupons).contains("暂时没有优惠券！"));
        assertFalse(texts(coupons).contains(BRAND_COUPON));
    }

    @Test
    public void unusedCouponLeadsToItsGoods() {
        CouponsListActivity coupons = openCoupons(me());
        click(row(coupons, SHOP_COUPON));
        // 店铺券：按券的厂商查商品
        SearchListActivity goods = next(coupons, SearchListActivity.class);
        // The coupon's vendor is passed to the search as a list extra; String.valueOf prints it as
        // a bracketed list, and prints "null" rather than throwing if the extra is absent.
        assertEquals("[org-v-yuexing]", String.valueOf(goods.getIntent().getStringArrayListExtra("vendorIDs")));
        await(() -> texts(goods).contains("粤星机油滤清器 通用款"));
        assertFalse(texts(goods).contains("华锐通风刹车盘"));
    }

    @Test
    public void couponClaimedOnGoodsPageIsListed() {
        MainActivity main = me();
        // 首页搜索蓄电池，在商品页的优惠券里领取
        click(main.findViewById(R.id.home));
        await(() -> shown(main, R.id.search_ll) != null);
        click(shown(main, R.id.search_ll));
        SearchActivity search = follow(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_key)).setText("蓄电池");
        click(search.findViewById(R.id.search_btn));
        SearchListActivity list = follow(search, SearchListActivity.class);
        await(() -> shownEndingWith(list, "能源免维护蓄电池 12V 60Ah") != null);
        // 点商品标题进商品页
        click(withText(list.getWindow().getDecorView(), shownEndingWith(list, "能源免维护蓄电池 12V 60Ah")));
        GoodsInfoActivity goods = next(list, GoodsInfoActivity.class);
        await(() -> texts(goods).contains(BATTERY_COUPON));
        click(shown(goods, R.id.ll_pro_coupon));
        // The coupons open in a popup window, so its content is reached through Robolectric's
        // latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await(() -> withText(popup.getContentView(), "点击领取") != null);
        click(withText(popup.getContentView(), "点击领取"));
        // The label changes to claimed once the server accepts, so the claim is stored before the
        // goods page is closed.
        await(() -> withText(popup.getContentView(), "已领取") != null);
        goods.finish();

        click(main.findViewById(R.id.me));
        CouponsListActivity coupons = openCoupons(main);
        await(() -> texts(coupons).contains(BATTERY_COUPON));
        View claimed = row(coupons, BATTERY_COUPON);
        // A claimed goods coupon is listed as a goods coupon and as ready to use.
        assertEquals("商品券", ((TextView) claimed.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("立即使用", ((TextView) claimed.findViewById(R.id.tv_status)).getText().toString());
    }
}
