/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the ad loader; loads fail only on a blank slot id or before start. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    /** How long a load takes; a refused one is answered at once. */
    private static final long LOAD_MS = 300;
    private static final int NO_CODE_ID = 20001;
    private static final int NOT_STARTED = 20002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public interface FeedAdListener {
        void onError(int errorCode, String errorMsg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        @Deprecated
        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int errorCode, String errorMsg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        @Deprecated
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<? extends TTNativeExpressAd> ads);

        void onError(int code, String message);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            handler.post(() -> listener.onError(error, message(error)));
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new TTFeedAd(context, slot.getCodeId(), slot.viewWidthPx(context), slot.viewHeightPx(context)));
        }
        // Every request that passes check() gets its ads after a fixed 300 ms in this stub, while
        // the real SDK fetches ads over the network and can answer with an error when no ad fills
        // the slot.
        handler.postDelayed(() -> listener.onFeedAdLoad(ads), LOAD_MS);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            handler.post(() -> listener.onError(error, message(error)));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
        handler.postDelayed(() -> listener.onFullScreenVideoAdLoad(ad), LOAD_MS);
        // Load and cached come together here, while the real SDK calls the cached callback only
        // once the video file has been downloaded.
        handler.postDelayed(() -> listener.onFullScreenVideoCached(ad), LOAD_MS);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            handler.post(() -> listener.onError(error, message(error)));
            return;
        }
        MediationAdSlot mediation = slot.getMediationAdSlot();
        TTRewardVideoAd ad = mediation == null ? new TTRewardVideoAd(slot.getCodeId(), "", 0)
                : new TTRewardVideoAd(slot.getCodeId(), mediation.getRewardName(), mediation.getRewardAmount());
        handler.postDelayed(() -> listener.onRewardVideoAdLoad(ad), LOAD_MS);
        handler.postDelayed(() -> listener.onRewardVideoCached(ad), LOAD_MS);
    }

    /** Answers at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        int error = check(slot);
        if (error != 0) {
            handler.post(() -> listener.onSplashLoadFail(new CSJAdError(error, message(error))));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(slot.getCodeId());
        handler.postDelayed(() -> listener.onSplashLoadSuccess(ad), LOAD_MS);
        handler.postDelayed(() -> listener.onSplashRenderSuccess(ad), LOAD_MS);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            handler.post(() -> listener.onError(error, message(error)));
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd(context, slot.getCodeId(), slot.viewWidthPx(context),
                    slot.viewHeightPx(context)));
        }
        handler.postDelayed(() -> listener.onNativeExpressAdLoad(ads), LOAD_MS);
    }

    private static int check(AdSlot slot) {
        if (!TTAdSdk.isStarted()) {
            return NOT_STARTED;
        }
        String codeId = slot == null ? null : slot.getCodeId();
        return codeId == null || codeId.trim().isEmpty() ? NO_CODE_ID : 0;
    }

    private static String message(int error) {
        return error == NOT_STARTED ? "the ad SDK has not started" : "the code id (slot id) is empty";
    }
}
