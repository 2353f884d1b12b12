/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): init and start; a slot's eCPM comes from the local
   config's "slotEcpm", else it is the going price of its ad format. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import org.json.JSONObject;

public final class TTAdSdk {
    private static final int NO_APP_ID = 10001;
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static final MediationSdkManager MEDIATION_MANAGER = new MediationSdkManager();
    private static volatile TTAdConfig sConfig;
    private static volatile boolean sStarted;

    public interface Callback {
        void success();

        void fail(int code, String errorMsg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        // This stub only keeps the config and ignores the context, while the real init sets the
        // SDK up with it.
        sConfig = config;
    }

    /** Succeeds, on the main looper, once init was given a non-blank app id; fails otherwise. */
    public static void start(Callback callback) {
        TTAdConfig config = sConfig;
        String appId = config == null ? null : config.getAppId();
        boolean ok = appId != null && !appId.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                sStarted = true;
                callback.success();
            } else {
                callback.fail(NO_APP_ID, "init was not called with an app id");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static MediationSdkManager getMediationManager() {
        return MEDIATION_MANAGER;
    }

    static boolean isStarted() {
        return sStarted;
    }

    /** The slot's price from the custom local config {"slotEcpm": {"<slotId>": "12.5"}}, else the format's. */
    static String slotEcpm(String slotId, String formatEcpm) {
        TTAdConfig config = sConfig;
        IMediationConfig mediation = config == null ? null : config.getMediationConfig();
        JSONObject local = mediation == null ? null : mediation.getCustomLocalConfig();
        JSONObject prices = local == null ? null : local.optJSONObject("slotEcpm");
        String ecpm = prices == null || slotId == null ? null : prices.optString(slotId, null);
        // The real SDK reports the eCPM of the ad that was actually loaded.
        return ecpm == null || ecpm.trim().isEmpty() ? formatEcpm : ecpm;
    }
}
