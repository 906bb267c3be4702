/*
 * Displays a bundled HTML page in a WebView beneath a toolbar. onCreate reads the isFrom extra
 * once, picks a title and an asset file name as a pair, sets the title and loads the page from the
 * app's assets.
 */
package com.privetix.screens.content

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.utils.MovieTimePreferences
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Shows one of the legal pages that ship with the app (assets), picked by the Int extra isFrom:
 * 0 terms and conditions, 1 terms of use, 2 privacy policy.
 */
@ActivityScoped
class MTContentActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mtPrefrences: MovieTimePreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_content)
        findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.back)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }
        // INVISIBLE rather than GONE, so the hidden filter button still takes up its space in the
        // toolbar layout.
        findViewById<ImageButton>(R.id.filter).visibility = View.INVISIBLE
        // A missing extra reads as 0, and any value other than 1 or 2 falls to else; for example,
        // isFrom 2 gives Privacy Policy with privacy_policy.html.
        val (title, page) = when (intent.getIntExtra("isFrom", 0)) {
            1 -> "Terms of Use" to "terms_of_use.html"
            2 -> "Privacy Policy" to "privacy_policy.html"
            else -> "Terms & Conditions" to "terms_and_conditions.html"
        }
        val titleText: AppCompatTextView = findViewById(R.id.titleText)
        titleText.visibility = View.VISIBLE
        titleText.text = title
        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/$page")
    }
}
