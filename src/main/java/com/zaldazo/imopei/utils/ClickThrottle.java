/*
 * Debounces user actions with three independent static timestamps: clicks and taps within 400 ms,
 * and requests within 10 seconds. A call that falls inside the window returns true and leaves the
 * timestamp alone. Otherwise the current time is recorded and the call returns false.
 */
package com.zaldazo.imopei.utils;

/**
 * 功能：防止短时间内重复点击或重复请求
 */
public class ClickThrottle {
  public static long lastClickTime;//上一次有效点击的时间
  public static long lastTapTime;
  public static long lastRequestTime;

  public static boolean isFastClick() {
    long currentTime = System.currentTimeMillis();
    long duration = currentTime - lastClickTime;
    // The window is measured from the last accepted call, not the last attempt. With clicks at 0,
    // 300 and 500 ms, the second is rejected and the third is accepted (500 − 0 ≥ 400). A duration
    // of zero, or a negative one, counts as not fast.
    if(0 < duration && duration < 400){
      return true;
    }
    lastClickTime = currentTime;
    return false;
  }

  public static boolean isRapidTap() {
    long currentTime = System.currentTimeMillis();
    long duration = currentTime - lastTapTime;
    if(0 < duration && duration < 400){
      return true;
    }
    lastTapTime = currentTime;
    return false;
  }

  public static boolean isRecentRequest() {
    long currentTime = System.currentTimeMillis();
    long duration = currentTime - lastRequestTime;
    // Same rule with a 10000 ms window, applied to requests instead of clicks.
    if(0 < duration && duration < 10000){
      return true;
    }
    lastRequestTime = currentTime;
    return false;
  }
}
