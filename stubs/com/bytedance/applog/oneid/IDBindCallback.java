// Stand-in for ByteDance AppLog's id-binding callback type (named only in signatures).
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
