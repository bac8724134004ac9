// Stand-in for the video player library's base activity, which is not rebuilt here: an Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
