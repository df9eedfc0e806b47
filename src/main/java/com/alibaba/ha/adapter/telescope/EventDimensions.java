/*
 * Collects string dimensions by name in a public map; adding the same name twice keeps only the
 * last value.
 */
package com.alibaba.ha.adapter.telescope;

import java.util.HashMap;
import java.util.Map;

public class EventDimensions {
    public Map<String, String> dimensionValues = new HashMap<>();
    public void addDimension(String name, String value){
        dimensionValues.put(name, value);
    }
}
