// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad event callback.
package adlistener;

import android.view.View;

public interface AdEventListener {
    void onAdShow();

    void onAdClick(View view);

    void onAdClose();

    void onAdComplete();

    void onRenderFail();

    void onADStatusChanged();

    void onAdSkip();
}
