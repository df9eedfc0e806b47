/*
 * Form for adding a shipping address, or for editing the one passed in the "address" extra; which
 * mode applies depends on whether that extra is present. onCreate loads city data and, in edit
 * mode, fills the form. The region is picked in ProvinceActivity and comes back through three
 * selection callbacks, which store ids and build the region label. btn_save validates the inputs
 * into shared fields, then saveAddress or updateAddress builds an AddressBean and sends it; on
 * code "200" a reload event is posted on BusHolder and the screen closes.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.AddressListEvent;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.model.AddressBean;
import com.zaldazo.imopei.model.AddressListBean;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.CityInfoBean;
import com.zaldazo.imopei.utils.CityDataManager;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.LineControllerView;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.citythreelist.ProvinceActivity;

import io.reactivex.annotations.NonNull;

public class AddressOperationActivity extends BaseActivity {
    @BindView(R.id.address_name)
    EditText address_name;
    @BindView(R.id.address_phone)
    EditText address_phone;
    @BindView(R.id.address_des)
    EditText address_des;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.default_btn)
    LineControllerView default_btn;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    /**
     * Names are used only to build the region label; the ids are what get sent.
     */
    private String provinceName, cityName, areaName;
    private String provinceId, cityId, areaId;

    ShareDialogManager loadingDialog;
    /**
     * Non-null only in edit mode; it supplies the uuid for updates.
     */
    private AddressListBean.DataEntity address;

    @OnClick(R.id.address_region)
    void address_region(){
        // Opens the region picker; its result returns through onProvinceSelected, onCitySelected
        // and onAreaSelected.
        startIntent(new Intent(this, ProvinceActivity.class));
    }

    @OnClick(R.id.btn_save)
    public void btn_save() {
        // Inputs are trimmed and stored in fields because saveAddress and updateAddress read them
        // later.
        receiverName = address_name.getText().toString().trim();
        receiverPhone = address_phone.getText().toString().trim();
        receiverDetail = address_des.getText().toString().trim();
        if (TextUtils.isEmpty(receiverName)) {
            showMessage("请输入收件人");
            return;
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            showMessage("请输入联系电话");
            return;
        }
        // The phone must be exactly 11 characters after trimming, so 12 digits are rejected; the
        // characters themselves are not checked.
        if(receiverPhone.length()!=11){
            showMessage("请输入正确的联系电话");
            return;
        }
        // A label still showing the placeholder text means no region was picked; in edit mode
        // fillForm replaces it when the stored address text is non-empty.
        if ("请选择".equals(tv_region.getText().toString())) {
            showMessage("请选择所在区域");
            return;
        }
        if(TextUtils.isEmpty(receiverDetail)) {
            showMessage("请输入详细地址");
            return;
        }
        // The length counts Java chars, so 250 is the most accepted.
        if (receiverDetail.length() > 250) {
            showMessage("详细地址长度不能超过250个字符");
            return;
        }
        // loadingDialog is set in onCreate, so no null check is made here. The spinner opens first
        // and closes again when there is no network, so no request is sent offline.
        loadingDialog.showLoadingDialog("保存中...", false);
        if(!NetworkUtils.isNetworkAvailable(this)){
            loadingDialog.dismissDialog();
            showMessage(getString(R.string.watchinfo_network_error));
            return;
        }
        // The entity from the intent decides between an update and a new address.
        if (address != null) {
            updateAddress();
        } else {
            saveAddress();
        }
    }

    /**
     * Builds a new address from the validated fields; the spinner call repeats the one in btn_save
     * and also covers direct calls.
     */
    void saveAddress() {
        if(loadingDialog==null){
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog("保存中...", false);
        AddressBean addAddressBean = new AddressBean();
        addAddressBean.setReceiver(receiverName);
        addAddressBean.setReceiverMobile(receiverPhone);
        addAddressBean.setReceiverDetailedAddress(receiverDetail);
        // These setters receive the region ids; in edit mode without a new pick, they are the ids
        // restored by fillForm.
        addAddressBean.setReceiverprovincename(provinceId);
        addAddressBean.setReceivercityname(cityId);
        addAddressBean.setReceiverexpareaname(areaId);
        // The default flag is inverted: switch on sends 0.0 and switch off sends 1.0; fillForm
        // reads 0 back as on.
        addAddressBean.setSdefault(default_btn.getSwitchCheck()?0.0:1.0);
        addAddressBean.setReceiverAddress(tv_region.getText().toString());
        LogUtils.i("addressBean："+addAddressBean.toString());

        // Code "200" posts ACTION_RELOAD and closes the screen; other codes add the server message
        // to the failure text, and a null parse or an error shows the failure text alone, keeping
        // the form open for another try.
        apiService.saveAddressInfo(addAddressBean, new BaseCallBackListener() {
            String failMessage = "保存失败";

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.d("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                BaseModel dataModel = JsonUtils.fromJson(s, BaseModel.class);
                if (dataModel != null) {
                    if ("200".equals(dataModel.getCode())) {
                        // The event is posted before showActionResult finishes the screen.
                        BusHolder.post(new AddressListEvent(AddressListEvent.ACTION_RELOAD));
                        showActionResult(true, "保存成功");

                    } else {
                        showActionResult(false, failMessage + "：" + dataModel.getMessage());
                    }
                } else {
                    showActionResult(false, failMessage);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showActionResult(false, failMessage);
            }
        });

    }

    /**
     * Same as saveAddress plus the existing uuid, sent to the update endpoint; it needs address
     * non-null, which btn_save checks before calling.
     */
    void updateAddress(){
        if(loadingDialog==null){
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog("修改中...", false);

        AddressBean addAddressBean = new AddressBean();
        addAddressBean.setUuid(address.getUuid());
        addAddressBean.setReceiver(receiverName);
        addAddressBean.setReceiverMobile(receiverPhone);
        addAddressBean.setReceiverDetailedAddress(receiverDetail);
        addAddressBean.setReceiverprovincename(provinceId);
        addAddressBean.setReceivercityname(cityId);
        addAddressBean.setReceiverexpareaname(areaId);
        addAddressBean.setSdefault(default_btn.getSwitchCheck()?0.0:1.0);
        addAddressBean.setReceiverAddress(tv_region.getText().toString());
        LogUtils.i("addressBean："+addAddressBean.toString());

        apiService.updateAddressInfo(addAddressBean, new BaseCallBackListener() {
            String failMessage = "修改失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showActionResult(false, failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.d("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                BaseModel dataModel = JsonUtils.fromJson(s, BaseModel.class);
                if (dataModel != null) {
                    if ("200".equals(dataModel.getCode())) {
                        BusHolder.post(new AddressListEvent(AddressListEvent.ACTION_RELOAD));
                        showActionResult(true, "修改成功");
                    } else {
                        showActionResult(false, failMessage + "：" + dataModel.getMessage());
                    }
                } else {
                    showActionResult(false, failMessage);
                }

            }
        });
    }
    @Override
    public void onBackPressed() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_opera);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created here, before any save can happen, because btn_save uses it without a null check.
        loadingDialog = new ShareDialogManager(this);
        // An absent extra leaves address null, which means add mode.
        address = (AddressListBean.DataEntity) getIntent().getSerializableExtra("address");

        // City and province data are loaded before the form is filled.
        CityDataManager.getInstance().loadAllCities(this);
        CityDataManager.getInstance().loadProvinces(this);
        fillForm();
    }

    private String receiverName;
    private String receiverPhone;
    private String receiverDetail;

    /**
     * Edit mode only: copies the entity into the inputs, the region ids and the default switch.
     * The locals shadow the receiver fields, so those fields stay unset until btn_save reads the
     * inputs.
     */
    private void fillForm() {
        if(address==null)
            return;
        String receiverName;
        String receiverDetail;
        String receiverPhone;
        String receiverAddress;
        receiverName = address.getReceiver();

        provinceId = address.getReceiverprovincename();
        cityId = address.getReceivercityname();
        areaId = address.getReceiverexpareaname();

        receiverDetail = address.getReceiverDetailedAddress();
        receiverAddress = address.getReceiverAddress();
        receiverPhone = address.getReceiverMobile();
        // Only 0 turns the switch on; any other value leaves the switch in its initial state.
        if(address.getSdefault()==0){
            default_btn.setSwitch(true);
        }
        address_name.setText(receiverName);
        address_phone.setText(receiverPhone);
        address_des.setText(receiverDetail);
        if(!TextUtils.isEmpty(receiverAddress)){
            // Only the text before the first space is shown, so "A B" shows "A"; with no space the
            // whole string shows, and a string of only spaces splits to an empty array and is
            // shown unchanged.
            String[] region = receiverAddress.split(" ");
            String text;
            if(region.length>0) {
                text = region[0];
                tv_region.setText(text);
            }else {
                tv_region.setText(receiverAddress);
            }
        }
    }

    //获取选中的用户地址省份信息
    public void onProvinceSelected(CityInfoBean provinceInfo){
        provinceName =provinceInfo.getRegionPname();
        provinceId = provinceInfo.getRegionId();
    }
    //获取选中的用户地址城市信息
    public void onCitySelected(CityInfoBean cityInfo){
        cityName = cityInfo.getRegionPname();
        cityId = cityInfo.getRegionId();
    }
    //获取选中的用户地址区县信息
    public void onAreaSelected(CityInfoBean singleInfo){
        areaName =singleInfo.getRegionPname();
        areaId = singleInfo.getRegionId();

        // Joins the three names with no separator, so P, C and A give "PCA"; it relies on the
        // province and city callbacks having run first.
        tv_region.setText(provinceName+cityName+areaName);
    }
    @Override
    public void onDestroy() {
        // Errors from the dialog release are caught and printed, so super.onDestroy still runs.
        try {
            if(loadingDialog!=null) {
                loadingDialog.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    private void showActionResult(boolean success, String message) {
        // The spinner closes before the message appears; on success the screen also finishes.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
        if (success) {
            showMessage(message);
            finish();
        } else {
            showMessage(message);
        }
    }
}
