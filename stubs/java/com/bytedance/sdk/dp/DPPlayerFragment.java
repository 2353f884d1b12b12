/* Stand-in for the content SDK (com.bytedance.sdk.dp): the placeholder player of its widgets. It shows a
   labelled view and "plays" by time alone: a feed video lasts 15 s, a drama episode 60 s. It plays while
   its page is in front, unless paused through the widget or blocked by the drama listener, and sends the
   listener's events in the SDK's order: page change (feed), play, pause, continue, completion; after a
   completion it goes on to the next video or episode. A tap pauses or resumes it. */
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public final class DPPlayerFragment extends Fragment {
    static final long FEED_VIDEO_MS = 15_000L;
    static final long EPISODE_MS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onCompletion;

    private DPWidgetDrawParams draw;
    private DPWidgetDramaDetailParams drama;
    private TextView label;

    private int index;
    private boolean playing;
    private boolean started;
    private boolean userPaused;
    private boolean blocked;
    private boolean destroyed;
    private long elapsed;
    private long playStart;

    void setDraw(DPWidgetDrawParams params) {
        draw = params;
        index = 1;
    }

    void setDrama(DPWidgetDramaDetailParams params) {
        drama = params;
        index = clamp(params.index);
        blocked = isBlocked(index);
    }

    int getCurrentIndex() {
        return drama == null ? 0 : index;
    }

    boolean isPlaying() {
        return playing;
    }

    void setCurrentIndex(int newIndex) {
        if (drama == null || destroyed) return;
        stop();
        index = clamp(newIndex);
        started = false;
        elapsed = 0;
        userPaused = false;
        blocked = isBlocked(index);
        updateLabel();
        if (canPlay()) play();
    }

    void userPause() {
        userPaused = true;
        if (playing) pauseNow();
    }

    void userResume() {
        userPaused = false;
        if (canPlay()) play();
    }

    void destroyPlayer() {
        stop();
        destroyed = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        // A tap pauses or resumes, as on the SDK's player.
        root.setOnClickListener(v -> {
            if (playing) userPause(); else userResume();
        });
        label = new TextView(inflater.getContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateLabel();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canPlay()) play();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) pauseNow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (playing) pauseNow();
        } else if (canPlay()) {
            play();
        }
    }

    @Override
    public void onDestroyView() {
        stop();
        label = null;
        super.onDestroyView();
    }

    private boolean canPlay() {
        return !destroyed && !userPaused && !blocked && !playing && isResumed() && !isHidden()
                && (draw != null || drama != null && drama.drama != null);
    }

    private void play() {
        playing = true;
        playStart = SystemClock.uptimeMillis();
        handler.postDelayed(completion, length() - elapsed);
        if (!started) {
            started = true;
            if (draw != null && draw.listener != null) draw.listener.onDPPageChange(index - 1);
            if (draw != null && draw.listener != null) draw.listener.onDPVideoPlay(eventMap());
            if (drama != null && drama.listener != null) drama.listener.onDPVideoPlay(eventMap());
        } else {
            if (draw != null && draw.listener != null) draw.listener.onDPVideoContinue(eventMap());
            if (drama != null && drama.listener != null) drama.listener.onDPVideoContinue(eventMap());
        }
        updateLabel();
    }

    private void pauseNow() {
        handler.removeCallbacks(completion);
        elapsed += SystemClock.uptimeMillis() - playStart;
        playing = false;
        if (draw != null && draw.listener != null) draw.listener.onDPVideoPause(eventMap());
        if (drama != null && drama.listener != null) drama.listener.onDPVideoPause(eventMap());
        updateLabel();
    }

    /** Stops without an event (a new episode or the end of the player). */
    private void stop() {
        handler.removeCallbacks(completion);
        playing = false;
    }

    private void onCompletion() {
        playing = false;
        elapsed = 0;
        if (draw != null && draw.listener != null) draw.listener.onDPVideoCompletion(eventMap());
        if (drama != null && drama.listener != null) drama.listener.onDPVideoCompletion(eventMap());
        if (draw != null) {
            index++;
            started = false;
            if (canPlay()) play();
            updateLabel();
        } else if (index < total()) {
            setCurrentIndex(index + 1);
        } else {
            updateLabel();
        }
    }

    private long length() {
        return draw != null ? FEED_VIDEO_MS : EPISODE_MS;
    }

    private int total() {
        return drama == null || drama.drama == null ? 0 : drama.drama.total;
    }

    private int clamp(int value) {
        int total = total();
        if (value < 1) return 1;
        return total > 0 && value > total ? total : value;
    }

    private boolean isBlocked(int episode) {
        return drama != null && drama.listener != null && drama.drama != null
                && drama.listener.isNeedBlock(drama.drama, episode, eventMap());
    }

    private Map<String, Object> eventMap() {
        Map<String, Object> map = new HashMap<>();
        if (draw != null) {
            map.put("group_id", (long) index);
            map.put("index", index);
            map.put("title", "短视频 " + index);
        } else if (drama != null && drama.drama != null) {
            map.put("drama_id", drama.drama.id);
            map.put("title", drama.drama.title);
            map.put("index", index);
            map.put("total", drama.drama.total);
        }
        return map;
    }

    private void updateLabel() {
        if (label == null) return;
        String state = blocked ? "待解锁" : playing ? "播放中" : "已暂停";
        if (draw != null) {
            label.setText("短视频 " + index + "\n" + state);
        } else if (drama != null && drama.drama != null) {
            label.setText(drama.drama.title + "\n第" + index + "集 / 共" + drama.drama.total + "集\n" + state);
        } else {
            label.setText("");
        }
    }
}
