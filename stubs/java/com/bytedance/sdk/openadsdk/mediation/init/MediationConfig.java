/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): mediation settings; local config {"slotEcpm": {"<slotId>": "12.5"}} prices slots. */
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public final class MediationConfig implements IMediationConfig {
    private final JSONObject customLocalConfig;

    private MediationConfig(Builder builder) {
        customLocalConfig = builder.customLocalConfig;
    }

    @Override
    public JSONObject getCustomLocalConfig() {
        return customLocalConfig;
    }

    public static final class Builder {
        private JSONObject customLocalConfig;

        /** Not used by the stand-in; TTAdSdk.getMediationManager() keeps a segment set later. */
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            this.customLocalConfig = customLocalConfig;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
