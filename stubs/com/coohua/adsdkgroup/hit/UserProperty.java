// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) user properties sent with requests and hits.
package com.coohua.adsdkgroup.hit;

public class UserProperty {
    private int appid;
    private String oaid;
    private String imei = "";
    private String macAddress;
    private long userid;
    private String activeChannel;
    private boolean anonymous;
    private boolean filterRegion;
    private boolean coldBoot;
    private String vestPackge;
    private String product;
    private Double[] location;

    public String getProduct() {
        return product;
    }

    public boolean isColdBoot() {
        return coldBoot;
    }

    public String getOaid() {
        return oaid;
    }

    public String getImei() {
        return imei;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "UserProperty{appid=" + appid + ", userid=" + userid + ", channel=" + activeChannel
                + ", anonymous=" + anonymous + ", coldBoot=" + coldBoot + ", product=" + product + "}";
    }

    public static class Builder {
        private final UserProperty p = new UserProperty();

        public Builder setAppid(int appid) {
            p.appid = appid;
            return this;
        }

        public Builder setOaid(String oaid) {
            p.oaid = oaid;
            return this;
        }

        public Builder setMac_Address(String mac) {
            p.macAddress = mac;
            return this;
        }

        public Builder setUserid(long userid) {
            p.userid = userid;
            return this;
        }

        public Builder setActiveChannel(String channel) {
            p.activeChannel = channel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            p.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            p.filterRegion = filterRegion;
            return this;
        }

        public Builder setIsColdBoot(boolean coldBoot) {
            p.coldBoot = coldBoot;
            return this;
        }

        public Builder setVestPackge(String vestPackge) {
            p.vestPackge = vestPackge;
            return this;
        }

        public Builder setProduct(String product) {
            p.product = product;
            return this;
        }

        public Builder setLocation(Double[] location) {
            p.location = location;
            return this;
        }

        public UserProperty build() {
            return p;
        }
    }
}
