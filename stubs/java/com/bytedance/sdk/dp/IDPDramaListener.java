/* Stand-in for the content SDK (com.bytedance.sdk.dp): events of a drama's player. The map carries
   "drama_id", "title", "index" and "total". */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    /** True keeps episode [index] from playing: the app unlocks it, then sets the index again. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }
}
