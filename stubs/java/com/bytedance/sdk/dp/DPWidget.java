/* Stand-in for the content SDK (com.bytedance.sdk.dp): a widget over its placeholder player fragment. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

final class DPWidget implements IDPWidget {
    private final DPPlayerFragment fragment;

    DPWidget(DPPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getCurrentDramaIndex() {
        return fragment.getCurrentIndex();
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        fragment.setCurrentIndex(index);
    }

    @Override
    public boolean isPlaying() {
        return fragment.isPlaying();
    }

    @Override
    public void resume() {
        fragment.userResume();
    }

    @Override
    public void pause() {
        fragment.userPause();
    }

    @Override
    public void destroy() {
        fragment.destroyPlayer();
    }
}
