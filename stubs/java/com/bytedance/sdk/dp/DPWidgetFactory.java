/* Stand-in for the content SDK (com.bytedance.sdk.dp): its widgets are placeholder players (DPPlayerFragment).
   The stand-in has no drama library of its own on this machine: every page of it is empty. */
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class DPWidgetFactory implements IDPWidgetFactory {

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        DPPlayerFragment fragment = new DPPlayerFragment();
        fragment.setDraw(params);
        return new DPWidget(fragment);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        DPPlayerFragment fragment = new DPPlayerFragment();
        fragment.setDrama(params);
        return new DPWidget(fragment);
    }

    @Override
    public void requestAllDrama(int page, int count, IDPDramaCallback callback) {
        boolean started = DPSdk.isStartSuccess();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (!started) {
                callback.onError(-1, "sdk not started");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("count", count);
            map.put("has_more", false);
            callback.onSuccess(Collections.emptyList(), map);
        });
    }
}
