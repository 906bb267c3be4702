/*
 * Binds each booking in movieList into an upcoming_booking_item row and sends taps to the ticket
 * or food screens. The ViewHolder caches its views once, and onBindViewHolder fills them for each
 * row, choosing a food-only or movie layout by is_only_fd. A row tap opens MTTicketActivity with
 * the booking id, while the add-food label opens MTFoodActivity with a PaymentIntentData filled
 * from the same object. That PaymentIntentData is one adapter field shared by all rows.
 */
package com.privetix.adapters

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView
import com.privetix.R
import com.privetix.models.MyTicketResponse
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.ticket.MTTicketActivity
import com.privetix.utils.Constant
import com.privetix.utils.PaymentIntentData
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class MyBookingAdapter(var context: Context, var movieList: ArrayList<MyTicketResponse.C>) :
    RecyclerView.Adapter<MyBookingAdapter.ViewHolder>() {

    interface RecycleViewItemClickListener {
        fun onItemClick(city: MyTicketResponse.C)
    }

    /**
     * Created once per adapter, so each add-food tap overwrites the fields it sets, and any field
     * that handler does not set keeps its earlier value.
     */
    var paymentIntentData: PaymentIntentData= PaymentIntentData()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBookingAdapter.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.upcoming_booking_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyBookingAdapter.ViewHolder, position: Int) {
        val obj = movieList[position]

        // Both branches set visibility explicitly because RecyclerView reuses holders: a holder
        // that last showed a food-only row must get its image and add-food label back when rebound
        // to a movie row.
        if(obj.is_only_fd) {
            holder.movieImage.visibility = View.GONE
            holder.addFood.visibility = View.GONE
            holder.movieTitle.text = obj.m
            holder.cinemaName.text = obj.c
            // Food-only rows join md and t with a bullet, so md "A" and t "B" show as "A • B",
            // while movie rows show md alone.
            holder.bookingTime.text = obj.md + " \u2022 " + obj.t
        } else {
            holder.movieImage.visibility = View.VISIBLE
            holder.addFood.visibility = View.VISIBLE

            Glide.with(context).load(obj.imh)
                .placeholder(R.drawable.my_bookings).into(holder.movieImage)
            holder.movieTitle.text = obj.m
            holder.cinemaName.text = obj.c
            holder.bookingTime.text = obj.md
        }

        // Listeners are replaced on every bind, so the lambda captures the object at the current
        // position and a reused holder never opens an earlier row's booking.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MTTicketActivity::class.java)
            intent.putExtra("bookingId", obj.bi)
            // FROM is "FOOD" for food-only rows and "MTicket" otherwise, the same keys
            // MyBookingPastAdapter sends.
            if(obj.is_only_fd) {
                intent.putExtra("FROM", "FOOD")
            } else {
                intent.putExtra("FROM", "MTicket")
            }
            context.startActivity(intent)
        }

        holder.addFood.setOnClickListener {
            val intent = Intent(context, MTFoodActivity::class.java)
            intent.putExtra("bookingId", obj.bi)
            intent.putExtra("from", "pcOrdrsnc")
            paymentIntentData.cinemaID = obj.cid
            paymentIntentData.showID = ""
            paymentIntentData.name = obj.c
            paymentIntentData.transactionID = obj.tim
            paymentIntentData.date = obj.md
            paymentIntentData.bookingID = obj.bi
            paymentIntentData.paymentType = "myBookings"
            paymentIntentData.isSessionActive = true
            paymentIntentData.fnb = Constant.FNB
            paymentIntentData.selectedSeats
            obj.seat.size
            intent.putExtra("ticket_booking_details", paymentIntentData as Parcelable)
            intent.putExtra("SEAT","")
            intent.putExtra("AUDI",  "")
            intent.putExtra("activity_name", "ordersancks")
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return movieList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val movieImage: SelectableRoundedImageView = itemView.findViewById<SelectableRoundedImageView>(R.id.movieImage)
        val movieTitle: TextView = itemView.findViewById<AppCompatTextView>(R.id.movieTitle)
        val cinemaName: TextView = itemView.findViewById<AppCompatTextView>(R.id.cinemaName)
         val bookingTime: TextView = itemView.findViewById<AppCompatTextView>(R.id.bookingTime)
        val addFood: TextView = itemView.findViewById<AppCompatTextView>(R.id.addFood)
    }
}
