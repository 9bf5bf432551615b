// Stand-in for Kuaishou's (com.kwad.sdk) init callback.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
