// Stand-in for ByteDance AppLog's init configuration type (named only in signatures).
package com.bytedance.applog;

public class InitConfig {
}
