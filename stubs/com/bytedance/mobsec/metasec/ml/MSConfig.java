// Stand-in for ByteDance MetaSec (com.bytedance.mobsec.metasec.ml), the anti-fraud SDK: its config.
package com.bytedance.mobsec.metasec.ml;

public final class MSConfig {
    final String appId;
    String deviceId;
    String installId;
    String channel;
    int clientType;

    private MSConfig(Builder builder) {
        appId = builder.appId;
        deviceId = builder.deviceId;
        installId = builder.installId;
        channel = builder.channel;
        clientType = builder.clientType;
    }

    public static final class Builder {
        private final String appId;
        private String deviceId;
        private String installId;
        private String channel;
        private int clientType;

        public Builder(String appId, String appKey) {
            this.appId = appId;
        }

        public Builder setBDDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setInstallID(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setClientType(int clientType) {
            this.clientType = clientType;
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
