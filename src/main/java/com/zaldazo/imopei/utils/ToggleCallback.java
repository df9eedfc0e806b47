/*
 * Receives toggle-on and toggle-off events, each told whether to animate.
 */
package com.zaldazo.imopei.utils;

public interface ToggleCallback {

    void onToggledOn(boolean isAnimate);

    void onToggledOff(boolean isAnimate);
}
