/*
 * Shows one notification_item row for each string in cinemaList, and the row count follows the
 * list size, so an empty list shows no rows. The string at each position is read during binding
 * but not written to the view, and the holder keeps no view references.
 */
package com.privetix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privetix.R
import com.privetix.models.MovieResponse
import java.util.ArrayList

class NotificationAdapter(var context: Context, var cinemaList: ArrayList<String>) :
        RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    interface RecycleViewItemClickListener {
        fun onItemClick(city: MovieResponse.Mv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationAdapter.ViewHolder {
        val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationAdapter.ViewHolder, position: Int) {
        val obj = cinemaList[position]


        holder.itemView.setOnClickListener {



        }

    }

    override fun getItemCount(): Int {
        return cinemaList.size
    }

    /**
     * Wraps only the inflated row and caches no child views.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
