// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) rewarded-video callback.
package adlistener;

import android.view.View;

public interface AdRewardListener {
    void onVideoComplete();

    void onVideoProgress(long progress, long duration);

    void onVideoStart();

    void onVideoPause();

    void onDownloadFinished();

    void onInstalled();

    void onAdClose();

    void onAdClick(View view);

    void onAdShow();

    void onReward();
}
