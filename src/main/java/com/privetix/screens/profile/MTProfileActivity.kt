/*
 * Shows the user's profile preferences. On creation it hides the action bar and wires the back
 * button to return to MTHomeActivity. It then asks ProfileViewModel for the stored preferences
 * while a loader dialog is shown. A successful response builds a four-tab pager, and every
 * fragment in it receives the same response output. Any other response, or an error, is shown in
 * an OptionDialog, and results returned to this activity are passed on to the registered
 * UpdateUserData listener.
 */
package com.privetix.screens.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.ProfileDataResponse
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.profile.fragments.languagefrag.LanguageFragment
import com.privetix.screens.profile.fragments.personalfrag.PersonalFragment
import com.privetix.screens.profile.fragments.theatrefrag.TheatreFragment
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.UpdateUserData
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

@ActivityScoped
class MTProfileActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences


    /**
     * Listener set through setUpdateUserData1. onActivityResult forwards returned profile output
     * to it, so it has to be set before such a result arrives.
     */
    var updateUserData: UpdateUserData? = null


    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    /**
     * Created lazily through the injected factory on first access. That first access happens in
     * getPrefrenences, after injection has filled viewmodelFactory.
     */
    private val profileViewModel: ProfileViewModel by viewModels {
        viewmodelFactory
    }
    /**
     * Kept as a field so that both observers can close the dialog that getPrefrenences opened.
     */
    var loader: LoaderDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSupportActionBar()?.hide()
        setContentView(R.layout.activity_my_preferences)
        findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.back)
        findViewById<ImageButton>(R.id.filter).visibility = View.INVISIBLE
        findViewById<AppCompatTextView>(R.id.titleText).text = "Profile"
        // Back sets OPEN_MORE_FRAG to 1 before starting MTHomeActivity. It then finishes this
        // activity so that it does not stay on the back stack.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            Constant.OPEN_MORE_FRAG = 1
            val intent: Intent = Intent(this@MTProfileActivity, MTHomeActivity::class.java)
            startActivity(intent)
            finish()
        }
        getPrefrenences()

    }

    fun setUpdateUserData1(updateUserData: UpdateUserData?) {
        this.updateUserData = updateUserData
    }

    /**
     * Starts the request and registers both observers in one call. Because onCreate calls it once,
     * each observer is registered once for the activity's lifetime.
     */
    private fun getPrefrenences() {
        loader = LoaderDialog(
            R.string.pleasewait
        )
        loader?.show(supportFragmentManager, null)
        // The request carries a fixed version string, the device id, the platform name, and the
        // stored city and user ids read from preferences.
        profileViewModel.getPrefrenences(
            "2.3",
            Constant().getDeviceId(this@MTProfileActivity),
            "ANDROID",
            consultantPreferences.getString("selectedCityId").toString(),
            consultantPreferences.getString("user_id").toString()
        )

        // Either outcome first closes the loader. Only code 10001 together with result success
        // builds the tabs; a response with a matching code but another result falls through to the
        // dialog showing msg.
        profileViewModel.success.observe(this, Observer {
            loader?.onDestroyView()
            if (it.code == 10001 && it.result == "success") {
                var adapter: PagerAdapter? = null

                // The tab layout is linked to the pager before the adapter is set. Once the
                // adapter arrives, the tabs are rebuilt with one tab per getPageTitle entry.
                var mTabLayout: TabLayout = findViewById(R.id.sliding_tabs)
                mTabLayout.setupWithViewPager(findViewById(R.id.viewpager1))
                var supportFragmentManager: FragmentManager = getSupportFragmentManager();
                adapter = PagerAdapter(supportFragmentManager);
                // Tab order is Personal, Language, Genre, Theatre. Language and Genre reuse
                // LanguageFragment and are told apart only by the boolean flag.
                adapter.addFragment(PersonalFragment(it.output), "Personal");
                adapter.addFragment(LanguageFragment(it.output, false), "Language");
                adapter.addFragment(LanguageFragment(it.output, true), "Genre");
                adapter.addFragment(TheatreFragment(it.output), "Theatre");
                findViewById<ViewPager>(R.id.viewpager1).adapter = adapter
            } else {
                OptionDialog(
                    this@MTProfileActivity,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    it.msg,
                    R.string.ok,
                    R.string.no,
                    { },
                    { }).show()
            }
        })

        // Errors arrive as plain strings and are shown in the same kind of dialog as a failed
        // response, with both buttons doing nothing.
        profileViewModel.error.observe(this, Observer {
            loader?.onDestroyView()
            OptionDialog(
                this@MTProfileActivity,
                R.mipmap.ic_launcher,
                R.string.app_name,
                it,
                R.string.ok,
                R.string.no,
                { },
                { }).show()
        })
    }

    /**
     * Only a result whose intent has extras is handled. Its DATA extra is cast to
     * ProfileDataResponse.Output, so another type there throws, and a null updateUserData throws
     * at the !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        data?.let { intent ->
            if (intent.extras != null) {
                println("data.output-->" + data?.extras?.get("DATA"))
                updateUserData!!.status(data?.extras!!.get("DATA") as ProfileDataResponse.Output)
            }
        }


    }

}
