/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an express banner ad; render() makes a labelled view and shows it. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final int widthPx;
    private final int heightPx;
    private final MediationAdManager mediationManager;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View expressAdView;
    private boolean rendered;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, String slotId, int widthPx, int heightPx) {
        this.context = context;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.mediationManager = new MediationAdManager(slotId, "3.00", this::release);
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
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
        expressAdView = view;
        // Rendering always succeeds here, with no network or template work, and onAdShow is posted
        // straight after it; the SDK can report onRenderFail and reports onAdShow only once the ad
        // view is actually on screen.
        handler.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, widthPx, heightPx);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, INTERACTION_TYPE);
            }
        });
    }

    public void destroy() {
        mediationManager.destroy();
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        if (expressAdView != null && expressAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
        }
        expressAdView = null;
        listener = null;
        dislikeCallback = null;
    }
}
