package com.taobao.tao.log.godeye.core;

import java.util.Map;

/**
 * Plain stand-in for the GodEye SDK (not served): gives app information on request.
 */
public interface GodEyeAppListener {
    Map<String, Object> getAppInfo();
}
