/*
 * Shows the offers list. On view creation it puts a shimmer placeholder on the list, asks the
 * ViewModel for offers with the device id and the stored user id, and then reacts to the
 * ViewModel's two LiveData streams. A response with code 10001 and result "success" fills a
 * vertical list through OffersAdapter, showing the empty-state view instead when the output is
 * empty. Any other response, or an error message, hides the list, shows the empty-state view and
 * opens an OptionDialog with the message.
 */
package com.privetix.screens.home.fragments.offerfrag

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
import com.privetix.adapters.OffersAdapter
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.OffersResponse
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_offers.view.*
import javax.inject.Inject

@FragmentScoped
class OffersFragment : DaggerFragment(),
    OffersAdapter.RecycleViewItemClickListener {

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    var loader: LoaderDialog?=null
    private lateinit var rootView: View
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    private val homeFragViewModel: OffersViewModel by viewModels { viewmodelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_offers, container, false)
        // rootView is kept so the observers below can reach the synthetic child views; it is set
        // here, before onViewCreated reads it.
        rootView = view
        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView.offersList.showShimmerAdapter()
        // The request starts before the observers are registered, but LiveData keeps its latest
        // value and delivers it once observed, so an early result is not lost.
        homeFragViewModel.getOffers("2.3",Constant().getDeviceId(requireActivity()),"ANDROID",consultantPreferences.getString("user_id").toString())
        homeFragViewModel.success.observe(viewLifecycleOwner, Observer<OffersResponse?> {
            println("Success "+it)
            // it!! throws on a null response; the catch below swallows that and any other
            // exception, leaving the views as they were.
            try {

                if (it!!.code == 10001 && it.result.toString()=="success") {
                    val adapter = OffersAdapter(requireActivity(), it.output,this)
                    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    rootView!!.offersList!!.layoutManager = layoutManager
                    rootView!!.offersList.adapter = adapter
                    // An empty output still installs the adapter but swaps the list for the
                    // no-data view: 0 offers shows no_data_foundO, while 3 offers shows the list.
                    if (it.output.size == 0) {
                        rootView.no_data_foundO.visibility=View.VISIBLE
                        rootView!!.offersList!!.visibility = View.GONE
                    }
                    else{
                        rootView.no_data_foundO.visibility=View.GONE
                        rootView!!.offersList!!.visibility = View.VISIBLE
                    }
                }
                else {
                    rootView!!.no_data_foundO!!.visibility = View.VISIBLE
                    rootView!!.offersList!!.visibility = View.GONE
                    OptionDialog(requireContext(), R.mipmap.ic_launcher, R.string.app_name, it.msg,
                        R.string.ok,
                        R.string.no, {

                        }, {
                        })
                        .show()
                }
            } catch (e: Exception) {

            }

        })
        homeFragViewModel.error.observe(viewLifecycleOwner, Observer<String> {
            rootView.no_data_foundO.visibility=View.VISIBLE
            rootView!!.offersList!!.visibility = View.GONE
            println(it)
            // requireContext throws if the fragment is detached when the message arrives; the try
            // keeps that from crashing.
            try {
                OptionDialog(requireContext(), R.mipmap.ic_launcher, R.string.app_name, it,
                    R.string.ok,
                    R.string.no, {

                    }, {
                    })
                    .show()

            }
            catch (e: Exception){

            }
        })
    }

    /**
     * Clicks on an offer reach this method but cause no action.
     */
    override fun onItemClick(city: OffersResponse.Output) {

    }
}
