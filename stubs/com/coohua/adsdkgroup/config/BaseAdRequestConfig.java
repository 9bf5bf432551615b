// Stand-in for the ad aggregator's (com.coohua.adsdkgroup) ad request.
package com.coohua.adsdkgroup.config;

import android.view.ViewGroup;

public class BaseAdRequestConfig {
    private int posId;
    private int adid;
    private int adType;
    private String hid;
    private String adPage;
    private int adWidth;
    private int adHight;
    private int position;
    private boolean goldPosition;
    private ViewGroup parentView;

    public int getPosId() {
        return posId;
    }

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getAdPage() {
        return adPage;
    }

    public int getHitAdPostion() {
        return position;
    }

    public boolean isDefaultAd() {
        return false;
    }

    public boolean isGoldPosition() {
        return goldPosition;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHight() {
        return adHight;
    }

    public void setAdHight(int adHight) {
        this.adHight = adHight;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public static class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int posId) {
            config.posId = posId;
            return this;
        }

        public Builder setGoldPostion(boolean gold) {
            config.goldPosition = gold;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setAdWidth(int width) {
            config.adWidth = width;
            return this;
        }

        public Builder setAdHeight(int height) {
            config.adHight = height;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            config.parentView = parentView;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
