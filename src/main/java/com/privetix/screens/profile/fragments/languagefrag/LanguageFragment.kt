/*
 * Shows the user's favourite genres or languages as tappable chips in two flex rows: liked items
 * above and the rest below. onCreateView picks the genre or language lists by isGenre, and
 * LikedFun builds one chip per item. Tapping a chip moves its item to the other list and row,
 * sends the new like state through LanguageViewModel, and then lets CheckListState update each
 * row's visibility. The lists and Type_text are read by every chip click, so they must be set
 * before any chip is built.
 */
package com.privetix.screens.profile.fragments.languagefrag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexboxLayout
import com.privetix.R
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.Liked
import com.privetix.models.ProfileDataResponse
import com.privetix.models.Type
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences

import dagger.android.support.DaggerFragment

import kotlinx.android.synthetic.main.language_fragment.view.*

import javax.inject.Inject

@FragmentScoped
class LanguageFragment() :
    DaggerFragment() {

    // Both values ride in the arguments, so a fragment that the system recreates has them too.
    constructor(output: ProfileDataResponse.Output, isGenre: Boolean) : this() {
        arguments = Bundle().apply { putSerializable("output", output); putBoolean("isGenre", isGenre) }
    }
    /**
     * Reads the arguments on every access, so it throws if the fragment was created without the
     * two-argument constructor.
     */
    val output get() = requireArguments().getSerializable("output") as ProfileDataResponse.Output
    val isGenre get() = requireArguments().getBoolean("isGenre")

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    private lateinit var rootView: View
    var loader: LoaderDialog? = null

    @Inject
    lateinit var preferences: MovieTimePreferences

    /**
     * Created lazily through the injected factory on first use, which here is the first chip
     * click, after injection.
     */
    private val languageViewModel: LanguageViewModel by viewModels {
        viewmodelFactory
    }

    /**
     * These two lists hold the current state of the rows, and each click moves one item between
     * them.
     */
    var likedList = ArrayList<Liked>()
    var otherList = ArrayList<Liked>()
    /**
     * Sent with every preference change, and set once in onCreateView from isGenre.
     */
    var Type_text = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.language_fragment,
            container, false
        )
        if (isGenre) {
            likedList = output.genre.liked
            otherList = output.genre.other
            // Drops every item equal to a liked one, so no item appears in both rows. This changes
            // the list object taken from output.
            otherList.removeAll(likedList)
            Type_text = Type.GENRE.value
            rootView.tvTitle.text = requireActivity().resources.getString(R.string.your_favourite_genre)
        } else {
            likedList = output.lang.liked
            otherList = output.lang.other
            otherList.removeAll(likedList)
            Type_text = Type.LANGUAGE.value
            rootView.tvTitle.text = requireActivity().resources.getString(R.string.your_favourite_lang)
        }
        LikedFun()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Clears both rows first, so a second call does not duplicate chips. An empty list hides its
     * row here, but only CheckListState can show that row again.
     */
    fun LikedFun() {
        rootView.flexboxLayoutselected.removeAllViews()
        rootView.flexboxLayoutunselected.removeAllViews()

        if (likedList.size > 0) {
            for (i in 0 until likedList.size) {
                AddViewSelected(likedList.get(i))
            }
        } else {
            rootView.llFav.visibility = View.GONE
        }

        if (otherList.size > 0) {
            for (i in 0 until otherList.size) {
                AddViewUnSelected(otherList.get(i))
            }
        } else {
            rootView.llUnFav.visibility = View.GONE
        }
    }

    /**
     * For example, moving the only liked item leaves likedList with size 0 and hides llFav, while
     * the other row becomes or stays visible.
     */
    fun CheckListState() {
        if (likedList.size > 0) {
            rootView.llFav.visibility = View.VISIBLE
        } else {
            rootView.llFav.visibility = View.GONE
        }
        if (otherList.size > 0) {
            rootView.llUnFav.visibility = View.VISIBLE
        } else {
            rootView.llUnFav.visibility = View.GONE
        }
    }


    /**
     * Its click undoes the like: the view leaves this row, the item moves from likedList to
     * otherList, "false" is sent for its id, and a new chip is built in the other row.
     */
    fun AddViewSelected(liked: Liked) {
        var inflater = LayoutInflater.from(activity)
        val layoutExpenseLoose = inflater.inflate(
            R.layout.genre_layout_preference, rootView.flexboxLayoutselected, false
        )
        val textView: TextView = layoutExpenseLoose.findViewById(R.id.tvText)
        val llmain: LinearLayout = layoutExpenseLoose.findViewById(R.id.llmain)
        // The item is stored on the view's tag and read back when the chip is rebuilt in the other
        // row.
        llmain.tag = liked
        llmain.setOnClickListener {
            rootView.flexboxLayoutselected.removeView(it)
            likedList.remove(liked)
            otherList.add(liked)
            languageViewModel?.setPrefrenences(
                "2.3", Constant().getDeviceId(
                    requireActivity()
                ), "ANDROID",
                preferences.getString("user_id").toString(), liked.id.toString(), Type_text,
                "false"
            )
            AddViewUnSelected(llmain.tag as Liked)
            CheckListState()
        }
        textView.text = liked.na
        rootView.flexboxLayoutselected.addView(layoutExpenseLoose)
    }

    /**
     * Mirrors AddViewSelected for the other row and sends "true" when tapped. The white_sape
     * background and the cleared compound drawables mark the chip as not liked.
     */
    fun AddViewUnSelected(liked: Liked) {
        var inflater = LayoutInflater.from(activity)
        val layoutExpenseLoose = inflater.inflate(
            R.layout.genre_layout_preference, rootView.flexboxLayoutunselected, false
        )
        val textView: TextView = layoutExpenseLoose.findViewById(R.id.tvText)
        val llmain: LinearLayout = layoutExpenseLoose.findViewById(R.id.llmain)
        llmain.background = resources.getDrawable(R.drawable.white_sape)
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        llmain.tag = liked
        llmain.setOnClickListener {
            rootView.flexboxLayoutunselected.removeView(it)
            otherList.remove(liked)
            likedList.add(liked)
            languageViewModel?.setPrefrenences(
                "2.3", Constant().getDeviceId(requireActivity()), "ANDROID",
                preferences.getString("user_id").toString(),
                liked.id.toString(), Type_text, "true"
            )
            AddViewSelected(llmain.tag as Liked)
            CheckListState()
        }
        textView.text = liked.na
        rootView.flexboxLayoutunselected.addView(layoutExpenseLoose)
    }

}
