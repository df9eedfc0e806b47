/*
 * Carries province, city and area choices into the first registration fragment, and closes the
 * picker screens once the area is picked. onFragmentEvent gets a context and a fragment and checks
 * each one on its own. A RegisterOneFragment receives the CityInfoBean through the setter that
 * matches the code. A ProvinceActivity or CityActivity context finishes on an area choice. If both
 * the fragment and the context match, one call does both.
 */
package com.zaldazo.imopei.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zaldazo.imopei.model.CityInfoBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.citythreelist.CityActivity;
import com.zaldazo.imopei.views.customs.citythreelist.ProvinceActivity;
import com.zaldazo.imopei.views.fragments.RegisterOneFragment;

@SuppressWarnings("ALL")
public class RegisterOneEvent extends BaseEvent {

    public static final int ACTION_PROVINCE_SELECTED = 1;
    public static final int ACTION_CITY_SELECTED = 2;
    public static final int ACTION_AREA_SELECTED = 3;

    private CityInfoBean city;

    private int type;

    public RegisterOneEvent(int type, CityInfoBean city) {
        this.type = type;
        this.city = city;
    }

    @Override
    public void onFragmentEvent(Context context, Fragment fragment) {
        // Logs on every call, before either type check.
        LogUtils.log("进入事件 mefragment");

        if (fragment instanceof RegisterOneFragment) {
            if(type == ACTION_PROVINCE_SELECTED) {
                ((RegisterOneFragment) fragment).setProvince(city);
            }
            if(type == ACTION_CITY_SELECTED) {
                ((RegisterOneFragment) fragment).setCity(city);
            }
            if(type == ACTION_AREA_SELECTED) {
                ((RegisterOneFragment) fragment).setDistrict(city);
            }
        }
        if(context instanceof  ProvinceActivity) {
            switch (type) {
                case ACTION_AREA_SELECTED:
                    ((ProvinceActivity) context).finish();
                    break;
            }
        }
        if(context instanceof  CityActivity) {
            switch (type) {
                case ACTION_AREA_SELECTED:
                    ((CityActivity) context).finish();
                    break;
            }
        }
    }


    /**
     * Leaves city null, so a province, city or area code built this way passes null to the
     * fragment's setters.
     */
    public RegisterOneEvent(int type) {
        this.type = type;
    }
}
