// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) app-download callback.
package adlistener;

public interface AdDownloadListener {
    void onIdle();

    void onDownloadStart();

    void onDownloadProgress(long percent, long total);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();

    void onInstallStart(String name, String des);
}
