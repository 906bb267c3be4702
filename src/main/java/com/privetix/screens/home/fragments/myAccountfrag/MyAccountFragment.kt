/*
 * Builds the account screen from stored preferences and wires each row to the screen it opens.
 * onCreateView inflates the layout, then onViewCreated fills in the name and mobile number from
 * MovieTimePreferences and shows either the login row or the profile and logout rows. It then sets
 * click listeners that start the login, coming-soon, profile, content and contact activities.
 * Logout first asks for confirmation in an OptionDialog, then clears the preferences and restarts
 * at login. The injected fields must be set by Dagger before onViewCreated reads them.
 */
package com.privetix.screens.home.fragments.myAccountfrag

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.R
import com.privetix.di.scoped.FragmentScoped
import com.privetix.screens.commingsoon.MTComingSoonActivity
import com.privetix.screens.contactus.MTContactActivity
import com.privetix.screens.content.MTContentActivity
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.profile.MTProfileActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import dagger.android.support.DaggerFragment
import javax.inject.Inject

@FragmentScoped
class MyAccountFragment : DaggerFragment() {
    /**
     * Read lazily by the viewModels delegate below, so it must be injected before
     * homeFragViewModel is first accessed.
     */
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var movieTimePreferences: MovieTimePreferences

    private val homeFragViewModel by viewModels<MyAccountViewModel> { viewmodelFactory }
    /**
     * Kept from onCreateView; onViewCreated looks views up through both rootView and
     * requireView(), which refer to the same inflated view.
     */
    private lateinit var rootView: View
    var loader: LoaderDialog? =null
    /**
     * Found in the host activity's layout rather than this fragment's, so it is null when the
     * activity has no view with that id.
     */
    private var bottomNavigation: BottomNavigationView?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_myaccount, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigation = requireActivity().findViewById(R.id.bottomNavigation)

        requireView().findViewById<AppCompatTextView>(R.id.tvNameText).text = movieTimePreferences.getString("user_name")
        ("MOBILE:-  " + movieTimePreferences.getString("user_number")).also { System.out.println(
            it
        ) }

        // Shows the raw stored number, without the "MOBILE:-" prefix built just above.
        requireView().findViewById<AppCompatTextView>(R.id.mobileNo).setText(
            movieTimePreferences.getString("user_number"))

        // Logged-in users see the profile and logout entries, guests the login entry
        if (movieTimePreferences.getString("user_id") != ""){
            rootView.findViewById<RelativeLayout>(R.id.loginView).visibility = View.GONE
            rootView.findViewById<AppCompatTextView>(R.id.logout).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.viewMain).visibility = View.VISIBLE
        }else{
            rootView.findViewById<RelativeLayout>(R.id.loginView).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.viewMain).visibility = View.GONE
            rootView.findViewById<AppCompatTextView>(R.id.logout).visibility = View.GONE
        }


        // Only the value 1 triggers this; it then taps the menu child at index 4. Setting the
        // value to 3 afterwards stops a later onViewCreated from tapping it again.
        if (Constant.OPEN_MORE_FRAG == 1){
            val icons = bottomNavigation?.getChildAt(0) as BottomNavigationMenuView
            icons.getChildAt(4).performClick()
            Constant.OPEN_MORE_FRAG=3
        }

        requireView().findViewById<TextView>(R.id.version).text = "Version: 2.3"

        // Clears the stored "mobile" and "is_login" values before opening login with an empty
        // PaymentIntentData. It then finishes the host activity, so Back does not return here.
        rootView.findViewById<RelativeLayout>(R.id.loginView).setOnClickListener {
            val intent = Intent(requireContext(), MTLoginActivity::class.java)
            movieTimePreferences.putString("mobile", "")
            movieTimePreferences.putBoolean("is_login", false)
            intent.putExtra("ticket_booking_details", PaymentIntentData())
            intent.putExtra("booktype", "")
            intent.putExtra("type", "home")
            intent.putExtra("typeLogin","Skip")
            intent.putExtra("loginFinish", "MovieTimes")
            intent.putExtra("activity_name","preferencesActivity")
            startActivity(intent)
            requireActivity().finish()
        }
        requireView().findViewById<AppCompatTextView>(R.id.comingSoon).setOnClickListener {
            val intent = Intent(requireContext(), MTComingSoonActivity::class.java)
            intent.putExtra("isFrom",0)
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.viewMain).setOnClickListener {
            val intent = Intent(requireContext(), MTProfileActivity::class.java)
            intent.putExtra("isFrom",0)
            startActivity(intent)
        }
        // The tncPrivacy, termsofUse and privacy rows all open MTContentActivity and differ only
        // in "isFrom", which is 0, 1 and 2 respectively.
        requireView().findViewById<AppCompatTextView>(R.id.tncPrivacy).setOnClickListener {
            val intent = Intent(requireContext(), MTContentActivity::class.java)
            intent.putExtra("isFrom",0)
            startActivity(intent)
        }
        requireView().findViewById<AppCompatTextView>(R.id.privacy).setOnClickListener {
            val intent = Intent(requireContext(), MTContentActivity::class.java)
            intent.putExtra("isFrom",2)
            startActivity(intent)
        }
        requireView().findViewById<AppCompatTextView>(R.id.termsofUse).setOnClickListener {
            val intent = Intent(requireContext(), MTContentActivity::class.java)
            intent.putExtra("isFrom",1)
            startActivity(intent)
        }
        requireView().findViewById<AppCompatTextView>(R.id.contactUS).setOnClickListener {
            val intent = Intent(requireContext(), MTContactActivity::class.java)
            intent.putExtra("isFrom",2)
            startActivity(intent)
        }


        requireView().findViewById<AppCompatTextView>(R.id.logout).setOnClickListener {
            // OptionDialog gets two callbacks: the first logs out and the second is empty, so that
            // choice only dismisses the dialog.
            val dialog = OptionDialog(requireActivity(),
                R.mipmap.ic_launcher,
                R.string.app_name,
                getString(R.string.logout),
                R.string.yes,
                R.string.no,
                {
                    // Preferences are wiped before login starts, so the new screen finds no stored
                    // user id or number.
                    movieTimePreferences.clearData()
                    val intent = Intent(requireContext(), MTLoginActivity::class.java)
                    intent.putExtra("loginFinish", "MovieTimes")
                    // CLEAR_TOP with NEW_TASK, plus finishing this activity, keeps the logged-out
                    // screens from staying reachable through Back.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    requireActivity().finish()
                },
                {
                }).show()
        }

    }


}
