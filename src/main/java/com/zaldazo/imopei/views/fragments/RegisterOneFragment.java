/*
 * Collects the first registration step: store name, region and detailed address. The region names
 * and ids arrive through setProvince, setCity and setDistrict, and only setDistrict writes the
 * joined name into the region field. validateInput checks the fields in order and shows the first
 * problem through RegisterInfoActivity. On success it copies the values and region ids into that
 * activity.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CityInfoBean;
import com.zaldazo.imopei.views.RegisterInfoActivity;
import com.zaldazo.imopei.views.customs.citythreelist.ProvinceActivity;

public class RegisterOneFragment extends BaseFragment {

	/// =============view==============
	@BindView(R.id.storeName)
	EditText storeName;
	@BindView(R.id.region)
	TextView region;
	@BindView(R.id.addressInfo)
	EditText addressInfo;
	
	private String province;
	private String city;
	private String district;
	private String provinceId;
	private String cityId;
	private String districtId;

	private RegisterInfoActivity activity;


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (RegisterInfoActivity)context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register_one, container, false);
		ButterKnife.bind(this, view);
		init();
		return view ;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void init() {

	}
	/**
	 * Call after setProvince and setCity; a part not yet set is joined as the text null.
	 */
	public void setDistrict(CityInfoBean bean){
		district = bean.getRegionPname();
		districtId = bean.getRegionId();
		region.setText(province+city+district);
	}
	public void setCity(CityInfoBean bean){
		city = bean.getRegionPname();
		cityId = bean.getRegionId();
	}
	public void setProvince(CityInfoBean bean){
		province = bean.getRegionPname();
		provinceId = bean.getRegionId();
	}


	public String getAddress() {
		return addressInfo.getText().toString();
	}

	public String getRegion() {
		return region.getText().toString();
	}

	public String getStoreName() {
		return storeName.getText().toString();
	}


	/**
	 * Stops at the first failing check. The store name must be non-empty and at most 18 characters
	 * after trimming, so a 19-character name is rejected. The region and the detailed address must
	 * be non-empty.
	 */
	public boolean validateInput() {
		String storeName = getStoreName();
		String region = getRegion();
		String addressInfo = getAddress();


		if (TextUtils.isEmpty(storeName)) {
			activity.showMessage("请输入店铺名");
		} else if (storeName.trim().length() > 18) {
			activity.showMessage("店铺名过长");
		}else if (TextUtils.isEmpty(region)){
			activity.showMessage("请选择地区");
		}else if (TextUtils.isEmpty(addressInfo)) {
			activity.showMessage("请输入详细地址");
		} else {
			activity.setStoreName(storeName);
			activity.setRegion(region);
			activity.setProvinceId(provinceId);
			activity.setCityId(cityId);
			activity.setDistrictId(districtId);
			// The stored address joins the province, city and district names with the detailed
			// address, while the region field text is stored separately.
			activity.setAddress(province+city+district+addressInfo);
			return true;
		}
		return false;
	}



	/**
	 * Opens the province list through the host's startIntent.
	 */
	@OnClick(R.id.ll_region)
	void ll_region() {
		Intent intent = new Intent(activity, ProvinceActivity.class);

		activity.startIntent(intent);
	}
}
