/*
 * Binds each past booking in movieList into a past_ticket row and opens MTTicketActivity when a
 * row is tapped. onCreateViewHolder inflates the layout, the ViewHolder caches its views, and
 * onBindViewHolder fills them from the row's object. Food-only rows (is_only_fd) hide the image
 * and language and show md and t together, while movie rows load the image and show md and lg.
 */
package com.privetix.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.privetix.R
import com.privetix.models.MyTicketResponse
import com.privetix.screens.ticket.MTTicketActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class MyBookingPastAdapter(var context: Context, var movieList: ArrayList<MyTicketResponse.P>) :
    RecyclerView.Adapter<MyBookingPastAdapter.ViewHolder>() {

    interface RecycleViewItemClickListener {
        fun onItemClick(city: MyTicketResponse.C)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBookingPastAdapter.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.past_ticket, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyBookingPastAdapter.ViewHolder, position: Int) {
        val obj = movieList[position]

        // Visibility is set in both branches because holders are reused across food-only and movie
        // rows.
        if(obj.is_only_fd) {
            holder.movieImage.visibility = View.GONE
             holder.tvLanguage.visibility = View.GONE
            holder.movieTitle.text = obj.m
            // md "A" and t "B" give "A • B"; movie rows show md alone.
            holder.tvDate.text = obj.md + " \u2022 " + obj.t
        } else {
            holder.movieImage.visibility = View.VISIBLE
            holder.tvLanguage.visibility = View.VISIBLE

            // Glide shows my_booking_past until the image from imh has loaded.
            Glide.with(context).load(obj.imh)
                .placeholder(R.drawable.my_booking_past).into(holder.movieImage)
            holder.movieTitle.text = obj.m
            holder.tvDate.text = obj.md
            // Text is written when lg is non-null and non-empty, and cleared otherwise.
            if(obj.lg!=null && obj.lg!="") {
                holder.tvLanguage.text = obj.lg
            } else {
                // Clearing keeps a reused holder from showing the language of the row it last
                // displayed.
                holder.tvLanguage.text = ""
            }
        }

        // Set again on every bind so the tap uses this position's bi; FROM is "FOOD" for food-only
        // rows and "MTicket" otherwise.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MTTicketActivity::class.java)
            intent.putExtra("bookingId", obj.bi)
            if(obj.is_only_fd) {
                intent.putExtra("FROM", "FOOD")
            } else {
                intent.putExtra("FROM", "MTicket")
            }
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return movieList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val movieImage: ImageView = itemView.findViewById<ImageView>(R.id.movieImg)
        val movieTitle: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvMovieName)
         val tvDate: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvDate)
        val tvLanguage: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvLanguage)
    }
}
