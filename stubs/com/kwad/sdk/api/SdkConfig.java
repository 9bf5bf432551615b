// Stand-in for Kuaishou's (com.kwad.sdk) init config.
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    String appName;
    boolean showNotification;
    boolean debug;
    KsCustomController customController;
    KsInitCallback initCallback;

    public static class Builder {
        private final SdkConfig c = new SdkConfig();

        public Builder customController(KsCustomController controller) {
            c.customController = controller;
            return this;
        }

        public Builder appId(String appId) {
            c.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            c.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            c.showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            c.debug = debug;
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            c.initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return c;
        }
    }
}
