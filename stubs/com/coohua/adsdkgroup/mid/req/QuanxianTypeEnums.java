// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) permission kinds: location, media, phone.
package com.coohua.adsdkgroup.mid.req;

public enum QuanxianTypeEnums {
    weizhi, meiti, telgram
}
