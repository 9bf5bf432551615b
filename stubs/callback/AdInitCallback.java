// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) SDK init callback.
package callback;

public interface AdInitCallback {
    void onInitialized(boolean success);

    void onFailed(String msg);
}
