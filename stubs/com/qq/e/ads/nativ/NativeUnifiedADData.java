// Stand-in for GDT's (com.qq.e) native ad data.
package com.qq.e.ads.nativ;

/**
 * Here this is a class filled by its constructor, whereas in GDT's SDK this type is an interface
 * whose objects come from the SDK's ad loads.
 */
public class NativeUnifiedADData {
    private final int appScore;
    private final String iconUrl;

    public NativeUnifiedADData(int appScore, String iconUrl) {
        this.appScore = appScore;
        this.iconUrl = iconUrl;
    }

    public int getAppScore() {
        return appScore;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
