/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a reward video in its own page: show, reward
   at 5 s, page closed 2 s later; onAdClose when the page closes, whoever closes it (no reward if early). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class TTRewardVideoAd implements AdScreenActivity.Video {
    private static final long VIDEO_MS = 5000;
    private static final long CLOSE_AFTER_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationAdManager mediationManager;
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    TTRewardVideoAd(String slotId, String rewardName, int rewardAmount) {
        this.mediationManager = new MediationAdManager(slotId, "30.00", () -> handler.removeCallbacksAndMessages(null));
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Opens the ad page; a destroyed or already shown ad does nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (shown || !mediationManager.isReady()) {
            return;
        }
        shown = true;
        AdScreenActivity.open(activity, this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void attach(AdScreenActivity screen) {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        // The reward is always reported valid, with error code 0, after the fixed delay, whether
        // or not anything was watched; the SDK's reward depends on real playback and verification.
        handler.postDelayed(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("transId", UUID.randomUUID().toString());
            extra.putInt("errorCode", 0);
            extra.putString("errorMsg", "");
            l.onVideoComplete();
            l.onRewardArrived(true, 0, extra);
            l.onRewardVerify(true, rewardAmount, rewardName, 0, "");
        }, VIDEO_MS);
        // The ad page closes itself here, while in the SDK the user closes it.
        handler.postDelayed(screen::finish, VIDEO_MS + CLOSE_AFTER_MS);
    }

    @Override
    public void closed() {
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
