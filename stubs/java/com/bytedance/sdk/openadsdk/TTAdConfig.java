/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the init settings; the stand-in keeps app id and mediation config. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

public final class TTAdConfig {
    private final String appId;
    private final IMediationConfig mediationConfig;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        mediationConfig = builder.mediationConfig;
    }

    String getAppId() {
        return appId;
    }

    IMediationConfig getMediationConfig() {
        return mediationConfig;
    }

    public static final class Builder {
        private String appId;
        private IMediationConfig mediationConfig;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /** Not used by the stand-in. */
        public Builder appName(String appName) {
            return this;
        }

        /** Not used by the stand-in. */
        public Builder useMediation(boolean useMediation) {
            return this;
        }

        /** Not used by the stand-in. */
        public Builder debug(boolean debug) {
            return this;
        }

        /** Not used by the stand-in. */
        public Builder themeStatus(int themeStatus) {
            return this;
        }

        /** Not used by the stand-in. */
        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        /** Not used by the stand-in, which reads no device data. */
        public Builder customController(TTCustomController controller) {
            return this;
        }

        public Builder setMediationConfig(IMediationConfig mediationConfig) {
            this.mediationConfig = mediationConfig;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
