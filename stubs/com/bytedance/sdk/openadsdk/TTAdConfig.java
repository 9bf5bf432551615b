// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) init config.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    String appName;
    int titleBarTheme;
    boolean allowShowNotify;
    boolean debug;
    int[] directDownloadNetworkType;
    boolean supportMultiProcess;
    TTCustomController customController;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String appId) {
            c.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            c.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            c.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            c.allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            c.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            c.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            c.supportMultiProcess = support;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            c.customController = controller;
            return this;
        }

        /**
         * Returns the builder's single config, so later setter calls change configs already built;
         * Pangle's build makes a fresh config each call.
         */
        public TTAdConfig build() {
            return c;
        }
    }
}
