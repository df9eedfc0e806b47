package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.model.CityInfoBean;
import com.zaldazo.imopei.views.AddressOperationActivity;
import com.zaldazo.imopei.views.customs.citythreelist.CityActivity;
import com.zaldazo.imopei.views.customs.citythreelist.ProvinceActivity;

@SuppressWarnings("ALL")
public class AddressOperationEvent extends BaseEvent {

    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;

    private CityInfoBean city;

    private int type = 0;

    public AddressOperationEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  AddressOperationActivity) {
            switch (type) {
                case ACTION_1:
                    ((AddressOperationActivity) context).onCitySelected(city);
                    break;
                case ACTION_2:
                   ((AddressOperationActivity) context).onProvinceSelected(city);
                    break;
                case ACTION_3:
                    ((AddressOperationActivity) context).onAreaSelected(city);
                    break;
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


    public AddressOperationEvent(int type, CityInfoBean city) {
        this.type = type;
        this.city = city;
    }
}
