/* Stand-in for the content SDK (com.bytedance.sdk.dp): init and start; a plain stand-in, not rebuilt. Start
   succeeds, on the main looper, once init was given a context and a non-blank config name. */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {
    private static final DPWidgetFactory FACTORY = new DPWidgetFactory();
    private static volatile Context sContext;
    private static volatile String sConfigName;
    private static volatile boolean sStarted;

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private DPSdk() {
    }

    public static void init(Context context, String configName) {
        sContext = context == null ? null : context.getApplicationContext();
        sConfigName = configName;
    }

    public static void start(StartListener listener) {
        boolean ok = sContext != null && sConfigName != null && !sConfigName.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                sStarted = true;
            }
            if (listener != null) {
                listener.onStartComplete(ok, ok ? "success" : "init was not called with a config name");
            }
        });
    }

    public static boolean isStartSuccess() {
        return sStarted;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
