/*
 * Shows each cinema from cinemaList as a cinema_item row with its name and address. A tap on the
 * row starts MTCinemaActivity itself, while a tap on the directions label is passed to the
 * listener with that row's cinema. The lat and lon given at construction are shared by every row
 * and sent unchanged with each launch.
 */
package com.privetix.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.privetix.R
import com.privetix.models.CinemaResponse
import com.privetix.screens.cinema.MTCinemaActivity

class CinemaAdapter(var context: Context, var cinemaList: ArrayList<CinemaResponse.C>, var listener: RecycleViewItemClickListener, var lat: String, var lon: String):
    RecyclerView.Adapter<CinemaAdapter.ViewHolder>(){
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Views are looked up once per holder, so rebinding a recycled row does not search the
         * layout again.
         */
        val cinemaName: TextView = itemView.findViewById<AppCompatTextView>(R.id.cinemaName)
        val cinemaAddress: TextView = itemView.findViewById<AppCompatTextView>(R.id.cinemaAddress)
        val getDirection: TextView = itemView.findViewById<AppCompatTextView>(R.id.getDirection)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.cinema_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cinema: CinemaResponse.C = cinemaList[position]
        holder.cinemaName.text = cinema.n
        holder.cinemaAddress.text = cinema.ad
        // Set on every bind, replacing the previous handler, so a recycled row opens the cinema
        // now at this position.
        holder.itemView.setOnClickListener {
            val i = Intent(context, MTCinemaActivity::class.java)
            // The id is sent as a string, and lon travels under the key "lng".
            i.putExtra("cinemaID", cinema.cId.toString())
            i.putExtra("cinemaName", cinema.n)
            i.putExtra("lat", lat)
            i.putExtra("lng", lon)
            context.startActivity(i)
        }

        holder.getDirection.setOnClickListener {
            listener.onItemDirectionClick(cinema)
        }

    }

    /**
     * Matches the list size, so each position given to onBindViewHolder indexes cinemaList within
     * range.
     */
    override fun getItemCount() = cinemaList.size

    interface RecycleViewItemClickListener{
        fun onItemClick(city: CinemaResponse.C)
        fun onItemDirectionClick(city: CinemaResponse.C)
    }

}
