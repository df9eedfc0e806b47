/*
 * Adds a single DataEntity payload to BaseModel and exposes it through getData and setData.
 * DataEntity pairs a list of PromotionFrontInfoDto entries with a map from string keys to
 * PromotionSkuSimpleInfoDto values, and stores both as the references it is given.
 */
package com.zaldazo.imopei.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 营销活动
 *
 */
public class PromotionFrontDto extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        //活动列表
        private List<PromotionFrontInfoDto> infoList;
        /**
         * The map's string keys have no enforced link to infoList entries. The map itself is null
         * until setSkuInfoMap is called, so callers must check it before any lookup.
         */
        private Map<String, PromotionSkuSimpleInfoDto> skuInfoMap;

        public List<PromotionFrontInfoDto> getInfoList() {
            return infoList;
        }

        public Map<String, PromotionSkuSimpleInfoDto> getSkuInfoMap() {
            return skuInfoMap;
        }

        public void setInfoList(List<PromotionFrontInfoDto> infoList) {
            this.infoList = infoList;
        }

        public void setSkuInfoMap(Map<String, PromotionSkuSimpleInfoDto> skuInfoMap) {
            this.skuInfoMap = skuInfoMap;
        }
    }
}
