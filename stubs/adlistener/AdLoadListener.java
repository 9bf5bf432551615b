// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) load callback.
package adlistener;

public abstract class AdLoadListener<T> {
    public abstract void onAdLoad(T ad);

    public abstract void onAdFail(String msg);
}
