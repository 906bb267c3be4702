/*
 * Binds each offer in offerList into an offers_item row and opens MTOffersActivity for a tapped
 * offer. onCreateViewHolder inflates the layout, the ViewHolder caches its four views, and
 * onBindViewHolder loads the image with Glide and fills the title, subtitle and validity text from
 * the row's object.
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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView
import com.privetix.R
import com.privetix.models.OffersResponse
import com.privetix.screens.offerdetails.MTOffersActivity
import java.util.ArrayList

class OffersAdapter(
    var context: Context,
    var offerList: ArrayList<OffersResponse.Output>,
    var listener: RecycleViewItemClickListener
) : RecyclerView.Adapter<OffersAdapter.ViewHolder>() {

    interface RecycleViewItemClickListener {
        fun onItemClick(city: OffersResponse.Output)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersAdapter.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.offers_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: OffersAdapter.ViewHolder, position: Int) {
        val obj = offerList[position]

        // Glide shows offers_default until the image from i has loaded.
        Glide.with(context).load(obj.i)
            .placeholder(R.drawable.offers_default).into(holder.offerImage)
        holder.offerTitle.text = obj.t
        holder.offerSub.text = obj.c
        // A vt value of X shows as "Valid till X"; through string templating, a null vt would show
        // as "Valid till null".
        holder.offerValid.text = "Valid till ${obj.vt}"

        // Set on every bind so the lambda captures this position's offer; id is sent as a String
        // under offerId, so it has to be read back as a String extra.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MTOffersActivity::class.java)
            intent.putExtra("offerId", obj.id.toString())
            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return offerList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val offerValid: TextView = itemView.findViewById<AppCompatTextView>(R.id.offerValid)
        val offerSub: TextView = itemView.findViewById<AppCompatTextView>(R.id.offerSub)
        val offerImage: ImageView = itemView.findViewById<SelectableRoundedImageView>(R.id.offerImage)
        val offerTitle: TextView = itemView.findViewById<AppCompatTextView>(R.id.offerTitle)

    }
}
