/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a full-screen video in its own page: show,
   complete at 5 s, page closed at 7 s; onAdClose when the page closes, whoever closes it. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TTFullScreenVideoAd implements AdScreenActivity.Video {
    private static final long VIDEO_MS = 5000;
    private static final long CLOSE_MS = 7000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationAdManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String slotId) {
        this.mediationManager = new MediationAdManager(slotId, "20.00", () -> handler.removeCallbacksAndMessages(null));
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Opens the ad page; a destroyed or already shown ad does nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown || !mediationManager.isReady()) {
            return;
        }
        shown = true;
        AdScreenActivity.open(activity, this);
    }

    @Override
    public void attach(AdScreenActivity screen) {
        // This stub never calls onSkippedVideo or onAdVideoBarClick, while the real ad calls them
        // when the user skips the video or taps its bar.
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }, VIDEO_MS);
        handler.postDelayed(screen::finish, CLOSE_MS);
    }

    @Override
    public void closed() {
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
