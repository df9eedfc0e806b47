package com.ali.telescope.interfaces;

import java.util.HashMap;

/**
 * Plain stand-in for the Telescope monitoring SDK (not served): told when the app's boot ends.
 */
public interface OnAccurateBootListener {
    void OnAccurateBootFinished(HashMap<String, String> hashMap);
}
