/*
 * Receives Telescope event data and writes it as an error-level entry to the adapter's
 * tLogService, under a fixed module and tag.
 */
package com.alibaba.ha.adapter.telescope;

import com.ali.telescope.interfaces.TelescopeEventData;
import com.alibaba.ha.adapter.AliHaAdapter;

import java.util.Map;

public class TelescopeEventLogger implements TelescopeEventData {

    private String module = "EVENT_TRACE";
    private String tag = "TELESCOPE";

    @Override
    public void onListener(long group, String period, int eventType, Object eventPoint, Object sender, Object eventArgs, Map<String, String> tags) {
        // Only a String sender is logged, and it becomes the log content; every other argument is
        // ignored.
        if(sender != null && sender instanceof String){
            String content = (String)sender;
            AliHaAdapter.getInstance().tLogService.loge(module, tag, content);
        }
    }
}
