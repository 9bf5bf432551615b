// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) event hits: each sent hit is kept and logged.
package com.coohua.adsdkgroup.hit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.AdLog;

public class HitProperty {
    public static final List<HitProperty> SENT = Collections.synchronizedList(new ArrayList<>());

    public final String event;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    private HitProperty(String event) {
        this.event = event;
    }

    public static HitProperty hit(String event) {
        return new HitProperty(event);
    }

    public HitProperty put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public void send() {
        SENT.add(this);
        AdLog.log("hit " + event + " " + properties);
    }
}
