/* Stand-in for the content SDK (com.bytedance.sdk.dp): the options of a drama's player. */
package com.bytedance.sdk.dp;

public final class DPWidgetDramaDetailParams {
    DPDrama drama;
    int index = 1;
    IDPDramaListener listener;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    /** The episode to start at (1-based). */
    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
