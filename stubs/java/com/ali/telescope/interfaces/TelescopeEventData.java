package com.ali.telescope.interfaces;

import java.util.Map;

/**
 * Plain stand-in for the Telescope monitoring SDK (not served): a listener of its events.
 */
public interface TelescopeEventData {
    void onListener(long group, String period, int eventType, Object eventPoint, Object sender,
                    Object eventArgs, Map<String, String> tags);
}
