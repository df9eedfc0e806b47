/*
 * Builds a login signature: the five fields go into a TreeMap, so they are joined in key order
 * (deviceId, nonceStr, password, timestamp, username). The password is digested and lower-cased
 * first, then the joined string is digested again to give the signature.
 */
package com.zaldazo.imopei.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 功能：请求-获取签名
 */
public class RequestSigner {

  public static String buildSign(String username, String password, String deviceId, String nonceStr, String timestamp) {
    Map<String, Object> params = new TreeMap<>();
    params.put("username", username);
    params.put("password", SignUtil.digest(password).toLowerCase());
    params.put("deviceId", deviceId);
    params.put("nonceStr", nonceStr);
    params.put("timestamp", timestamp);

    String newParams = SignUtil.joinParams(params);
    String newSign = SignUtil.digest(newParams);
    // The password is masked in the log, but the other inputs and the final signature are written
    // out.
    LogUtils.info("参数："+username+"--"+"******"+"--"+deviceId+"--"+nonceStr+"--"+timestamp+"   "+"最终结果："+newSign);

    return newSign;
  }
}
