// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad cache events.
package com.coohua.adsdkgroup.model.cache;

public enum CacheEventType {
    resume
}
