/*
 * Shows the user's ticket bookings in one list that switches between an upcoming set and a past
 * set. When the view is created it starts the shimmer placeholder, asks the view model for
 * tickets, and observes the view model's success and error LiveData. A response with code 10001
 * and result "success" fills both cached lists and binds the upcoming one. Any other response, an
 * error, or an exception during handling shows the no-data text instead, with a dialog for the
 * first two. The two tab listeners restyle the tabs and rebind the same RecyclerView to the cached
 * list, so a tap before the response arrives shows the empty state.
 */
package com.privetix.screens.home.fragments.mybookingfrag

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.privetix.R
import com.privetix.adapters.MovieAdapter
import com.privetix.adapters.MyBookingAdapter
import com.privetix.adapters.MyBookingPastAdapter
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.MovieResponse
import com.privetix.models.MyTicketResponse
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import dagger.android.support.DaggerFragment
import javax.inject.Inject

@FragmentScoped
class MyBookingFragment : DaggerFragment(), MovieAdapter.RecycleViewItemClickListener {
    private lateinit var rootView: View
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    /**
     * Replaced, not mutated, on each successful response; the upcoming tab listener reads it at
     * click time, so a click always sees the latest response.
     */
    private var upcommingList: ArrayList<MyTicketResponse.C> = ArrayList()
    /**
     * Only shown after the past tab is tapped; the first load after a response never binds it.
     */
    private var pastList: ArrayList<MyTicketResponse.P> =ArrayList()
    @Inject
    lateinit var viewmodelFactory : ViewModelProvider.Factory
    /**
     * Created lazily on first access through the injected factory and scoped to this fragment, so
     * it outlives configuration changes.
     */
    private val bookingViewModel : MyBookingFragViewModel by viewModels<MyBookingFragViewModel>{viewmodelFactory}
    var loader: LoaderDialog? = null
    override fun onItemClick(movie: MovieResponse.Mv) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_mybooking,container,false)
        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder stays until the success observer installs a real adapter or one of the
        // handlers hides the list.
        rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).showShimmerAdapter()
        // toString() turns each preference value into a String; if getString yields null, Kotlin
        // sends the text "null".
        bookingViewModel.myTicket("2.3",Constant().getDeviceId(requireActivity()),"ANDROID",
            consultantPreferences.getString("user_id").toString(),consultantPreferences.getString("selectedCityId").toString())
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
        // stacking observers when the view is recreated.
        bookingViewModel.success.observe(viewLifecycleOwner, { output ->
                println("Success $output")
                try{
                    // Both checks must pass; for example, code 10001 with any other result text
                    // goes to the else branch and shows output.msg.
                    if (output.code == 10001 && output.result == "success") {
                        // The elvis fallback makes a missing list an empty one, so the size check
                        // and the adapters never receive null.
                        upcommingList=  output.output.c ?: ArrayList()
                        pastList=  output.output.p ?: ArrayList()
                        // Only the upcoming count decides visibility here; with 0 upcoming and 3
                        // past tickets the no-data text shows until the past tab is tapped.
                        if (upcommingList.size == 0){
                            rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.VISIBLE
                            rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.GONE

                        }
                        else {
                            rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.GONE
                            rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.VISIBLE
                        }


                    // The adapter is bound even when the list is hidden, so the list is ready if a
                    // tab later makes it visible.
                    val adapter = MyBookingAdapter(requireActivity() as Context,
                        upcommingList
                    )
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                        false)
                    rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).layoutManager = layoutManager
                    rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).adapter = adapter
                }
                else{
                        rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.VISIBLE
                        rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.GONE

                        // Both dialog buttons have empty actions, so either one only dismisses the
                        // dialog.
                        OptionDialog(
                            requireContext(),
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            output.msg,
                            R.string.ok,
                            R.string.no,
                            {
                            },
                            {
                            }
                        ).show()

                    }
                }catch (e:java.lang.Exception){
                    // Any exception thrown while reading the response or binding the adapter ends
                    // here and shows only the empty state, with no dialog.
                    rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.VISIBLE
                    rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.GONE
                }
        })
        // The error value is a message passed straight into the dialog text.
        bookingViewModel.error.observe(viewLifecycleOwner, {
            rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.VISIBLE
            rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.GONE
            println(it)
            // requireContext throws IllegalStateException when the fragment is detached; catching
            // it drops the dialog rather than crashing.
            try{
                OptionDialog(
                    requireContext(),
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    it,
                    R.string.ok,
                    R.string.no,
                    {
                    },
                    {
                    }
                ).show()

            }catch (e:java.lang.Exception){

            }
        })
        // requireView() returns the same view as rootView here, because onCreateView returned
        // rootView.
        requireView().findViewById<AppCompatTextView>(R.id.upcomingTab).setOnClickListener(object:View.OnClickListener{
            override fun onClick(clickedView: View?) {
                // The selected tab gets the red background and white text, and the other tab gets
                // the gray background and button_text colour; the past listener mirrors this.
                requireView().findViewById<AppCompatTextView>(R.id.upcomingTab).setBackgroundResource(R.drawable.bg_red)
                requireView().findViewById<AppCompatTextView>(R.id.pastTab).setBackgroundResource(R.drawable.bg_gray_search)
                requireView().findViewById<AppCompatTextView>(R.id.pastTab).setTextColor(resources.getColor(R.color.button_text))
                requireView().findViewById<AppCompatTextView>(R.id.upcomingTab).setTextColor(resources.getColor(R.color.white))
                // A new adapter and layout manager are built on every tap, so the scroll position
                // resets to the top on each switch.
                val adapter = MyBookingAdapter(requireActivity() as Context,
                    upcommingList
                )
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                    false)
                rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).layoutManager = layoutManager
                rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).adapter = adapter

                // The same empty rule as the success path, now applied to whichever list this tab
                // shows.
                if (upcommingList.size == 0){
                    rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.VISIBLE
                    rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.GONE

                }
                else {
                    rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.GONE
                    rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.VISIBLE
                }
            }

        })
        requireView().findViewById<AppCompatTextView>(R.id.pastTab).setOnClickListener(object:View.OnClickListener{
            override fun onClick(clickedView: View?) {
                requireView().findViewById<AppCompatTextView>(R.id.upcomingTab).setBackgroundResource(R.drawable.bg_gray_search)
                requireView().findViewById<AppCompatTextView>(R.id.pastTab).setBackgroundResource(R.drawable.bg_red)
                requireView().findViewById<AppCompatTextView>(R.id.pastTab).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.upcomingTab).setTextColor(resources.getColor(R.color.button_text))

                // Past items are of type P and need their own adapter, while the RecyclerView is
                // shared with the upcoming tab.
                val adapter = MyBookingPastAdapter(requireActivity() as Context,
                    pastList
                )
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).layoutManager = layoutManager
                rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).adapter = adapter

                // An empty past list, including one from before any response arrived, hides the
                // list and shows the no-data text.
                if (pastList.size == 0){
                    rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.VISIBLE
                    rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.GONE

                }
                else {
                    rootView.findViewById<AppCompatTextView>(R.id.no_data_found).visibility =  View.GONE
                    rootView.findViewById<ShimmerRecyclerView>(R.id.ticketList).visibility =  View.VISIBLE
                }
            }

        })

    }

}
