// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) remote ad config: the splash strategy and
// the ad type served at each ad position (kept in memory; a position not configured gets the kind's default).
package com.coohua.adsdkgroup.config;

import java.util.HashMap;
import java.util.Map;

public class AdConfigData {
    public static final int TYPE_SPLASH = 1001;
    public static final int TYPE_INSERT = 1061;
    public static final int TYPE_VIDEO = 1003;

    private static final AdConfigData INSTANCE = new AdConfigData();
    private final Map<Integer, Integer> adTypes = new HashMap<>();
    private int strategyId;

    public static AdConfigData getInstance() {
        return INSTANCE;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public void setAdType(int posId, int adType) {
        adTypes.put(posId, adType);
    }

    public int getAdType(int posId, int defaultType) {
        Integer type = adTypes.get(posId);
        return type == null ? defaultType : type;
    }
}
