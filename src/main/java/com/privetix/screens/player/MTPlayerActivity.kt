/*
 * Plays a YouTube video or playlist full screen, using a URL passed in the launching intent.
 * onCreate extracts a code from the youtube_url extra and starts initializing the player, with
 * this activity as listener. The YouTube library then calls onInitializationSuccess, which loads
 * the code, or onInitializationFailure. A recovery dialog from a failure leads back through
 * onActivityResult to a second initialization attempt.
 */
package com.privetix.screens.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.utils.Config
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import javax.inject.Inject

@ActivityScoped
class MTPlayerActivity : YouTubeBaseActivity(),
    YouTubePlayer.OnInitializedListener {
    /**
     * Request code shared by the recovery error dialog and onActivityResult, so the result can be
     * recognised as coming from that dialog.
     */
    private val RECOVERY_DIALOG_REQUEST = 1

    var context: Context = this
    var APIKEY: String? = null
    private lateinit var youTubeView: YouTubePlayerView
    /**
     * Set in onCreate and read in onInitializationSuccess to choose between loading one video and
     * loading a playlist.
     */
    var isSingleVideo = true
    /**
     * Stays empty when the URL is missing or unusable, and onInitializationSuccess then loads
     * nothing.
     */
    var code: String = ""

    @Inject
    lateinit var mtPrefrences: MovieTimePreferences
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    var loader: LoaderDialog? = null
    var video: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        APIKEY = "YOUR_YOUTUBE_API_KEY"
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_movie_trailer)
        var videoUrl:String? =null;
        // videoUrl stays null when the extra is absent, which leads to the not-available dialog
        // below.
        if(intent.hasExtra("youtube_url")){
            videoUrl = intent.getStringExtra("youtube_url")
        }
        val id=  intent.getStringExtra("id")
        val name =intent.getStringExtra("name")
        val language =intent.getStringExtra("language")
        if (videoUrl != null && videoUrl != "") {
            // Only URLs with a video or playlist parameter proceed; any other URL shows the
            // not-available dialog.
            if(videoUrl.contains("v=") || videoUrl.contains("list=")){
                // A URL with both v= and list= counts as a single video, because only v= is
                // tested.
                isSingleVideo = videoUrl.contains("v=")
                val config = Config()
                // The trim predicate strips every character up to and including space from both
                // ends, including control characters.
                code=config.getVideoCode(videoUrl.trim { it <= ' ' })
                println("code-->$code")
                youTubeView = findViewById<View>(R.id.youtube_view) as YouTubePlayerView
                // Initialization is asynchronous, and its outcome arrives through this activity's
                // OnInitializedListener callbacks.
                youTubeView.initialize(APIKEY, this)
            }else{
                OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, getString(R.string.video_not_avilable_msg), R.string.ok, R.string.no, { }, { }).show()
            }
        } else {
            // Reached when the extra is absent or empty, so the player view is never initialized.
            OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, getString(R.string.video_not_avilable_msg), R.string.ok, R.string.no, { }, { }).show()
        }
    }

    override fun onBackPressed() {
        // callingActivity is non-null only when this activity was started for a result, so that
        // caller receives RESULT_OK.
        if (callingActivity != null) {
            setResult(RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * YouTube callback when the video fails to initialize.
     */
    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        errorReason: YouTubeInitializationResult
    ) {
        // Recoverable errors show the library's dialog tied to RECOVERY_DIALOG_REQUEST; other
        // errors only show a toast and leave no player.
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            Toast.makeText(this, "INTERNAL_ERROR", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * YouTube callback when the video initialization is successful.
     */
    override fun onInitializationSuccess(
            provider: YouTubePlayer.Provider?,
            player: YouTubePlayer,
            wasRestored: Boolean
    ) {
        // The code is loaded only on a fresh start, not when the player restored its earlier
        // state, and never when onCreate found nothing to play.
        if (!wasRestored && code != "") {
            if (isSingleVideo) {
                player.loadVideo(code)
            } else {
                player.loadPlaylist(code)
            }
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
        }
    }

    /**
     * Retries initialization after the recovery dialog returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            try {
                // Retries on the same youtube_view through its Provider interface; any exception
                // is discarded, leaving the screen without a player.
                youTubePlayerProvider.initialize(APIKEY, this)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Returns the player View to display video.
     */
    private val youTubePlayerProvider: YouTubePlayer.Provider
        /**
         * Looks up and casts the view on each access, which relies on youtube_view being a
         * YouTubePlayerView.
         */
        private get() = findViewById<View>(R.id.youtube_view) as YouTubePlayer.Provider

    override fun onResume() {
        super.onResume()
    }

}
