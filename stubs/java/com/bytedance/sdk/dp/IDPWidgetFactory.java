/* Stand-in for the content SDK (com.bytedance.sdk.dp): makes its widgets and answers its drama list. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    /** The vertical video feed. */
    IDPWidget createDraw(DPWidgetDrawParams params);

    /** The player of one drama, from the episode its params name. */
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** A page of the SDK's own drama library. */
    void requestAllDrama(int page, int count, IDPDramaCallback callback);
}
