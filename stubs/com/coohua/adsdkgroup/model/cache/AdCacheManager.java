// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad cache: the stand-in preloads nothing, so a
// cache event is only recorded as a hit.
package com.coohua.adsdkgroup.model.cache;

import com.coohua.adsdkgroup.hit.HitProperty;

public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public void startExpToLoad(CacheEventType type) {
        HitProperty.hit("AdData").put("ad_action", "cache_" + type.name()).send();
    }
}
