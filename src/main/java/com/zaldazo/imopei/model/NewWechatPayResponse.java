/*
 * Carries the payment order result as one string, weChatAPPInfo, and separately defines
 * WeiXinstrEntity with the parameter fields for starting a WeChat app payment. DataEntity holds no
 * WeiXinstrEntity field. So those parameters exist as an object only when the string is parsed
 * into that class apart from this response.
 */
package com.zaldazo.imopei.model;

import com.google.gson.annotations.SerializedName;

/**
 * 托管代收微信下单结果，weChatAPPInfo 为调起微信支付的参数（JSON）
 */
public class NewWechatPayResponse extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String weChatAPPInfo;

        public String getWeChatAPPInfo() {
            return weChatAPPInfo;
        }

        public void setWeChatAPPInfo(String weChatAPPInfo) {
            this.weChatAPPInfo = weChatAPPInfo;
        }
    }

    /**
     * All seven parameters, timestamp included, are strings, so values pass through as text with
     * no numeric conversion.
     */
    public static class WeiXinstrEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java reserved word, so the field is named packageX and this Gson annotation
         * maps the JSON key package to it; renaming the field is fine, but changing the annotation
         * value breaks the mapping.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
