/* Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the full-screen page that a video ad plays
   in. The ad finishes it when the video is over; however the page closes, the ad hears of it once. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AdScreenActivity extends Activity {
    private static final String KEY = "ad";
    private static final Map<String, Video> VIDEOS = new HashMap<>();

    /** A video ad playing in this page. */
    interface Video {
        void attach(AdScreenActivity screen);

        void closed();
    }

    private Video video;

    static void open(Activity from, Video video) {
        String key = UUID.randomUUID().toString();
        VIDEOS.put(key, video);
        from.startActivity(new Intent(from, AdScreenActivity.class).putExtra(KEY, key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdLabel.create(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        video = VIDEOS.remove(getIntent().getStringExtra(KEY));
        if (video == null) {
            finish();
        } else {
            video.attach(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video != null) {
            video.closed();
            video = null;
        }
    }
}
