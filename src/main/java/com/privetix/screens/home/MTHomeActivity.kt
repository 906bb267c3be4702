package com.privetix.screens.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privetix.R
import com.privetix.databinding.ActivityHomeBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.home.fragments.homefrag.HomeFragment
import com.privetix.screens.home.fragments.myAccountfrag.MyAccountFragment
import com.privetix.screens.home.fragments.mybookingfrag.MyBookingFragment
import com.privetix.screens.home.fragments.notificationfrag.NotificationFragment
import com.privetix.screens.home.fragments.offerfrag.OffersFragment
import com.privetix.screens.scanner.MTScannerActivity
import com.privetix.utils.Constant
import com.privetix.utils.MovieTimePreferences
import com.welmetix.welmetix.WelmeTixApi
import com.welmetix.welmetix.interfaces.NotificationCountInterface
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The main screen: five tabs behind a bottom navigation (movies, offers, bookings, cinemas near
 * the user, my account), a toolbar whose bell opens the push SDK's notification centre and shows
 * its unread count, and a floating button that opens the scanner.
 */
@ActivityScoped
class MTHomeActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.newtoolbar
        toolbar.btnBack.visibility = View.GONE
        toolbar.btnBack1.visibility = View.GONE
        toolbar.subTitleText.text = consultantPreferences.getString("selectedCityName")
        toolbar.counter.visibility = View.GONE
        toolbar.notiFication.setOnClickListener {
            WelmeTixApi.getInstance(this).showNotifications(0)
        }

        binding.fabButton.setOnClickListener { openScanner() }

        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            val fragment: Fragment = when (item.itemId) {
                R.id.navigation_offers -> OffersFragment()
                R.id.navigation_bookings -> MyBookingFragment()
                R.id.navigation_notifications -> NotificationFragment()
                R.id.navigation_account -> MyAccountFragment()
                else -> HomeFragment()
            }
            toolbar.titleText.text = item.title
            supportFragmentManager.beginTransaction()
                .replace(R.id.home_activity_frag_container, fragment)
                .commit()
            true
        }
        if (savedInstanceState == null) {
            // MTProfileActivity sets OPEN_MORE_FRAG to 1 to come back to My account (index 4).
            binding.bottomNavigation.selectedItemId =
                if (Constant.OPEN_MORE_FRAG == 1) R.id.navigation_account else R.id.navigation_home
        }
        // A tap on the open tab keeps it as it is (set after the first selection, which it would swallow).
        binding.bottomNavigation.setOnNavigationItemReselectedListener { }

        // Sent by the OTP screen when the sign-in was started from the scan entry.
        if (savedInstanceState == null && intent.getStringExtra("scanner") == "OtpScanner") {
            openScanner()
        }
    }

    override fun onResume() {
        super.onResume()
        WelmeTixApi.getInstance(this).getNotificationCount(object : NotificationCountInterface {
            override fun getCount(count: Int) {
                runOnUiThread {
                    val counter = binding.newtoolbar.counter
                    counter.text = if (count > 99) "99+" else count.toString()
                    counter.visibility = if (count > 0) View.VISIBLE else View.GONE
                }
            }
        })
    }

    private fun openScanner() {
        startActivity(Intent(this, MTScannerActivity::class.java))
    }
}
