/*
 * Lets the user pick a city from a searchable list and saves the choice through the view model.
 * onCreate reads the launch extras, wires the adapter to the activity's own dataList and otList,
 * then either asks LocationChecker for a position, whose callback requests the city list, or
 * requests the list at once. A successful list response is cached in dataCity and copied into
 * those lists by updateAdapter. Tapping a row calls saveCity, whose success writes preferences and
 * then returns RESULT_OK or opens the next screen before finishing. Error dialogs are gated by the
 * call flag so only one is open at a time.
 */
package com.privetix.screens.selectcity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.privetix.R
import com.privetix.adapters.CityAdapter
import com.privetix.databinding.ActivitySelectCityBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.CitiesResponse
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.register.MTRegisterActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OnLocationUpdate
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import dagger.android.support.DaggerAppCompatActivity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the adapter's row-click listener through onItemClick and as a view click listener for
 * the enable-location text.
 */
@ActivityScoped
class MTSelectCityActivity : DaggerAppCompatActivity(), CityAdapter.RecycleViewItemClickListener, View.OnClickListener {
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    var binding: ActivitySelectCityBinding? = null
    private var cityAdapter: CityAdapter? = null
    private var dataList: ArrayList<Any>? = null
    var errorLayout: RelativeLayout? = null
    private var title: String? = null
    private var otList: ArrayList<CitiesResponse.Nb>? = null
    /**
     * Resolved lazily from the injected factory on first use, which happens in getCityData after
     * onCreate has run.
     */
    internal val selectCityViewModel: MTSelectCityViewModel by viewModels { viewmodelFactory }
    internal var dataCity: CitiesResponse.Output? = null
    var locationChecker: LocationChecker? = null
    /**
     * Both coordinates stay 0.0 unless a location update parses, so a request made with GPS off
     * sends "0.0" for each.
     */
    private var longitude = 0.0
    private var latitude = 0.0
    var loader: LoaderDialog? = null
    var paymentIntentData: PaymentIntentData? = null
    /**
     * 0 means no error dialog is showing and 1 means one is open; only the dialog's positive
     * button sets it back to 0.
     */
    var call = 0
    /**
     * The save observers are registered on the first saveCity call only, and they read savingCity,
     * so each later tap is reported under the most recently tapped name.
     */
    private var saveObserversAdded = false
    private var savingCity = ""
    private var isFrom: Int = 0
    /**
     * Used below as the receiver for setResult, startActivity and finish.
     */
    var context: Activity = this
    private var isCalledFromAllTheatres: Boolean = false
    private var isCalledFromFnb: Boolean = false
    var changeLocation: Boolean = false
    var activityName = ""
    private var enableLocationTextView: TextView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivitySelectCityBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        val heading = findViewById<AppCompatTextView>(R.id.titleText)
        heading.text = "Select a city"
        if (intent.hasExtra("ticket_booking_details"))
            paymentIntentData = intent.getParcelableExtra("ticket_booking_details")

        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        // The -1 default is never used, because the extra is read only when hasExtra confirms it
        // is present.
        if (intent.hasExtra("isFrom")) {
            isFrom = intent.getIntExtra("isFrom", -1)
        }
        if (this.intent.hasExtra("changelocation")) {
            changeLocation = intent.getBooleanExtra("changelocation", false)
        }

        if (this.intent.hasExtra("activity_name")) {
            activityName = "${intent.getStringExtra("activity_name")}"
        }

        if (this.intent.hasExtra("isCalledFromTheatres")) {
            isCalledFromAllTheatres = intent.getBooleanExtra("isCalledFromTheatres", false)
        }

        if (this.intent.hasExtra("isCalledFromFnB")) {
            isCalledFromFnb = intent.getBooleanExtra("isCalledFromFnB", false)
        }

        // Setting the text to empty fires onTextChanged, whose empty branch rebuilds the full
        // list.
        binding?.clearBtn!!.setOnClickListener {
            binding?.searchTextView!!.setText("")

        }

        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding?.selectCityRecyclerView?.layoutManager = mLayoutManager
        binding?.selectCityRecyclerView?.setHasFixedSize(true)

        findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.ic_cross)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
        enableLocationTextView = findViewById(R.id.enableLocationTextView)
        Constant().applyLetterSpacing(enableLocationTextView!!,context.getString(R.string.enable_location),0.2)
        enableLocationTextView!!.setOnClickListener(this)
        dataList = ArrayList()
        otList = ArrayList()
        // The activity keeps its own references to dataList and otList and refills them in place
        // before calling notifyDataSetChanged; the stored selectedCityId is passed so the adapter
        // receives the current choice.
        cityAdapter = CityAdapter(
            this,
            otList!!,
            dataList!!,
            dataList,
            this,
            binding?.noDataFound!!,
            "${consultantPreferences.getString("selectedCityId")}"
        )
        binding?.selectCityRecyclerView?.adapter = cityAdapter

        // The comparison ignores case, and a null title skips it.
        if (title != null && title.equals(resources.getString(R.string.select_city), true))
            enableLocationTextView!!.visibility=View.GONE
        getLocation()

        allClickListeners()

    }

    private fun allClickListeners() {
        binding?.searchTextView!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // Non-empty input is trimmed of every character up to a space and sent to the
                // adapter's filter, so "  abc " filters on "abc".
                if (cs.toString().isNotEmpty()) {
                    binding?.clearBtn!!.visibility=View.VISIBLE
                    val filterText: String = cs.toString().trim { it <= ' ' }
                    cityAdapter?.filter?.filter(filterText)

                } else {
                    binding?.clearBtn!!.visibility=View.INVISIBLE
                    dataList?.clear()
                    otList?.clear()
                    binding?.selectCityRecyclerView?.adapter?.notifyDataSetChanged()
                    // The city list may not have loaded yet
                    dataCity?.let { updateAdapter(it) }
                }

            }

            override fun afterTextChanged(arg0: Editable) {}
        })

        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding?.searchTextView,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    private fun getLocation() {
        locationChecker = LocationChecker(this, onLocationUpdate)

        // With GPS enabled, the city request waits for the onLocationUpdate callback; otherwise it
        // goes out now with the 0.0 coordinates.
        if (locationChecker?.isGPSTrackerEnable()!!)
            locationChecker?.getLocation()
        else
            getCityData()
        // The prompt to enable location is shown only when the tracker reports GPS as off.
        enableLocationTextView!!.visibility=if (locationChecker != null && locationChecker!!.isGPSTrackerEnable()) View.GONE else View.VISIBLE
    }


    var onLocationUpdate: OnLocationUpdate = object : OnLocationUpdate {
        override
        fun onLocationUpdate(latitude: Double, longitude: Double, location: Location?) {
            try {
                val df = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                this@MTSelectCityActivity.latitude = df.format(latitude).toDouble()
                this@MTSelectCityActivity.longitude = df.format(longitude).toDouble()
            } catch (e: Exception) {
            }

            getCityData()
        }
    }

    private fun getCityData() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        // The coordinates are sent as their Double string forms, for example "18.52", together
        // with the stored user_id.
        selectCityViewModel.getCityList(
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            latitude.toString(),
            longitude.toString(),
            "${consultantPreferences.getString("user_id")}"
        )

        // Only a response with result "success" and code 10001 fills the list; any other non-null
        // response shows its msg in a dialog when none is open.
        selectCityViewModel.success.observe(this, Observer {
            loader?.onDestroyView()

            if (it != null) {
                when {
                    it.result == "success" && it.code == 10001 -> {
                        dataCity = it.output
                        updateAdapter(it.output)
                    }
                    call == 0 -> {
                        call = 1
                        OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, it.msg, R.string.ok, R.string.no,
                            {
                                // The positive button calls onCleared on the view model and sets
                                // call back to 0 so a later failure can show a dialog again.
                                selectCityViewModel.onCleared()
                                call = 0

                            },
                            {

                            }).show()
                    }
                }
            }
        })

        // Network or parsing failures arrive here as a message and use the same single-dialog gate
        // as the success path.
        selectCityViewModel.error.observe(this, Observer { error ->

            loader?.onDestroyView()

            if (error != null && call == 0) {
                call = 1
                OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, error, R.string.ok, R.string.no,
                    {
                        selectCityViewModel.onCleared()
                        call = 0

                    },
                    {

                    }).show()
            }
        })
    }

    /**
     * Shows the loader, sends the chosen city with the device id and user_id, and records the name
     * for the observers below.
     */
    private fun saveCity(city: String) {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        selectCityViewModel.saveCity(
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            city, "${consultantPreferences.getString("user_id")}"
        )

        savingCity = city
        // After the first call, the observers registered then handle this request's result.
        if (saveObserversAdded) return
        saveObserversAdded = true
        selectCityViewModel.success1.observe(this, Observer {
            loader?.onDestroyView()

            if (it != null) {
                when {
                    it.result == "success" && it.code == 10001 -> {
                        // The city name passed from onItemClick is stored under both
                        // selectedCityId and selectedCityName.
                        consultantPreferences.putString("selectedCityId", savingCity)
                        consultantPreferences.putString("selectedCityName", savingCity)
                        // Callers from the theatres or F&B flows also get a locationChange flag
                        // set in preferences.
                        if(isCalledFromAllTheatres || isCalledFromFnb) {
                            consultantPreferences.putBoolean("locationChange", true)

                        }
                            println()
                        // With changelocation set, the caller receives RESULT_OK; otherwise a
                        // register or home screen is started, carrying activity_name and the
                        // booking details.
                        if (changeLocation) {
                            context.setResult(Activity.RESULT_OK)
                        } else {
                            // Registration that needed a city first goes back to the register form.
                            val intent = Intent(context, if (this@MTSelectCityActivity.intent.getStringExtra("register") == "registerCity") MTRegisterActivity::class.java else MTHomeActivity::class.java)
                            intent.putExtra("activity_name", activityName).putExtra("ticket_booking_details", paymentIntentData)
                            // CLEAR_TOP removes activities above an existing instance of the
                            // target in the back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            context.startActivity(intent)
                        }
                        // The activity finishes in both branches, so a successful save always
                        // closes this screen.
                        context.finish()
                    }
                    call == 0 -> {
                        call = 1
                        OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, it.msg, R.string.ok, R.string.no,
                            {
                                selectCityViewModel.onCleared()
                                call = 0

                            },
                            {

                            }).show()
                    }
                }
            }
        })

        // This failure handler is registered together with success1, so it is attached only once
        // across saves.
        selectCityViewModel.error.observe(this, Observer { error ->

            loader?.onDestroyView()

            if (error != null && call == 0) {
                call = 1
                OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, error, R.string.ok, R.string.no,
                    {
                        selectCityViewModel.onCleared()
                        call = 0

                    },
                    {

                    }).show()
            }
        })
    }

    /**
     * A null item is ignored, and a tapped row sends only its name to saveCity.
     */
    override fun onItemClick(item: CitiesResponse.Nb?) {
        item?.let {
            saveCity(it.name)
        }

    }

    /**
     * dataList is rebuilt from scratch on each call, but otList is only appended to here and is
     * emptied only when the search box is cleared.
     */
    internal fun updateAdapter(city: CitiesResponse.Output) {
        dataList!!.clear()
        // A title that differs from the select_city string, or isFrom equal to 1, lists nb entries
        // followed by ot entries; a matching title with another isFrom lists ot only, so title
        // "Select City" with isFrom 0 shows just ot.
        if (!title.equals(getString(R.string.select_city), true) || isFrom == 1) {
            city.nb?.let {
                if (it.isNotEmpty())
                    dataList!!.addAll(it)
            }

            city.ot?.let {
                if (it.isNotEmpty()) {
                    dataList!!.addAll(it)
                    otList?.addAll(it)
                }
            }
        } else {
            city.ot?.let {
                if (it.isNotEmpty())
                    dataList!!.addAll(it)
                otList?.addAll(it)
            }
        }

        cityAdapter!!.notifyDataSetChanged()
    }

    override fun onClick(p0: View?) {

    }

}
