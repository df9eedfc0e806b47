/*
 * A node in a region tree: each entry has its own id, its parent's id, a name and a list of child
 * entries of the same type. findCity looks up a name over the top level of such a list.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityInfoBean implements Serializable {
    private ArrayList<CityInfoBean> cityList;
    private String parentRegionId;
    private String regionId;
    private String regionPname;

    /**
     * Returns the first entry whose name equals name, lies inside it or contains it, so list order
     * settles ties: searching "North Hill" in ["Hill", "North Hill"] returns "Hill", since "North
     * Hill" contains "Hill" and "Hill" comes first. The search never descends into any entry's
     * cityList.
     */
    public static CityInfoBean findCity(List<CityInfoBean> list, String name) {
        // Any failure (null list, name or region name) ends the search with no result
        try {
            for (int i = 0; i < list.size(); i++) {
                CityInfoBean cityInfoBean = list.get(i);
                if (name.equals(cityInfoBean.getRegionPname()) || name.contains(cityInfoBean.getRegionPname()) || cityInfoBean.getRegionPname().contains(name)) {
                    return cityInfoBean;
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    public ArrayList<CityInfoBean> getCityList() {
        return this.cityList;
    }

    public String getParentRegionId() {
        return this.parentRegionId;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public String getRegionPname() {
        return this.regionPname;
    }

    public void setCityList(ArrayList<CityInfoBean> cityList) {
        this.cityList = cityList;
    }

    public void setParentRegionId(String parentRegionId) {
        this.parentRegionId = parentRegionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionPname(String regionPname) {
        this.regionPname = regionPname;
    }
}
