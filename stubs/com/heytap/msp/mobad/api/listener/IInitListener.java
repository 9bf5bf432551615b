// Stand-in for OPPO's (com.heytap.msp.mobad) init listener.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
