/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an express feed ad; render() makes a labelled view and shows it. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public final class TTFeedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final int widthPx;
    private final int heightPx;
    private final MediationAdManager mediationManager;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View adView;
    private boolean rendered;

    TTFeedAd(Context context, String slotId, int widthPx, int heightPx) {
        this.context = context;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.mediationManager = new MediationAdManager(slotId, "8.00", this::release);
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    public View getAdView() {
        return adView;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /** Kept; nothing in the stand-in opens the dislike dialog. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** A destroyed or already rendered ad does nothing. */
    public void render() {
        if (rendered || !mediationManager.isReady()) {
            return;
        }
        rendered = true;
        View view = AdLabel.create(context, widthPx, heightPx);
        adView = view;
        handler.post(() -> {
            if (renderListener != null) {
                // Rendering always succeeds in this stub, while the real SDK can report a render
                // failure instead.
                renderListener.onRenderSuccess(view, widthPx, heightPx, true);
            }
        });
        handler.post(() -> {
            if (renderListener != null) {
                renderListener.onAdShow();
            }
        });
    }

    public void destroy() {
        mediationManager.destroy();
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        renderListener = null;
        dislikeCallback = null;
    }
}
