/*
 * Shows a two-column grid of coming-soon movies for one language, fetched through an injected
 * ViewModel. Once the view exists, getCinemaList asks the ViewModel for the list, passing the
 * device id, and the city and user ids from MovieTimePreferences, along with the language. It then
 * observes the ViewModel's success and error streams. Success fills the grid or shows an
 * empty-state view, and error shows a dialog with the message. A loading dialog is used only when
 * the language is "All".
 */
package com.privetix.screens.commingsoon.fragments.comingfrag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.privetix.R
import com.privetix.adapters.ComingSoonAdapter
import com.privetix.adapters.MovieAdapter
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.MovieResponse
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_comming.view.*
import javax.inject.Inject

@FragmentScoped
class ComingSoonFragment() : DaggerFragment(),MovieAdapter.RecycleViewItemClickListener {

    // The language rides in the arguments, so a fragment that the system recreates has it too.
    constructor(lang : String) : this() {
        arguments = Bundle().apply { putString("lang", lang) }
    }
    /**
     * Throws if the fragment has no "lang" argument, for example when it is built with the
     * no-argument constructor and given no arguments.
     */
    val lang get() = requireArguments().getString("lang")!!

    private lateinit var rootView : View
    var loader: LoaderDialog?=null

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    /**
     * The ViewModel is created lazily on first access, so the injected factory must already be set
     * by then.
     */
    private val homeFragViewModel: ComingFragViewModel by viewModels {
        viewmodelFactory
    }
    var call = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_comming, container, false)
        // Kept so the observers can reach the list and empty-state views.
        rootView = v
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarFunctionality()
        getCinemaList()
    }

    private fun getCinemaList() {
        // The same "All" check guards the loader calls in both observers, so loader is always set
        // when they use it.
        if(lang == "All") {
            loader = LoaderDialog(
                R.string.pleasewait
            )
            loader?.show(requireActivity().supportFragmentManager,null)
        }

        homeFragViewModel.comingSoon("2.3",
            Constant().getDeviceId(requireActivity()),
            "ANDROID",
            consultantPreferences.getString("selectedCityId").toString(),
            consultantPreferences.getString("user_id").toString(),
            lang
        )
        // Observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed.
        homeFragViewModel.success.observe(
            viewLifecycleOwner,
            Observer {
                if (lang == "All"){
                    loader!!.onDestroyView()
                }
                println("Success $it")
                // Any other code or result leaves the list untouched, although the loader has
                // already been handled.
                if (it.code == 10001 && it.result == "success") {
                    val historyAdapter = ComingSoonAdapter(
                        requireActivity(),
                        it.output
                    )
                    rootView.movieListC.layoutManager = GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false)
                    rootView.movieListC.adapter = historyAdapter

                    // An empty output, size 0, shows no_data_foundC and hides the grid. A size of
                    // 3 does the reverse.
                    if (it.output.size == 0) {
                        rootView.no_data_foundC.visibility = View.VISIBLE
                        rootView.movieListC.visibility = View.GONE
                    } else {
                        rootView.no_data_foundC.visibility = View.GONE
                        rootView.movieListC.visibility = View.VISIBLE
                    }
                }
            }
        )
        homeFragViewModel.error.observe(
            viewLifecycleOwner,
            Observer {
                if (lang == "All"){
                    loader!!.onDestroyView()
                }
                println(it)
                // No dialog is shown if the fragment is detached, and both button callbacks do
                // nothing.
                val dialog = activity?.let { it1 ->
                    OptionDialog(it1,R.mipmap.ic_launcher,
                        R.string.app_name,it,
                        R.string.ok,
                        R.string.no,
                        {},{})
                }
                dialog?.show()

            }
        )

    }


    override fun onItemClick(movie: MovieResponse.Mv) {

    }
    private fun toolbarFunctionality() {
    }

}
