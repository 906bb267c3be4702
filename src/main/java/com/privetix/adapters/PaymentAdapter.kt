/*
 * Lists payment gateways in a RecyclerView using the paymode_items row layout, filling in each
 * gateway's name and c text. A tap on any row calls onItemClick with that gateway. updateList then
 * sets isSelect on every gateway and calls notifyDataSetChanged, so all rows rebind and the
 * isSelect check disables them. Because the listener runs before the flags change, it sees the
 * tapped gateway with its flag as it was at bind time.
 */
package com.privetix.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privetix.R
import com.privetix.models.PaymentModeResponse

import java.util.ArrayList

class PaymentAdapter(
    var context: Context,
    var paymentList: ArrayList<PaymentModeResponse.Gateway>, var listener: RecycleViewItemClickListener
) : RecyclerView.Adapter<PaymentAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.paymode_items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: PaymentModeResponse.Gateway = paymentList[position]
        holder.pay_name.text = model.name
        holder.pay_sub_name.text = model.c

        // After the first tap, every gateway has isSelect true, so each rebound row stops
        // accepting clicks.
        if (model.isSelect) {
            holder.itemView.isClickable = false
            holder.itemView.isEnabled = false
        }

        holder.itemView.setOnClickListener({
            listener.onItemClick(model)
            updateList(paymentList)
        })
    }

    /**
     * Loops over the indices of list but writes to paymentList. With the call above, both are the
     * same list, so three gateways give three flags set to true.
     */
    private fun updateList(list: ArrayList<PaymentModeResponse.Gateway>) {
        for (i in list.indices) {
            paymentList[i].isSelect = true
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pay_name: TextView = itemView.findViewById(R.id.pay_name)
        val pay_icon: ImageView = itemView.findViewById(R.id.pay_icon)
        val pay_sub_name: TextView = itemView.findViewById(R.id.pay_sub_name)

    }

    interface RecycleViewItemClickListener {
        fun onItemClick(payment: PaymentModeResponse.Gateway)
    }
}
