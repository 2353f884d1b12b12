/* Stand-in for the PAG animation library (org.libpag; served, but its native library does not load
   on the JVM): a view that "plays" its animation by time alone, drawing nothing, and tells its
   listeners when it starts, updates, repeats, ends or is cancelled. */
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private static final long FRAME_MS = 40L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private String path;
    private int repeatCount = 1;
    private int playedCount = 0;
    private boolean playing = false;
    private long loopStart = 0L;
    private double progress = 0.0;

    /**
     * Progress here follows the uptime clock in fixed 40 ms steps, so listeners get about 25
     * updates a second whatever the composition's frame rate, while the library's view advances
     * frame by frame as it renders.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - loopStart;
            long duration = durationMs();
            if (elapsed >= duration) {
                playedCount++;
                progress = 1.0;
                notifyUpdate();
                if (repeatCount > 0 && playedCount >= repeatCount) {
                    playing = false;
                    for (PAGViewListener listener : new ArrayList<>(listeners)) {
                        listener.onAnimationEnd(PAGView.this);
                    }
                    return;
                }
                loopStart = SystemClock.uptimeMillis();
                progress = 0.0;
                for (PAGViewListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationRepeat(PAGView.this);
                }
            } else {
                progress = (double) elapsed / duration;
                notifyUpdate();
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setComposition(PAGFile file) {
        composition = file;
        path = file == null ? null : file.path();
        progress = 0.0;
    }

    public PAGFile getComposition() {
        return composition;
    }

    /** Loads the file at [path] (a file path or "assets://name"); false when there is none. */
    public boolean setPath(String path) {
        PAGFile file = path != null && path.startsWith("assets://")
                ? PAGFile.Load(getContext().getAssets(), path.substring("assets://".length()))
                : path == null ? null : PAGFile.Load(path);
        setComposition(file);
        this.path = path;
        return file != null;
    }

    public String getPath() {
        return path;
    }

    /** How many times play() runs the animation; 0 repeats it for ever. */
    public void setRepeatCount(int count) {
        repeatCount = Math.max(count, 0);
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (playing) {
            return;
        }
        playing = true;
        playedCount = 0;
        loopStart = SystemClock.uptimeMillis() - (long) (progress * durationMs());
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        handler.postDelayed(tick, FRAME_MS);
    }

    /** Stops where it is; play() goes on from there. */
    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }

    /** Stops and goes back to the start. */
    public void stop() {
        pause();
        progress = 0.0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        progress = Math.max(0.0, Math.min(1.0, value));
        if (playing) {
            loopStart = SystemClock.uptimeMillis() - (long) (progress * durationMs());
        }
    }

    /** Duration in microseconds. */
    public long duration() {
        return composition == null ? 0L : composition.duration();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        playing = false;
        super.onDetachedFromWindow();
    }

    private long durationMs() {
        long us = composition == null ? 1_000_000L : composition.duration();
        return Math.max(1L, us / 1000L);
    }

    private void notifyUpdate() {
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationUpdate(this);
        }
    }
}
