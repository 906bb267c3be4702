/*
 * Binds a list of movies to RecyclerView rows, each with a Glide-loaded image, a title, a genre
 * line joined with bullets and a certificate-and-format line. Tapping a row opens
 * MTMovieDetailsActivity, and tapping the book text opens MTShowTimeActivity, each with the
 * movie's id, language and name as extras. addCensor builds the certificate line. When the
 * certificate is "A" it passes the line to SpannableTextBeing, which colours it in two spans.
 */
package com.privetix.adapters

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView
import com.privetix.R
import com.privetix.models.MovieResponse
import com.privetix.screens.moviedetails.MTMovieDetailsActivity
import com.privetix.screens.showtime.MTShowTimeActivity

class MovieAdapter(
    var context: Activity,
    var movieList: ArrayList<MovieResponse.Mv>,
    var listener: RecycleViewItemClickListener
) :
    RecyclerView.Adapter<MovieAdapter.ViewHolder>() {


    interface RecycleViewItemClickListener {
        fun onItemClick(city: MovieResponse.Mv)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val itemPosition = movieList[position]

        println("image-->$itemPosition")

        // movie_default is shown while the image from miv loads.
        Glide.with(context)
            .load(itemPosition.miv)
            .placeholder(R.drawable.movie_default)
            .into(holder.movieImage)

        holder.movieTitle.text = itemPosition.n

        var type = ""

        // Puts " • " between grs entries, so ["Drama", "Action"] gives "Drama • Action", and an
        // empty list leaves the line blank.
        for (i in 0 until itemPosition.grs.size) {

            type += if (i == (itemPosition.grs.size - 1)) {
                "" + itemPosition.grs[i]
            } else {
                "" + itemPosition.grs[i] + " \u2022 "

            }
        }

        addCensor(itemPosition, holder.tvCensorLang, context)

        holder.movieSubTitle.text = type

        holder.itemView.setOnClickListener {
            val intent = Intent(context, MTMovieDetailsActivity::class.java)
            // The same id is sent as both movieId and masterMovieId.
            intent.putExtra("movieId", itemPosition.id)
            intent.putExtra("masterMovieId", itemPosition.id)
            intent.putExtra("language", itemPosition.lng)
            intent.putExtra("movieName", itemPosition.n)
            // Only the details path adds "from" = "M". The booking path below adds
            // FLAG_ACTIVITY_NEW_TASK instead.
            intent.putExtra("from", "M")
            context.startActivity(intent)
        }
        holder.tvBook.setOnClickListener {
            val intent = Intent(context, MTShowTimeActivity::class.java)
            intent.putExtra("movieId", itemPosition.id)
            intent.putExtra("masterMovieId", itemPosition.id)
            intent.putExtra("language", itemPosition.lng)
            intent.putExtra("movieName", itemPosition.n)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_singleformat, parent, false)

        return ViewHolder(v)
    }


    override fun getItemCount(): Int {
        return movieList.size
    }


    /**
     * Each view is looked up once per inflated row, and later binds reuse the cached views.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val movieImage: SelectableRoundedImageView = itemView.findViewById(R.id.imageLandingScreen)
        val movieTitle: TextView = itemView.findViewById<AppCompatTextView>(R.id.titleLandingScreen)
        val tvCensorLang: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvCensorLang)
        val movieSubTitle: TextView = itemView.findViewById<AppCompatTextView>(R.id.subTitleLandingScreen)
        val tvBook: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvBook)
    }


    /**
     * Builds the certificate with every "(" and ")" removed, then " • ", then the part before the
     * first comma of each mfs entry, joined with ", ".
     */
    fun addCensor(
        datum: MovieResponse.Mv,
        tvCensorLang: TextView,
        activityContext: Activity
    ) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(
            datum.ce.replace("\\(".toRegex(), "")
                .replace("\\)".toRegex(), "") + " " + "\u2022" + " "
        )

        // For ce "(A)" and mfs ["2D,Hindi", "3D"] the result is "A • 2D, 3D".
        for (i in datum.mfs.indices) {
            val split = datum.mfs[i].split(",")
            // split always returns at least one element, so split[0] is the whole entry when it
            // has no comma.
            if (split.isNotEmpty()) {
                stringBuilder.append(if ((datum.mfs.size - 1) == i) split[0] else split[0] + ", ")
            }
        }


        // an "A" certificate is shown with coloured spans
        val censorData =
            if (datum.ce.replace("\\(".toRegex(), "").replace("\\)".toRegex(), "") == "A")
                // The test uses the same stripped certificate, so "(A)" and "A" both match.
                true else false


        if (!censorData) {
            tvCensorLang.text = stringBuilder
        } else {
            SpannableTextBeing(activityContext, stringBuilder, tvCensorLang)
        }
    }


    /**
     * Colours by fixed offsets, which fits the one-character "A" that addCensor passes. Index 0
     * turns yellow, index 1 (the space) keeps its colour, and everything from the bullet at index
     * 2 onward turns gray.
     */
    fun SpannableTextBeing(
        activityContext: Activity,
        stringBuilder: StringBuilder?,
        tvCensorLang: TextView
    ) {
        val spannableString = SpannableString(stringBuilder)
        val foregroundSpan =
            ForegroundColorSpan(activityContext.resources.getColor(R.color.yellow))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking this colour.
        spannableString.setSpan(foregroundSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val foregroundSpan1 =
            ForegroundColorSpan(activityContext.resources.getColor(R.color.gray_))
        spannableString.setSpan(
            foregroundSpan1,
            2,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvCensorLang.text = spannableString
        tvCensorLang.movementMethod = LinkMovementMethod.getInstance()
    }
}
