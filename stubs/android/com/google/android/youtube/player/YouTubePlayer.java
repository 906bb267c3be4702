// Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any registry): the
// members MTPlayerActivity and YouTubePlayerView use.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void loadPlaylist(String playlistId);

    void setPlayerStyle(PlayerStyle style);

    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
