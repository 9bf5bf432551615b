// Stand-in for ByteDance AppLog's storage level type (named only in signatures).
package com.bytedance.applog;

public enum Level {
}
