// Stand-in for the video player library's failure reason, which is not rebuilt here: a plain type.
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
}
