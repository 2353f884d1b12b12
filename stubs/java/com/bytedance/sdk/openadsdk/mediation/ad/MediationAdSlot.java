/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a load's mediation extras: reward name and amount, extra objects. */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {
    private final String rewardName;
    private final int rewardAmount;
    private final Map<String, Object> extraObjects;

    private MediationAdSlot(Builder builder) {
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
        extraObjects = new HashMap<>(builder.extraObjects);
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static final class Builder {
        private String rewardName = "";
        private int rewardAmount;
        private final Map<String, Object> extraObjects = new HashMap<>();

        /** Not used by the stand-in, which plays no sound. */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extraObjects.put(key, value);
            return this;
        }

        /** Not used by the stand-in, which serves every splash slot itself. */
        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
