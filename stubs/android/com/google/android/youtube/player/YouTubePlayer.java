// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, a jar no registry serves): the
// player handed to OnInitializedListener. It keeps the video or playlist id it is asked to load; it plays nothing.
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

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    /** The player a Provider hands out: records what it was asked to load. */
    class Recording implements YouTubePlayer {
        public String videoId;
        public String playlistId;
        public PlayerStyle style;

        @Override public void loadVideo(String videoId) { this.videoId = videoId; }

        @Override public void loadPlaylist(String playlistId) { this.playlistId = playlistId; }

        @Override public void setPlayerStyle(PlayerStyle style) { this.style = style; }
    }
}
