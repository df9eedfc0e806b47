/*
 * Collects numeric measures by name in a public map of boxed doubles; a repeated name overwrites
 * the earlier value.
 */
package com.alibaba.ha.adapter.telescope;

import java.util.HashMap;
import java.util.Map;

public class EventMeasures {
    public Map<String, Double> measureValues = new HashMap<>();
    public void addMeasure(String name, double value){
        measureValues.put(name, value);
    }
}
