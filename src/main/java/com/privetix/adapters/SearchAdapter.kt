/*
 * Shows search results in a RecyclerView, one search_item row per result, labelled with its n.
 * Each row tap checks the result's t field. "T" opens MTCinemaActivity for that id; any other
 * value opens MTMovieDetailsActivity for the movie. The adapter launches these screens itself from
 * the Activity it was given, so it takes no listener.
 */
package com.privetix.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privetix.R
import com.privetix.models.MovieResponse
import com.privetix.models.SearchResponse
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.moviedetails.MTMovieDetailsActivity

import java.util.ArrayList

class SearchAdapter(var context: Activity, var cinemaList: ArrayList<SearchResponse.M>) :
    RecyclerView.Adapter<SearchAdapter.ViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: SearchResponse.M = cinemaList[position]

        holder.tvName.text = model.n

            holder.itemView.setOnClickListener({
                // Only an exact "T" goes to the cinema screen; null or any other value falls to
                // the movie branch.
                if(model.t == "T") {
                    val intent = Intent(context, MTCinemaActivity::class.java)
                    intent.putExtra("cinemaID", model.id)
                    // Search gives no location, so the coordinates are sent as the string "0.0"
                    // under the same lat and lng keys that QuickBiteAdapter uses.
                    intent.putExtra("lat", "0.0")
                    intent.putExtra("lng", "0.0")
                    intent.putExtra("cinemaName", model.n)
                    context.startActivity(intent)
                }else{
                    val intent = Intent(context, MTMovieDetailsActivity::class.java)
                    // mid fills both movieId and masterMovieId, so the details screen receives the
                    // same value for each.
                    intent.putExtra("movieId", model.mid)
                    intent.putExtra("movieName", model.n)
                    intent.putExtra("masterMovieId", model.mid)
                    intent.putExtra("language", model.l)
                    context.startActivity(intent)
                }
            })
    }

    override fun getItemCount(): Int {
        return cinemaList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvType: TextView = itemView.findViewById(R.id.tvType)
    }

    interface RecycleViewItemClickListener {
        fun onItemClick(city: MovieResponse.Mv)
    }
}
