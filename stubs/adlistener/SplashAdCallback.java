// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) splash callback.
package adlistener;

public interface SplashAdCallback {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();

    void onError(String msg);
}
