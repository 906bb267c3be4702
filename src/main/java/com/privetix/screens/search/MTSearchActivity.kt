/*
 * Shows a search screen where each non-empty text change clears the shown results and sends a
 * search through SearchViewModel. A successful response fills the list from its lr, m and t groups
 * and sets a new SearchAdapter. Failed responses and error messages share the call flag, so only
 * one OptionDialog opens at a time.
 */
package com.privetix.screens.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.privetix.R
import com.privetix.adapters.SearchAdapter
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.SearchResponse
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_search.*
import javax.inject.Inject

@ActivityScoped
class MTSearchActivity  : DaggerAppCompatActivity() {



    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var  mtPrefrences: MovieTimePreferences
    var loader : LoaderDialog? =null
    var paymentIntentData=PaymentIntentData()
    var adapter: SearchAdapter?=null
    private var list =ArrayList<SearchResponse.M>()
    /**
     * Built lazily from the injected factory on first use in getFoods, which runs after
     * super.onCreate has performed injection.
     */
    private val foodViewModel : SearchViewModel by viewModels { viewmodelFactory }
    /**
     * 0 while no dialog is up and 1 once one opens; only a dialog's first button sets it back to
     * 0.
     */
    var call=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_search)
        btn_back.setOnClickListener {
            onBackPressed()
        }

        titleTextSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                list.clear()

            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s:CharSequence, start: Int,
                                       before:Int, count:Int) {
                // Clears old rows at once, so stale results are not shown while the new search
                // runs; adapter stays null until the first success.
                list.clear()
                adapter?.notifyDataSetChanged()

                // An empty field, such as after deleting the last character, only clears the list
                // and sends no request.
                if (s.toString() != "") {
                    println("searchText$s")
                    getFoods(s.toString())
                }
            }
        })
    }

    /**
     * Sends a search with the device id, the stored user_id and selectedCityId, and the typed
     * text, then observes the result LiveData with this activity as owner. If getString returns
     * null, the string template passes the text null.
     */
    private fun getFoods(search:String) {
        val uid=Constant().getDeviceId(this)
        val userId="${mtPrefrences.getString("user_id")}"
        val cityId="${mtPrefrences.getString("selectedCityId")}"
        foodViewModel.search("2.3",uid,"ANDROID",userId,cityId,search)
        foodViewModel.success.observe(this, Observer { response ->
            if (null !=response){
                // Only result success together with code 10001 fills the list; any other response
                // shows its msg in a dialog.
                if (response.result=="success"&&response.code==10001){

                    list.clear()
                    // Groups are appended in the order lr, m, t, so 2 lr, 3 m and 1 t entries give
                    // six rows with the lr entries first.
                    list.addAll(response.output.lr)
                    list.addAll(response.output.m)
                    list.addAll(response.output.t)
                    // Each successful response gets a new adapter and layout manager.
                    adapter = SearchAdapter(this, list)
                    val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                    searchList.layoutManager=layoutManager
                    searchList.adapter=adapter
                }else{
                    if (call==0){
                        call=1
                        OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name,
                            response.msg,
                            R.string.ok,R.string.no,
                            { call=0
                                foodViewModel.onCleared()
                            }, { }).show()
                    }
                }
            }

        })
        // Errors arrive as a message string and use the same call gate as failed responses.
        foodViewModel.error.observe(this, Observer { errorMessage ->
            if (null!=errorMessage){
                if (call==0){
                    call=1
                    OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name,
                        errorMessage,
                        R.string.ok,R.string.no,
                        { call=0
                            foodViewModel.onCleared()
                        }, {  }).show()
                }
            }
        })
    }

}
