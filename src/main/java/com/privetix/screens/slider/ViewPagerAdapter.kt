/*
 * Feeds the ViewPager2 intro carousel: every page inflates one shared item layout, and the
 * position alone picks its banner image, title and subtitle. The list passed in only sets the page
 * count through getItemCount; its strings are never shown.
 */
package com.privetix.screens.slider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.privetix.R

class ViewPagerAdapter(context: Context, private val mData: List<String>, viewPager2: ViewPager2):
        RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>(){

    /**
     * Built once from the constructor's context and reused for every page inflation.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.item_viewpager,parent, false)
        return ViewHolder(view)
    }

    /**
     * Only positions 0, 1 and 2 set content, so every page is filled only when the list holds
     * exactly three items.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(position){
            0->{
                holder.banner.setImageResource(R.drawable.ic_image1st)
                holder.title_txt.text = "Seamless Ticket Booking"
                holder.sub_title.text = "Book your tickets hassle free and\n choose your favourite seat"
            }
            1->{
                holder.banner.setImageResource(R.drawable.ic_image2nd)
                holder.title_txt.text = "Food & Beverage"
                holder.sub_title.text = "Choose your favourite meal from a\n variety of food menu"
            }
            2->{
                holder.banner.setImageResource(R.drawable.ic_image3rd)
                holder.title_txt.text = "Enjoy your movie"
                holder.sub_title.text = "Maintain social distancing and enjoy\n your movie with all precautions "
            }
        }

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Looks up the three child views once per holder, so each bind only sets their content.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var banner :ImageView = itemView.findViewById(R.id.tvImage)
        var title_txt :TextView = itemView.findViewById(R.id.title_txt)
        var sub_title :TextView = itemView.findViewById(R.id.sub_title)
    }



}
