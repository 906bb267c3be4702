// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, a jar no registry serves): the base
// activity a YouTubePlayerView lives in. A plain Activity; there is no player service to bind to.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
