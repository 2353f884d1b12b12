/* Stand-in for the content SDK (com.bytedance.sdk.dp): events of the ads inside its widgets. The placeholder
   player shows no ads, so none is sent. */
package com.bytedance.sdk.dp;

public abstract class IDPAdListener {
}
