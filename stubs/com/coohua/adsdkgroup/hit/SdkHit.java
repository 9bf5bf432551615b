// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad request hits.
package com.coohua.adsdkgroup.hit;

public class SdkHit {
    public static void hit(String action, int posId, int adid, String adPage, int hitAdPosition, boolean fill,
                           boolean isDefaultAd, boolean isGoldPosition, int adType) {
        HitProperty.hit("AdData").put("ad_action", action).put("pos_id", posId).put("ad_id", adid)
                .put("ad_page", adPage).put("ad_position", hitAdPosition).put("default_ad", isDefaultAd)
                .put("gold_position", isGoldPosition).put("ad_type", adType).send();
    }

    public static void hitReq(String action, int posId, int adid, String adPage, int adType) {
        HitProperty.hit("AdData").put("ad_action", action).put("pos_id", posId).put("ad_id", adid)
                .put("ad_page", adPage).put("ad_type", adType).send();
    }
}
