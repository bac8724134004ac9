// Stand-in for the video player library's view, which is not rebuilt here: a plain text view.
// initialize hands the listener a player at once, and the player shows the id of the video it is
// asked to cue, so a person or a test can see which video a screen chose. No key is made or
// checked.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Calls back at once and never fails, unlike the real view, which initializes
        // asynchronously.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            public void cueVideo(String videoId) {
                setText(videoId);
            }

            public void addFullscreenControlFlag(int flag) {
            }
        }, false);
    }
}
