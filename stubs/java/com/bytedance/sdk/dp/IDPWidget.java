/* Stand-in for the content SDK (com.bytedance.sdk.dp): a widget and its player fragment. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** The drama player's episode (1-based); 0 for the feed. */
    int getCurrentDramaIndex();

    /** Moves the drama player to [index] (1-based) and plays it, unless the listener blocks it. */
    void setCurrentDramaIndex(int index);

    boolean isPlaying();

    /** Resumes play after pause(), when the page is in front. */
    void resume();

    /** Pauses play; the page's own pause and resume don't undo it. */
    void pause();

    void destroy();
}
