/*
 * Drives the address screens reached from the 我的 page: adding an address through the three-level
 * region picker, editing one, making one the default, deleting one, and the form's checks before
 * saving. Helpers open the list, fill the form and walk the picker. Each screen is followed from
 * the one that started it. Each change is confirmed by its toast and by the list reloading from
 * the server.
 */
package com.zaldazo.imopei.wallet;

import static com.zaldazo.imopei.wallet.Steps.click;
import static com.zaldazo.imopei.wallet.Steps.me;
import static com.zaldazo.imopei.wallet.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.AddressListActivity;
import com.zaldazo.imopei.views.AddressOperationActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.customs.citythreelist.CityActivity;
import com.zaldazo.imopei.views.customs.citythreelist.ProvinceActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 收货地址：从“我的”进入地址列表，新建（省市区选择）、编辑、设为默认、删除，以及表单的校验。
 */
public class AddressTest extends ShopTestCase {

    /** 登录后点“我的”里的收货地址，等列表从服务端加载完 */
    static AddressListActivity openAddressList() {
        MainActivity main = me();
        click(shown(main, R.id.me_address));
        AddressListActivity list = follow(main, AddressListActivity.class);
        // The default address row appearing is the sign that the list has loaded.
        await(() -> texts(list).contains("收件人：王建国"));
        return list;
    }

    @After
    public void settle() {
        // Runs any work this test left posted on the main looper before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 在新建地址页选地区：省 → 市 → 区，选完后选择页全部关闭 */
    static void pickRegion(AddressOperationActivity form, String province, String city, String area) {
        click(form.findViewById(R.id.address_region));
        ProvinceActivity provinces = follow(form, ProvinceActivity.class);
        await(() -> texts(provinces).contains(province));
        click(row(provinces, province));
        CityActivity cities = follow(provinces, CityActivity.class);
        await(() -> texts(cities).contains(city));
        click(row(cities, city));
        // The district page is a second CityActivity, started from the city page.
        CityActivity areas = follow(cities, CityActivity.class);
        await(() -> texts(areas).contains(area));
        click(row(areas, area));
        // Choosing a district closes the whole picker chain, so both ends finishing means the form
        // is back in front.
        await(() -> areas.isFinishing() && provinces.isFinishing());
    }

    /**
     * Sets the fields directly, and nothing is checked until save is clicked.
     */
    static void fill(AddressOperationActivity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.address_name)).setText(name);
        ((EditText) form.findViewById(R.id.address_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.address_des)).setText(detail);
    }

    /** 通过“新建地址”加一个地址，回到列表后等它出现 */
    static void addAddress(AddressListActivity list, String name) {
        click(list.findViewById(R.id.btn_add_address));
        AddressOperationActivity form = follow(list, AddressOperationActivity.class);
        fill(form, name, "13912345678", "中山大道1号");
        pickRegion(form, "广东省", "广州市", "天河区");
        click(form.findViewById(R.id.btn_save));
        await(form::isFinishing);
        // The list reloads after the form closes, so the new row is waited for instead of asserted
        // at once.
        await(() -> texts(list).contains("收件人：" + name));
    }

    @Test
    public void addAddressWithRegionPickers() {
        AddressListActivity list = openAddressList();
        click(list.findViewById(R.id.btn_add_address));
        AddressOperationActivity form = follow(list, AddressOperationActivity.class);
        fill(form, "李师傅", "13912345678", "中山大道1号");
        pickRegion(form, "广东省", "广州市", "天河区");
        // The region label joins the three names with no separator.
        assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.tv_region)).getText().toString());

        click(form.findViewById(R.id.btn_save));
        await(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // 列表随之刷新，显示服务端保存的新地址
        await(() -> texts(list).contains("收件人：李师傅"));
        View added = row(list, "收件人：李师傅");
        assertEquals("13912345678", ((TextView) added.findViewById(R.id.tv_phone_num)).getText().toString());
        // The phone is shown as typed, while the detail is prefixed with 地址：.
        assertEquals("地址：中山大道1号", ((TextView) added.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void editAddress() {
        AddressListActivity list = openAddressList();
        // Searching within the row picks that address's edit button and not another row's.
        click(withText(row(list, "收件人：王建国"), "编辑"));
        AddressOperationActivity form = follow(list, AddressOperationActivity.class);
        // 编辑页带出原来的内容
        assertEquals("王建国", ((EditText) form.findViewById(R.id.address_name)).getText().toString());
        assertEquals("天河路100号华南摩配经销中心", ((EditText) form.findViewById(R.id.address_des)).getText().toString());
        assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.tv_region)).getText().toString());

        ((EditText) form.findViewById(R.id.address_des)).setText("天河路200号");
        click(form.findViewById(R.id.btn_save));
        await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        await(() -> texts(list).contains("地址：天河路200号"));
        // The edit replaces the old detail instead of adding a second address.
        assertFalse(texts(list).contains("地址：天河路100号华南摩配经销中心"));
    }

    @Test
    public void setDefaultAddress() {
        AddressListActivity list = openAddressList();
        addAddress(list, "赵会计");
        // 新地址不是默认的，排在默认地址之后
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rl_content_layout);
        assertEquals(row(list, "收件人：王建国"), rows.getChildAt(0));

        click(row(list, "收件人：赵会计").findViewById(R.id.ll_default_btn));
        // The toast only confirms the server call, and the reordering is waited for separately.
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // 服务端的默认地址换成了它，列表重新加载后排在最前
        await(() -> row(list, "收件人：赵会计") == rows.getChildAt(0));
    }

    @Test
    public void deleteAddress() {
        AddressListActivity list = openAddressList();
        addAddress(list, "钱司机");
        click(withText(row(list, "收件人：钱司机"), "删除"));
        await(() -> shown(list, R.id.btn_confirm) != null);
        assertTrue(texts(list).contains("是否确定删除"));
        // The address is deleted only after the dialog's confirm button is clicked.
        click(shown(list, R.id.btn_confirm));
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !texts(list).contains("收件人：钱司机"));
        // The other address is left in place.
        assertTrue(texts(list).contains("收件人：王建国"));
    }

    @Test
    public void formIsCheckedBeforeSaving() {
        AddressListActivity list = openAddressList();
        click(list.findViewById(R.id.btn_add_address));
        AddressOperationActivity form = follow(list, AddressOperationActivity.class);

        fill(form, "孙老板", "1391234", "人民路8号");
        click(form.findViewById(R.id.btn_save));
        // A seven-digit phone is rejected. The region is also missing here, yet the phone message
        // shows, so the phone is checked before the region.
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());

        // 没选地区也不保存
        fill(form, "孙老板", "13912345678", "人民路8号");
        click(form.findViewById(R.id.btn_save));
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());
        // After both refusals the form is still open.
        assertFalse(form.isFinishing());
    }
}
