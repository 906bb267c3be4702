/*
 * Shows a profile's theatre preferences as two groups: liked theatres as removable chips in a
 * flexbox, and the remaining theatres in a searchable list. Both groups start from the profile
 * passed in the arguments. Each move of a theatre between likedList and otherList is reported
 * through the view model with a "true" or "false" flag. The adapter is given otherList itself, so
 * each move is followed by notifyDataSetChanged, and the search box drives the adapter's filter.
 * onCreateView must run first, because it sets rootView and the adapter that the other methods
 * use.
 */
package com.privetix.screens.profile.fragments.theatrefrag

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.privetix.R
import com.privetix.adapters.SearchAdapterTheaters
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.Liked
import com.privetix.models.ProfileDataResponse
import com.privetix.models.Type
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.theatres_fragment.view.*
import javax.inject.Inject

@FragmentScoped
class TheatreFragment() : DaggerFragment(),
    SearchAdapterTheaters.TheaterSearchListener {

    // The profile rides in the arguments, so a fragment that the system recreates has it too.
    constructor(output: ProfileDataResponse.Output) : this() {
        arguments = Bundle().apply { putSerializable("output", output) }
    }
    /**
     * Reads the profile back from the arguments on each access. requireArguments throws if no
     * arguments were ever set.
     */
    val output get() = requireArguments().getSerializable("output") as ProfileDataResponse.Output

    private lateinit var rootView: View

    @Inject
    lateinit var preferences: MovieTimePreferences

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    private val theatreViewModel: TheatreViewModel by viewModels { viewmodelFactory }

    var loader: LoaderDialog? = null
    private var searchAdaptertheaters: SearchAdapterTheaters? = null

    /**
     * Liked theatres, each shown as one chip; the moves below keep it disjoint from otherList.
     */
    var likedList = ArrayList<Liked>()
    var otherList = ArrayList<Liked>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.theatres_fragment, container, false)
        likedList = output.theater.liked
        otherList = output.theater.other
        // Removes every unliked entry equal to a liked one, so a theatre never shows in both
        // groups. This relies on how Liked defines equality.
        otherList.removeAll(likedList)
        // The adapter receives otherList itself, which is why later changes to that list are
        // followed by notifyDataSetChanged.
        searchAdaptertheaters = SearchAdapterTheaters(requireActivity(), this, otherList)
        val mLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rootView.theatresRecycView.layoutManager = mLayoutManager
        rootView.theatresRecycView.adapter = searchAdaptertheaters

        searchData()
        setUpFav()

        rootView.clearBtn.setOnClickListener {
            rootView.searchTextView.setText("")
        }
        rootView.imSearch.setOnClickListener {
            rootView.rl.visibility = View.VISIBLE
            rootView.searchTextView.setText("")
        }

        return rootView
    }

    fun searchData() {
        rootView.searchTextView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty query hides the clear button, since there is nothing to clear.
                if (TextUtils.isEmpty(s)) {
                    rootView.clearBtn.visibility = View.GONE
                } else {
                    rootView.clearBtn.visibility = View.VISIBLE
                }
                if (searchAdaptertheaters != null)
                    // Every keystroke refilters the list, and so does each setText("") elsewhere,
                    // because it passes an empty query through this same watcher.
                    searchAdaptertheaters!!.filter.filter(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onItemClick(data: Liked?) {
        // The !! throws if the adapter ever passes a null item. The theatre moves from the unliked
        // group to the liked group before the call and the chip are made.
        likedList.add(data!!)
        otherList.remove(data)
        // Reports the like with flag "true". Removing a chip sends the same call with "false".
        theatreViewModel.setPrefrenences("2.3", Constant().getDeviceId(requireActivity() as Activity), "ANDROID",
            preferences.getString("user_id").toString(), data.id, Type.THEATER.value, "true")
        addViewSelected(data)
        rootView.rl.visibility = View.GONE
        if (likedList.size > 0) {
            rootView.llFav.visibility = View.VISIBLE
        } else {
            rootView.llFav.visibility = View.GONE
        }
        if (otherList.size > 0) {
            rootView.llUnFav.visibility = View.VISIBLE
        } else {
            rootView.llUnFav.visibility = View.GONE
            // With no unliked theatres left, the search box is cleared, and through the watcher
            // this also resets the filter.
            rootView.searchTextView.setText("")
        }
        searchAdaptertheaters!!.notifyDataSetChanged()
    }

    override fun searchComplete(resultListCount: Int) {

    }

    fun setUpFav() {
        // Existing chips are cleared first, so repeated calls do not duplicate them. For example,
        // two liked theatres always give exactly two chips.
        rootView.flexboxLayoutselected.removeAllViews()
        if (likedList?.size!! > 0)
            for (data in likedList) {
                addViewSelected(data)
            }
        else
            rootView.llFav.visibility = View.GONE
    }

    fun addViewSelected(liked: Liked) {
        val inflater = LayoutInflater.from(activity as Context?)
        // The flexbox is passed as parent with attachToRoot false, so the row gets its layout
        // params. The addView call at the end attaches it.
        val tv: View = inflater.inflate(
            R.layout.theatre_new_row,
            rootView.flexboxLayoutselected, false
        )
        val t = tv.findViewById<TextView>(R.id.tvText)
        val rl = tv.findViewById<LinearLayout>(R.id.rlmain)
        rl.background = requireActivity().resources.getDrawable(R.drawable.white_sape)
        // The tag ties the clickable row to its theatre.
        rl.tag = liked
        // Tapping a selected theatre removes it from the favourites
        rl.setOnClickListener { v: View? ->
            rootView.flexboxLayoutselected.removeView(v)
            likedList.remove(liked)
            theatreViewModel.setPrefrenences(
                "2.3",
                Constant().getDeviceId(requireActivity() as Activity),
                "ANDROID",
                preferences.getString("user_id").toString(),
                liked.id.toString(),
                Type.THEATER.value,
                "false"
            )
            // Puts the theatre back into the searchable list and updates the section visibility.
            checkListState(liked)
            rootView.searchTextView.setText("")
            rootView.rl.visibility = View.GONE


        }
        t.text = liked.na
        rootView.flexboxLayoutselected.addView(tv)
    }

    fun checkListState(liked: Liked?) {
        // The theatre goes back into the list the adapter shows. Because that list now holds at
        // least one entry, its section is shown without a check.
        otherList.add(liked!!)
        searchAdaptertheaters!!.notifyDataSetChanged()
        rootView.llUnFav.visibility = View.VISIBLE
        if (likedList.size > 0) {
            rootView.llFav.visibility = View.VISIBLE
        } else {
            rootView.llFav.visibility = View.GONE
        }
    }


}
