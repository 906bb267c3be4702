/*
 * Shows a home screen with two grid tabs: movies, and the items returned by the view model's
 * comingSoon call. Both lists are fetched through HomeFragViewModel when the view is created. Each
 * loader sends its request and then re-registers observers, tied to the view lifecycle, on its
 * success LiveData and on the shared error LiveData. Those observers build a fresh adapter and
 * two-column grid, switch the empty-state text and stop the pull-to-refresh spinner. The tab
 * buttons only swap which grid is visible and set clickType, which decides what a pull-to-refresh
 * reloads. Movie rows are kept in movieListData so the movie tab can choose between the grid and
 * the empty-state text without a new request.
 */
package com.privetix.screens.home.fragments.homefrag

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privetix.R
import com.privetix.adapters.CinemaAdapter
import com.privetix.adapters.ComingSoonAdapter
import com.privetix.adapters.MovieAdapter
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.CinemaResponse
import com.privetix.models.ComingSoonResponse
import com.privetix.models.MovieResponse
import com.privetix.screens.search.MTSearchActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_home.view.*
import javax.inject.Inject

@FragmentScoped
class HomeFragment : DaggerFragment(), MovieAdapter.RecycleViewItemClickListener,
    CinemaAdapter.RecycleViewItemClickListener {

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily with the injected factory. Its first access in getMovieList
     * comes after DaggerFragment has injected viewmodelFactory, so the lateinit field is already
     * set.
     */
    private val homeFragViewModel: HomeFragViewModel by viewModels { viewmodelFactory }

    private lateinit var rootView: View
    /**
     * Holds the last movie list that arrived with a success response. It stays empty until then,
     * so tapping the movie tab before the first reply shows the no-data text.
     */
    var movieListData: ArrayList<MovieResponse.Mv> = arrayListOf()

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    /**
     * "1" means the movie tab. Any other value counts as the cinema tab in the refresh listener.
     */
    var clickType:String="1"
    var loader: LoaderDialog? = null

    var call = 0

    var locationChecker: LocationChecker? = null
    private var latitude = 0.0
    private var longitude = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView and requireView() point to the same inflated view, and the code below uses both
        // interchangeably.
        rootView = inflater.inflate(R.layout.fragment_home, container, false)
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarFunctionality()
        // The movie grid starts in its shimmer placeholder state until the first response replaces
        // its adapter.
        rootView.movieList.showShimmerAdapter()

        var emptyResult = view.findViewById<AppCompatTextView>(R.id.no_data_foundH)



        requireView().pullToRefresh.setOnRefreshListener {

            // A refresh reloads only the visible tab. For example, with clickType "2" only
            // getCinemaList runs, and its success or error observer stops the spinner.
            when(clickType)
            {
                "1"-> getMovieList()
                else->getCinemaList()
            }

        }

        // Both lists are requested up front, so switching tabs needs no fetch. getCinemaList runs
        // second, so its error observer is the one that stays registered until a movie-tab refresh
        // registers the movie one again.
        getMovieList()
        getCinemaList()

        requireView().movieTab.setOnClickListener {
            clickType="1"
            // The choice rests on the cached list, not on the adapter. An empty or unloaded list
            // hides both grids and shows the no-data text.
            if (movieListData.size == 0) {
                rootView.no_data_foundH.visibility = View.VISIBLE
                rootView.movieList.visibility = View.GONE
                requireView().cinemaList.visibility = View.GONE
            } else {
                requireView().cinemaList.visibility = View.GONE
                requireView().movieList.visibility = View.VISIBLE
            }
            requireView().movieTab.setBackgroundResource(R.drawable.bg_red)
            requireView().cinemaTab.setBackgroundResource(R.drawable.bg_gray_search)

            requireView().cinemaTab.setTextColor(resources.getColor(R.color.button_text))
            requireView().movieTab.setTextColor(resources.getColor(R.color.white))

        }

        requireView().cinemaTab.setOnClickListener {
            clickType="2"
            println("ENTER IN CINEMA ELSE")
            // The cinema tab always hides the no-data text, even when its grid has no items.
            rootView.no_data_foundH.visibility = View.GONE
            requireView().cinemaList.visibility = View.VISIBLE
            requireView().movieList.visibility = View.GONE

            requireView().movieTab.setBackgroundResource(R.drawable.bg_gray_search)
            requireView().cinemaTab.setBackgroundResource(R.drawable.bg_red)

            requireView().cinemaTab.setTextColor(resources.getColor(R.color.white))
            requireView().movieTab.setTextColor(resources.getColor(R.color.button_text))
        }


        requireView().searchBtn.setOnClickListener {
            val intent = Intent(requireActivity(), MTSearchActivity::class.java)
            startActivity(intent)
        }
    }

    private fun toolbarFunctionality() {
    }

    private fun getMovieList() {

        homeFragViewModel.movieData(
            "2.3", Constant().getDeviceId(requireActivity()), "ANDROID",
            consultantPreferences.getString("selectedCityName").toString(), "", "true"
        )
        // Observers are bound to the fragment view's lifecycle. Each call to this method, including
        // every refresh, replaces the previous observer.
        homeFragViewModel.success.removeObservers(viewLifecycleOwner)
        // LiveData hands its current value to a newly registered observer once the view is active.
        // After a refresh, the grid can therefore redraw from the previous response before the new
        // one arrives.
        homeFragViewModel.success.observe(viewLifecycleOwner, object :
            Observer<MovieResponse> {
            override fun onChanged(response: MovieResponse?) {
                println("Success $response")
                try {
                    // Success needs both code 10001 and result "success". Anything else hides the
                    // grid and shows the server's msg in a dialog. A null response throws here,
                    // and the catch only stops the spinner.
                    if (response!!.code == 10001 && response.result == "success") {
                        // This cache is what the movie tab's click handler checks.
                        movieListData = response.output.mv
                        println("movielisst $movieListData")

                        val movieAdapter = MovieAdapter(
                            requireActivity(),
                            response.output.mv,
                            this@HomeFragment
                        )

                        val myLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

                        rootView.movieList.layoutManager = myLayoutManager
                        rootView.movieList.adapter = movieAdapter

                        // A success response with zero movies still gets an adapter, but the grid
                        // is hidden and the no-data text shown.
                        if (response.output.mv.size == 0) {
                            rootView.no_data_foundH.visibility = View.VISIBLE
                            rootView.movieList.visibility = View.GONE
                        } else {
                            rootView.no_data_foundH.visibility = View.GONE
                            rootView.movieList.visibility = View.VISIBLE
                        }
                    } else {
                        rootView.no_data_foundH.visibility = View.VISIBLE
                        rootView.movieList.visibility = View.GONE
                        OptionDialog(
                            requireContext(),
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            response.msg,
                            R.string.ok,
                            R.string.no,
                            {

                            }, {
                            }).show()
                    }

                    // If the view is already gone, requireView() throws, and the catch falls back
                    // to the nullable view so it does not throw again.
                    requireView().pullToRefresh.isRefreshing = false
                } catch (e: Exception) {
                    view?.pullToRefresh?.isRefreshing = false
                }
            }

        })

        // getCinemaList observes the same error LiveData. Each loader replaces the previous error
        // observer, so one error message shows one dialog.
        homeFragViewModel.error.removeObservers(viewLifecycleOwner)
        homeFragViewModel.error.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String?) {
                println(s)
                try {
                    // A null message throws at s!! before the spinner is reset. The exception is
                    // swallowed, so the spinner stays on.
                    OptionDialog(
                        requireActivity(),
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        s!!,
                        R.string.ok,
                        R.string.no,
                        {

                        }, {
                        }).show()

                    requireView().pullToRefresh.isRefreshing = false
                } catch (e: Exception) {

                }
            }
        })
    }

    private fun getCinemaList() {
        // This request sends the stored city id and user id instead of the city name that the
        // movie request uses.
        homeFragViewModel.comingSoon(
            "2.3", Constant().getDeviceId(requireActivity()), "ANDROID",
                consultantPreferences.getString("selectedCityId").toString(),consultantPreferences.getString("user_id").toString(),"All")

        homeFragViewModel.success1.removeObservers(viewLifecycleOwner)
        homeFragViewModel.success1.observe(viewLifecycleOwner, object :
            Observer<ComingSoonResponse> {
            override fun onChanged(response: ComingSoonResponse?) {
                try {
                    println("Success $response")
                    // A failed coming-soon response changes nothing on screen apart from stopping
                    // the spinner: no dialog and no visibility changes. A success response only
                    // replaces the adapter.
                    if (response!!.code == 10001 && response.result == "success") {
                        val cinemaAdapter = ComingSoonAdapter(
                            requireActivity(),
                            response.output
                        )

                        val myLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

                        rootView.cinemaList.layoutManager = myLayoutManager
                        rootView.cinemaList.adapter = cinemaAdapter

                    }

                    requireView().pullToRefresh.isRefreshing = false
                } catch (e: Exception) {
                }
            }

        })

        homeFragViewModel.error.removeObservers(viewLifecycleOwner)
        homeFragViewModel.error.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String?) {
                println(s)
                try {
                    OptionDialog(
                        requireActivity(),
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        s!!,
                        R.string.ok,
                        R.string.no,
                        {

                        }, {
                        }).show()

                    requireView().pullToRefresh.isRefreshing = false
                } catch (e: Exception) {

                }
            }
        })
    }

    /**
     * Tapping a movie item does nothing.
     */
    override fun onItemClick(city: MovieResponse.Mv) {

    }

    /**
     * Tapping a cinema item does nothing.
     */
    override fun onItemClick(movie: CinemaResponse.C) {

    }

    /**
     * With no locationChecker, or with GPS off, the geo branch is used. For example, lat 31.2 and
     * lang 121.4 give "geo:31.2,121.4?q=31.2,121.4". Otherwise a maps web URL with the cinema as
     * destination is opened.
     */
    override fun onItemDirectionClick(cinema: CinemaResponse.C) {
        val intent: Intent?

        if (locationChecker != null && locationChecker!!.isGPSTrackerEnable()) {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d" + "&daddr=" + cinema.lat + "," + cinema.lang + "&hl=zh&t=m&dirflg=d")
            )
        } else {
            // Without GPS, fall back to a plain geo location query
            val strUri =
                "geo:" + cinema.lat + "," + cinema.lang + "?q=" + cinema.lat + "," + cinema.lang
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri))
        }
        // Fixing the package means only the Google Maps app can handle the intent. If it is not
        // installed, startActivity throws, and the catch shows the message dialog instead.
        intent.setPackage("com.google.android.apps.maps")
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            OptionDialog(
                requireActivity(),
                R.mipmap.ic_launcher,
                R.string.app_name,
                "Unable to open Google Maps Application",
                R.string.ok,
                R.string.no,
                {

                }, {
                }).show()
        }
    }
}
