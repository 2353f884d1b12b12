/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): one load request: slot id, ad count, view size, extras. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    private final String codeId;
    private final int adCount;
    private final int imageWidth;
    private final int imageHeight;
    private final float expressWidth;
    private final float expressHeight;
    private final MediationAdSlot mediationAdSlot;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
        mediationAdSlot = builder.mediationAdSlot;
    }

    String getCodeId() {
        return codeId;
    }

    int getAdCount() {
        return Math.max(1, adCount);
    }

    MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    /** The express width (dp) in pixels, else the image width (pixels), else 0. */
    int viewWidthPx(Context context) {
        return sizePx(context, expressWidth, imageWidth);
    }

    /** The express height (dp) in pixels, else the image height (pixels), else 0. */
    int viewHeightPx(Context context) {
        return sizePx(context, expressHeight, imageHeight);
    }

    private static int sizePx(Context context, float expressDp, int imagePx) {
        if (expressDp > 0) {
            return Math.round(expressDp * context.getResources().getDisplayMetrics().density);
        }
        return Math.max(0, imagePx);
    }

    public static final class Builder {
        private String codeId;
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        /** Width and height in dp; the one caller passes the height as an Int. */
        public Builder setExpressViewAcceptedSize(float widthDp, int heightDp) {
            expressWidth = widthDp;
            expressHeight = heightDp;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /** Not used by the stand-in. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** Not used by the stand-in: a preload and a load answer alike. */
        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            this.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
