/*
 * Delivers a picked province, city or area to the address editing screen, and closes the picker
 * screens once an area is chosen. The action code and an optional CityInfoBean are set at
 * construction. onActivityEvent then tests the context against three screen classes in turn. A
 * single area event therefore fills the address form in an AddressOperationActivity, and it also
 * finishes any ProvinceActivity or CityActivity it is handed.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.model.CityInfoBean;
import com.zaldazo.imopei.views.AddressOperationActivity;
import com.zaldazo.imopei.views.customs.citythreelist.CityActivity;
import com.zaldazo.imopei.views.customs.citythreelist.ProvinceActivity;

@SuppressWarnings("ALL")
public class AddressOperationEvent extends BaseEvent {

    public static final int ACTION_CITY_SELECTED = 1;
    public static final int ACTION_PROVINCE_SELECTED = 2;
    public static final int ACTION_AREA_SELECTED = 3;

    /**
     * The selected region handed to the form's callbacks; it stays null when the one-argument
     * constructor is used, and the callbacks then receive null.
     */
    private CityInfoBean city;

    private int type = 0;

    public AddressOperationEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  AddressOperationActivity) {
            switch (type) {
                case ACTION_CITY_SELECTED:
                    ((AddressOperationActivity) context).onCitySelected(city);
                    break;
                case ACTION_PROVINCE_SELECTED:
                   ((AddressOperationActivity) context).onProvinceSelected(city);
                    break;
                case ACTION_AREA_SELECTED:
                    ((AddressOperationActivity) context).onAreaSelected(city);
                    break;
            }
        }
        // The province and city pickers react only to an area choice and finish themselves;
        // province or city codes leave them open.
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


    public AddressOperationEvent(int type, CityInfoBean city) {
        this.type = type;
        this.city = city;
    }
}
