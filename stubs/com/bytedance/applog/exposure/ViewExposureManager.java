// Stand-in for ByteDance AppLog's view exposure manager type (named only in signatures).
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
