/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the plain labelled view that stands for an ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

final class AdLabel {
    private AdLabel() {
    }

    /** A view of the given size; 0 fills the width and wraps the height, and a layout constant is kept. */
    static TextView create(Context context, int widthPx, int heightPx) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthPx != 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx != 0 ? heightPx : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
