// Stand-in for the YouTube Android Player API's YouTubePlayerView (not served by any registry): a
// plain view; initializing hands the listener a player that records the video or playlist id it is asked to load
// (no playback).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public final YouTubePlayer.Recording player = new YouTubePlayer.Recording();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }
}
