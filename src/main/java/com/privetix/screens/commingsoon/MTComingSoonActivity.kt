/*
 * Shows a "Coming Soon" screen with a back button and four swipeable tabs, each a
 * ComingSoonFragment given its own language filter string. Dagger supplies the preferences and the
 * ViewModel factory, and the ViewModel is built from that factory only on first access.
 */
package com.privetix.screens.commingsoon

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.commingsoon.fragments.comingfrag.ComingSoonFragment
import com.privetix.screens.profile.PagerAdapter
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

@ActivityScoped
class MTComingSoonActivity : DaggerAppCompatActivity() {

    var loader: LoaderDialog? = null
    var count = 0


    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    /**
     * This delegate is lazy, so the factory is read only on first access and can be declared below
     * and injected later.
     */
    private val cinemaViewModel: ComingSoonViewModel by viewModels { viewmodelFactory }

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    private var dateTime = ""
    private var cinemaId = ""
    private var cinemaName = ""
    private var lat = ""
    private var lon = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.supportActionBar?.hide()
        setContentView(R.layout.activity_my_preferences)
        findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.back)
        findViewById<ImageButton>(R.id.filter).visibility = View.INVISIBLE
        findViewById<AppCompatTextView>(R.id.titleText).text = "Coming Soon"
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
        val tabLayout: TabLayout = findViewById(R.id.sliding_tabs)
        // Linking the tabs before the adapter exists still works, because the TabLayout follows
        // the pager's adapter and builds its tabs from the page titles once the adapter is
        // assigned below.
        tabLayout.setupWithViewPager(findViewById<ViewPager>(R.id.viewpager1))
        val adapter = PagerAdapter(supportFragmentManager)
        // The order of these calls sets the tab order, so ALL is position 0 and REGIONAL is
        // position 3.
        adapter.addFragment(ComingSoonFragment("All"), "ALL")
        adapter.addFragment(ComingSoonFragment("Hindi"), "HINDI")
        adapter.addFragment(ComingSoonFragment("English"), "ENGLISH")
        adapter.addFragment(ComingSoonFragment("Regional"), "REGIONAL")
        (findViewById<ViewPager>(R.id.viewpager1) as ViewPager).adapter = adapter
    }
}
