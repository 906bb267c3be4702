/*
 * Lists cinemas in a RecyclerView from cinema_item rows, showing each cinema's n as its name and
 * ad as its address. Tapping a row opens MTCinemaActivity directly through the adapter's context.
 * It passes the cinema id and name, plus the lat and lon strings given at construction. Tapping
 * the getDirection text instead hands the cinema to the listener's onItemDirectionClick. The
 * coordinates are fixed for the whole adapter, so every row sends the same location.
 */
package com.privetix.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privetix.R
import com.privetix.models.CinemaResponse
import com.privetix.screens.cinema.MTCinemaActivity

import java.util.ArrayList

class QuickBiteAdapter(
    var context: Context,
    var cinemaList: ArrayList<CinemaResponse.C>, var listener: RecycleViewItemClickListener, var lat: String, var lon: String
) : RecyclerView.Adapter<QuickBiteAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cinema_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: CinemaResponse.C = cinemaList[position]

        holder.cinemaName.text = model.n
        holder.cinemaAddress.text = model.ad

        // Starts the screen from the adapter's context, not from the clicked view. cId is sent as
        // a string under cinemaID, matching the string extras used for lat and lng.
        holder.itemView.setOnClickListener { view ->
            val intent = Intent(context, MTCinemaActivity::class.java)
            intent.putExtra("cinemaID", model.cId.toString())
            intent.putExtra("cinemaName", model.n)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lon)
            context.startActivity(intent)
        }

        // Direction handling is left to the listener, which receives the bound model unchanged.
        holder.getDirection.setOnClickListener({
            listener.onItemDirectionClick(model)
        })
    }

    override fun getItemCount(): Int {
        return cinemaList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cinemaName: TextView = itemView.findViewById(R.id.cinemaName)
        val cinemaAddress: TextView = itemView.findViewById(R.id.cinemaAddress)
        val getDirection: TextView = itemView.findViewById(R.id.getDirection)
    }

    interface RecycleViewItemClickListener {
        fun onItemClick(city: CinemaResponse.C)
        fun onItemDirectionClick(city: CinemaResponse.C)
    }
}
