// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) dislike callback.
package adlistener;

public interface DislikeListener {
    void onSelected(int position, String value);

    void onCancel();
}
