/*
 * Shows the details of one movie and lets the user play a video or go on to show times. onCreate
 * reads the movie identifiers from the launching intent, wires the click handlers and then calls
 * movieDetails. movieDetails asks MovieDetailsViewModel for the data and observes its success and
 * error LiveData. The success observer fills the views and passes the output to updateUIItems. The
 * intent fields and videoUrl are shared state: the observer writes videoUrl and the play click
 * reads it, so that click does nothing until a successful response has arrived.
 */
package com.privetix.screens.moviedetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.MovieDetailsResponse
import com.privetix.screens.player.MTPlayerActivity
import com.privetix.screens.showtime.MTShowTimeActivity
import com.privetix.utils.Constant
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

@ActivityScoped
class MTMovieDetailsActivity : DaggerAppCompatActivity() {

    /**
     * Injected by Dagger before super.onCreate returns, so it is ready in movieDetails and
     * updateUIItems, which read the selected city, user id and login flag from it.
     */
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    /**
     * viewModels reads this factory lazily on first access to movieDetailModel, which happens
     * inside movieDetails, after injection.
     */
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    /**
     * A new dialog is made on every movieDetails call, and both observers close it when a response
     * or an error arrives.
     */
    var loader: LoaderDialog? = null

    //View model creation
    private val movieDetailModel by viewModels<MovieDetailsViewModel> { viewmodelFactory }
    /**
     * Stays empty when the launching intent has no movieId extra, and is then sent to the view
     * model and to MTShowTimeActivity as an empty string.
     */
    private var movieId: String = ""

    /**
     * These three are read only when movieId is present. They are forwarded unchanged to both
     * MTPlayerActivity and MTShowTimeActivity.
     */
    private var masterMovieId : String = ""
    private var movieName : String = ""
    private var language : String = ""
    /**
     * Empty until the success observer stores output.t here, and the play click is ignored while
     * it is empty.
     */
    private var videoUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.supportActionBar?.hide()
        setContentView(R.layout.activity_movie_details)

        // A missing movieId skips all four reads, so every identifier keeps its empty default.
        if (intent.getStringExtra("movieId") != null) {
            movieId = intent.getStringExtra("movieId").toString()

            if (intent.hasExtra("masterMovieId"))
            {
                masterMovieId = intent.getStringExtra("masterMovieId").toString()
            }

            if (intent.hasExtra("movieName"))
            {
                movieName = intent.getStringExtra("movieName").toString()
            }

            if (intent.hasExtra("language"))
            {
                language = intent.getStringExtra("language").toString()
            }


        }

        val extra = intent.extras
        val from = extra?.getString("from")
        // Only the exact value "C" hides the booking text; the click listener below is still
        // attached to the hidden view.
        if (from == "C"){
            findViewById<AppCompatTextView>(R.id.book_pc_text).visibility = View.GONE
        }


        findViewById<ImageView>(R.id.imgPlayIcon).setOnClickListener {
            // The check is on videoUrl itself and not on the icon's visibility, which
            // updateUIItems sets separately.
            if (videoUrl != "") {
                val intent = Intent(applicationContext, MTPlayerActivity::class.java)
                intent.putExtra("id", masterMovieId)
                intent.putExtra("name", movieName)
                intent.putExtra("language", language)
                intent.putExtra("youtube_url", videoUrl)
                startActivity(intent)
            }
        }
        // Runs once per onCreate, so a recreated activity requests the data again and registers
        // fresh observers.
        movieDetails()

        findViewById<AppCompatTextView>(R.id.book_pc_text).setOnClickListener {

            val intent = Intent(applicationContext, MTShowTimeActivity::class.java)
            intent.putExtra("movieId",movieId)
            intent.putExtra("masterMovieId",masterMovieId)
            intent.putExtra("language",language)
            intent.putExtra("movieName",movieName)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Shows the loader, sends the request, then registers lifecycle-bound observers on success and
     * error that stay active while this activity is at least started.
     */
    private fun movieDetails() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager,null)

        val deviceId =  Constant().getDeviceId(this)
        val location=consultantPreferences.getString("selectedCityName").toString()
        // The arguments are positional: a fixed version string, the device id, the platform name,
        // the city, the user id, the movie id, and a trailing empty string.
        movieDetailModel.movieDetails(
            "2.3",
            deviceId,
            "ANDROID",
            location,
            consultantPreferences.getString("user_id").toString(),
            movieId,
            "",
            )


        movieDetailModel.success.observe(this, Observer {
            loader?.onDestroyView()
            // Both the result text and the code must match. Any other response shows its msg in a
            // dialog whose two callbacks do nothing.
            if (it.result == "success" && it.code== 10001) {

                videoUrl = it.output.t
                Glide.with(applicationContext)
                    .load(it.output.mih)
                    .placeholder(R.drawable.movie_details)
                    .into(findViewById<AppCompatImageView>(R.id.movieBanner))

                // When ca is empty only cast_data is hidden; the cast label keeps whatever
                // visibility the layout gives it.
                if (it.output.ca != "") {
                    findViewById<AppCompatTextView>(R.id.cast_data).text = it.output.ca
                    findViewById<AppCompatTextView>(R.id.cast).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.cast_data).visibility = View.VISIBLE
                }
                else
                    findViewById<AppCompatTextView>(R.id.cast_data).visibility = View.GONE

                if (it.output.d != "") {
                    findViewById<AppCompatTextView>(R.id.director_data).text = it.output.d
                    findViewById<AppCompatTextView>(R.id.director_data).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.direct).visibility = View.VISIBLE
                }
                else {
                    findViewById<AppCompatTextView>(R.id.director_data).visibility = View.GONE
                }

                if (it.output.lngs.isNotEmpty()) {
                    for (position in it.output.lngs.indices) {
                        // Each language gets its own inflated row. attachToRoot is false so that
                        // the row is added to language_ll only once, by the addView call at the
                        // end of the loop.
                        val langView = LayoutInflater.from(applicationContext).inflate(R.layout.multi_language_layout, findViewById(R.id.language_ll),false)
                        val langTv = langView.findViewById<TextView>(R.id.lang_textVw)

                        val audioDesc_iV = langView.findViewById<ImageView>(R.id.image_ad)
                        val  closedCap_iV = langView.findViewById<ImageView>(R.id.image_cc)
                        val realSubTitle_iV = langView.findViewById<ImageView>(R.id.image_rst)
                        val appearComma_tV = langView.findViewById<TextView>(R.id.comma_txvw)

                        audioDesc_iV.visibility = View.GONE
                        closedCap_iV.visibility = View.GONE
                        realSubTitle_iV.visibility = View.GONE

                        // Entries like "English, CC, AD" carry accessibility flags next to the language name
                        if (it.output.lngs[position].contains(",")){
                            val langFullDet = it.output.lngs[position]
                            val pieces = langFullDet.split(",")
                            for (index in pieces.indices) {
                                val langDetail = pieces[index].trim()
                                if (langDetail.equals("CC", ignoreCase = true)) {
                                    closedCap_iV.visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.cc_layout).visibility = View.VISIBLE
                                } else if (langDetail.equals("AD", ignoreCase = true)) {
                                    audioDesc_iV.visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.audio_layout).visibility = View.VISIBLE
                                } else if (langDetail.equals("RST", ignoreCase = true)) {
                                    realSubTitle_iV.visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.subtitle_layout).visibility = View.VISIBLE
                                }else {
                                    // The untrimmed piece is used here, so a name after a comma
                                    // keeps its leading space.
                                    langTv.text = pieces[index]
                                }
                            }
                        }
                        else {
                            langTv.text = it.output.lngs[position]
                        }

                        // Only the last row hides its comma. With three entries, rows 0 and 1 show
                        // it and row 2 hides it.
                        if ((it.output.lngs.size - 1) == position) {
                            appearComma_tV.visibility = View.GONE
                        }
                        findViewById<LinearLayout>(R.id.language_ll).addView(langView)
                    }
                }
                // Joins the comma-separated tag with bullets, so "Drama,Thriller" becomes "Drama •
                // Thriller". An empty tag splits into one empty piece and gives empty text.
                var gentag = StringBuilder()
                val tag = it.output.tag

                    val pcTag = tag.split(",")

                    for (position in pcTag.indices) {

                        if (position == 0) {
                            gentag.append(pcTag[position])
                        } else {
                            gentag.append(" \u2022 " + pcTag[position])
                        }
                    }

                // updateUIItems runs next and replaces this text with output.genre when genre is
                // non-empty, or hides the view when it is not.
                findViewById<AppCompatTextView>(R.id.tag_data).text = gentag
                findViewById<AppCompatTextView>(R.id.director).text = getString(R.string.director)
                findViewById<AppCompatTextView>(R.id.director_data).text = it.output.d

                // Called last, so its values override the director and tag texts set above.
                updateUIItems(it.output)
            } else {
                OptionDialog(this@MTMovieDetailsActivity,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    it.msg,
                    R.string.ok,
                    R.string.no,
                    {},
                    {})
                    .show()
            }
        })


        // The error value is a String and is shown as the dialog message.
        movieDetailModel.error.observe(this, Observer {

            loader?.onDestroyView()
            OptionDialog(this@MTMovieDetailsActivity,
                R.mipmap.ic_launcher,
                R.string.app_name,
                it,
                R.string.ok,
                R.string.no,
                {},
                {})
                .show()
        })
    }


    /**
     * Fills the title, duration, rating, release and description views. Each step runs in order,
     * so a throw leaves only the later views untouched.
     */
    private fun updateUIItems(output: MovieDetailsResponse.Output) {

        try{
            val smuid = output.sm
            val sutoken = output.su
            // A null or empty genre hides tag_data, and with it the bullet-joined tag text set by
            // the observer.
            if (output.genre != null && output.genre != "") {
                findViewById<AppCompatTextView>(R.id.tag_data).text = output.genre
                findViewById<AppCompatTextView>(R.id.tag_data).visibility = View.VISIBLE
            } else
                findViewById<AppCompatTextView>(R.id.tag_data).visibility = View.GONE

                val yaz = output.t
                // The icon shows only for a non-empty t containing "v=" or "list=". For example,
                // "watch?v=abc" shows it, while "abc" hides it even though videoUrl is set.
                if(!TextUtils.isEmpty(yaz) && (yaz.contains("v=") || yaz.contains("list=")))
                {
                    findViewById<ImageView>(R.id.imgPlayIcon).visibility = View.VISIBLE
                }
                else
                {
                    findViewById<ImageView>(R.id.imgPlayIcon).visibility = View.GONE
                }

            findViewById<AppCompatTextView>(R.id.tvMovie).text = output.n
            findViewById<AppCompatTextView>(R.id.duration_textVw).text = output.l

            val cnc=output.c
            // Parentheses are stripped, so "(UA)" is shown as "UA".
            findViewById<AppCompatTextView>(R.id.rating_textVw).text =cnc.replace("(","").replace(")","")

            if (!TextUtils.isEmpty(output.rtt))
            {
                findViewById<AppCompatTextView>(R.id.tvMonthto).text = output.rtt
            }else
            {
                findViewById<AppCompatTextView>(R.id.tvMonthto).visibility=View.GONE
            }

            if (consultantPreferences.getBoolean("is_login")) {
                if (output.ul)  {
                    findViewById<ImageView>(R.id.pclikeview).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.pclikeview).visibility=View.GONE
                }

            }




            val mid = output.id

            val likestatu = output.ul

            val cn =  output.c
            // The same stripping is applied before comparing, so both "(A)" and "A" turn the
            // rating yellow.
            if(cn.replace("(","").replace(")","")=="A"){
                findViewById<AppCompatTextView>(R.id.rating_textVw).setTextColor(resources.getColor(R.color.yellow))

            }

            findViewById<AppCompatTextView>(R.id.releasing_textVw).text = output.rt

            findViewById<AppCompatTextView>(R.id.movie_description_TextVw).text = output.p
            // Above five reported lines, the description is handed to makeTextViewResizable with a
            // limit of 5 and the label "Read More".
            if( findViewById<AppCompatTextView>(R.id.movie_description_TextVw).lineCount > 5)
            {
                Constant().makeTextViewResizable( findViewById<TextView>(R.id.movie_description_TextVw),5,"Read More",true)
            }
        }catch (e:Exception) {
            // Incomplete movie data leaves the remaining fields as they are
        }
    }
}
