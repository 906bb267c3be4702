/*
 * Shows a list of cinemas fetched for the selected city and the device's rounded coordinates. Once
 * the view exists, a shimmer placeholder is shown and LocationChecker is asked for a fix if GPS is
 * enabled. The location callback rounds the coordinates and requests the list. If GPS is off, the
 * list is requested at once. getCinemaList sends the request through the view model and rebinds
 * the success and error observers, which switch between the list and the no-data view. Tapping a
 * cinema's direction action opens Google Maps with a route or a pin.
 */
package com.privetix.screens.home.fragments.notificationfrag

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetix.R
import com.privetix.adapters.CinemaAdapter
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.CinemaResponse
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OnLocationUpdate
import com.privetix.utils.OptionDialog
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_notification.view.*
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

@FragmentScoped
class NotificationFragment : DaggerFragment(), CinemaAdapter.RecycleViewItemClickListener {
    var list: ArrayList<String> = ArrayList()
    private lateinit var rootView: View
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    private val homeFragViewModel: NotificationViewModel by viewModels { viewmodelFactory }

    var loader: LoaderDialog? = null
    /**
     * Both coordinates stay 0.0 until a location update parses. When GPS is off, the request is
     * sent with "0.0" for each.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    var onLocationUpdate = object : OnLocationUpdate {
        override fun onLocationUpdate(lat: Double, lang: Double, location: Location?) {
            try {
                // Coordinates are rounded to two decimals before being sent
                var df = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                latitude = df.format(lat).toDouble()
                longitude = df.format(lang).toDouble()
            } catch (e: Exception) {
            }
            // This call sits outside the try, so the list is requested even when rounding fails.
            getCinemaList()
        }
    }
    /**
     * Stays null until getLocation runs. The safe call in onItemDirectionClick treats null as GPS
     * disabled.
     */
    var locationChecker: LocationChecker? = null

    override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
        rootView = inflater.inflate(R.layout.fragment_notification, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.notificationList.showShimmerAdapter()
        try {
            // If LocationChecker fails here, the error is swallowed, no request is made, and the
            // placeholder stays on screen.
            getLocation()
        } catch (e: Exception) {
        }
    }

    private fun getCinemaList() {
        homeFragViewModel?.cinemaList(
            "2.3",
            Constant().getDeviceId(requireActivity()),
            "ANDROID",
            consultantPreferences.getString("selectedCityId").toString(),
            "",
            latitude.toString(),
            longitude.toString()
        )

        // Observers are bound to the view's lifecycle. Each call replaces the previous pair.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        // When the view is already gone, the request above has still been sent, but nothing
        // observes its result.
        homeFragViewModel?.success?.removeObservers(owner)
        homeFragViewModel?.success?.observe(owner, Observer {
            println("Success $it")
            try {
                // Only code 10001 together with result "success" counts as success. Any other
                // response shows the no-data view.
                if (it.code == 10001 && it.result == "success") {


                    // A new adapter is built for every successful response. It receives the same
                    // rounded coordinates as strings.
                    val cinemaAdapter =
                        CinemaAdapter(
                            requireActivity(),
                            it.output.c,
                            this,
                            latitude.toString(),
                            longitude.toString()
                        )

                    val gridLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    rootView.notificationList.layoutManager = gridLayoutManager
                    rootView.notificationList.adapter = cinemaAdapter
                    // A successful response with an empty cinema list is still shown as the
                    // no-data view.
                    if (it.output.c.size == 0) {
                        rootView.no_data_foundC.visibility = View.VISIBLE
                        rootView.notificationList.visibility = View.GONE
                    } else {
                        rootView.no_data_foundC.visibility = View.GONE
                        rootView.notificationList.visibility = View.VISIBLE
                    }
                } else {
                    rootView.no_data_foundC.visibility = View.VISIBLE
                    rootView.notificationList.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        })
        homeFragViewModel?.error?.removeObservers(owner)
        // The error value becomes the dialog message. Both buttons only dismiss it.
        homeFragViewModel?.error?.observe(owner, Observer {
            rootView.no_data_foundC.visibility = View.VISIBLE
            rootView.notificationList.visibility = View.GONE
            println(it)
            try {
                OptionDialog(requireActivity(), R.mipmap.ic_launcher,
                    R.string.app_name, it,
                    R.string.ok, R.string.no,
                    { },
                    { })

                    .show()
            } catch (e: Exception) {
            }
        })
    }
    private fun getLocation() {

        locationChecker = LocationChecker(
            requireActivity(),
            onLocationUpdate
        )
        // With GPS enabled, the list is requested later from onLocationUpdate. Otherwise it is
        // requested now, with the initial 0.0 coordinates.
        if (locationChecker!!.isGPSTrackerEnable())
            locationChecker!!.getLocation()
        else {
            getCinemaList()
        }
    }

    override fun onItemDirectionClick(cinema: CinemaResponse.C) {
        var gmmIntentUri: Uri? = null
        // GPS state is checked at tap time. When enabled, a maps URL requests driving directions
        // (dirflg=d) to the cinema. Otherwise a geo: URI drops a pin at the cinema's coordinates.
        if (locationChecker?.isGPSTrackerEnable() == true)
            gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=&daddr=${cinema.lat},${cinema.lang}&hl=zh&t=m&dirflg=d")
        else
            gmmIntentUri =
                Uri.parse("geo:${cinema.lat},${cinema.lang}?q=${cinema.lat},${cinema.lang}");


        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // This restricts the intent to the Google Maps app. If that app is missing, startActivity
        // throws, which is caught below and reported in a dialog.
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            startActivity(mapIntent);
        } catch (ex: Exception) {
            OptionDialog(requireActivity(), R.mipmap.ic_launcher,
                R.string.app_name, "Unable to open Google Maps Application",
                R.string.ok, R.string.no,
                { },
                { })
                .show()
            println("Error------>" + ex.message)

        }
    }

    override fun onItemClick(city: CinemaResponse.C) {
    }
}
