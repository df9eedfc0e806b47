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

    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;

    private CityInfoBean city;

    private int type;

    public RegisterOneEvent(int type, CityInfoBean city) {
        this.type = type;
        this.city = city;
    }

    @Override
    public void onFragmentEvent(Context context, Fragment fragment) {
        LogUtils.log("进入事件 mefragment");

        if (fragment instanceof RegisterOneFragment) {
            if(type == ACTION_1) {
                ((RegisterOneFragment) fragment).setProvince(city);
            }
            if(type == ACTION_2) {
                ((RegisterOneFragment) fragment).setCity(city);
            }
            if(type == ACTION_3) {
                ((RegisterOneFragment) fragment).setDistrict(city);
            }
        }
        if(context instanceof  ProvinceActivity) {
            switch (type) {
                case ACTION_3:
                    ((ProvinceActivity) context).finish();
                    break;
            }
        }
        if(context instanceof  CityActivity) {
            switch (type) {
                case ACTION_3:
                    ((CityActivity) context).finish();
                    break;
            }
        }
    }


    public RegisterOneEvent(int type) {
        this.type = type;
    }
}
