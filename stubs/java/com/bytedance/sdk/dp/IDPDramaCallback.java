/* Stand-in for the content SDK (com.bytedance.sdk.dp): the answer to a drama list request. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPDramaCallback {
    void onSuccess(List<DPDrama> dramas, Map<String, Object> map);

    void onError(int code, String msg);
}
