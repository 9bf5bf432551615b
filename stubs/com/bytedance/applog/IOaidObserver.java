// Stand-in for ByteDance AppLog's OAID observer type (named only in signatures).
package com.bytedance.applog;

public interface IOaidObserver {
}
