/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a splash ad, shown as a labelled view for 5 s. */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class CSJSplashAd {
    private static final long SHOW_MS = 5000;
    private static final int CLOSE_TYPE_TIME_OVER = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediationAdManager mediationManager;
    private SplashAdListener listener;
    private View splashView;
    private boolean shown;

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }

    CSJSplashAd(String slotId) {
        this.mediationManager = new MediationAdManager(slotId, "15.00", this::release);
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** A destroyed or already shown ad, or a null container, does nothing. */
    public void showSplashView(ViewGroup container) {
        if (shown || container == null || !mediationManager.isReady()) {
            return;
        }
        shown = true;
        splashView = AdLabel.create(container.getContext(), 0, 0);
        container.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        // This stub only ever sends the time-over close type and never calls onSplashAdClick,
        // while the real splash also closes on its skip button and reports clicks.
        handler.postDelayed(() -> {
            removeSplashView();
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_TYPE_TIME_OVER);
            }
        }, SHOW_MS);
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        removeSplashView();
    }

    private void removeSplashView() {
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
