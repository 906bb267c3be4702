/*
 * Shows a three-page intro carousel with a synced tab strip and a button that steps through the
 * pages, then on the last page asks the ViewModel to leave for login. The page count comes from
 * the list given to the adapter, while the button logic handles only indices 0 to 2.
 */
package com.privetix.screens.slider

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import androidx.viewpager2.widget.ViewPager2

@ActivityScoped
class SliderActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which happens only on a click, long after injection has set
     * the factory.
     */
    private val splashViewModel: SliderViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_slider)
        supportActionBar?.hide()

        val viewPager2: ViewPager2 = findViewById(R.id.viewPager)

        //Supply data to pass into the adapter through a list of items
        val list = ArrayList<String>()

        list.add("First Screen")

        list.add("Second Screen")

        list.add("Third Screen")

        val layout: TabLayout = findViewById(R.id.tabs)

        //Apply Adapter to the view
        viewPager2.adapter = ViewPagerAdapter(this, list, viewPager2)

        //Then synnchronise the viewPager2 with the tabLayout
        TabLayoutMediator(layout, viewPager2) { tab, position ->}.attach()


        findViewById<AppCompatTextView>(R.id.next_btn).setOnClickListener {
            when (viewPager2.currentItem) {
                0 -> {
                    viewPager2.currentItem = 1
                }

                // Only this click path changes the button text; reaching the last page by swiping
                // leaves the label as it was.
                1 -> {
                    viewPager2.currentItem = 2
                    findViewById<AppCompatTextView>(R.id.next_btn).text = getString(R.string.get_started)
                }

                // On the last page the click leaves the carousel instead of advancing.
                2 -> {
                    splashViewModel.gotoNext(this)
                }
            }
        }
    }

}
