/*
 * Shows a user's profile in a fragment and keeps it current. The profile is stored in the
 * fragment's arguments. It is drawn into text views when the view is created, and drawn again
 * whenever the host activity calls back through UpdateUserData.status. A click on the edit row
 * opens the edit screen with the current profile. setData relies on rootView, so it may only run
 * after onCreateView has inflated the layout.
 */
package com.privetix.screens.profile.fragments.personalfrag

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.privetix.R
import com.privetix.di.scoped.FragmentScoped
import com.privetix.models.ProfileDataResponse
import com.privetix.screens.profile.MTEditProfileActivity
import com.privetix.screens.profile.MTProfileActivity
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.UpdateUserData

import dagger.android.support.DaggerFragment

import java.io.Serializable

import javax.inject.Inject

@FragmentScoped
class PersonalFragment() : DaggerFragment(), UpdateUserData {

    // The profile rides in the arguments, so a fragment that the system recreates has it too.
    constructor(output: ProfileDataResponse.Output) : this() {
        arguments = Bundle().apply { putSerializable("output", output) }
    }
    /**
     * Reads and writes the "output" entry of the arguments Bundle. Both directions call
     * requireArguments(), which throws if the fragment was built without arguments. The getter's
     * cast also throws if the key is missing.
     */
    var output
        get() = requireArguments().getSerializable("output") as ProfileDataResponse.Output
        set(value) = requireArguments().putSerializable("output", value)

    /**
     * Receives a copy of the user name each time setData sees a usable name.
     */
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    private lateinit var rootView: View

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    /**
     * The ViewModel is created lazily from the injected factory, so it must not be touched before
     * injection has run.
     */
    private val homeFragViewModel: PersonalViewModel by viewModels { viewmodelFactory }
    var loader: LoaderDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated first because setData looks up every view through rootView. The
        // cast on the next line also requires the host to be MTProfileActivity and throws
        // otherwise.
        rootView = inflater.inflate(R.layout.personal_detail_layout, container, false)

        (context as MTProfileActivity).setUpdateUserData1(this)

        // Drawing happens after registering with the activity, so a later status call finds this
        // fragment ready to redraw.
        setData(output)

        rootView.findViewById<LinearLayout>(R.id.edit_profile_ll).setOnClickListener {
            val intent = Intent(requireContext(), MTEditProfileActivity::class.java)
            intent.putExtra("DATA", output as Serializable)
            // The current profile travels as the "DATA" extra, and the result comes back tagged
            // with request code 5.
            startActivityForResult(intent, 5)
        }

        return rootView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Each field is written only when it is non-empty and is not the text "null" in any case, so
     * "NULL" is skipped too. A skipped field keeps whatever text its view already had, which may
     * be an older value after a status update. The anniversary field is the exception and is
     * cleared instead.
     */
    private fun setData(output: ProfileDataResponse.Output) {
        if (!TextUtils.isEmpty(output.un) && !output.un.equals("null", true)) {
            rootView.findViewById<AppCompatTextView>(R.id.user_name).text = output.un
            consultantPreferences.putString("user_name", output.un)
        }

        if (!TextUtils.isEmpty(output.cd) && !output.cd.equals("null", true)) {
            rootView.findViewById<AppCompatTextView>(R.id.user_member).text = output.cd
        }

        if (!TextUtils.isEmpty(output.ph) && !output.ph.equals("null", true)) {
            rootView.findViewById<AppCompatTextView>(R.id.user_phone_no).text = output.ph
        }

        if (!TextUtils.isEmpty(output.em) && !output.em.equals("null", true)) {
            rootView.findViewById<AppCompatTextView>(R.id.user_email).text = output.em
        }

        if (!TextUtils.isEmpty(output.g) && !output.g.equals("null", true)) {
            rootView.findViewById<AppCompatTextView>(R.id.user_gender).text = output.g
        }

        if (!TextUtils.isEmpty(output.ms) && !output.ms.equals("null", true)
        ) {
            rootView.findViewById<AppCompatTextView>(R.id.user_marital_status).text = output.ms
        }

        if (output.dob != null && !TextUtils.isEmpty(output.dob)
            && !output.dob.equals("null", true)
        ) {
            rootView.findViewById<AppCompatTextView>(R.id.user_dob).text = output.dob
        }

        // If doa or ms is null, toString() gives "null", which the checks reject. An anniversary
        // shows only for ms equal to "Married" ignoring case. For example, ms "married" shows doa,
        // while "Single" blanks the view.
        if (output.doa != null && !TextUtils.isEmpty(output.doa.toString())
            && !output.doa.toString().equals("null", true)
            && !TextUtils.isEmpty(output.ms.toString())
            && !output.ms.toString().equals("null", true)
            && output.ms.toString().equals("Married", true)
        ) {
            rootView.findViewById<AppCompatTextView>(R.id.user_anniversary).text =
                output.doa.toString()
        } else {
            rootView.findViewById<AppCompatTextView>(R.id.user_anniversary).text = ""
        }
        if (!TextUtils.isEmpty(output.im) && !output.im.equals("null", true)) {
        }
    }


    /**
     * The new profile replaces the one in the arguments before redrawing, so the stored copy and
     * the screen agree.
     */
    override fun status(output1: ProfileDataResponse.Output) {
        output = output1
        setData(output)
    }

}
