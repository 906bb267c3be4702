/*
 * Shows a list of upcoming movies in a RecyclerView, one row each with poster, name and genre. The
 * list is passed in at construction and read by position. Rows are inflated once and their views
 * cached in the holder. Each bind then fills those views and sets a tap that opens the movie
 * details screen.
 */
package com.privetix.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView
import com.privetix.R
import com.privetix.models.ComingSoonResponse
import com.privetix.screens.moviedetails.MTMovieDetailsActivity

class ComingSoonAdapter(var context: Context, var movieList: ArrayList<ComingSoonResponse.Output>):RecyclerView.Adapter<ComingSoonAdapter.ViewHolder>() {
    /**
     * Looks up the row's views once per inflated row, so rebinding reuses them instead of
     * searching again.
     */
    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val movieImage = itemView.findViewById<SelectableRoundedImageView>(R.id.imageLandingScreen)
        val movieTitle = itemView.findViewById<TextView>(R.id.titleLandingScreen)
        val tvCensorLang = itemView.findViewById<TextView>(R.id.tvCensorLang)
        val movieSubTitle = itemView.findViewById<TextView>(R.id.subTitleLandingScreen)
        val tvBook = itemView.findViewById<TextView>(R.id.tvBook)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with false lets the row take its layout params while RecyclerView
        // attaches it.
        var view =   LayoutInflater.from(parent.context).inflate(R.layout.new_singleformat, parent, false);
        return ViewHolder(view);
    }
    override fun getItemCount(): Int {
        return movieList.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = movieList[position]
        println("image-->$model")
        // The placeholder stays until the poster loads.
        Glide.with(context).load(model.miv).placeholder(R.drawable.movie_default).into(holder.movieImage)
        holder.movieTitle.text = model.name
        holder.movieSubTitle.text = model.genre

        holder.itemView.setOnClickListener {
            val intent = Intent(context, MTMovieDetailsActivity::class.java)
            // The same master id is sent under both movie id keys.
            intent.putExtra("movieId",model.masterMovieId)
            intent.putExtra("masterMovieId",model.masterMovieId)
            intent.putExtra("language",model.language)
            intent.putExtra("movieName",model.name)
            intent.putExtra("from", "C")
            context.startActivity(intent)
        }
        // The book label is hidden on every row.
        holder.tvBook.visibility = View.GONE
    }
}
