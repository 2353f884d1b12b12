/* Stand-in for the content SDK (com.bytedance.sdk.dp): a drama of the SDK. */
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    public String type;
    /** Number of episodes. */
    public int total;
    /** Episode (1-based). */
    public int index;
}
